/*
 * Base for map screens: onCreate sets the single-map layout, then initMap binds the view with id
 * mapview, takes its controller and sets zoom 21. Subclasses can use mapView and mapController
 * after super.onCreate returns. Pause and resume are reported to MobclickAgent.
 */
package fm.lvyou.hotel.activity;

import android.os.Bundle;

import com.mapbar.android.maps.MapActivity;
import com.mapbar.android.maps.MapView;
import com.mobclick.android.MobclickAgent;

import fm.lvyou.yhahotel.R;

public abstract class BaseMap extends MapActivity{

	protected void initMap() {
		
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.m();
		mapController = mapView.getController();
		mapController.setZoom(21);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_map);
		initMap();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	protected com.mapbar.android.maps.MapController mapController;
	protected MapView mapView;

}
