/*
 * Screen with two swipeable pages for one hotel: the first lists posts in a pull-to-refresh grid
 * and the second lists users. The record button reads currentPage to decide which history screen
 * to open. On start a loading dialog is shown and two background tasks are started for the hotel's
 * id. The static helpers reset each list's page counter to 0.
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
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import fm.lvyou.hotel.activity.adapter.PostAdapter;
import fm.lvyou.hotel.activity.adapter.UserAdapter;
import fm.lvyou.hotel.task.DownloadProgressDialog;
import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.hotel.pullrefreshlib.PullToRefreshBase;
import fm.lvyou.hotel.widget.pullrefreshview.PullToRefreshStaggeredGridView;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

public class Qm_Ly extends Activity {
  private ImageButton backButton;
  ViewPager pager;
  private List<View> pageViews;

  TextView liuyanTab;
  TextView qianmingTab;
  /**
   * Index of the visible page, 0 for posts and 1 for users. The record button reads it.
   */
  int currentPage;
  PullToRefreshStaggeredGridView liuyanGrid;
  PullToRefreshStaggeredGridView qianmingGrid;
  List liuyanItems;
  List qianmingItems;
  private View footerView;

  // 适配器
  PostAdapter liuyanAdapter;
  UserAdapter qianmingAdapter;

  Context context;

  /**
   * Page counters for the two lists. beginPostRefresh and beginUserRefresh reset them to 0.
   */
  int liuyanPage = 0;
  int qianmingPage = 0;

  int liuyanPageCount = 0;
  int qianmingPageCount = 0;

  HotelInfo hotel;

  private ImageButton jiluButton;
  DownloadProgressDialog loadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The extra key is spelled "detel" and must match the sender exactly. A missing extra leaves
    // hotel null, which fails later at hotel.getHid().
    hotel =  (HotelInfo) getIntent().getSerializableExtra("extra_hotel_detel");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qmly);
    context = this;

    backButton = (ImageButton) findViewById(R.id.qmly_back);

    backButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {
        finish();
        overridePendingTransition(R.anim.push_right_in,
            R.anim.push_right_out);
      }
    });

    jiluButton = (ImageButton) findViewById(R.id.jilu_lyqm);
    jiluButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {

        // Page 0 opens JiLuActivity and any other page opens JLLQ_Activity. Both branches finish
        // this screen, so back from the history screen does not return here.
        if (Qm_Ly.this.currentPage == 0) {
          Intent intent = new Intent(Qm_Ly.this, JiLuActivity.class);
          startActivity(intent);
          finish();
          overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        } else {
          Intent intent = new Intent(Qm_Ly.this, JLLQ_Activity.class);
          startActivity(intent);
          finish();
          overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }

      }
    });

    liuyanTab = (TextView) findViewById(R.id.e_liuyan2);
    qianmingTab = (TextView) findViewById(R.id.e_qianming2);

    // The numbers passed are the page indices the two tabs stand for.
    liuyanTab.setOnClickListener(new QmItemClickListener(this, 0));
    qianmingTab.setOnClickListener(new QmItemClickListener(this, 1));

    LayoutInflater flater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    footerView = flater.inflate(R.layout.layout_loading_footer, null);

    pager = (ViewPager) findViewById(R.id.e_vPager2);
    pageViews = new ArrayList<View>();
    LayoutInflater inflater = getLayoutInflater();
    // The page order must match the tab indices 0 and 1 given to QmItemClickListener and tested
    // in currentPage.
    pageViews.add(inflater.inflate(R.layout.ly_lay, null));
    pageViews.add(inflater.inflate(R.layout.qm_lay, null));

    liuyanGrid = (PullToRefreshStaggeredGridView) pageViews.get(0)
        .findViewById(R.id.pull_refresh_grid_ly);
    // Both grids allow only pull-down, so a refresh is started from the top of the grid.
    liuyanGrid.setMode(PullToRefreshBase.MODE_PULL_DOWN);

    liuyanItems = new ArrayList();
    liuyanAdapter = new PostAdapter(context, liuyanItems);
    liuyanGrid.setAdapter(liuyanAdapter);
    // The adapter wraps liuyanItems itself, so items added to that list appear once the adapter is
    // notified.
    liuyanGrid.setOnRefreshListener(new QmPostRefreshListener(this));

    qianmingGrid = (PullToRefreshStaggeredGridView) pageViews.get(1)
        .findViewById(R.id.pull_refresh_grid_qm);
    qianmingGrid.setOnRefreshListener(new QmUserRefreshListener(this));
    qianmingGrid.setMode(PullToRefreshBase.MODE_PULL_DOWN);

    qianmingItems = new ArrayList();
    qianmingAdapter = new UserAdapter(context, qianmingItems);
    qianmingGrid.setAdapter(qianmingAdapter);

    // setCurrentItem(0) matches the initial currentPage value of 0.
    pager.setAdapter(new ViewPagerAdapter(this, pageViews));
    pager.setCurrentItem(0);
    pager.setOnPageChangeListener(new PageChangeListener(this));

    loadingDialog = new DownloadProgressDialog(this);
    loadingDialog.show();
    // 获取数据
    new LoadPostsTask(this, context, hotel.getHid()).execute();
    new LoadUsersTask(this, context, hotel.getHid()).execute();
  }

  /**
   * Resets the post page counter to 0. It is static and package-private so listener classes in
   * this package can call it with the activity they hold.
   */
  static void beginPostRefresh(Qm_Ly activity) {
    activity.liuyanPage = 0;
  }

  /**
   * Same as beginPostRefresh, for the user list's counter.
   */
  static void beginUserRefresh(Qm_Ly activity) {
    activity.qianmingPage = 0;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // BACK key-down closes the screen with the same slide-right transition as the back button and
    // is consumed. Other keys fall through.
    if ((keyCode == KeyEvent.KEYCODE_BACK)
        && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 按下的如果是BACK
      finish();
      overridePendingTransition(R.anim.push_right_in,
          R.anim.push_right_out);
      return true;
    } else
      return super.onKeyDown(keyCode, event);
  }
}
