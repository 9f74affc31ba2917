/*
 * Tab host that starts an InitializeTask as soon as it is created, with an UpdateCheckCallback
 * attached. It opens MoreActivity when moreButton is clicked. Dialog id 10 builds an update prompt
 * whose buttons go to DownloadUpdateListener and CancelUpdateListener.
 */
package fm.lvyou.hotel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import fm.lvyou.hotel.task.InitializeTask;

@SuppressWarnings("deprecation")
public class BottomTabHost extends BaseTabHost implements View.OnClickListener {
    private Button                          moreButton;
    InitializeTask   versionChecker;

    @Override
    public void onClick(View v) {
        if (v == moreButton) {
            startActivity(new Intent(this, MoreActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        versionChecker = new InitializeTask(this);
        // The callback is attached before execute so that it is in place when the task reports.
        versionChecker.setCallback(new UpdateCheckCallback(this));
        versionChecker.execute();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // The platform calls this the first time showDialog(id) is used for an id and then reuses
        // that dialog, so 10 must match the id the caller passes.
        switch (id) {
        case 10:
            AlertDialog.Builder updateDialog = new AlertDialog.Builder(this);
            updateDialog.setTitle("\u63d0\u9192");
            updateDialog.setMessage("\u6709\u65b0\u7248\u672c\u5566\uff0c\u662f\u5426\u8981\u66f4\u65b0\uff1f");
            updateDialog.setPositiveButton("\u66f4\u65b0", new DownloadUpdateListener(this));
            updateDialog.setNegativeButton("\u53d6\u6d88", new CancelUpdateListener(this));
            dialog = updateDialog.create();
            break;
        default:
            // The base implementation returns null for ids it does not know.
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
}
