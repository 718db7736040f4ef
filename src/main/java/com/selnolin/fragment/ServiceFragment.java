/*
 * Shows a pull-to-refresh list of report records fetched by one POST request whose "token" header
 * is the stored "uid" preference. onCreateView binds the views, wires the list and the refresh
 * gesture in initView, then calls getData. The response fills Temp_listfw, the same list object
 * the adapter was built with, so notifying the adapter is enough to redraw. The empty view or the
 * list is shown depending on the result, and the refresh spinner is cleared in the request's final
 * callback. Tapping a row opens a detail screen with an "aid" extra.
 */
package com.selnolin.fragment;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.JianCeList;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.CircularImage;
import com.example.lenovo.weiyi.R;
import com.example.lenovo.weiyi.ServiceXQActivity;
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

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ServiceFragment extends Fragment {
    /**
     * ButterKnife fills mRefresh and rlistService only inside onCreateView's bind call; both are
     * null before that, so initView must run after binding.
     */
    @BindView(R.id.refresh_service)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rlist_service)
    RecyclerView rlistService;
    private View fview;
    private JianceListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout li_null;
    /**
     * Last parsed response, replaced on every successful load.
     */
    private JianCeList model;
    /**
     * When this is 1, doWork clears the list before adding, so the load replaces the content
     * instead of appending to it.
     */
    int page = 1;
    /**
     * The adapter holds this exact list object, so it must be changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<JianCeList.FooterBean> Temp_listfw = new ArrayList<>();

    public static ServiceFragment instantiation() {
        return new ServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflated root's own layout_ attributes are not applied.
        fview = inflater.inflate(R.layout.service_fragment_layout, null);
        // Must come before initView, which uses the bound mRefresh and rlistService.
        ButterKnife.bind(this, fview);
        initView(fview);
        getData();
        return fview;
    }

    private void initView(View vfview) {
        li_null = (LinearLayout) vfview.findViewById(R.id.li_service_null);
        // The shared layout has a title bar that this screen hides.
        vfview.findViewById(R.id.lay_service_title).setVisibility(View.GONE);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next doWork clear Temp_listfw first, so a pull refresh
                // does not duplicate rows.
                page = 1;
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rlistService.setLayoutManager(linearLayoutManager);
        // Passing Temp_listfw itself ties the adapter to the list that doWork fills.
        mAdapter = new JianceListAdapter(getActivity(), rlistService, Temp_listfw, R.layout.item_jiance);

        rlistService.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // The detail screen receives the record id under the "aid" key.
                        Intent intent = new Intent(getActivity(), ServiceXQActivity.class);
                        intent.putExtra("aid", Temp_listfw.get(position + 1).getOtoRecordId());
                        startActivity(intent);
                    }
                }
        );
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
            }
        });
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.JCReportsList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        // The listener is built with JianCeList.class, and doWork casts the data it receives to
        // that type.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, JianCeList.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                model = (JianCeList) data;
                if (page == 1) {
                    Temp_listfw.clear();
                }
                // Appends the response's footer items, after the clear above when page is 1.
                Temp_listfw.addAll(model.getFooter());

                // An empty load shows the empty view; a later non-empty load shows the list again.
                if (Temp_listfw.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rlistService.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    rlistService.setVisibility(View.VISIBLE);
                }
                // Required after changing Temp_listfw in place, otherwise the RecyclerView keeps
                // drawing stale rows.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the spinner started by a pull gesture once the request's final callback
                // runs.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Binds one FooterBean into the item_jiance row. convert looks up every child view on each
     * call.
     */
    public class JianceListAdapter extends BaseLoadMoreHeaderAdapter<JianCeList.FooterBean> {
        public JianceListAdapter(Context context, RecyclerView recyclerView, List<JianCeList.FooterBean> datas, int itemLayoutId) {
            super(context, recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, JianCeList.FooterBean item) {
            CircularImage userPic = (CircularImage) holder.itemView.findViewById(R.id.imv_jclist_userpic);
            ImageView sex = (ImageView) holder.itemView.findViewById(R.id.imv_jclist_sex);
            TextView tv_ispg = (TextView) holder.itemView.findViewById(R.id.tv_ispg);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_jclist_name);
            TextView sign = (TextView) holder.itemView.findViewById(R.id.tv_jclist_sg);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_jslist_time);
            TextView years = (TextView) holder.itemView.findViewById(R.id.tv_jclist_years);
            TextView weight = (TextView) holder.itemView.findViewById(R.id.tv_jclist_tz);
            LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.li_man);
            LinearLayout li_bg_type = (LinearLayout) holder.itemView.findViewById(R.id.li_bg_type);
            TextView bgType = (TextView) holder.itemView.findViewById(R.id.tv_bg_type);
            TextView tv_service_pg = (TextView) holder.itemView.findViewById(R.id.tv_servicelist_pg);
            LinearLayout li_jc = (LinearLayout) holder.itemView.findViewById(R.id.li_jc);
            TextView report = (TextView) holder.itemView.findViewById(R.id.tv_jc_report);
            TextView start = (TextView) holder.itemView.findViewById(R.id.tv_jc_start);
            LinearLayout li_jiance = (LinearLayout) holder.itemView.findViewById(R.id.li_jiance);
            // The row layout holds several sections; this screen hides li_jiance, li_jc, tv_ispg
            // and li_bg_type and shows only the date and the evaluation text in tv_service_pg.
            li_jiance.setVisibility(View.GONE);
            time.setText(item.getCreateDate());
            tv_service_pg.setVisibility(View.VISIBLE);
            li_jc.setVisibility(View.GONE);
            tv_ispg.setVisibility(View.GONE);
            tv_service_pg.setText(item.getPingjia());
            li_bg_type.setVisibility(View.GONE);
            // Holders are recycled, so any click listener left on this section from earlier use is
            // cleared.
            li_bg_type.setOnClickListener(null);
        }
    }

}
