/*
 * Check-in and message form for one hotel, whose id comes from the hotel_id extra (0 if absent).
 * Submit requires a non-empty nickname and a message of at most 200 characters, then runs a
 * CheckinTask with the message, nickname and the id as text. The message draft and its selection
 * are saved to a preferences file on every pause and restored on every resume. Once markSubmitted
 * has been called, onDestroy clears that file.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import fm.lvyou.yhahotel.R;

public class HotelCheckin extends BaseActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_checkin;
    }

    @Override
    protected final void initViews() {
        super.initViews();

        titleView.setText("\u7b7e\u5230&\u7559\u8a00");
        submitButton = (Button) findViewById(R.id.btn_submit);
        messageEdit = (EditText) findViewById(R.id.edt_chkinMsg);
        nickNameEdit = (EditText) findViewById(R.id.txt_nickName);

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Set to true by markSubmitted() after a successful send, so onDestroy clears the draft.
        submitted = false;
    }

    void markSubmitted() {
        submitted = true;
    }

    @Override
    public void onClick(View v) {
        // The back and submit buttons both route here because initViews registers this activity as
        // their listener.
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;

        case R.id.btn_submit:
            String message = messageEdit.getText().toString();
            String nickName = nickNameEdit.getText().toString();
            Toast toast;
            System.out.println(hotelId + "==" + "nickName ==" + nickName);
            // Only an exact empty string is rejected; a nickname of spaces passes.
            if (nickName.equals("")) {
                toast = Toast.makeText(HotelCheckin.this, "\u4eb2\uff0c\u4f60\u5fd8\u4e86\u5199\u6635\u79f0\u3002", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }
            // 200 characters pass and 201 are rejected; each break returns to the form without
            // sending.
            if (message.length() > 200) {
                toast = Toast.makeText(HotelCheckin.this, "\u8d85\u8fc7200\u5b57\u4e86", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }
            CheckinTask task = new CheckinTask(this, HotelCheckin.this, message, nickName, String.valueOf(hotelId));
            task.execute();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so initViews has already built the form by the time the id is
        // read.
        hotelId = getIntent().getIntExtra("hotel_id", 0);
        prefs = getSharedPreferences("fm.lvyou.hotel.post", Activity.MODE_PRIVATE);
    }

    @Override
    protected void onDestroy() {
        if (submitted) {
            // Only a submitted draft is discarded; otherwise the text saved in onPause survives
            // for the next visit.
            getSharedPreferences("fm.lvyou.hotel.post", Activity.MODE_PRIVATE).edit().clear().commit();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 保存文本信息
        SharedPreferences.Editor editor = prefs.edit();
        // prefs was set in onCreate, and the layout exists, so both are ready on every pause.
        editor.putString("advice", messageEdit.getText().toString());
        editor.putInt("selection-start", messageEdit.getSelectionStart());
        editor.putInt("selection-end", messageEdit.getSelectionEnd());
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 恢复文本信息
        if (prefs == null) {
            prefs = getSharedPreferences("fm.lvyou.hotel.post", Activity.MODE_PRIVATE);
        }
        String message = prefs.getString("advice", null);
        if (message != null) {
            messageEdit.setText(message);
        }
        // -1 means no selection was saved; the offsets are saved together with the text, so they
        // fit the restored message.
        int selectionStart = prefs.getInt("selection-start", -1);
        int selectionEnd = prefs.getInt("selection-end", -1);
        if (selectionStart != -1 && selectionEnd != -1) {
            messageEdit.setSelection(selectionStart, selectionEnd);
        }
    }

    private EditText     messageEdit;
    private EditText     nickNameEdit;
    private Button       submitButton;
    private int          hotelId;
    private SharedPreferences prefs;
    boolean submitted;
}
