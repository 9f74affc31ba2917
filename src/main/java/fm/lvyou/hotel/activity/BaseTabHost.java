/*
 * Abstract tab-host base whose onCreate only defers to TabActivity and adds no behavior of its
 * own.
 */
package fm.lvyou.hotel.activity;

import android.app.TabActivity;
import android.os.Bundle;

public abstract class BaseTabHost extends TabActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
