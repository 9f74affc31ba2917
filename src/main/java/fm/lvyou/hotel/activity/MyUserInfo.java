/*
 * Profile screen of a four-tab bottom bar. Three tab areas start the home list, the explorer or
 * the about screen and close this one, and the profile tab itself does nothing. Below them, a
 * one-row list shows the favourites entry with its count, and tapping it opens the favourites
 * list. The count is taken from the favourites store in onResume, so it is refreshed each time the
 * screen comes back to the front, for example after favourites were removed in the list it opened.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import fm.lvyou.hotel.activity.adapter.HotelListAdapter;
import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyUserInfo extends Activity {
    private List favorites;
    private HotelListAdapter favoriteAdapter;
    private SharedPreferences prefs;
    private String countText;
    private RelativeLayout homeLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout profileLayout;
    private RelativeLayout settingsLayout;

    // 我的收藏
    private List functionItems = null;
    private SimpleAdapter functionAdapter = null;
    private String[] functionNames = { "我的收藏", };
    /**
     * Only as many entries are read as functionNames holds, so with one name only the first count
     * is shown. Index 0 is the favourites count that onResume overwrites.
     */
    private String[] functionCounts = { "1", "1", "2", "0" };
    private ListView functionList = null;
    private fm.lvyou.hotel.json.FavorStore hotelStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Only this app reads the count file, so it stays private.
        prefs = getSharedPreferences("count", Activity.MODE_PRIVATE);

        // The store is kept in a field because onResume, which runs after onCreate, reads its
        // size.
        hotelStore = fm.lvyou.hotel.json.FavorStore.getInstance(this,
                JHotelDetail.class);
        favorites = new ArrayList();
        favoriteAdapter = new HotelListAdapter(this, favorites);
        homeLayout = (RelativeLayout) findViewById(R.id.R_sy_3);
        historyLayout = (RelativeLayout) findViewById(R.id.R_zls_3);
        profileLayout = (RelativeLayout) findViewById(R.id.R_me_3);
        settingsLayout = (RelativeLayout) findViewById(R.id.R_sz_3);
        homeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyUserInfo.this, HotelList.class);
                startActivity(intent);
                // Each tab switch finishes this screen and uses the no_anim transition, so tabs
                // replace each other instead of stacking on the back stack.
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.no_anim);

            }
        });

        historyLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyUserInfo.this, Explorer.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
            }
        });
        profileLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 当前页面，无需跳转
            }
        });
        settingsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyUserInfo.this, AboutActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
            }
        });

        // 我的收藏
        functionList = (ListView) findViewById(R.id.me_function_list);
        // Rows are maps keyed "name" and "count", the keys the SimpleAdapter below binds to
        // function_name and function_count.
        functionItems = new ArrayList();
        for (int i = 0; i < functionNames.length; i++) {
            Map item = new HashMap();
            item.put("name", functionNames[i]);
            item.put("count", functionCounts[i]);
            functionItems.add(item);
        }
        functionAdapter = new SimpleAdapter(this, functionItems,
                R.layout.list_function_item, new String[] { "name", "count" },
                new int[] { R.id.function_name, R.id.function_count });
        functionList.setAdapter(functionAdapter);
        functionList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Position 0 is the favourites row, and no other position does anything. FavorList
                // is started without finishing this screen, so back returns here and onResume
                // refreshes the count.
                if (position == 0) {
                    Intent intent = new Intent(MyUserInfo.this,
                            FavorList.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Example: three stored favourites give countText "3", which replaces functionCounts[0]
        // before the rows are rebuilt.
        countText = hotelStore.getAll().size() + "";
        functionCounts[0] = countText;
        // The rows are rebuilt in the same list object the adapter holds, not a new list, so
        // notifyDataSetChanged redraws them.
        functionItems.clear();
        for (int i = 0; i < functionNames.length; i++) {
            Map item = new HashMap();
            item.put("name", functionNames[i]);
            item.put("count", functionCounts[i]);
            functionItems.add(item);
        }
        functionAdapter.notifyDataSetChanged();
        super.onResume();
    }

}
