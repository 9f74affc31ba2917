/*
 * Shows the hotels of the selected city as a list and on a map, and offers a switch to the
 * device's located city. onCreate finds the views, calls initElements to read the selected city
 * from CityManager and start LocationManager2, sets up the map and popup, then runs
 * HotelListLoadTask for the city id. Location fixes reach onLocationReceived and are posted to
 * handler. checkCityChange compares the located city with currentCity and either asks to switch or
 * centers the map. A city picked elsewhere comes back through onActivityResult, which saves it and
 * reloads; tapping a row opens YhaHotelInfo for that hotel.
 */
package fm.lvyou.hotel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.briletia.common.location.Location;
import cn.briletia.common.location.LocationManager2;
import cn.briletia.common.location.LocationReceiver;

import com.mapbar.android.maps.MapActivity;
import com.mapbar.android.maps.MapView;

import fm.lvyou.hotel.activity.adapter.HotelListAdapter;
import fm.lvyou.hotel.map.HotelListTask;
import fm.lvyou.hotel.map.HotelOverlay;
import fm.lvyou.hotel.map.LocationOverlay;
import fm.lvyou.hotel.city.City;
import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.yhahotel.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelList extends MapActivity implements AdapterView.OnItemClickListener,
		LocationReceiver {

	/**
	 * Set in onCreate to a LocationHandler; onLocationReceived posts each fix to it.
	 */
	private Handler handler;
	private ListView listView;
	/**
	 * Starts at 1, is overwritten by initElements with the selected city's id, then by the intent
	 * extra in onCreate.
	 */
	private int cityId = 1;
	View popupView;
	HotelListAdapter adapter;
	HotelListLoadTask hotelTask;
	HotelListTask loadTask;
	Location location;
	/**
	 * Static, so every instance of this activity shares one manager reference.
	 */
	static LocationManager2 locationManager;
	HotelOverlay hotelOverlay;
	LocationOverlay locationOverlay;
	Drawable markerIcon;
	/**
	 * Read by onActivityResult to choose which callback handles the reload.
	 */
	boolean listShown = true;
	MapView mapView;
	MapView restaurantMapView;
	TextView addressView;
	boolean cityChangeAsked = false;
	String cityName;
	String cityCode;
	City selectedCity;
	/**
	 * Rows are indexed by list position in onItemClick, so this list and the adapter's rows must
	 * stay in the same order.
	 */
	List hotels = new ArrayList();

	/**
	 * Each call replaces loadTask with a new HotelListTask for currentCity's id and code, so
	 * currentCity must already be set by initElements or onActivityResult.
	 */
	void loadHotels(int action) {
		loadTask = new HotelListTask(this, currentCity.id, action,
				currentCity.code);
		loadTask.setCallback(new HotelListLoadCallback(this));
		loadTask.execute();
	}

	/**
	 * Map points take microdegrees: latitude 31.23 becomes 31230000, with the cast truncating
	 * toward zero. Needs a non-null location and the mapController set in onCreate.
	 */
	final void centerOnCurrentLocation() {
		com.mapbar.android.maps.GeoPoint geopoint = new com.mapbar.android.maps.GeoPoint((int) (1000000D * location
				.getLatitude()), (int) (1000000D * location.getLongitude()));
		mapController.animateTo(geopoint);
		locationOverlay.focusOnFirst();
	}

	// 定位城市与所选城市不同时询问是否切换，相同时把地图移到当前位置
	final void checkCityChange() {
		City locatedCity = cityManager.findCityByName(this, location.getAddressName());
		// Any exception from the lookup, the comparison or the dialog is swallowed, and then
		// neither the dialog nor the recentering happens.
		try {
			if (!currentCity.hasSameId(locatedCity)) {
				new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("城市变更")
						.setMessage("当前定位城市'" + locatedCity.name
								+ "'和您选择的城市'" + currentCity.name
								+ "'不同，是否切换到当前定位城市？")
						.setPositiveButton("确定", new CitySwitchClickListener(this, locatedCity))
						.setNegativeButton("取消", null).create().show();
			} else {
				centerOnCurrentLocation();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a new adapter over hotels and registers the click listener again, so the list shows
	 * the list's current contents.
	 */
	final void resetAdapter() {
		adapter = new HotelListAdapter(this, hotels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * City last returned by the city picker.
	 */
	City changedCity;
	CityManager cityManager;
	City currentCity;
	RelativeLayout container;
	ListView resultList;
	List overlays;
	com.mapbar.android.maps.MapController mapController;

	/**
	 * Uses addressView, so onCreate must find it before calling this. The city name, code and
	 * selectedCity all come from the same City returned by CityManager.
	 */
	protected final void initElements() {
		System.out.println("=====initElement====");
		cityManager = CityManager.getInstance();
		currentCity = cityManager.getSelectedCity(this);
		cityName = currentCity.name;
		selectedCity = currentCity;
		cityCode = currentCity.code;
		// onCreate replaces it with the intent extra when one is sent.
		cityId = currentCity.id;
		listView = (ListView) findViewById(R.id.list);
		adapter = new HotelListAdapter(this, hotels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		locationManager = LocationManager2.getInstance(this);
		locationManager.start();
		location = locationManager.getLastLocation();
		addressView.setText(currentCity.name);
	}

	@Override
	public final void onLocationReceived(Location location) {
		// Sends the fix as message what 0, with the Location as obj, to LocationHandler instead of
		// handling it on the calling thread.
		Message message = handler.obtainMessage(0, location);
		handler.sendMessage(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed city pick saves the city and reloads.
		if (resultCode == RESULT_OK) {
			// Both branches save the picked city and reload. They differ only in the callback:
			// HotelDataCallback while the list is shown, HotelTitleDataCallback while the map is.
			if (listShown) {
				// The picker returns a Serializable City under "extra_result".
				changedCity = (City) data.getSerializableExtra("extra_result");
				cityManager.setSelectedCity(this, changedCity);
				currentCity = changedCity;
				hotelTask = new HotelListLoadTask(this, this, currentCity.id,
						0, currentCity.code);
				hotelTask.setCallback(new HotelDataCallback(this));
				hotelTask.execute();
				// A second task, HotelListTask with action 1, runs alongside the one above.
				loadHotels(1);
			} else {
				changedCity = (City) data.getSerializableExtra("extra_result");
				cityManager.setSelectedCity(this, changedCity);
				currentCity = changedCity;
				hotelTask = new HotelListLoadTask(this, this, currentCity.id,
						0, currentCity.code);
				hotelTask.setCallback(new HotelTitleDataCallback(this));
				hotelTask.execute();
				loadHotels(1);
			}
		}
		// Runs after every result, cancelled ones included, so this activity is registered to get
		// location fixes again.
		locationManager.addReceiver(this);
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		// Must come before any findViewById call, or those calls find no views.
		setContentView(R.layout.activity_hotel_list);

		// 初始化地址文本框
		addressView = (TextView) findViewById(R.id.dizhi);

		// 初始化Activity
		initElements();

		// 实例化地址文本框响应
		addressView.setOnClickListener(new OpenCityListener(this));

		// 关联底部按钮实例
		hotelLayout = (RelativeLayout) this.findViewById(R.id.R_hotel_1);
		explorerLayout = (RelativeLayout) this.findViewById(R.id.R_explorer_1);
		meLayout = (RelativeLayout) this.findViewById(R.id.R_me_1);
		setupLayout = (RelativeLayout) this.findViewById(R.id.R_setup_1);

		// 设置点击事件
		hotelLayout.setOnClickListener(new HotelListClickListener(this));
		explorerLayout.setOnClickListener(new OpenExplorerClickListener(this));
		meLayout.setOnClickListener(new OpenUserInfoClickListener(this));
		setupLayout.setOnClickListener(new OpenMoreClickListener(this));

		// 关联地图显示控件
		restaurantMapView = (MapView) findViewById(R.id.map_restaurant);
		mapController = restaurantMapView.getController();
		overlays = restaurantMapView.getOverlays();
		restaurantMapView.m();
		mapController.setZoom(21);
		mapController.b();

		// 关联ListView
		container = (RelativeLayout) findViewById(R.id.layout);
		resultList = (ListView) findViewById(R.id.list);

		// 关联大头针气泡显示控件
		mapView = (MapView) findViewById(R.id.map_restaurant);
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.map_popup, null);
		restaurantMapView.addView(popupView, new MapView.LayoutParams());
		// The popup stays attached to the map but hidden until something makes it visible.
		popupView.setVisibility(View.GONE);

		// handler is assigned before run() so it exists when the thread body runs; run() executes
		// that body on this thread and starts no new one.
		Thread thread = new LocationInitThread(this);
		handler = new LocationHandler(this);
		thread.run();

		// 关联模式切换按钮
		modeButton = (ImageButton) findViewById(R.id.moshi);
		modeButton.setBackgroundResource(R.drawable.map);
		modeButton.setOnClickListener(new FlipToggleClickListener(this));

		// 加载酒店列表
		cityId = getIntent().getIntExtra("extra_hotel_id", cityId);
		// Initial load with action 1, handled by HotelListRefreshCallback.
		hotelTask = new HotelListLoadTask(this, this, cityId, 1, cityCode);
		hotelTask.setCallback(new HotelListRefreshCallback(this));
		hotelTask.execute();
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		Intent intent = new Intent(this, YhaHotelInfo.class);
		// The item at the tapped position is passed whole, cast to Serializable for the intent
		// extra.
		intent.putExtra("extra_hotel_obj", (Serializable) hotels.get(position));
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in_man,
				R.anim.push_left_out_man);
	}

	/**
	 * Starts at 0, so the first back press always shows the toast.
	 */
	private long lastBackTime;

	private RelativeLayout hotelLayout;
	private RelativeLayout explorerLayout;
	private RelativeLayout meLayout;
	private RelativeLayout setupLayout;

	ImageButton modeButton;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A second press within 2000 ms exits: a press at t and another at t+1500 exits, while
			// one at t+2500 shows the toast again and resets the timer.
			if (System.currentTimeMillis() - lastBackTime > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			} else {
				// Brings up the home screen, then finishes this activity.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		com.mobclick.android.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.mobclick.android.MobclickAgent.onResume(this);
	}

}
