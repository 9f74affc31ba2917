package cn.briletia.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import cn.briletia.common.file.FileUtil;

/**
 * Static helpers for requests: encoding, compressed replies and the carrier proxy.
 */
public final class HttpUtils {

    public static String encode(String s) {
        try {
            // Form encoding: a space becomes '+', not "%20".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            return s;
        }
    }

    /**
     * A compressed reply is base64 text of gzip data.
     */
    public static String decompress(String s) throws IOException {
        // Base64.DEFAULT accepts line breaks in s, and the text is read as UTF-8. Bad base64
        // throws IllegalArgumentException, not IOException.
        return FileUtil.readAsString(new GZIPInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT))));
    }

    /**
     * True on a non-Wi-Fi network that has a proxy host (cmwap style).
     */
    public static boolean isProxyEnabled(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null without a network, which gives false; Wi-Fi is never
        // proxied.
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI && Proxy.getDefaultHost() != null;
    }

    /**
     * Goes through the proxy when one is enabled; context is null once the caller is reset.
     */
    public static HttpURLConnection openConnection(Context context, URL url) throws IOException {
        // A null context skips the check and connects directly.
        if (context != null && isProxyEnabled(context)) {
            return (HttpURLConnection) url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                    new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort())));
        }
        return (HttpURLConnection) url.openConnection();
    }
}
