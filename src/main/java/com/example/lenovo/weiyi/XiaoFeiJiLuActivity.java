/*
 * Lists the user's consumption records page by page, with pull-to-refresh, sending the value
 * stored under "uid" as a token header. init wires refresh, which resets page to 1, and load-more,
 * which increments it. getData posts the page, and its callback replaces or extends Temp_list,
 * which the adapter shares. The callback then switches the empty view and notifies the adapter.
 * Each row's button opens a full-screen confirmation popup placed below the pcTitle line, and each
 * of the popup's two buttons dismisses it.
 */
package com.example.lenovo.weiyi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.XiaoFeiHistoryM;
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

public class XiaoFeiJiLuActivity extends BaseActivity {

    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.tv_lay_next)
    TextView tvLayNext;
    @BindView(R.id.rlist_jc)
    RecyclerView rlistJc;
    private LinearLayoutManager linearLayoutManager;
    private XiaoFeiJiLuAdapter mAdapter;
    /**
     * The adapter shares this list by reference, so the request callback edits it in place before
     * calling notifyDataSetChanged.
     */
    ArrayList<XiaoFeiHistoryM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Page number sent with the request. Refresh resets it to 1, load-more increments it, and the
     * callback checks it to decide whether to clear the list.
     */
    private int page = 1;
    /**
     * Empty-state container, looked up manually in init rather than bound, and shown when no
     * records have been loaded.
     */
    private LinearLayout li_ceshi_null;
    @BindView(R.id.refresh_jc)
    SwipeRefreshLayout mRefresh;
    /**
     * The thin view_xqline view that the confirmation popup is positioned under.
     */
    @BindView(R.id.view_xqline)
    View pcTitle;

    /**
     * Views of the popup layout, reassigned each time the popup is inflated.
     */
    private TextView tv_cancel,tv_queren,tv_pop_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_ce_report);
        ButterKnife.bind(this);
        ChangLayTitle("消费记录");
        LayBack();
        init();
        getData();
    }

    private void init(){
        // Has to run after ButterKnife.bind in onCreate, because the following lines use the bound
        // mRefresh and rlistJc.
        li_ceshi_null = (LinearLayout) findViewById(R.id.li_ceshi_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the callback clear old rows, so the refresh replaces the list
                // instead of growing it.
                page = 1;
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        rlistJc.setLayoutManager(linearLayoutManager);
        mAdapter = new XiaoFeiJiLuAdapter(this, rlistJc, Temp_list, R.layout.item_xiaofei);
        rlistJc.setAdapter(mAdapter);
        // Row taps do nothing; rows are acted on only through their own button.
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so a load-more while page is 1 fetches page 2.
                page++;
                getData();
            }
        });
    }

    private void getData(){
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XiaoFeiHistory, Const.POST);
        // The token header is read from preferences under the key "uid".
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<XiaoFeiHistoryM>(this, true, XiaoFeiHistoryM.class) {
            @Override
            public void doWork(XiaoFeiHistoryM model, boolean isGson) {
                // Page 1 replaces the rows and later pages append. For example, pages of 10 and 10
                // give 20 rows.
                if (page == 1)
                    Temp_list.clear();

                Temp_list.addAll(model.getRows());

                // The check runs on the accumulated list, so an empty later page does not hide
                // records that are already shown.
                if (Temp_list.size() == 0){
                    li_ceshi_null.setVisibility(View.VISIBLE);
                    rlistJc.setVisibility(View.GONE);
                }else {
                    li_ceshi_null.setVisibility(View.GONE);
                    rlistJc.setVisibility(View.VISIBLE);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the refresh spinner from the onFinally hook rather than from doWork.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Inflates the confirmation layout into a focusable PopupWindow that fills the screen and
     * shows it just below pcTitle. The text view fields are reassigned on every call.
     */
    private void ShowPopQueRenUse() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_queren_use, null);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_queren = (TextView) view.findViewById(R.id.tv_queren);
        tv_pop_content = (TextView) view.findViewById(R.id.tv_pop_content);

        PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        pop.setBackgroundDrawable(new BitmapDrawable());
        //点击外部消失
        pop.setOutsideTouchable(true);


        //指定窗口的位置
        int version = android.os.Build.VERSION.SDK_INT;
        // From API 24 (N) the popup is placed by absolute window position: y is pcTitle's top plus
        // its height, so a top of 200px and a height of 2px give y 202. Older versions anchor it
        // with showAsDropDown.
        if (version >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            // 得到pcTitle当前的位置，给location
            pcTitle.getLocationInWindow(location);

            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + pcTitle.getHeight());

        } else {
            pop.showAsDropDown(pcTitle);
        }


        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and confirm both only close the popup. pop is captured by both listeners.
                pop.dismiss();
            }
        });
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * Fills each record row with the target name, the target intro and a count, and attaches the
     * popup to the row's button.
     */
    public class XiaoFeiJiLuAdapter extends BaseLoadMoreHeaderAdapter<XiaoFeiHistoryM.RowsBean> {

        public XiaoFeiJiLuAdapter(Context mContext, RecyclerView recyclerView, List<XiaoFeiHistoryM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, XiaoFeiHistoryM.RowsBean record) {
            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            TextView tv_btn_queren_shiyong = (TextView) holder.itemView.findViewById(R.id.tv_btn_queren_shiyong);
            TextView tv_shengyu_cishu = (TextView) holder.itemView.findViewById(R.id.tv_shengyu_cishu);
            TextView tv_tuijian_person = (TextView) holder.itemView.findViewById(R.id.tv_tuijian_person);


            tv_title.setText(record.getTargetName());
            tv_tuijian_person.setText(record.getTargetIntro());
            if (TextUtils.isEmpty(record.getAmount())){
                tv_shengyu_cishu.setText("0");
            }else {
                tv_shengyu_cishu.setText(record.getCount()+"");
            }

            // The listener is set on every bind, so a recycled holder always has a handler. The
            // handler does not use the record.
            tv_btn_queren_shiyong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopQueRenUse();
                }
            });
        }
    }
}
