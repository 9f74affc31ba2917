/*
 * "My messages" screen. getLayoutId names its layout, and initViews titles it and wires the back
 * button to finish with the slide-right animation.
 */
package fm.lvyou.hotel.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import fm.lvyou.yhahotel.R;

/**
 * 
 * 我的消息页面.
 */
public class My_xiaoxi extends BaseActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_xiaoxi;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        titleView.setText("我的消息");
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // BACK key-down is handled here and returns true, using the same exit animation as the
        // back button. Other keys and actions fall through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 按下的如果是BACK
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
