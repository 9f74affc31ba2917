/*
 * Base for the app's screens: onCreate inflates the subclass's layout and then calls initViews to
 * bind the shared title, back button and list. Each resume reports to MobclickAgent and schedules
 * a PeriodicRefreshTask on a timer shared by every instance; each pause cancels that task. The
 * isStarted, isResumed and static isForeground flags track the lifecycle for subclasses.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

import fm.lvyou.yhahotel.R;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Created when the activity object is built on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private int refreshPeriod = 5000;
    private int refreshDelay = 0;
    /**
     * Static, so one timer thread serves all activities; each instance only adds and cancels its
     * own task.
     */
    private static Timer timer = new Timer();
    private TimerTask refreshTask;
    private View contentView;

    protected int getLayoutId() {
        return 0;
    }

    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.list);
        if (titleView != null)
            titleView.setOnClickListener(this);
    }

    /**
     * Queues a NoopRunnable on the UI-thread handler, so it runs after the current message
     * finishes.
     */
    protected final void postUpdate() {
        handler.post(new NoopRunnable(this));
    }

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void onClick(View v) { // 对于标题的处理
        if (v == titleView) {
            if (listView != null) {
                listView.setSelection(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutId();
        // A layout id of 0 means the subclass did not override getLayoutId; then there is no
        // content and initViews is skipped, so titleView, backButton and listView stay null.
        if (layoutId != 0) {
            contentView = getLayoutInflater().inflate(layoutId, null);
            setContentView(contentView);

            initViews();
        }

        resources = getResources();

        isStarted = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        // A cancelled TimerTask cannot be scheduled again, which is why onResume builds a new one
        // each time.
        if (refreshTask != null) {
            refreshTask.cancel();
        }

        isResumed = false;
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        if (timer == null) {
            timer = new Timer();
        }
        refreshTask = new PeriodicRefreshTask(this);
        // The delay is 0 and the period is 5000 ms, so the task runs at once and then every 5
        // seconds until onPause cancels it.
        timer.schedule(refreshTask, refreshDelay, refreshPeriod);

        isResumed = true;
        isForeground = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        isStarted = false;
    }

    protected boolean isStarted;
    protected boolean isResumed;
    protected ImageButton backButton;
    protected TextView titleView;
    protected ListView listView;

    protected Resources resources;
    /**
     * Static and shared by all subclasses, so it reflects whichever activity last resumed or
     * paused.
     */
    public static boolean isForeground = false;
}
