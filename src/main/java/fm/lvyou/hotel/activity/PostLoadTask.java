/*
 * Loads one page of posts for a city into Explorer's post grid. The worker thread fetches and
 * parses the page into a private list. Back on the UI thread, the result updates Explorer's total
 * and items, turns off load-more once everything is held, and ends the refresh animation. Mode 1
 * appends; any other mode replaces the held posts, but only after a successful fetch.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JsonParser;
import fm.lvyou.hotel.json.JGetLyResponse;
import fm.lvyou.hotel.json.JLyPost;
import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.widget.StaggeredGridView.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

final class PostLoadTask extends BaseAsyncTask{
	private List posts;
	private int cityId;
	private int page;
	private int mode;
	private int counts;
	final Explorer explorer;
	
	public PostLoadTask(Explorer explorer, Context context,int cityId,int mode,int page) {
		super(context);
		posts = new ArrayList();
		this.explorer = explorer;
		this.cityId = cityId;
		this.page = page;
		this.mode = mode;
		this.init();
	}

	private Object fetchPosts() {
		try {
			// On ServiceException the exception becomes the result, and posts stays empty, so the
			// addAll below adds nothing.
			JGetLyResponse response = JsonParser.parse(JGetLyResponse.class,HotelApi.fetchPostsByCity(cityId,page));
			counts = response.counts;
			for(JLyPost post : response.datas){
				posts.add(post);
			}
			return 1;
		} catch (ServiceException e1) {
			return e1;
		}	
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchPosts();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A boxed 1 marks success; only then are the total and the clearing updated.
		if(Integer.valueOf(1).equals(result)){
			explorer.lyTotal = counts;
			if(mode != 1){
				explorer.lyItems.clear();
			}
		}
		explorer.lyItems.addAll(posts);
		// Example: lyTotal 25 with 25 items held turns load-more off, while 20 items held keep it
		// on.
		if(!(explorer.lyTotal > explorer.lyItems.size())){
			((StaggeredGridView) explorer.lyGrid.getRefreshableView()).disableLoadMore();
		}
		explorer.lyAdapter.notifyDataSetChanged();
		explorer.lyGrid.onRefreshComplete();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
