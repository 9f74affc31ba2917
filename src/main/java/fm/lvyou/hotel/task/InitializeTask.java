/*
 * Registers the device by sending its Wi-Fi MAC address to the initialize call, keeping both the
 * raw reply and the parsed JInitializeResponse. It runs silently as an UpdateTask whose cache
 * duration is Long.MAX_VALUE.
 */
package fm.lvyou.hotel.task;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JsonParser;
import cn.briletia.common.collect.TimedPreferenceStore;

import fm.lvyou.hotel.json.JInitializeResponse;
import fm.lvyou.hotel.net.HotelApi;

public final class InitializeTask extends UpdateTask {
    private Context context;
    private JInitializeResponse initializeResponse;
    private String registerResponse;

    public InitializeTask(Context context) {
        super(context);
        this.context = context;
        setSilent();
        // With this duration, any non-empty value stored under the key counts as fresh for any
        // real stored time, because elapsed milliseconds stay below Long.MAX_VALUE.
        setCacheDuration(Long.MAX_VALUE);
    }

    @Override
    protected final Object fetchRemote() {
        WifiInfo connectionInfo = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String macAddress = null;
        // The address stays null when there is no connection info or the MAC is null or empty, and
        // null is still sent.
        if (!(connectionInfo == null || connectionInfo.getMacAddress() == null || connectionInfo.getMacAddress().length() <= 0)) {
            macAddress = connectionInfo.getMacAddress();
        }
        try {
            this.registerResponse = HotelApi.initialize(macAddress);
            // The stamp is written once the server call has returned, before the reply is parsed.
            TimedPreferenceStore.putWithTimestamp(this.context, "pre_key_register_flag");
            this.initializeResponse = (JInitializeResponse) JsonParser.parse(JInitializeResponse.class, this.registerResponse);
            return 1;
        } catch (ServiceException exception) {
            return exception;
        }
    }

    @Override
    protected final String getCacheKey() {
        return "pre_key_register_flag";
    }

    public final JInitializeResponse getInitializeResponse() {
        return this.initializeResponse;
    }
}
