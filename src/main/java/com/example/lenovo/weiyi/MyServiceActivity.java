/*
 * Lists the user's service entries as a paged list from HttpIP.MyService, with swipe-to-refresh
 * and load-more. getData posts the current page with the stored "uid" as token. Its listener
 * clears Temp_list for page 1 and appends the returned rows. In onFinally it switches between the
 * empty placeholder and the list and stops both loading indicators. The adapter renders the same
 * Temp_list the activity fills, so that list is the state they share. init must run before the
 * first getData because the callbacks use mAdapter and li_myservice_null.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.MyServiceM;
import com.com.selnolin.utils.CommonUtil;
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

/*
* 我的服务
* */
public class MyServiceActivity extends BaseActivity {

    @BindView(R.id.rlist_myservice)
    RecyclerView rlistMyservice;
    @BindView(R.id.refresh_myservice)
    SwipeRefreshLayout mRefresh;

    /**
     * Renders Temp_list, the same list object getData fills, so notifyDataSetChanged is enough
     * after each response.
     */
    private MyServiceListAdapter mAdapter;
    private LinearLayout li_myservice_null;

    /**
     * Rows from all pages loaded so far; cleared only when a page-1 response arrives.
     */
    ArrayList<MyServiceM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Page to request next; reset to 1 by refresh and raised by load-more before each getData
     * call.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        ButterKnife.bind(this);

        AddActivity(this);
        ShowLayOrder();
        ChangLayTitle("我的服务");
        LayBack();
        init();
        // The first load passes true, the same flag a pull-to-refresh passes; load-more passes
        // false.
        getData(true);
    }

    private void init() {
        li_myservice_null = (LinearLayout) findViewById(R.id.li_myservice_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes doWork clear Temp_list, so the refreshed rows replace the
                // old ones instead of being appended.
                page = 1;
                getData(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlistMyservice.setLayoutManager(linearLayoutManager);
        mAdapter = new MyServiceListAdapter(this, rlistMyservice, Temp_list, R.layout.item_myservice);
        rlistMyservice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(MyServiceActivity.this,ServiceUseActivity.class);
                in.putExtra("userProductId", Temp_list.get(position + 1).getUserProductId());
                startActivity(in);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so getData sends the following page, e.g. 2 after the
                // first screen.
                page++;
                getData(false);
            }
        });
    }

    /**
     * isLoading is forwarded unchanged to CallServer as its last argument. The request reads the
     * page field when it is built, so callers set page first.
     */
    public void getData(Boolean isLoading) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MyService, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyServiceM>(this, true, MyServiceM.class) {
            @Override
            public void doWork(MyServiceM model, boolean isGson) {
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" has its msg shown as a toast; the visibility and
                // indicator updates below still run.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(MyServiceActivity.this, obj.getString("msg"));
                }
                // Chooses between placeholder and list from the current Temp_list size, not from
                // this response alone.
                if (Temp_list.size() == 0) {
                    li_myservice_null.setVisibility(View.VISIBLE);
                    rlistMyservice.setVisibility(View.GONE);
                } else {
                    li_myservice_null.setVisibility(View.GONE);
                    rlistMyservice.setVisibility(View.VISIBLE);
                }
                // Both indicators are cleared here so neither the refresh spinner nor load-more
                // stays active.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isLoading);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // The header link opens MyOrderActivity; other ids fall through without action.
            case R.id.tv_lay_myorder:
                Intent in = new Intent(this, MyOrderActivity.class);
                startActivity(in);
                break;
        }
    }

    //*****************************************************服务 列表适配器*****************************************************
    public class MyServiceListAdapter extends BaseLoadMoreHeaderAdapter<MyServiceM.RowsBean> {
        /**
         * Hands the activity's Temp_list to the base adapter as its data.
         */
        public MyServiceListAdapter(Context mContext, RecyclerView recyclerView, List<MyServiceM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        /**
         * Fills one row with the title and the count suffixed "次". The row whose layout position
         * equals the last index of Temp_list shows view_mservice_man instead of view_mservice_ban.
         * With 3 rows, only position 2 swaps.
         */
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final MyServiceM.RowsBean service) {
            TextView name = holder.itemView.findViewById(R.id.tv_mservice_name);
            TextView time = holder.itemView.findViewById(R.id.tv_mservice_time);
            View li_ban = holder.itemView.findViewById(R.id.view_mservice_ban);
            View li_man = holder.itemView.findViewById(R.id.view_mservice_man);
            name.setText(service.getTitle());
            time.setText(service.getProNum() + "次");
            if (holder.getLayoutPosition() == Temp_list.size()-1) {
                li_ban.setVisibility(View.GONE);
                li_man.setVisibility(View.VISIBLE);
            } else {
                li_ban.setVisibility(View.VISIBLE);
                li_man.setVisibility(View.GONE);
            }
        }
    }
}
