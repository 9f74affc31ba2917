/*
 * Two-page explorer: a ViewPager holds a posts grid and a users grid, each a pull-to-refresh
 * staggered grid with its own list, adapter, loading footer and page counter. onCreate builds both
 * pages and wires the refresh, load-more, tab and page-change listeners; each listener receives
 * this activity and works through its package-private fields. It then shows a loading dialog and
 * starts a PostLoadTask and a UserLoadTask for the selected city. The back key needs two presses
 * within 2 seconds, and the second goes to the home screen.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fm.lvyou.hotel.activity.adapter.PostAdapter;
import fm.lvyou.hotel.activity.adapter.UserAdapter;
import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.hotel.task.DownloadProgressDialog;
import fm.lvyou.hotel.widget.StaggeredGridView.StaggeredGridView;
import fm.lvyou.hotel.pullrefreshlib.PullToRefreshBase;
import fm.lvyou.hotel.widget.pullrefreshview.PullToRefreshStaggeredGridView;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

public class Explorer extends Activity {
	ViewPager pager;
	private List pageViews;
	TextView liuyanTab;
	TextView qianmingTab;
	Context context;
	private long lastBackTime;
	private RelativeLayout syTab;
	private RelativeLayout meTab;
	private RelativeLayout szTab;
	private ImageButton historyButton;
	int cityId;
	List lyItems;
	List qmItems;
	PullToRefreshStaggeredGridView lyGrid;
	PullToRefreshStaggeredGridView qmGrid;
	PostAdapter lyAdapter;
	UserAdapter qmAdapter;
	int lyTotal;
	int qmTotal;
	private View loadingFooter;
	DownloadProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explorer);
		context = this;
		// The selected city's id is passed to both load tasks.
		cityId = CityManager.getInstance().getSelectedCity(context).id;
		liuyanTab = (TextView) findViewById(R.id.e_liuyan);
		qianmingTab = (TextView) findViewById(R.id.e_qianming);
		// Indexes 0 and 1 match the order in which the pages are added to pageViews below.
		liuyanTab.setOnClickListener(new ExplorerTabClickListener(this, 0));
		qianmingTab.setOnClickListener(new ExplorerTabClickListener(this, 1));

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The posts grid gets this footer; the users grid gets its own, as a view has one parent.
		loadingFooter = inflater.inflate(R.layout.layout_loading_footer, null);

		pager = (ViewPager) findViewById(R.id.e_vPager);
		pageViews = new ArrayList();
		LayoutInflater pageInflater = getLayoutInflater();
		View postsPage = pageInflater.inflate(R.layout.ly_lay, null);
		View usersPage = pageInflater.inflate(R.layout.qm_lay, null);
		pageViews.add(postsPage);
		pageViews.add(usersPage);

		// Index 0 is the posts page because it is added first; swapping the add order would bind
		// the wrong grids.
		lyGrid = (PullToRefreshStaggeredGridView) ((View) pageViews.get(0))
				.findViewById(R.id.pull_refresh_grid_ly);
		// Both grids use only pull-down refresh; paging further is handled by the load-more
		// listeners.
		lyGrid.setMode(PullToRefreshBase.MODE_PULL_DOWN);
		lyItems = new ArrayList();
		// The adapter wraps lyItems itself, so the load tasks fill lyItems and the adapter shows
		// them.
		lyAdapter = new PostAdapter(context, lyItems);
		StaggeredGridView lvPosts = (StaggeredGridView) lyGrid
				.getRefreshableView();
		lvPosts.addFooterView(loadingFooter);
		lyGrid.setAdapter(lyAdapter);
		lyGrid.setOnRefreshListener(new ExplorerRefreshListener(this));
		lyGrid.setOnLoadMoreListener(new ExplorerLoadMoreListener(this));
		qmGrid = (PullToRefreshStaggeredGridView) ((View) pageViews.get(1))
				.findViewById(R.id.pull_refresh_grid_qm);
		qmGrid.setOnRefreshListener(new ExplorerUserRefreshListener(this));
		qmGrid.setOnLoadMoreListener(new ExplorerUserLoadMoreListener(this));
		qmGrid.setMode(PullToRefreshBase.MODE_PULL_DOWN);
		qmItems = new ArrayList();
		qmAdapter = new UserAdapter(context, qmItems);
		StaggeredGridView lvUsers = (StaggeredGridView) qmGrid
				.getRefreshableView();
		lvUsers.addFooterView(inflater.inflate(R.layout.layout_loading_footer, null));
		qmGrid.setAdapter(qmAdapter);

		// PageAdapter is given the same two-view list, so the pager's page positions match the
		// indexes used above.
		pager.setAdapter(new PageAdapter(this, pageViews));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new ExplorerPageChangeListener(this));
		syTab = ((RelativeLayout) findViewById(R.id.R_sy_1));
		meTab = ((RelativeLayout) findViewById(R.id.R_me_2));
		szTab = ((RelativeLayout) findViewById(R.id.R_sz_2));

		loadingDialog = new DownloadProgressDialog(this);
		// The loading dialog is shown before both initial loads start, in mode 0 (replace) on page 0.
		loadingDialog.show();
		historyButton = ((ImageButton) findViewById(R.id.jilu_explorer));
		// Both tasks get this activity so that they can fill its lists and adapters and handle the
		// shared loadingDialog.
		new PostLoadTask(this, context, cityId, 0, 0).execute(new Void[0]);
		new UserLoadTask(this, context, cityId, 0, 0).execute(new Void[0]);
		syTab.setOnClickListener(new ExplorerToHotelListClickListener(this));
		meTab.setOnClickListener(new UserInfoClickListener(this));
		szTab.setOnClickListener(new MoreClickListener(this));
		historyButton.setOnClickListener(new RecordClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Worked example: a first press at 10000 ms with lastBackTime 0 gives a gap over 2000,
			// so a toast shows and lastBackTime becomes 10000. A press at 11500 gives a gap of
			// 1500, so the app exits. A press at 12500 instead gives 2500, which shows the toast
			// again and resets the clock.
			if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
				Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
				this.lastBackTime = System.currentTimeMillis();
			} else {
				// Launching the home intent sends the app to the background, and finish then
				// removes this screen.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			// Both branches consume the press, so the base class never handles back here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * All start at 0, matching pager.setCurrentItem(0) and the page 0 passed to the initial loads.
	 */
	int currentTab = 0;
	int lyPage = 0;
	int qmPage = 0;
}
