/*
 * Screen for a travel text of up to 200 characters, sent through JiLuSubmitTask. It keeps its
 * draft in the "cn.coupon.mac.jilu" preferences, the same file and keys as JLLQ_Activity. The text
 * and selection are saved in onPause, put back in onResume, and wiped in onDestroy once
 * onSendSuccess has set contentCleared.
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

public class JiLuActivity extends BaseActivity{		
	private Button bottomBackButton;
	private Button submitButton;
	private	EditText contentEdit;
	private SharedPreferences prefs;
	/**
	 * True only after onSendSuccess; onDestroy then clears the saved draft.
	 */
	boolean contentCleared;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_jilu;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		titleView.setText("你的独一无二旅途");
		bottomBackButton = (Button) findViewById(R.id.btn_back_jilu);
		submitButton = (Button) findViewById(R.id.btn_submit_jilu);
		contentEdit = (EditText) findViewById(R.id.edt_content_jilu);
		bottomBackButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contentCleared = false;	
		// The header back button posts finish through the handler and does not finish in the click
		// itself.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHandler().post(new Runnable() {
					@Override
					public void run() {
						finish();
						overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					}
				});
			}
		});
	}

	/**
	 * Only marks the draft for wiping; until onDestroy, onPause keeps saving whatever text is in
	 * the field.
	 */
	void onSendSuccess() {
		contentCleared = true;
	}
	
	@Override
	public void onClick(View v) {
		final Activity context = this;
		switch (v.getId()) {
		case R.id.btn_back_jilu:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_submit_jilu:
			String content = contentEdit.getText().toString();
			// The order matters: an empty string is rejected first, then at most 200 units are
			// sent, and 201 or more get the over-limit toast.
			if(content.equals("")){
				Toast.makeText(this, "信息不能为空", Toast.LENGTH_SHORT).show();
			}else if (content.length() <= 200) {
				JiLuSubmitTask task = new JiLuSubmitTask(this, context, content);
				task.execute();
			}else{
				Toast.makeText(this, "超过200字了", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens the draft file in mode 0 (private).
		prefs = getSharedPreferences("cn.coupon.mac.jilu", 0);
	}
		
	@Override
	protected void onDestroy() {
		if (contentCleared) {
			prefs = getSharedPreferences("cn.coupon.mac.jilu", 0);
			// Clears every key, which also wipes a draft typed in JLLQ_Activity.
			prefs.edit().clear().commit();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Saves the text and both selection ends on each pause.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("jilu", contentEdit.getText().toString());
		editor.putInt("selection-start", contentEdit.getSelectionStart());
		editor.putInt("selection-end", contentEdit.getSelectionEnd());
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opens the file here if prefs is still null.
		if (prefs == null) {
			prefs = this.getSharedPreferences("cn.coupon.mac.jilu", 0);
		}
		String jilu = prefs.getString("jilu", null);
		if(null != jilu){
			contentEdit.setText(jilu);
		}
		// Both ends default to -1, and the selection is only set when neither is -1.
		int selectionStart = prefs.getInt("selection-start", -1);
		int selectionEnd = prefs.getInt("selection-end", -1);
		if (selectionStart != -1 && selectionEnd != -1) {
			contentEdit.setSelection(selectionStart, selectionEnd);
		}
	}
	
}
