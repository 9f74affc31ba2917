/** Stand-in for the Mapbar map renderer SDK: the activity that hosts a MapView, a plain Activity. */
package com.mapbar.android.maps;

import android.app.Activity;

public class MapActivity extends Activity {
}
