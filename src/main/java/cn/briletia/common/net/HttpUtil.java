/*
 * Runs HTTP GET and POST requests with the Apache client, and init must run first. init stores the
 * context and builds shared HttpParams with 20-second timeouts, plus the system proxy when one is
 * enabled. execute logs a RequestParams and sends it as a form POST or as a GET with the
 * parameters in the URL. It then decompresses the body if asked and logs the start of the reply.
 * get and post build a new client on the shared params and return the body only for status 200.
 */
package cn.briletia.common.net;

import android.content.Context;
import android.net.Proxy;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.log.LogCategory;
import cn.briletia.common.log.Logger;

/**
 * Http util class, do http GET/POST.
 */
public class HttpUtil {

    private static int connectTimeout = 20000; // 20s
    private static int socketTimeout = 20000; // 20s

    /**
     * This is null until init runs; clients built afterward share this one object, so a later init
     * changes the settings only for new requests.
     */
    private static HttpParams httpParams;

    /**
     * The shown code uses this only to check that init ran and for the proxy check.
     */
    public static Context context;

    public static String execute(RequestParams params) throws ServiceException {
        try {
            String response = null;
            String parameterString = params.toString();

            // Lengths are logged in units of 1024 characters, so a 2048-character parameter string
            // logs as LEN:2.0.
            float requestKlen = parameterString.length() / 1024f;
            Logger.logVerbose(LogCategory.REQUEST, String.format("LEN:%.1f, %s", requestKlen, parameterString));

            switch (params.getType()) {
                case 0: // POST
                    // RequestParams is itself a List of name-value pairs, so POST sends them as a
                    // UTF-8 form body and the URL carries no query.
                    response = post(params.getUrl(), params);
                    break;
                case 1: // GET
                    response = get(params.buildUrl());
                    break;
            }

            // A non-200 reply, or a type other than 0 or 1, leaves response null; this line then
            // throws, and the catch turns that into a ServiceException. The length is taken before
            // decompression.
            float klen = response.length() / 1024f;
            if (params.isCompressed()) {
                response = HttpUtils.decompress(response);
            }

            String log = String.format(
                    "LEN:%.1f,%s return %s", klen, params.getUrl(),
                    response.length() <= 100 ? response : response.substring(0, 100).replace("\n", "\t") + "..."
            );
            Logger.logVerbose(LogCategory.RESPONSE, log);
            return response;
        } catch (Exception e) {
            Logger.logException("Error in http request", e);
            // Every failure, including the RuntimeException thrown when init has not run, leaves
            // as a ServiceException that wraps the cause.
            throw new ServiceException("Error in http request", e);
        }
    }

    public static void init(Context appContext) {
        context = appContext;
        httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
        HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
        // The proxy is read once here, so later proxy changes need another init call.
        if (HttpUtils.isProxyEnabled(context) && httpParams.getParameter(ConnRoutePNames.DEFAULT_PROXY) == null) {
            HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort(), "http");
            httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
    }

    public static String get(String url) throws IOException {
        // URI.create throws IllegalArgumentException for a malformed url, before the init check
        // runs.
        URI uri = URI.create(url);
        HttpResponse httpResponse;
        HttpGet getMethod;

        if (context == null) {
            throw new RuntimeException("Must call init() first");
        }
        getMethod = new HttpGet(uri);
        // A new client is built for each request; only httpParams is shared. It is shut down
        // after the request, which closes its connection whether or not the entity was read.
        DefaultHttpClient client = new DefaultHttpClient(httpParams);
        try {
            httpResponse = client.execute(getMethod);

            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // The body is read inside try, before finally shuts the client down.
                return EntityUtils.toString(httpResponse.getEntity());
            }
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    public static String post(String url, List paramList) throws IOException {
        UrlEncodedFormEntity rsEntity = new UrlEncodedFormEntity(paramList, "UTF-8");
        return post(url, rsEntity);
    }

    public static String post(String url, HttpEntity entity) throws IOException {
        HttpPost postMethod;
        HttpResponse httpResponse;

        if (context == null) {
            throw new RuntimeException("Must call init() first");
        }
        if (url == null || entity == null) {
            throw new RuntimeException("Param url or entity is null.");
        }

        postMethod = new HttpPost(url);
        postMethod.setEntity(entity);

        DefaultHttpClient client = new DefaultHttpClient(httpParams);
        try {
            httpResponse = client.execute(postMethod);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return EntityUtils.toString(httpResponse.getEntity());
            }
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Does not check init; I/O and protocol errors give null instead of an exception.
     */
    public static HttpResponse executeRaw(String url) {
        HttpGet getMethod = new HttpGet(url);
        HttpResponse httpResponse = null;
        try {
            // The caller gets the response with its entity unread and must read it.
            httpResponse = new DefaultHttpClient(httpParams).execute(getMethod);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return httpResponse;
    }
}
