/*
 * Skips the remote fetch while the value stored under the subclass's key is younger than
 * cacheDuration; otherwise it calls fetchRemote and resets that key after a result of 1.
 */
package fm.lvyou.hotel.task;

import android.content.Context;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.collect.TextViewUtil;
import cn.briletia.common.collect.TimedPreferenceStore;

import java.util.Date;

public abstract class UpdateTask extends BaseAsyncTask {
    private long cacheDuration = 86400000L;

    public UpdateTask(Context context) {
        super(context);
    }

    protected abstract Object fetchRemote();

    protected abstract String getCacheKey();

    protected final void setCacheDuration(long duration) {
        this.cacheDuration = duration;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Starts as the current time; the age test uses whatever time readValue leaves in it.
        Date date = new Date();
        // -100 means the stored result is still fresh and nothing was fetched
        if (TextViewUtil.isNotEmpty(TimedPreferenceStore.readValue(this.context, getCacheKey(), date)) && System.currentTimeMillis() - date.getTime() < this.cacheDuration) {
            return -100;
        }
        Object result = fetchRemote();
        // Anything other than Integer 1, such as a subclass's -100 or a returned ServiceException,
        // passes through without touching the stored value.
        if (result == null || !result.equals(1)) {
            return result;
        }
        TimedPreferenceStore.reset(this.context, getCacheKey());
        return result;
    }
}
