/*
 * Shows a paged list of assessment records fetched from the KFPDList endpoint, with
 * pull-to-refresh, load-more and an empty-state placeholder. onCreate binds the views, init wires
 * the RecyclerView, adapter and listeners, and getData posts the current page with the stored uid
 * as the token header, then clears or appends into Temp_list, which the adapter renders directly.
 * Row taps copy fields of a record into static Params values and open ChoosePainPlaceActivity with
 * extras, and the report button opens ReportActivity. page is shared state: refresh and onResume
 * reset it to 1, load-more raises it, and getData reads it when building each request.
 */
package com.example.lenovo.weiyi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.KFPDListM;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.CustomGridView;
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

public class KangFuPingDingListActivity extends BaseActivity {

    @BindView(R.id.rlist_kfpd)
    RecyclerView rlistKfpd;
    @BindView(R.id.refresh_kfpd)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.view_kfpd_line)
    View viewKfpdLine;
    private LinearLayoutManager linearLayoutManager;
    private JianceListAdapter mAdapter;
    private LinearLayout li_kfpd_nuill;
    /**
     * Backing list shared with mAdapter; getData changes it in place and then notifies, so the
     * adapter shows those changes without being handed a new list.
     */
    ArrayList<KFPDListM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Page number sent with the next request; it starts at 1 and is only ever reset to 1 or raised
     * by one.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_fu_ping_ding_list);
        ButterKnife.bind(this);
        ChangLayTitle("健康档案");
        LayBack();
        ShowLayAdd();

        // init has to run before getData, since the response callback uses mAdapter, rlistKfpd and
        // li_kfpd_nuill, which init sets up.
        init();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Params.CreateKFPD is a static flag; it is cleared before reloading so that one set of
        // the flag triggers one page-1 reload, which replaces the list.
        if (Params.CreateKFPD == 1){
            Params.CreateKFPD = 0;
            page = 1;
            getData();
        }
    }

    public void init() {
        li_kfpd_nuill = (LinearLayout) findViewById(R.id.li_kfpd_nuill);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response callback clear Temp_list before adding the
                // fresh rows.
                page = 1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rlistKfpd.setLayoutManager(linearLayoutManager);
        // The adapter is given Temp_list itself, so the clears and appends in getData are exactly
        // what it displays.
        mAdapter = new JianceListAdapter(this, rlistKfpd, Temp_list, R.layout.item_kfpdlist);
        rlistKfpd.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Static Params values are set here for the next screen to read, assessStatus 2
                // among them, before it is started.
                Params.assessStatus = 2;
                // Every lookup in this handler uses position + 1, so a tap reported at position 0
                // reads Temp_list element 1; the same index feeds both the Params fields and the
                // extras.
                Params.cureTarget = Temp_list.get(position + 1).getCureTarget();
                Params.isDati = Temp_list.get(position + 1).getIsDati();
                Params.JJZ = Temp_list.get(position+1).getContrtions();
                Params.MuBiao= Temp_list.get(position+1).getCureTarget();
                Intent in = new Intent(KangFuPingDingListActivity.this, ChoosePainPlaceActivity.class);
                in.putExtra("id", Temp_list.get(position + 1).getAssessId());
                in.putExtra("name", Temp_list.get(position + 1).getUserName());
                in.putExtra("tz", Temp_list.get(position + 1).getWeight());
                in.putExtra("sg", Temp_list.get(position + 1).getStature());
                in.putExtra("age", Temp_list.get(position + 1).getAge());
                startActivity(in);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page goes up first; a failed request stops load-more until a page-1 reload.
                page = page + 1;
                getData();
            }
        });


    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.KFPDList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        // Captured because page can change before the response arrives: if load-more sends page 2
        // and pull-to-refresh then sets page to 1, the page-2 response still appends instead of
        // clearing.
        final int requestPage = page;
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<KFPDListM>(this, true, KFPDListM.class) {
            @Override
            public void doWork(KFPDListM model, boolean isGson) {
                // Only a page-1 response clears; later pages append, so pages 1, 2 and 3 end up in
                // the list in that order.
                if (requestPage == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getRows());
                // Checked after the append, so an empty later page keeps the list visible, while
                // an empty page 1 shows the placeholder.
                if (Temp_list.size() == 0) {
                    li_kfpd_nuill.setVisibility(View.VISIBLE);
                    rlistKfpd.setVisibility(View.GONE);
                } else {
                    li_kfpd_nuill.setVisibility(View.GONE);
                    rlistKfpd.setVisibility(View.VISIBLE);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // onFinally runs for the request whether it succeeded or not, so the refresh
                // spinner stops in both cases.
                super.onFinally(obj);
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // The add button in the title bar opens the creation screen, marked with the extra new
            // = 1.
            case R.id.tv_lay_add:
                Intent in1 = new Intent(this, KangFuPDActivity.class);
                in1.putExtra("new", "1");
                startActivity(in1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a full-screen popup whose confirm button dismisses it and opens
     * MustSetPerMessActivity.
     */
    public void ShowPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mustlayout, null);
        TextView tv_must_sure = view.findViewById(R.id.tv_must_sure);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24+ place the popup explicitly just below the divider line
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewKfpdLine.getLocationInWindow(location);
            // location[1] is the line's top in window coordinates, and adding its height gives its
            // bottom edge; for example, top 200 plus height 2 places the popup at y 202.
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewKfpdLine.getHeight());
        } else {
            pop.showAsDropDown(viewKfpdLine);
        }
        tv_must_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent in = new Intent(KangFuPingDingListActivity.this, MustSetPerMessActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Renders each RowsBean into the item_kfpdlist layout; convert receives the holder and the
     * bean of one bound row.
     */
    public class JianceListAdapter extends BaseLoadMoreHeaderAdapter<KFPDListM.RowsBean> {
        private String[] jj_str;

        public JianceListAdapter(Context mContext, RecyclerView recyclerView, List<KFPDListM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final KFPDListM.RowsBean bean) {
            CustomGridView jinji = holder.itemView.findViewById(R.id.gv_kfpdlist);
            TextView tv_kfpdlist_jinji = holder.itemView.findViewById(R.id.tv_kfpdlist_jinji);
            TextView name = holder.itemView.findViewById(R.id.tv_kfpdlist_name);
            TextView years = holder.itemView.findViewById(R.id.tv_kfpdlist_years);
            TextView tv_zixun = holder.itemView.findViewById(R.id.tv_zixun);
            TextView tv_pgbg = holder.itemView.findViewById(R.id.tv_pgbg);
            TextView time = holder.itemView.findViewById(R.id.tv_kfpdl_time);
            TextView tv_pg = holder.itemView.findViewById(R.id.tv_pg);
            View sex = holder.itemView.findViewById(R.id.view_fif);
            LinearLayout li_man = holder.itemView.findViewById(R.id.li_list_man);
            LinearLayout layout = holder.itemView.findViewById(R.id.li_item_jjz);
            name.setText(bean.getUserName());
            // Concatenating with an empty string turns the age into text for setText.
            years.setText(bean.getAge() + "");
            tv_zixun.setText("咨询（" + bean.getQuestionNum() + "）");
            time.setText(bean.getCreateDate());
            // A null or empty contraindication string shows 无 instead.
            if (!TextUtils.isEmpty(bean.getContrtions())) {
                tv_kfpdlist_jinji.setText(bean.getContrtions());
            } else {
                tv_kfpdlist_jinji.setText("无");
            }
            // Hides li_man on the row whose layout position equals the last Temp_list index; with
            // five records, only position 4 hides it. Both branches set visibility because holders
            // are reused across rows.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                li_man.setVisibility(View.GONE);
            } else {
                li_man.setVisibility(View.VISIBLE);
            }

            // The record is looked up by holder.getLayoutPosition() at click time rather than
            // taken from bean, and this index has no + 1, unlike the row click in init.
            jinji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Params.cureTarget = Temp_list.get(holder.getLayoutPosition()).getCureTarget();
                    Params.isDati = Temp_list.get(holder.getLayoutPosition()).getIsDati();
                    Params.JJZ = Temp_list.get(holder.getLayoutPosition()).getContrtions();
                    Params.MuBiao= Temp_list.get(holder.getLayoutPosition()).getCureTarget();
                    Intent in = new Intent(KangFuPingDingListActivity.this, ChoosePainPlaceActivity.class);
                    in.putExtra("id", Temp_list.get(holder.getLayoutPosition()).getAssessId());
                    in.putExtra("name", Temp_list.get(holder.getLayoutPosition()).getUserName());
                    in.putExtra("tz", Temp_list.get(holder.getLayoutPosition()).getWeight());
                    in.putExtra("sg", Temp_list.get(holder.getLayoutPosition()).getStature());
                    in.putExtra("age", Temp_list.get(holder.getLayoutPosition()).getAge());
                    startActivity(in);
                }
            });
            // The report button passes only the assessment id of the row's record to
            // ReportActivity.
            tv_pgbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(KangFuPingDingListActivity.this, ReportActivity.class);
                    in.putExtra("id", Temp_list.get(holder.getLayoutPosition()).getAssessId());
                    startActivity(in);
                }
            });
        }
    }

    /**
     * Simple list adapter that shows each string in an item_jinji row, with its check image
     * hidden.
     */
    class JinJiListAdapter extends BaseAdapter {

        private List<String> list;

        public JinJiListAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // A new row is inflated on every call and the recycled v is ignored, so no view state
            // carries from one position to another.
            View view = getLayoutInflater().inflate(R.layout.item_jinji, null);
            TextView name = view.findViewById(R.id.tv_item_jinjiname);
            ImageView im = view.findViewById(R.id.imv_item_choose);
            im.setVisibility(View.GONE);
            name.setText(list.get(position));
            return view;
        }
    }
}
