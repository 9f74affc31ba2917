/*
 * On a successful message load, copies the LoadHotelMsgTask's messages into the detail screen's
 * comments list and redraws it; a failure leaves the comments as they were.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;

final class DetailLoadCallback implements TaskCallback {
    DetailLoadCallback(YhaHotelDetail activity) {
        super();
        yhaHotelDetail = activity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        yhaHotelDetail.comments.clear();
        yhaHotelDetail.comments.addAll(yhaHotelDetail.loadTask.getMessages());
        yhaHotelDetail.updateCommentList();
    }

    final YhaHotelDetail yhaHotelDetail;
}
