/*
 * Hotel info screen for the hotel passed under "extra_hotel_obj". A header shows the picture,
 * name, address and phone, and a four-page pager below it has tab labels and a sliding cursor. The
 * tab labels, the pager, and the phone, share, favourite and address areas each get a listener
 * class that holds this activity and uses its package-private fields. updateRoomList shows rooms
 * or an empty view, and onDestroy cancels loadTask if one was set.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fm.lvyou.hotel.json.FavorStore;
import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.hotel.model.HotelInfo;
import cn.briletia.common.file.image.AsyncImageView;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

public class YhaHotelInfo extends Activity {

  ViewPager pager;
  private TextView tab1Text;
  private TextView tab2Text;
  private TextView tab3Text;
  private TextView tab4Text;

  private List pageViews;

  ImageView cursor;

  /**
   * Width in pixels of the sign_line image, which is used as the cursor's width.
   */
  int cursorWidth;
  /**
   * Left margin that centres the cursor within the first of four equal tab slots; it is set in
   * onCreate.
   */
  int cursorOffset = 0;
  /**
   * Hotel id copied from the intent's hotel at creation.
   */
  int hotelId;

  private SharedPreferences prefs;
  private SharedPreferences.Editor prefsEditor;
  private int collectCount;

  // 房间
  ListView roomList;
  List rooms;

  RoomLoadTask loadTask;
  private TextView addressText;
  private LinearLayout addressLayout;

  private LinearLayout phoneLayout;
  private String phoneNumber;
  private TextView phoneText;

  private AsyncImageView hotelImage;
  private RelativeLayout messageLayout;
  private TextView nameText;

  HotelInfo hotel;
  String services;
  String traffic;
  String intro;
  View emptyView = null;

  boolean firstLoad = true;

  ImageButton collectButton;
  private ImageButton backButton;
  private ImageButton shareButton;
  /**
   * Index of the selected tab, 0 to 3. It starts on the first page to match setCurrentItem(0).
   */
  int currentTab = 0;
  boolean collectable = true;

  FavorStore hotelStore;

  /**
   * 显示房间列表，无数据时显示空视图
   */
  void updateRoomList() {
    // A new adapter is built from rooms on each call. With no rooms, the list is hidden and
    // emptyView is shown. emptyView starts null, so it must be assigned before this method is
    // called.
    RoomListAdapter adapter = new RoomListAdapter(this, rooms);
    roomList.setAdapter(adapter);
    if (adapter.getCount() == 0) {
      roomList.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      roomList.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The extra is required: a missing extra leaves hotel null, and getHid on the next line throws
    // at once.
    hotel = (HotelInfo) getIntent().getSerializableExtra("extra_hotel_obj");
    hotelId = hotel.getHid();

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hotel_info);
    prefs = getSharedPreferences("count", Activity.MODE_PRIVATE);
    // The count is read from the private "count" preferences, or 0 when the key was never written.
    // The editor is opened once for later writes.
    collectCount = prefs.getInt("count", 0);
    prefsEditor = prefs.edit();

    messageLayout = (RelativeLayout) findViewById(R.id.liuyan_qianming_area);
    messageLayout.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {

        Intent intent = new Intent(YhaHotelInfo.this, Qm_Ly.class);
        // Uses the same extra key Qm_Ly reads, so the hotel reaches that screen. This screen is
        // not finished, so back returns here.
        intent.putExtra("extra_hotel_detel", hotel);

        startActivity(intent);
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);

      }
    });

    backButton = (ImageButton) findViewById(R.id.hotel_info_back);
    backButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {
        finish();
        overridePendingTransition(R.anim.push_right_in,
            R.anim.push_right_out);

      }
    });

    hotelImage = (AsyncImageView) findViewById(R.id.img_hotel);
    String url = hotel.getHotelPicUrl();
    // A URL of 4 characters or fewer is treated as missing, and a fixed default picture is loaded
    // instead.
    if(url.length() > 4)
      hotelImage.loadImage(url);
    else
      hotelImage.loadImage("http://images.hostels.example/imgls/small/11/300_225_home__120418192359.jpg");

    nameText = (TextView) findViewById(R.id.jiudian_mingcheng);
    nameText.setText(hotel.getHotelName());

    // 地址栏
    addressLayout = (LinearLayout) findViewById(R.id.hotel_info_address);

    // 收藏按钮
    collectButton = (ImageButton) findViewById(R.id.shoucang);
    // 分享
    shareButton = (ImageButton) findViewById(R.id.fenxiang);

    // 电话拨号
    phoneLayout = (LinearLayout) findViewById(R.id.hotel_info_phone);
    phoneText = (TextView) findViewById(R.id.hotel_info_phonenumber_text);
    phoneText.setText(hotel.getTelephone());
    addressText= (TextView) findViewById(R.id.hotel_info_address_text);
    addressText.setText(hotel.getAddress());
    // The number is read back from the text view, so it is whatever telephone text was set just
    // above.
    phoneNumber = phoneText.getText().toString();
    String bookUrl = hotel.getBookInfo();


    services = hotel.getServices();

    traffic = hotel.getTraffic();

    intro = hotel.getIntroduction();

    System.out.print(services);

    // hotel info tab初始化
    cursor = (ImageView) findViewById(R.id.cursor);
    cursorWidth = BitmapFactory.decodeResource(getResources(),
        R.drawable.sign_line).getWidth();
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    int screenW = dm.widthPixels;// 获取分辨率宽度
    // Each of the four tabs takes a quarter of the screen, and the cursor is centred in the first.
    // Example: a 720 px screen and a 60 px line give (180 − 60) / 2 = 60 px.
    cursorOffset = (screenW / 4 - cursorWidth) / 2;// 计算偏移量
    Matrix matrix = new Matrix();
    matrix.postTranslate(cursorOffset, 0);
    cursor.setImageMatrix(matrix);// 设置动画初始位置

    tab1Text = (TextView) findViewById(R.id.text1);
    tab2Text = (TextView) findViewById(R.id.text2);
    tab3Text = (TextView) findViewById(R.id.text3);
    tab4Text = (TextView) findViewById(R.id.text4);
    // Tab indices 0 to 3 must match the page order added to the pager below.
    tab1Text.setOnClickListener(new TabClickListener(this, 0));
    tab2Text.setOnClickListener(new TabClickListener(this, 1));
    tab3Text.setOnClickListener(new TabClickListener(this, 2));
    tab4Text.setOnClickListener(new TabClickListener(this, 3));

    pager = (ViewPager) findViewById(R.id.vPager);
    pageViews = new ArrayList();
    LayoutInflater inflater = getLayoutInflater();
    // Pages are added in tab order, lay1 to lay4.
    pageViews.add(inflater.inflate(R.layout.lay1, null));

    pageViews.add(inflater.inflate(R.layout.lay2, null));
    pageViews.add(inflater.inflate(R.layout.lay3, null));
    pageViews.add(inflater.inflate(R.layout.lay4, null));
    pager.setAdapter(new HotelPagerAdapter(this, pageViews));
    pager.setCurrentItem(0);
    pager.setOnPageChangeListener(new TabPageChangeListener(this));

    phoneLayout.setOnClickListener(new CallHotelClickListener(this));

    // Uses the same store and element type that MyUserInfo counts its favourites from.
    hotelStore = FavorStore.getInstance(this, JHotelDetail.class);
    collectButton.setOnClickListener(new FavoriteClickListener(this));
    shareButton.setOnClickListener(new ShareHotelClickListener(this));
    addressLayout.setOnClickListener(new HotelMapClickListener(this));

  }

  @Override
  protected void onDestroy() {
    // loadTask may never have been set, hence the null check. cancel(true) also interrupts a
    // running background thread.
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // BACK key-down is consumed and exits with the same slide-right transition as the back button.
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
