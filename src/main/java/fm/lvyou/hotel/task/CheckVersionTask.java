/*
 * Runs the version check as a silent UpdateTask cached for 86400000 ms, which is 24 hours, and
 * keeps the parsed reply for the caller.
 */
package fm.lvyou.hotel.task;

import android.content.Context;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.collect.TextViewUtil;
import cn.briletia.common.collect.TimedPreferenceStore;

import fm.lvyou.hotel.json.JCheckVersionResponse;
import fm.lvyou.hotel.net.HotelApi;

public final class CheckVersionTask extends UpdateTask {
    private JCheckVersionResponse checkVersionResponse;

    public CheckVersionTask(Context context) {
        super(context);
        setSilent();
        setCacheDuration(86400000L);
    }

    @Override
    protected final Object fetchRemote() {
        // A still-valid flag short-circuits with the same -100 that UpdateTask returns for a fresh
        // cache.
        if (TextViewUtil.isNotEmpty(TimedPreferenceStore.getValid(this.context, "pre_key_check_version_flag"))) {
            return -100;
        }
        try {
            this.checkVersionResponse = (JCheckVersionResponse) HotelApi.checkVersion();
            // The flag is stamped only after the call succeeds; a ServiceException is returned as
            // the task result instead of being thrown.
            TimedPreferenceStore.putWithTimestamp(this.context, "pre_key_check_version_flag");
            return 1;
        } catch (ServiceException exception) {
            return exception;
        }
    }

    @Override
    protected final String getCacheKey() {
        return "pre_key_check_version_flag";
    }

    public final JCheckVersionResponse getCheckVersionResponse() {
        return this.checkVersionResponse;
    }
}
