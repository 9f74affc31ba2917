/*
 * Fetches the user entries for one hotel from the server in the background, then on the UI thread
 * merges them into Qm_Ly's qianmingItems, notifies qianmingAdapter, ends qianmingGrid's refresh
 * and dismisses the activity's loading dialog. Integer 1 marks success; on failure the
 * ServiceException itself is the result.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JsonParser;
import fm.lvyou.hotel.json.JGetQmResponse;
import fm.lvyou.hotel.json.JQmUser;
import fm.lvyou.hotel.net.HotelApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadUsersTask extends BaseAsyncTask {
    public LoadUsersTask(Qm_Ly activity, Context context, int hotelId) {
        super(context);
        users = new ArrayList();
        qmLy = activity;
        this.hotelId = hotelId;
        refreshMode = 0;
        init();
    }

    private Object loadUsers() {
        Object obj;
        try {
            JGetQmResponse response = JsonParser.parse(
                    JGetQmResponse.class, HotelApi.fetchUsers(hotelId));
            // Every entry of the response's datas array is appended in order to this task's own
            // list, leaving the UI list alone until onPostExecute.
            for (Iterator iterator = java.util.Arrays.asList(response.datas).iterator(); iterator
                    .hasNext(); users
                    .add((JQmUser) iterator.next()))
                ;
            obj = Integer.valueOf(1);
        } catch (ServiceException serviceexception) {
            obj = serviceexception;
        }
        return obj;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return loadUsers();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // refreshMode is 0 as constructed, so a success replaces the old entries; after a failure
        // they stay and the empty users list adds nothing.
        if (refreshMode != 1 && Integer.valueOf(1).equals(obj))
            qmLy.qianmingItems.clear();
        qmLy.qianmingItems.addAll(users);
        qmLy.qianmingAdapter.notifyDataSetChanged();
        qmLy.qianmingGrid.onRefreshComplete();
        // The dialog belongs to the activity and may be null.
        if (qmLy.loadingDialog != null)
            qmLy.loadingDialog.dismiss();
        super.onPostExecute(obj);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private List users;
    private int hotelId;
    private int refreshMode;
    final Qm_Ly qmLy;
}
