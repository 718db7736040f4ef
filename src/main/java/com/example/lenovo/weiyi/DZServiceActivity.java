/*
 * Shows the signed-in user's list of custom-service records and refreshes it on pull-down. getData
 * posts the request with a token header and receives a JianCeList in doWork. doWork copies its
 * footer rows into Temp_listfw, which is the same list the adapter draws from, then swaps between
 * the list and the empty view and notifies the adapter. A swipe resets page to 1 and calls getData
 * again. A row tap opens ServiceXQActivity with that row's record id as "aid".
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

import com.com.selnolin.demon.JianCeList;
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

public class DZServiceActivity extends BaseActivity {

    @BindView(R.id.rlist_service)
    RecyclerView rlistService;
    @BindView(R.id.refresh_service)
    SwipeRefreshLayout mRefresh;

    private LinearLayout li_null;
    private JianceListAdapter mAdapter;
    private JianCeList model;	//检测列表数据
    private View fview;
    /**
     * Only ever set to 1 here; while it is 1, doWork clears the list before appending, so a
     * response replaces the rows instead of adding to them.
     */
    int page = 1;
    /**
     * The adapter is built on this exact instance, so rows appear by mutating it and calling
     * notifyDataSetChanged; assigning a new list would leave the adapter drawing the old one.
     */
    ArrayList<JianCeList.FooterBean> Temp_listfw = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_fragment_layout);
        // Must follow setContentView, because the binding looks up rlistService and mRefresh in
        // the inflated layout.
        ButterKnife.bind(DZServiceActivity.this);
        ChangLayTitle("定制服务");
        LayBack();
        // initView runs before getData because doWork uses mAdapter, li_null and rlistService.
        initView();
        getData();
    }


    private void initView() {
        li_null = (LinearLayout) findViewById(R.id.li_service_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page makes the next doWork clear the old rows first, so a refresh
                // never duplicates them.
                page = 1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rlistService.setLayoutManager(linearLayoutManager);
        mAdapter = new JianceListAdapter(this,rlistService,Temp_listfw,R.layout.item_dzservice);
        rlistService.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DZServiceActivity.this, ServiceXQActivity.class);
                // The adapter reports the tapped row's index less one, so position + 1 is that row.
                intent.putExtra("aid", Temp_listfw.get(position+1).getOtoRecordId());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.JCReportsList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // doWork casts its data to JianCeList, matching the class passed here.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true,
                JianCeList.class) {
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the pull-to-refresh spinner that onRefresh left running.
                mRefresh.setRefreshing(false);
            }
            @Override
            public void doWork(Object data, boolean isGson) {
                model = (JianCeList) data;
                // With page 1, the list is emptied first; for example, 5 old rows and 3 returned
                // rows leave 3 rows, not 8.
                if(page==1) {
                    Temp_listfw.clear();
                }
                Temp_listfw.addAll(model.getFooter());

                // The empty view is shown only when no rows exist, and the list again once rows
                // return.
                if (Temp_listfw.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rlistService.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    rlistService.setVisibility(View.VISIBLE);
                }
                // Called after the list and visibility changes so the adapter re-reads the shared
                // list.
                mAdapter.notifyDataSetChanged();
            }
        }, true, true);
    }

    /**
     * Inner, not static, so convert can read the activity's Temp_listfw to find the last row.
     */
    public class JianceListAdapter extends BaseLoadMoreHeaderAdapter<JianCeList.FooterBean> {

        public JianceListAdapter(Context mContext , RecyclerView recyclerView, List<JianCeList.FooterBean> mDatas,
                               int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, JianCeList.FooterBean footer) {
            TextView tv_dzservice_time = (TextView) holder.itemView.findViewById(R.id.tv_dzservice_time);
            TextView tv_dzservice_content = (TextView) holder.itemView.findViewById(R.id.tv_dzservice_content);
            View view_dzservice_ban = holder.itemView.findViewById(R.id.view_dzservice_ban);
            LinearLayout li_dzservice_man = (LinearLayout) holder.itemView.findViewById(R.id.li_dzservice_man);
            tv_dzservice_time.setText(footer.getCreateDate());
            tv_dzservice_content.setText(footer.getPingjia());

            // Hides li_dzservice_man only on the holder whose layout position equals the last
            // index; with 3 rows, position 2 hides it and positions 0 and 1 show it.
            if (holder.getLayoutPosition() == Temp_listfw.size() - 1) {
                li_dzservice_man.setVisibility(View.GONE);
            } else {
                // The explicit VISIBLE is needed because holders are recycled: a holder that was
                // once last would otherwise keep GONE.
                li_dzservice_man.setVisibility(View.VISIBLE);
            }
        }
    }
}
