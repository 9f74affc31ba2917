/*
 * Hotel detail screen for the hotel passed under "extra_hotel_detel". It shows the name,
 * introduction, traffic and services, and starts a background task with a callback that holds this
 * activity. updateCommentList shows comments, or the empty view when there are none. Tapping the
 * introduction or traffic text opens a dialog with the full text, and the 留言 checkbox gets its own
 * listener.
 */
package fm.lvyou.hotel.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

public class YhaHotelDetail extends BaseActivity implements View.OnClickListener {
    HotelInfo hotel;
    private TextView titleText;
    View emptyView;

    // 留言
    ListView commentList;
    List comments;
    LoadHotelMsgTask loadTask;
    private CheckBox messageCheck;

    private TextView introText;
    private TextView servicesText;
    private TextView serviceText;
    private TextView trafficText;

    /**
     * 显示留言列表，无数据时显示空视图
     */
    void updateCommentList() {
        // A new adapter is built on each call, so the list reflects comments as it is at the
        // moment of the call.
        MessageListAdapter adapter = new MessageListAdapter(this, comments);
        commentList.setAdapter(adapter);
        if (adapter.getCount() == 0) {
            commentList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // hotel is set before super.onCreate so it is already in place if initViews runs from
        // there. initViews reads it without a null check.
        hotel = (HotelInfo) getIntent().getSerializableExtra("extra_hotel_detel");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        introText = (TextView) findViewById(R.id.dt_instro);
        servicesText = (TextView) findViewById(R.id.dt_services);
        serviceText = (TextView) findViewById(R.id.dt_service);
        trafficText = (TextView) findViewById(R.id.dt_traffics);

        introText.setOnClickListener(this);
        trafficText.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(hotel.getHotelName());

        trafficText.setText(hotel.getTraffic());
        // The leading spaces indent the first line of the introduction.
        introText.setText("    " +hotel.getIntroduction());

        servicesText.setText("设施&服务：");
        // A services string of 4 characters or fewer counts as absent, and the fixed text below is
        // shown instead.
        if(hotel.getServices().length() > 4)
         serviceText.setText("   "+hotel.getServices()); //服务
        else
            serviceText.setText("   "+"公共书吧，咖啡厅，茶吧。免费服务：有线/无线网络、公用电脑、杂志、旅游咨询、电视、行李寄存、全自动洗衣机 、全天24小时热水等。");

        emptyView = findViewById(R.id.tv_no_data);
        commentList = (ListView) findViewById(android.R.id.list);
        // comments is created empty before the task starts, so updateCommentList always has a list
        // to wrap.
        comments = new ArrayList();


        loadTask = new LoadHotelMsgTask(this, this);
        loadTask.setCallback(new DetailLoadCallback(this));
        loadTask.execute();

        messageCheck = (CheckBox) findViewById(R.id.cb_edit);
        messageCheck.setText("留言");
        messageCheck.setVisibility(View.VISIBLE);
        // cb_edit is the same id SwitchCity hides. Here it is shown and labelled 留言.
        messageCheck.setOnCheckedChangeListener(new CheckinToggleListener(this));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both dialogs show the full, unindented text. Builder.show builds and shows its own
        // dialog, separate from the one create returns.
        if (v == introText) {
            AlertDialog.Builder detailDialog=new AlertDialog.Builder(this);
            detailDialog.setTitle("旅馆介绍");
            detailDialog.setMessage(hotel.getIntroduction());
            detailDialog.create();
            detailDialog.show();

        } else if (v == trafficText) {
            AlertDialog.Builder trafficDialog=new AlertDialog.Builder(this);
            trafficDialog.setTitle("交通信息");
            trafficDialog.setMessage(hotel.getTraffic());
            trafficDialog.create();
            trafficDialog.show();
        }
    }
}
