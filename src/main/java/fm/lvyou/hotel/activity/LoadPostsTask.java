/*
 * Fetches the posts for one hotel from the server in the background, then on the UI thread merges
 * them into Qm_Ly's liuyanItems, notifies liuyanAdapter and ends liuyanGrid's pull-to-refresh.
 * Integer 1 marks success; on failure the ServiceException itself is the result.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JsonParser;
import fm.lvyou.hotel.json.JGetLyResponse;
import fm.lvyou.hotel.json.JLyPost;
import fm.lvyou.hotel.net.HotelApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadPostsTask extends BaseAsyncTask {
    public LoadPostsTask(Qm_Ly activity, Context context, int hotelId) {
        super(context);
        posts = new ArrayList();
        qmLy = activity;
        this.hotelId = hotelId;
        refreshMode = 0;
        init();
    }

    private Object loadPosts() {
        Object obj;
        try {
            JGetLyResponse response = JsonParser
                    .parse(JGetLyResponse.class,
                            HotelApi.fetchPosts(hotelId));
            // Every entry of the response's datas array is appended in order to this task's own
            // list, so the shared UI list is not touched from the background thread.
            for (Iterator iterator = java.util.Arrays.asList(response.datas).iterator(); iterator
                    .hasNext(); posts.add((JLyPost) iterator.next()))
                ;
            obj = Integer.valueOf(1);
        } catch (ServiceException serviceexception) {
            obj = serviceexception;
        }
        return obj;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return loadPosts();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // The list is changed here on the UI thread, just before the adapter is notified.
        if (refreshMode != 1 && Integer.valueOf(1).equals(obj))
            qmLy.liuyanItems.clear();
        qmLy.liuyanItems.addAll(posts);
        qmLy.liuyanAdapter.notifyDataSetChanged();
        qmLy.liuyanGrid.onRefreshComplete();
        super.onPostExecute(obj);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private List posts;
    private int hotelId;
    private int refreshMode;
    final Qm_Ly qmLy;
}
