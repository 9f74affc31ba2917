/*
 * Feedback screen that sends up to 200 characters through MacAdviceSubmitTask. It keeps an unsent
 * draft under the "advice" key of the "cn.coupon.mac.advice" preferences file, together with the
 * cursor selection. The draft is saved in onPause, restored in onResume, and cleared in onDestroy
 * only if onSendSuccess has set adviceCleared.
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

public class MacAdvice extends BaseActivity {
	private Button bottomBackButton;
	private Button submitButton;
	private EditText adviceEdit;
	private SharedPreferences prefs;
	/**
	 * Set true by onSendSuccess; onDestroy checks it before clearing the draft file.
	 */
	boolean adviceCleared;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_advice;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		titleView.setText("意见反馈");
		bottomBackButton = (Button) findViewById(R.id.btn_back_bottom);
		submitButton = (Button) findViewById(R.id.btn_submit);
		adviceEdit = (EditText) findViewById(R.id.edt_advice);
		bottomBackButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		adviceCleared = false;
		// The header back button finishes through a handler post, with the same slide-out
		// animation as the bottom button.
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
	 * Does not clear anything now; clearing waits for onDestroy.
	 */
	void onSendSuccess() {
		adviceCleared = true;
	}

	@Override
	public void onClick(View v) {
		final Activity context = this;
		switch (v.getId()) {
		case R.id.btn_back_bottom:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_submit:
			String content = adviceEdit.getText().toString();
			// Three cases: empty text gets a toast, up to 200 units are submitted, and longer text
			// is refused. Example: 150 units submit, 250 are refused.
			if (content.equals("")) {
				Toast.makeText(this, "信息不能为空", Toast.LENGTH_SHORT).show();
			} else if (content.length() <= 200) {
				MacAdviceSubmitTask task = new MacAdviceSubmitTask(this,
						context, content);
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
		// Private mode 0; this file is separate from the one the record screens use.
		prefs = getSharedPreferences("cn.coupon.mac.advice", 0);
	}

	@Override
	protected void onDestroy() {
		if (adviceCleared) {
			prefs = getSharedPreferences("cn.coupon.mac.advice", 0);
			// Removes the text and both selection keys.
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
		// Each pause overwrites the saved draft with the current field contents.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("advice", adviceEdit.getText().toString());
		editor.putInt("selection-start", adviceEdit.getSelectionStart());
		editor.putInt("selection-end", adviceEdit.getSelectionEnd());
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the file here if prefs is still null.
		if (prefs == null) {
			prefs = this.getSharedPreferences("cn.coupon.mac.advice", 0);
		}
		String advice = prefs.getString("advice", null);
		if (null != advice) {
			adviceEdit.setText(advice);
		}
		// A missing key returns -1, which skips restoring the selection.
		int selectionStart = prefs.getInt("selection-start", -1);
		int selectionEnd = prefs.getInt("selection-end", -1);
		if (selectionStart != -1 && selectionEnd != -1) {
			adviceEdit.setSelection(selectionStart, selectionEnd);
		}
	}

}
