/*
 * Screen for a short text of up to 200 characters, sent with JLLQSubmitTask. Unsent text is kept
 * as a draft in the "cn.coupon.mac.jilu" preferences file: onPause saves the text and selection,
 * and onResume restores them. onDestroy wipes the file only after onSendSuccess has set
 * contentCleared. JiLuActivity uses the same file and keys, so a draft typed in one screen shows
 * up in the other.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import fm.lvyou.yhahotel.R;

public class JLLQ_Activity extends BaseActivity {
	private Button bottomBackButton;
	private Button submitButton;
	private EditText contentEdit;
	private SharedPreferences prefs;
	/**
	 * Becomes true only through onSendSuccess, and decides whether onDestroy wipes the draft.
	 */
	boolean contentCleared;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_jlqm;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		titleView.setText("记录，签名吧");
		bottomBackButton = (Button) findViewById(R.id.btn_back_jiluqm);
		submitButton = (Button) findViewById(R.id.btn_submit_jiluqm);
		contentEdit = (EditText) findViewById(R.id.edt_content_jiluqm);
		bottomBackButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contentCleared = false;

		// The top back button posts finish to the handler, so it runs after the current click has
		// been handled.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHandler().post(new Runnable() {

					@Override
					public void run() {
						finish();
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
					}
				});
			}
		});
	}

	/**
	 * Only sets the flag; the draft is wiped in onDestroy, and onPause still saves the text until
	 * then.
	 */
	void onSendSuccess() {
		contentCleared = true;
	}

	@Override
	public void onClick(View v) {
		final Activity context = this;
		switch (v.getId()) {
		case R.id.btn_back_jiluqm:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_submit_jiluqm:
			String content = contentEdit.getText().toString();
			// Empty text is rejected, 1 to 200 UTF-16 units are submitted, and anything longer is
			// rejected: 200 characters send, 201 do not.
			if (content.equals("")) {
				Toast.makeText(this, "信息不能为空", Toast.LENGTH_SHORT).show();
			} else if (content.length() <= 200) {
				JLLQSubmitTask task = new JLLQSubmitTask(this, context, content);
				task.execute();
			} else {
				Toast.makeText(this, "超过200字了", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 0 is MODE_PRIVATE.
		prefs = getSharedPreferences("cn.coupon.mac.jilu", 0);
	}

	@Override
	protected void onDestroy() {
		if (contentCleared) {
			prefs = getSharedPreferences("cn.coupon.mac.jilu", 0);
			// clear removes every key in the file, and that includes the draft JiLuActivity
			// shares.
			prefs.edit().clear().commit();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves on every pause, so the draft survives leaving the screen or the process being
		// killed.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("jilu", contentEdit.getText().toString());
		editor.putInt("selection-start", contentEdit.getSelectionStart());
		editor.putInt("selection-end", contentEdit.getSelectionEnd());
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (prefs == null) {
			prefs = this.getSharedPreferences(
					"cn.coupon.mac.jilu", 0);
		}
		String jilu = prefs.getString("jilu", null);
		if (null != jilu) {
			contentEdit.setText(jilu);
		}
		// -1 means no selection was ever saved; the selection is restored only when both ends are
		// present.
		int selectionStart = prefs.getInt("selection-start", -1);
		int selectionEnd = prefs.getInt("selection-end", -1);
		if (selectionStart != -1 && selectionEnd != -1) {
			contentEdit.setSelection(selectionStart, selectionEnd);
		}
	}

}
