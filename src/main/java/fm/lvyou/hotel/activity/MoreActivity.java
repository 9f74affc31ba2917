/*
 * Settings tab with a bottom bar and rows for feedback, rating, about, cache clearing and update
 * checking. initViews registers this activity as the click listener for each row, and onClick
 * dispatches on the view id: feedback and about start activities, rating opens a market search,
 * cache clearing asks for confirmation first, and the update row runs CheckVersionTask.
 * onCreateDialog builds the update prompt for dialog id 10. Pressing back twice within 2000 ms
 * goes to the home screen.
 */
package fm.lvyou.hotel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.briletia.common.collect.DeviceInfo;
import fm.lvyou.hotel.task.CheckVersionTask;
import fm.lvyou.yhahotel.R;

public class MoreActivity extends BaseActivity {

	private RelativeLayout homeLayout;
	private RelativeLayout guideLayout;
	private RelativeLayout meLayout;
	private RelativeLayout settingsLayout;
	/**
	 * Replaced by a new CheckVersionTask on every update-row tap.
	 */
	CheckVersionTask updateTask;

	/**
	 * Runs ClearCacheTask with MoreNoopCallback as its callback.
	 */
	void startBackgroundTask() {
		new ClearCacheTask(this, this).setCallback(new MoreNoopCallback(this)).execute();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_more;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() { 
		super.initViews();
		// 底部栏
		homeLayout = (RelativeLayout) this.findViewById(R.id.R_sy_4);
		guideLayout = (RelativeLayout) this.findViewById(R.id.R_zls_4);
		meLayout = (RelativeLayout) this.findViewById(R.id.R_me_4);
		settingsLayout = (RelativeLayout) this.findViewById(R.id.R_sz_4);

		homeLayout.setOnClickListener(new MoreToHotelListClickListener(this));
		guideLayout.setOnClickListener(new MoreToExplorerClickListener(this));
		meLayout.setOnClickListener(new MoreToUserInfoClickListener(this));
		// The settings tab is this screen itself, so it gets a no-op listener.
		settingsLayout.setOnClickListener(new MoreNoopClickListener(this));

		LinearLayout advice_for_feedback = (LinearLayout) this.findViewById(R.id.advice_for_feedback);
		LinearLayout our_grade = (LinearLayout) this.findViewById(R.id.our_grade);
		LinearLayout about = (LinearLayout) this.findViewById(R.id.about);
		LinearLayout clear_picture_cache = (LinearLayout) this.findViewById(R.id.clear_picture_cache);
		LinearLayout check_update = (LinearLayout) this.findViewById(R.id.check_update);
		TextView tv_version = (TextView) this.findViewById(R.id.tv_version);
		advice_for_feedback.setOnClickListener(this);
		our_grade.setOnClickListener(this);
		about.setOnClickListener(this);
		clear_picture_cache.setOnClickListener(this);
		check_update.setOnClickListener(this);
		// Shown as "version " followed by the version name DeviceInfo reads.
		String versionName = DeviceInfo.getVersionName(this);
		tv_version.setText("version " + versionName);
	}

	@Override
	public void onClick(View v) {
		// Calls BaseActivity's onClick first, then handles the rows of this screen.
		super.onClick(v);
		// One Intent is shared by the branches; the cache and update branches never use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.advice_for_feedback:
			intent.setClass(this, MacAdvice.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in_man,
					R.anim.push_left_out_man);
			break;
		case R.id.our_grade:
			// A market search by this app's package name.
			Uri uri = Uri.parse("market://search?q=pname:" + getPackageName());
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				startActivity(intent);
			} catch (Exception e) {
				new AlertDialog.Builder(this).setTitle("重要")
						.setIcon(android.R.drawable.ic_dialog_alert).setMessage(R.string.no_market)
						.setPositiveButton("确定", null).show();
			}
			break;
		case R.id.about:
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in_man,
					R.anim.push_left_out_man);
			break;
		case R.id.clear_picture_cache:
			// Clearing runs only after the user confirms through MoreClearCacheListener.
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("确定清除本地的图片缓存吗？")
					.setPositiveButton("确认", new MoreClearCacheListener(this))
					.setNegativeButton("取消", new MoreDialogCancelListener(this)).show();
			break;
		case R.id.check_update:
			updateTask = new CheckVersionTask(this);
			updateTask.setCallback(new MoreUpdateCheckCallback(this));
			updateTask.execute();
			break;
		}
	}

	private long lastBackTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Same double-press rule as the hotel list: a second press within 2000 ms exits, and
			// otherwise the toast shows and the timer restarts.
			if (System.currentTimeMillis() - lastBackTime > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {// 创建dialog
		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		switch (id) {
		// Id 10 builds the update prompt, whose update button is handled by
		// UpdateDownloadClickListener.
		case 10:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("提醒");
			builder.setMessage("有新版本啦，是否要更新？");
			builder.setPositiveButton("更新", new UpdateDownloadClickListener(this));
			builder.setNegativeButton("取消", new DialogCancelListener(this));
			dialog = builder.create();
			break;
		default:
			// Any other id is left to the superclass.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
