/*
 * Shows an about screen: the base class inflates the layout from getLayoutId and then calls
 * initViews, which fills the name and version labels and makes two text views respond to link
 * taps. Leaving works two ways: the back button finishes the activity, and the back key finishes
 * it and also plays a slide-right transition.
 */
package fm.lvyou.hotel.activity;

import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.briletia.common.collect.DeviceInfo;
import fm.lvyou.hotel.appname.AppInfo;
import fm.lvyou.yhahotel.R;

public class AboutActivity extends BaseActivity {

    private TextView  nameView, versionView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected final void initViews() {
        // Must run first, because it binds titleView and backButton, which are used below; without
        // it both stay null.
        super.initViews();
        nameView = (TextView) findViewById(R.id.tv_name);
        versionView = (TextView) findViewById(R.id.tv_version);

        titleView.setText("\u5173\u4e8e");
        nameView.setText("\u8f6f\u4ef6\u540d\u79f0\uff1a" + AppInfo.getAppName(this));
        versionView.setText("\u8f6f\u4ef6\u7248\u672c\uff1a " + DeviceInfo.getVersionName(this));

        declairView = (TextView) findViewById(R.id.tv_declair);
        // LinkMovementMethod makes link spans in this text clickable; without it, taps on links do
        // nothing.
        declairView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView = (TextView) findViewById(R.id.tv_link);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());

        backButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the ACTION_DOWN of back is consumed here, so the activity finishes once per press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private TextView declairView;
    private TextView linkView;
}
