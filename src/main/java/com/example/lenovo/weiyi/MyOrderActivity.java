/*
 * Lists the user's orders page by page, filtered by pay status, and opens order details on tap.
 * page, payStatus and Temp_list are shared state. Every path that reloads from scratch sets page
 * to 1: first load, swipe refresh, a filter change in doClick and the post-payment check in
 * onResume. Load-more increments page instead. getData sends both values, and its callback clears
 * Temp_list only when page is 1, otherwise it appends. The adapter renders Temp_list directly, and
 * onFinally switches between the list and an empty-state layout and stops both loading indicators.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.MyOrderM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.rb_order_nopay)
    RadioButton rbOrderNopay;
    @BindView(R.id.rb_order_payed)
    RadioButton rbOrderPayed;
    @BindView(R.id.rlist_myorder)
    RecyclerView rlistMyorder;
    @BindView(R.id.refresh_myorder)
    SwipeRefreshLayout mRefresh;

    MyServiceListAdapter mAdapter;
    @BindView(R.id.rb_order_all)
    RadioButton rbOrderAll;
    /**
     * The same list instance is handed to the adapter in init, so rows are updated by mutating it
     * and calling notifyDataSetChanged. Replacing the object would leave the adapter showing the
     * old list.
     */
    ArrayList<MyOrderM.RowsBean> Temp_list = new ArrayList<>();
    private LinearLayout li_myservice_null;
    /**
     * Filter sent as payStatus: empty for all orders, "0" for unpaid, "1" for paid. doClick sets
     * it.
     */
    String payStatus = "";
    /**
     * 1-based page index sent with each request. A value of 1 makes the callback replace the list
     * rather than extend it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        ChangLayTitle("我的订单");
        LayBack();
        // init must run before getData, since the callbacks use mAdapter and li_myservice_null,
        // which init creates.
        init();
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before refetching, so each payment triggers only one reload, which
        // starts again from page 1.
        if(Params.PaySucess==1)
        {
            Params.PaySucess=0;
            page = 1;
            getData(false);
        }
    }

    private void init() {
        // Looked up by id here instead of through binding, so it stays null until init runs.
        li_myservice_null = (LinearLayout) findViewById(R.id.li_myorder_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlistMyorder.setLayoutManager(linearLayoutManager);
        mAdapter = new MyServiceListAdapter(this, rlistMyorder, Temp_list, R.layout.item_myorder);
        rlistMyorder.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens details for the entry at position + 1 in Temp_list. FromDD is added only
                // when that entry's payStatus is 0.
                Intent in = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                //将该订单id传递到OrderDetailsActivity
                in.putExtra("orderId", Temp_list.get(position + 1).getOrderId());
                if(Temp_list.get(position + 1).getPayStatus()==0)
                {
                    in.putExtra("FromDD","1");
                }
                startActivity(in);
            }
        });

        // page is raised before the request is made. A load-more after page 1 therefore sends
        // page=2, and its rows are appended.
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });
    }

    /**
     * isLoading is only forwarded as the last argument of the queue call. The first load, swipe
     * refresh and filter changes pass true, while load-more and the post-payment reload pass
     * false.
     */
    public void getData(Boolean isLoading) {
        // 创建请求对象
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MyOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("payStatus", payStatus);
        mRequest.add("page", page);
        //请求队列中添加请求对象。
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyOrderM>(this, true, MyOrderM.class) {
            @Override
            public void doWork(MyOrderM object, boolean isGson) {
                // Example: if page 1 returns 10 rows and page 2 returns 10, Temp_list holds 20. A
                // refresh then resets page to 1, so the next response clears the list first and
                // leaves 10.
                if (page == 1)
                    Temp_list.clear();
                Temp_list.addAll(object.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Any msgcode other than the string "100" shows the response's msg as a toast.
                // Both fields are read with getString, which throws JSONException if the key is
                // absent.
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(MyOrderActivity.this, jsonObject.getString("msg"));
                // Checked on every response. An empty first page, or a failed request while the
                // list is empty, shows the empty-state layout and hides the RecyclerView.
                if (Temp_list.size() == 0) {
                    li_myservice_null.setVisibility(View.VISIBLE);
                    rlistMyorder.setVisibility(View.GONE);
                } else {
                    li_myservice_null.setVisibility(View.GONE);
                    rlistMyorder.setVisibility(View.VISIBLE);
                }
                // Both indicators are reset here on every response, so a new pull-to-refresh or
                // load-more can start.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isLoading);
    }

    @Override
    public void doClick(View v) {
        // Ids other than the three radio buttons leave payStatus unchanged but still restart from
        // page 1.
        switch (v.getId()) {
            case R.id.rb_order_all:
                payStatus = "";
                break;
            case R.id.rb_order_nopay:
                payStatus = "0";
                break;
            case R.id.rb_order_payed:
                payStatus = "1";
                break;
        }
        page = 1;
        getData(true);
    }

    /**
     * 适配器
     */
    public class MyServiceListAdapter extends BaseLoadMoreHeaderAdapter<MyOrderM.RowsBean> {

        public MyServiceListAdapter(Context mContext, RecyclerView recyclerView, List<MyOrderM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, MyOrderM.RowsBean bean) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_myorder_name);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_myorder_time);
            TextView statues = (TextView) holder.itemView.findViewById(R.id.tv_myorder_statues);
            View li_ban = holder.itemView.findViewById(R.id.view_myorder_ban);
            View view_myorder_man = holder.itemView.findViewById(R.id.view_myorder_man);

            name.setText(bean.getSubject());
            time.setText("（" + bean.getCreateDate() + "）");
            //订单状态:0:未支付
            if (bean.getPayStatus() == 0) {
                statues.setText("未支付");
                statues.setTextColor(getResources().getColor(R.color.MainColor));
            } else {
                statues.setText("已支付");
                statues.setTextColor(getResources().getColor(R.color.ThirdGrayColor));
            }
            //最后一项显示底部分隔view，其余项显示普通分隔view
            if(holder.getLayoutPosition()==Temp_list.size()-1)
            {
                view_myorder_man.setVisibility(View.VISIBLE);
                li_ban.setVisibility(View.GONE);
            }else{
                view_myorder_man.setVisibility(View.GONE);
                li_ban.setVisibility(View.VISIBLE);
            }
            //给未支付设置点击事件
            statues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("未支付".equals(statues.getText().toString())) {
                        Intent in=new Intent(MyOrderActivity.this,OrderDetailsActivity.class);
                        in.putExtra("FromDD","1");
                        in.putExtra("orderId",bean.getOrderId());
                        in.putExtra("name",bean.getSubject());
                        in.putExtra("price",""+bean.getAmount());
                        in.putExtra("num",""+bean.getCount());
                        startActivity(in);
                    }
                }
            });
        }
    }

}
