/*
 * Builds a request for one Endpoint, aimed at its full URL and preloaded with device and app
 * parameters from DeviceInfo and the context, so callers add only the parameters their call needs.
 */
package fm.lvyou.hotel.net;

import android.content.Context;

import cn.briletia.common.net.RequestParams;
import cn.briletia.common.collect.DeviceInfo;

import java.util.Iterator;

import org.apache.http.NameValuePair;

public final class ApiRequest extends RequestParams {
    private Endpoint endpoint;

    private ApiRequest(Context context, Endpoint endpoint) {
        super(endpoint.getFullUrl());
        this.endpoint = endpoint;
        addParam("imei", DeviceInfo.getDeviceId(context));
        addParam("imsi", DeviceInfo.getSubscriberId(context));
        addParam("platform", "android");
        addParam("version", Integer.valueOf(DeviceInfo.getVersionCode(context)));
        addParam("app_name", context.getPackageName());
        addParam("channel", DeviceInfo.getChannel(context));
        addParam("phone_no", DeviceInfo.getPhoneNumber(context));
    }

    public ApiRequest(Endpoint endpoint) {
        // Uses the context held by HotelApi, so that context must be set before any ApiRequest is
        // built.
        this(HotelApi.context, endpoint);
        type = 1;
    }

    @Override
    public final boolean isCompressed() {
        NameValuePair nameValuePair;
        // Scans the parameters in order and stops at the first one named compress, leaving the
        // pair null if none is found; only a value of exactly "1" gives true, so a missing
        // parameter or any other value gives false.
        Iterator it = iterator();
        do {
            if (!it.hasNext()) {
                nameValuePair = null;
                break;
            }
            nameValuePair = (NameValuePair) it.next();
        } while (!nameValuePair.getName().equals("compress"));
        return "1".equals(nameValuePair != null ? nameValuePair.getValue() : null);
    }

    public final Endpoint getEndpoint() {
        return this.endpoint;
    }
}
