/*
 * City picker started for a result. It shows the city passed in as selected, the located city, and
 * a list of hot cities with search. Tapping the selected city cancels. Tapping the located city
 * returns it as RESULT_OK under "extra_result", unless it has the same id as the selected city.
 * List picks, search input and the enter key are handled by listener classes that are given this
 * activity.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fm.lvyou.hotel.city.City;
import fm.lvyou.hotel.city.CityListAdapter;
import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchCity extends BaseActivity {

  TextView locatedCityView;
  private TextView selectedCityView;
  ListView cityList;

  private EditText searchInput;

  List cities = new ArrayList();
  CityListAdapter cityAdapter;
  private City selectedCity;
  private City locatedCity;

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_switch_city;
  }

  @Override
  protected final void initViews() {
    super.initViews();
    // The bundle must be present under "extra_switch_city"; either city inside it may be null.
    Bundle bundle = getIntent().getBundleExtra("extra_switch_city");
    selectedCity = (City) bundle
        .getSerializable("extra_selected_city");
    locatedCity = (City) bundle.getSerializable("extra_located_city");

    ((TextView) findViewById(R.id.tv_title)).setText("切换城市");
    ((CheckBox) findViewById(R.id.cb_edit)).setVisibility(View.GONE);

    // 默认城市区域
    selectedCityView = (TextView) findViewById(R.id.tv_selected_city);
    selectedCityView.setText(selectedCity == null ? "空" : selectedCity.name);
    // Both city views send clicks to this activity's onClick, which tells them apart by reference.
    selectedCityView.setOnClickListener(this);

    // 定位城市区域
    locatedCityView = (TextView) findViewById(R.id.tv_located_city);
    locatedCityView.setText(locatedCity == null ? "正在定位" : locatedCity.name);
    locatedCityView.setOnClickListener(this);

    // 定位城市
    cn.briletia.common.location.LocationManager2.getInstance(this).addReceiver(new CityLocationListener(this));

    // 生成城市列表
    cities.clear();
    cities.addAll(CityManager.getInstance().getHotCities(this));

    cityList = (ListView) findViewById(R.id.listview);
    
    cityAdapter = new CityListAdapter(this, cities);
    // Registered before the notifyDataSetChanged below, so that call reaches the observer too.
    cityAdapter.registerDataSetObserver(new ListHeightObserver(this));
    
    cityList.setAdapter(cityAdapter);
    cityAdapter.notifyDataSetChanged();

    cityList.setOnItemClickListener(new CitySelectListener(this));

    searchInput = (EditText) findViewById(R.id.et_1);
    searchInput.addTextChangedListener(new CitySearchWatcher(this));
    searchInput.setOnKeyListener(new EnterKeyListener(this));

    backButton.setOnClickListener(new SwitchCityBackListener(this));
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v == selectedCityView) {
      // With no selected city, this tap does nothing.
      if (selectedCity != null) {
        // 未变更
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.push_right_in,
            R.anim.push_right_out);
      }
    } else if (v == locatedCityView) {
      // Example: if the located and selected cities have the same id, the result is canceled; with
      // a different id, the located city is returned. Nothing happens until a located city exists.
      if (locatedCity != null && locatedCity.hasSameId(selectedCity)) {
        // 未变更
        setResult(RESULT_CANCELED);
        // These two exits skip the slide-right transition used by the other exits.
        finish();
      } else if (locatedCity != null && !locatedCity.hasSameId(selectedCity)) {
        // 点击定位地址，变更默认城市
        Intent data = new Intent();
        data.putExtra("extra_result", locatedCity);
        setResult(RESULT_OK, data);
        finish();
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    if ((keyCode == KeyEvent.KEYCODE_BACK)
        && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 按下的如果是BACK
      // BACK closes the screen without calling setResult, so the caller gets the default canceled
      // result.
      finish();
      overridePendingTransition(R.anim.push_right_in,
          R.anim.push_right_out);
      return true;
    } else
      return super.onKeyDown(keyCode, event);
  }

}
