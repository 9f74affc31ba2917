/*
 * Starts an app download with the fixed notification id 123, the download_progress layout and a
 * target file hostelApp.apk under .maccoupon, titled with the app name; every instance shares
 * these values, so only the URL differs between downloads.
 */
package fm.lvyou.hotel.task;

import android.content.Context;

import cn.briletia.common.file.FileUtil;
import cn.briletia.common.download.DownloadTask;

import fm.lvyou.hotel.appname.AppInfo;
import fm.lvyou.yhahotel.R;

public final class ApkDownloadTask extends DownloadTask {
    private static String apkFileName;
    private static int layoutId;
    private static int notificationId;

    static {
        notificationId = 123;
        layoutId = R.layout.download_progress;
        apkFileName = "hostelApp.apk";
    }

    public ApkDownloadTask(Context context, String url) {
        super(context, notificationId, layoutId, FileUtil.getFile(context, ".maccoupon", apkFileName), AppInfo.getAppName(context), url);
    }
}
