/*
 * Shows a pull-to-refresh list of test reports and opens the matching detail screen when a row is
 * tapped. getData posts to the report-list endpoint with the stored "uid" preference as the token
 * header. Its callback fills Temp_list and Temp_listfw from the parsed JianCeList, switches
 * between the list and the empty-state layout, and refreshes the adapter. The inner adapter binds
 * each row: a plain report (isService 0) shows the person's photo, height, age, weight and sex,
 * while any other row shows a service label instead. init must run before getData, because the
 * callback uses the adapter and the empty-state view that init creates.
 */
package com.example.lenovo.weiyi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.JianCeList;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.CircularImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class JianCeReportListActivity extends BaseActivity {

    @BindView(R.id.rlist_jc)
    RecyclerView rlistJc;
    @BindView(R.id.refresh_jc)
    SwipeRefreshLayout mRefresh;
    /**
     * Built in init over Temp_list; doWork changes that list and then calls notifyDataSetChanged
     * on this adapter.
     */
    private JianceListAdapter mAdapter;
    /**
     * Report rows from the server and the data list handed to the adapter; emptied on page 1,
     * appended to after each response, and indexed by item clicks.
     */
    ArrayList<JianCeList.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Footer entries from each response, emptied and appended in step with Temp_list.
     */
    ArrayList<JianCeList.FooterBean> Temp_listfw = new ArrayList<>();
    /**
     * Holds the most recently parsed response; each doWork replaces it.
     */
    private JianCeList model;
    private LinearLayoutManager linearLayoutManager;
    /**
     * doWork reads this to decide whether to empty the lists before appending; a swipe refresh
     * sets it back to 1.
     */
    private int page = 1;
    /**
     * Empty-state layout that replaces the list when there are no rows.
     */
    private LinearLayout li_ceshi_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_ce_report);
        // Binding has to come before init, because init calls methods on rlistJc and mRefresh,
        // which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        ChangLayTitle("检测报告");
        LayBack();
        // init runs first so that the adapter and the empty-state view exist before the response
        // callback touches them.
        init();
        getData();
    }

    public void init() {

        // Looked up by hand because it has no @BindView field.
        li_ceshi_null = (LinearLayout) findViewById(R.id.li_ceshi_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        // 设置下拉刷新监听器
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes doWork empty both lists, so a refresh replaces the rows
                // instead of adding them a second time.
                page = 1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rlistJc.setLayoutManager(linearLayoutManager);
        // The adapter is built over Temp_list, the same list that doWork fills before it calls
        // notifyDataSetChanged.
        mAdapter = new JianceListAdapter(this, rlistJc, Temp_list, R.layout.item_jiance);
        rlistJc.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转检测报告详情
                if (Temp_list.get(position + 1).getIsService() == 0) {
                    Intent in = new Intent(JianCeReportListActivity.this, JianCeXQActivity.class);
                    in.putExtra("aid", Temp_list.get(position + 1).getAssessId());
                    in.putExtra("userurl", Temp_list.get(position + 1).getUserhead());
                    in.putExtra("uname", Temp_list.get(position + 1).getUserName());
                    in.putExtra("sg", Temp_list.get(position + 1).getStature());
                    in.putExtra("weight", Temp_list.get(position + 1).getWeight());
                    in.putExtra("age", Temp_list.get(position + 1).getAge());
                    in.putExtra("sex", Temp_list.get(position + 1).getSex());
                    startActivity(in);
                } else {
                    Intent in = new Intent(JianCeReportListActivity.this, ServiceXQActivity.class);
                    in.putExtra("aid", Temp_list.get(position + 1).getAssessId());
                    startActivity(in);
                }

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

    }

    public void getData() {
        // Sends a POST with the "uid" preference as the token header; the listener parses the
        // reply into JianCeList before doWork runs.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.JCReportsList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(JianCeReportListActivity.this, "uid"));
        CallServer.getRequestInstance().add(JianCeReportListActivity.this, 0, mRequest, new CustomHttpListener<JianCeList>(JianCeReportListActivity.this, true, JianCeList.class) {
            @Override
            public void doWork(JianCeList bean, boolean isGson) {
                model = bean;
                // On page 1 both lists are emptied first, so a refresh or a repeated request does
                // not duplicate rows.
                if (page == 1) {
                    Temp_list.clear();
                    Temp_listfw.clear();
                }
                Temp_list.addAll(model.getRows());
                Temp_listfw.addAll(model.getFooter());
                // This check runs after appending, so the empty view depends on the whole list and
                // not only on this response. For example, a page-1 reply with zero rows empties
                // the list, shows li_ceshi_null and hides the RecyclerView.
                if (Temp_list.size() == 0) {
                    li_ceshi_null.setVisibility(View.VISIBLE);
                    rlistJc.setVisibility(View.GONE);
                } else {
                    li_ceshi_null.setVisibility(View.GONE);
                    rlistJc.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Turns off the pull-to-refresh spinner once the base handling has run, so the
                // spinner started by a swipe does not keep turning.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    public class JianceListAdapter extends BaseLoadMoreHeaderAdapter<JianCeList.RowsBean> {

        public JianceListAdapter(Context mContext, RecyclerView recyclerView, List<JianCeList.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }


        /**
         * Binds one row from scratch: each widget is looked up again from holder.itemView on every
         * call, and the creation date is set for both kinds of row.
         */
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final JianCeList.RowsBean item) {
            //初始化控件
            CircularImage pic = (CircularImage) holder.itemView.findViewById(R.id.imv_jclist_userpic);
            ImageView imv_jclist_sex = (ImageView) holder.itemView.findViewById(R.id.imv_jclist_sex);
            TextView tv_ispg = (TextView) holder.itemView.findViewById(R.id.tv_ispg);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_jclist_name);
            TextView sg = (TextView) holder.itemView.findViewById(R.id.tv_jclist_sg);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_jslist_time);
            TextView years = (TextView) holder.itemView.findViewById(R.id.tv_jclist_years);
            TextView weight = (TextView) holder.itemView.findViewById(R.id.tv_jclist_tz);
            LinearLayout li_man = (LinearLayout) holder.itemView.findViewById(R.id.li_man);
            LinearLayout li_bg_type = (LinearLayout) holder.itemView.findViewById(R.id.li_bg_type);
            TextView tv_bg_type = (TextView) holder.itemView.findViewById(R.id.tv_bg_type);
            TextView tv_service_pg = (TextView) holder.itemView.findViewById(R.id.tv_servicelist_pg);
            LinearLayout li_jc = (LinearLayout) holder.itemView.findViewById(R.id.li_jc);
            TextView tv_jc_report = (TextView) holder.itemView.findViewById(R.id.tv_jc_report);
            TextView tv_jc_start = (TextView) holder.itemView.findViewById(R.id.tv_jc_start);
            LinearLayout li_jiance = (LinearLayout) holder.itemView.findViewById(R.id.li_jiance);
            //设置数据
            time.setText(item.getCreateDate());
            // isService 0 marks a plain report. It hides the service label and fills the person
            // block with the photo (image base address plus path), name, height in cm, age and
            // weight in kg.
            if (item.getIsService() == 0) {
                tv_service_pg.setVisibility(View.GONE);
                li_jc.setVisibility(View.VISIBLE);
                tv_ispg.setVisibility(View.GONE);
                //显示用户图片
                ImgDataUtil.loadYuanImage(JianCeReportListActivity.this, HttpIP.Base_IpIMage + item.getUserhead(), pic);
                name.setText(item.getUserName());
                sg.setText(item.getStature() + "cm");
                years.setText(item.getAge() + "");
                weight.setText(item.getWeight() + "kg");
                // Sex "1" gets the boy icon; any other value, null included, gets the girl icon.
                if ("1".equals(item.getSex())) {
                    imv_jclist_sex.setBackgroundResource(R.drawable.gender_boy);
                } else {
                    imv_jclist_sex.setBackgroundResource(R.drawable.gender_girl);
                }
            } else {
                // For service rows the service label is shown and the person block is hidden; the
                // person widgets are not filled.
                tv_service_pg.setVisibility(View.VISIBLE);
                li_jc.setVisibility(View.GONE);
            }
            // The type block is hidden and its click listener cleared on every bind, so a reused
            // row keeps nothing from an earlier item.
            li_bg_type.setVisibility(View.GONE);
            li_bg_type.setOnClickListener(null);
            // Each bind sets a new listener that captures this row's item, so the report button
            // opens ReportActivity with the assess id of the row shown now.
            tv_jc_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(JianCeReportListActivity.this, ReportActivity.class);
                    in.putExtra("id", item.getAssessId());
                    startActivity(in);
                }
            });
            tv_jc_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 开始训练: StartTrainActivity sends this time as beginTime when the training ends
                    Intent in = new Intent(JianCeReportListActivity.this, StartTrainActivity.class);
                    // Formats the current device time in the default time zone as four-digit year,
                    // month, day, then 24-hour hour, minute and second.
                    in.putExtra("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    startActivity(in);
                }
            });

        }
    }
}
