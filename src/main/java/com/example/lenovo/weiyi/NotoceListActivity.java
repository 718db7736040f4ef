/*
 * Shows a paged list of notices fetched from the server, with swipe-to-refresh and load-more, and
 * opens a detail screen when an item is tapped. `init` wires the refresh and load-more listeners
 * to the `page` field and then calls `getData`. `getData` posts the current `page`. Its response
 * callback replaces or extends `Temp_list`, which the inner adapter reads directly. The result
 * also decides whether the list or the empty-state layout is shown. `foematInteger` converts an
 * int into Chinese numerals using the `units` and `numArray` tables.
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

import com.com.selnolin.demon.NoticeListM;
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

public class NotoceListActivity extends BaseActivity {

    @BindView(R.id.rlist_noticelist)
    RecyclerView rlistNoticelist;
    @BindView(R.id.refresh_noticelist)
    SwipeRefreshLayout mRefresh;
    private LinearLayout li_null;
    /**
     * Backing list shared by reference with the adapter, so it must be changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    ArrayList<NoticeListM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * One-based page number sent with each request; a value of 1 tells the response handler to
     * discard earlier rows.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private HealthListAdapter mAdapter;
    /**
     * Place-value suffixes indexed by a digit's distance from the right end, so index 0 (units
     * place) is empty and index 2 is hundreds.
     */
    String[] units = {"", "十", "百", "千", "万", "十万",
            "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    /**
     * Chinese digits indexed by their numeric value 0 through 9.
     */
    char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notoce_list);
        // Binding must run before init, because init uses the bound RecyclerView and
        // SwipeRefreshLayout.
        ButterKnife.bind(this);
        ChangLayTitle("消息");
        init();
        getData();
    }

    public void init() {
        // The empty-state layout is looked up by hand because it has no ButterKnife binding.
        li_null = (LinearLayout) findViewById(R.id.li_noticelist_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page so the response handler clears the old rows
                // before adding new ones.
                page = 1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rlistNoticelist.setLayoutManager(linearLayoutManager);
        // The adapter receives Temp_list itself, so rows added to it by getData become visible
        // after notifyDataSetChanged.
        mAdapter = new HealthListAdapter(NotoceListActivity.this, rlistNoticelist, Temp_list, R.layout.item_notice);
        rlistNoticelist.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(NotoceListActivity.this, NoticeXQActivity.class);
                in.putExtra("title", Temp_list.get(position + 1).getTitle());
                in.putExtra("time", Temp_list.get(position + 1).getCreateDate());
                in.putExtra("content", Temp_list.get(position + 1).getContent());
                startActivity(in);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting, so the response handler appends to the
                // existing rows instead of clearing them.
                page++;
                getData();
            }
        });

    }


    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.NoticeList, Const.POST);
        // The token header takes the value stored in preferences under "uid".
        mRequest.addHeader("token", PreferencesUtils.getString(NotoceListActivity.this, "uid"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(NotoceListActivity.this, 0, mRequest, new CustomHttpListener(NotoceListActivity.this, true, NoticeListM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                NoticeListM model = (NoticeListM) data;
                // Only the first page resets the list; later pages accumulate, so a page that
                // returns no rows leaves the list unchanged.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getRows());
                // The empty layout and the RecyclerView are toggled so that exactly one of them is
                // visible.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rlistNoticelist.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    rlistNoticelist.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the refresh spinner here, so it clears however the request ended, for both
                // pull-to-refresh and load-more requests.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Walks the digits left to right, appending each nonzero digit with its place unit and a bare
     * zero only when the previous digit was nonzero. For 105 this builds 一百, then 一百零, then 一百零五.
     * For 10 it builds 一十零; the leading 一 is dropped to give 十零, and the trailing 零 is trimmed to
     * give 十.
     */
    private String foematInteger(int num) {
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String digitText = val[i] + "";
            int digit = Integer.valueOf(digitText);
            boolean isZero = digit == 0;
            // For a 3-digit number, i = 0 gives units[2], the hundreds suffix.
            String unit = units[(len - 1) - i];
            if (isZero) {

                if ('0' == val[i - 1]) {
                    //not need process if the last digital bits is 0
                    continue;
                } else {
                    //no unit for 0
                    sb.append(numArray[digit]);
                }
            } else {
                sb.append(numArray[digit]);
                sb.append(unit);
            }
        }
        String sb_str = sb.toString();
        // Removes the leading 一 so that numbers from 10 to 19 read as 十… rather than 一十….
        if (sb_str.startsWith("一十")){
            sb_str=sb_str.substring(1);
        }
        // A trailing zero carries no meaning in the spoken form, so it is removed.
        if (sb_str.endsWith("零")){
            sb_str=sb_str.substring(0,sb_str.length()-1);

        }
        System.out.println("sb_str=="+sb_str);
        return sb_str;
    }

    /**
     * Inner class so that convert can compare row positions against the activity's Temp_list size.
     */
    public class HealthListAdapter extends BaseLoadMoreHeaderAdapter<NoticeListM.RowsBean> {

        public HealthListAdapter(Context mContext, RecyclerView recyclerView, List<NoticeListM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, NoticeListM.RowsBean notice) {
            View view_ban = holder.itemView.findViewById(R.id.view_text_ban);
            View view_man = holder.itemView.findViewById(R.id.view_text_man);
            TextView tv_text_tilte = (TextView) holder.itemView.findViewById(R.id.tv_notice_tilte);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_notice_time);
            time.setText(notice.getCreateDate());
            // Titles are prefixed with a one-based ordinal taken from the row's layout position,
            // so row 0 shows "1.".
            String title = (holder.getLayoutPosition() + 1) + "." + notice.getTitle();
            tv_text_tilte.setText(title);
            // The last row shows view_text_man and hides view_text_ban; every other row does the
            // opposite.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }
        }
    }


}
