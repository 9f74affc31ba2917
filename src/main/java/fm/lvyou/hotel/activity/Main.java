/*
 * Splash screen: it loads the selected city and initializes DbHelper, then after 2000 ms posts
 * MainToHotelListRunnable on BaseActivity's handler.
 */
package fm.lvyou.hotel.activity;

import android.os.Bundle;
import android.os.Handler;

import fm.lvyou.hotel.db.DbHelper;
import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.yhahotel.R;

public class Main extends BaseActivity {

	@Override
	protected final int getLayoutId() {
		return R.layout.main;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		com.mobclick.android.b.c(this);
		CityManager cityManager = CityManager.getInstance();
		cityManager.getSelectedCity(this);
		DbHelper.getInstance(this).init();
		Handler handler = getHandler();
		handler.postDelayed(new MainToHotelListRunnable(this), 2000L);
	}

}
