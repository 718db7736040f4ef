/*
 * Shows the user's saved items under two tabs that share one backing list, Temp_list, and one page
 * counter. getData posts the current page and type ("1" or "2") with a token header read from
 * preferences. Its reply handler fills Temp_list and shows either the matching RecyclerView or the
 * empty-state text. A pull-to-refresh, a tab switch in doClick, or onResume with
 * Params.Change_Collection set restarts at page 1, while either adapter's load-more callback
 * advances page and appends. After each accepted reply at most one of the two RecyclerViews is
 * visible, each driven by its own inner adapter over the same Temp_list.
 */
package com.example.lenovo.weiyi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CollectionM;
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

public class MineCollectionActivity extends BaseActivity {

    @BindView(R.id.rb_healthy)
    RadioButton rbHealthy;
    @BindView(R.id.rb_luntan)
    RadioButton rbLuntan;
    @BindView(R.id.rb_colection)
    RadioGroup rbColection;
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.tv_collection_null)
    TextView tvCollectionNull;
    @BindView(R.id.rl_colection)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_lt)
    RecyclerView rvLt;
    private MyHealthyCollectionAdapter mAdapter;
    private MyLtCollectionAdapter mltAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shared by both adapters. doWork clears it on page 1 and appends every accepted reply's rows,
     * so once a tab's page-1 reply arrives it holds that tab's rows.
     */
    ArrayList<CollectionM.RowsBean> Temp_list = new ArrayList<>();
    private LinearLayout li_null;
    /**
     * 1-based page number sent with every request. Refresh, a tab switch and onResume reset it to
     * 1, and each load-more raises it by one.
     */
    int page = 1;
    /**
     * "1" selects rvCollection with HealthMessXQActivity on click, and "2" selects rvLt with
     * LunTanXQActivity. doClick sets it, and doWork compares it with the value captured when the
     * request was built.
     */
    private String type = "1";
    private LinearLayoutManager linearLayoutManager1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collection);
        ButterKnife.bind(this);
        ChangLayTitle("我的收藏");
        LayBack();
        init();
        // Emptying the flag before the first load keeps onResume, which follows onCreate, from
        // sending a second page-1 request.
        Params.Change_Collection = "";
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty Params.Change_Collection triggers a reload of page 1 of the current tab. The
        // flag is emptied first so the next resume does not repeat the reload.
        if (!TextUtils.isEmpty(Params.Change_Collection)) {
            Params.Change_Collection = "";
            page = 1;
            getData();
        }
    }

    public void init() {
        // 下拉进度球的颜色
        mRefresh.setColorSchemeResources(R.color.MainColor);
        // 调用下拉刷新监听器
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes doWork clear Temp_list before adding the reply,
                // replacing the rows instead of extending them.
                page = 1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rvCollection.setLayoutManager(linearLayoutManager);
        mAdapter = new MyHealthyCollectionAdapter(this, rvCollection, Temp_list, R.layout.item_text);
        rvCollection.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(MineCollectionActivity.this, HealthMessXQActivity.class);
                in.putExtra("id", Temp_list.get(position + 1).getCourseId());
                startActivity(in);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Both adapters advance the same page field, so the next request asks for the page
                // after the last one requested, whichever list triggered it.
                page++;
                getData();
            }
        });
        linearLayoutManager1 = new LinearLayoutManager(this);
        rvLt.setLayoutManager(linearLayoutManager1);
        // Receives the same Temp_list as mAdapter. doWork notifies only the adapter of the current
        // tab.
        mltAdapter = new MyLtCollectionAdapter(this, rvLt, Temp_list, R.layout.item_collectionlt);
        rvLt.setAdapter(mltAdapter);
        mltAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(MineCollectionActivity.this, LunTanXQActivity.class);
                in.putExtra("id", Temp_list.get(position + 1).getQuestionId());
                in.putExtra("collection", "1");
                startActivity(in);
            }
        });
        mltAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MineCollection, Const.POST);
        // The token header carries the string stored under "uid" in preferences.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        mRequest.add("type", type);
        // Snapshot of the tab this request is for, since type may change before the reply arrives.
        final String requestType = type;
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CollectionM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // A reply for the tab left while it was on its way is dropped.
                if (!requestType.equals(type)) {
                    return;
                }
                CollectionM model = (CollectionM) data;
                // Clearing only on page 1 makes later pages accumulate.
                if (page == 1) {
                    Temp_list.clear();
                }
                // For tab "1" the other list is hidden first, then the empty text and rvCollection
                // swap by whether any rows exist in total; the else branch mirrors this with rvLt.
                // For example, page 3 returning zero rows keeps the earlier rows, so the empty
                // text stays hidden.
                if ("1".equals(type)) {
                    rvLt.setVisibility(View.GONE);
                    Temp_list.addAll(model.getRows());
                    if (Temp_list.size() == 0) {
                        tvCollectionNull.setVisibility(View.VISIBLE);
                        rvCollection.setVisibility(View.GONE);
                    } else {
                        tvCollectionNull.setVisibility(View.GONE);
                        rvCollection.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    rvCollection.setVisibility(View.GONE);
                    Temp_list.addAll(model.getRows());
                    if (Temp_list.size() == 0) {
                        tvCollectionNull.setVisibility(View.VISIBLE);
                        rvLt.setVisibility(View.GONE);
                    } else {
                        tvCollectionNull.setVisibility(View.GONE);
                        rvLt.setVisibility(View.VISIBLE);
                    }
                    mltAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the pull-to-refresh spinner started by onRefresh once the request has
                // finished.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        // Only the two tab buttons are handled, and other ids do nothing. Each sets type, resets
        // page to 1 and reloads, so a call for the already selected tab reloads it from page 1.
        switch (v.getId()) {
            case R.id.rb_healthy:
                type = "1";
                page = 1;
                getData();
                break;
            case R.id.rb_luntan:
                type = "2";
                page = 1;
                getData();
                break;
        }
    }

    /**
     * Renders tab "1" rows as a title only.
     */
    public class MyHealthyCollectionAdapter extends BaseLoadMoreHeaderAdapter<CollectionM.RowsBean> {

        public MyHealthyCollectionAdapter(Context mContext, RecyclerView recyclerView, ArrayList<CollectionM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, CollectionM.RowsBean item) {
            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_text_tilte);
            View view_ban = holder.itemView.findViewById(R.id.view_text_ban);
            View view_man = holder.itemView.findViewById(R.id.view_text_man);
            tv_title.setText(item.getTitle());
            // Layout position is compared with Temp_list's last index. The last row shows
            // view_text_man and hides view_text_ban, and every other row does the reverse; for
            // example, with 5 rows only position 4 switches.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Renders tab "2" rows with title and content text, using the same last-row view swap as
     * MyHealthyCollectionAdapter.
     */
    public class MyLtCollectionAdapter extends BaseLoadMoreHeaderAdapter<CollectionM.RowsBean> {

        public MyLtCollectionAdapter(Context mContext, RecyclerView recyclerView, List<CollectionM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, CollectionM.RowsBean item) {
            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_collection_tilte);
            TextView tv_collection_content = (TextView) holder.itemView.findViewById(R.id.tv_collection_content);
            View view_ban = holder.itemView.findViewById(R.id.view_collection_ban);
            View view_man = holder.itemView.findViewById(R.id.view_collection_man);

            tv_title.setText(item.getTitle());
            tv_collection_content.setText(item.getContent());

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
