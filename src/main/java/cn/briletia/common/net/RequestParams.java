/*
 * A list of request parameters for HttpUtil, with a target URL and a method type. A repeated name
 * replaces the earlier pair and moves to the end, so adding a=1, b=2, a=3 leaves b=2, a=3.
 */
package cn.briletia.common.net;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class RequestParams extends ArrayList {

    protected String url;
    protected int type;

    public RequestParams(String url) {
        this.url = url;
        // 0 means POST and 1 means GET in HttpUtil.execute.
        this.type = 0; // POST
    }


    public final int getType() {
        return type;
    }

    public final void addParam(String name, Object value) {
        if (value != null && name != null) {
            replacePair(new UniqueNameValuePair(name, value.toString()));
        }
    }

    private boolean replacePair(NameValuePair pair) {
        // ArrayList.remove calls the new pair's equals method, so a UniqueNameValuePair matches by
        // name alone.
        remove(pair);
        return super.add(pair);
    }

    @Override
    public boolean add(Object o) {
        return replacePair((NameValuePair) o);
    }

    public final void resetType() {
        this.type = 0; // POST
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Subclasses can override this; when it returns true, HttpUtil.execute decompresses the reply.
     */
    public boolean isCompressed() {
        return false;
    }

    public final String buildUrl() {
        final String baseUrl = url;
        StringBuffer stringBuffer = new StringBuffer();
        for (Object param1 : this) {
            NameValuePair pair = (NameValuePair) param1;
            // Names and values are appended as they are, with no URL encoding.
            stringBuffer.append(pair.getName() + "=" + pair.getValue() + "&");
        }
        String urlParamStr = stringBuffer.toString();
        if (urlParamStr.length() > 0) {
            urlParamStr = urlParamStr.substring(0, urlParamStr.length() - 1);
        }
        // The separator is '&' if the URL already holds a '?', otherwise '?'; an empty list still
        // adds it, so "/p" becomes "/p?".
        return (baseUrl.indexOf('?') >= 0) ? baseUrl
                + "&" + urlParamStr : baseUrl + "?" + urlParamStr;
    }

    @Override
    public String toString() {
        return buildUrl();
    }
}
