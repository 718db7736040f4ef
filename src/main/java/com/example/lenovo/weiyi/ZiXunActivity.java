/*
 * Shows two lists on one screen, consultations and forum posts, switched by two title tabs; the
 * int type (0 or 1) records which list is shown and decides what pull-to-refresh fetches. getData
 * and getLTListData post the shared page number and, on reply, either replace (page 1) or append
 * to Temp_list and Temp_LTlist, which the two inner adapters render directly. Radio buttons pick
 * the consultation status filter. onResume reads flags and row indices left in static Params
 * fields, then reloads a list or patches one forum row in place, so that forum row stays current
 * without a refetch.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.LunTanListM;
import com.com.selnolin.demon.ZiXunListM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.CircularImage;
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

public class ZiXunActivity extends BaseActivity {
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_daihuida)
    RadioButton rbDaihuida;
    @BindView(R.id.rb_answered)
    RadioButton rbAnswered;
    @BindView(R.id.rb_sc)
    RadioGroup rbSc;
    @BindView(R.id.rv_zx)
    RecyclerView rvZx;
    @BindView(R.id.li_zixun)
    LinearLayout liZixun;
    @BindView(R.id.rv_lt)
    RecyclerView rvLt;
    @BindView(R.id.li_luntan)
    LinearLayout liLuntan;
    @BindView(R.id.bt_faqiluntan)
    Button btFaqiluntan;
    @BindView(R.id.rl_zx_refresh)
    SwipeRefreshLayout mRefresh;


    /**
     * Status filter sent with consultation requests: "" for all, "0" for awaiting reply, "1" for
     * answered, set only by the radio-button cases in doClick. It is also passed to both compose
     * screens and read by ZiXunListAdapter to hide replies.
     */
    String statues;
    /**
     * Backing list for mAdapter; getData clears it only when page is 1, so later pages accumulate
     * behind the first.
     */
    ArrayList<ZiXunListM.RowsBean> Temp_list = new ArrayList<ZiXunListM.RowsBean>();
    /**
     * Backing list for mltAdapter, also patched by index from onResume and from the collect and
     * uncollect callbacks.
     */
    ArrayList<LunTanListM.RowsBean> Temp_LTlist = new ArrayList<LunTanListM.RowsBean>();
    /**
     * One counter serves both lists: tab switches, filter changes, refreshes and the onResume
     * reloads reset it to 1, and load-more increments it before fetching.
     */
    private int page = 1;
    private ZiXunListAdapter mAdapter;
    private LunTanListAdapter mltAdapter;
    private TextView tv_titlezixun, tv_titlelt, li_zixun_null;
    private LinearLayout li_lt_null;
    /**
     * 0 while consultations are shown, 1 while forum posts are shown; set only by the two
     * title-tab cases in doClick.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zu_xun);
        ButterKnife.bind(this);
        LayTitleBack();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Params.fqzu and Params.fqlt are one-shot flags: each is reset to 0 before its list
            // reloads from page 1, so one resume triggers at most one reload per list.
            if (Params.fqzu == 1) {
                Params.fqzu = 0;
                page = 1;
                getData();
            }
            if (Params.fqlt == 1) {
                Params.fqlt = 0;
                page = 1;
                getLTListData();
            }

            // Params.LTIndex holds a forum row position as text and Params.LTHF_num its new reply
            // count. For example, "2" and "5" set row 2's reply count to 5; both are then cleared
            // so the patch is applied once.
            if (!TextUtils.isEmpty(Params.LTHF_num) && !TextUtils.isEmpty(Params.LTIndex)) {
                Temp_LTlist.get(Integer.parseInt(Params.LTIndex)).setReplyCount(Integer.parseInt(Params.LTHF_num));
                Params.LTHF_num = "";
                Params.LTIndex = "";
                mltAdapter.notifyDataSetChanged();
            }
            // Params.Change_Collection "1" marks the row at LTcollection_index as collected, and
            // any other non-empty value marks it uncollected. This block still works after the
            // reply block above, because that block clears LTIndex but not LTcollection_index.
            if (!TextUtils.isEmpty(Params.LTcollection_index) && !TextUtils.isEmpty(Params.Change_Collection)) {
                if ("1".equals(Params.Change_Collection)) {
                    Temp_LTlist.get(Integer.parseInt(Params.LTcollection_index)).setIfCollect(1);
                } else {
                    Temp_LTlist.get(Integer.parseInt(Params.LTcollection_index)).setIfCollect(0);
                }
                Params.Change_Collection = "";
                Params.LTcollection_index = "";
                mltAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // A stored row no longer in the list is dropped, so later resumes do not fail on it.
            Params.LTHF_num = "";
            Params.LTIndex = "";
            Params.LTcollection_index = "";
        }
    }

    public void init() {
        tv_titlezixun = (TextView) findViewById(R.id.tv_titlezixun);
        tv_titlelt = (TextView) findViewById(R.id.tv_titlelt);
        li_zixun_null = (TextView) findViewById(R.id.li_zixun_null);
        li_lt_null = (LinearLayout) findViewById(R.id.li_lt_null);
        // Clicking the consultation tab here runs the tab_titlezixun case of doClick, so the
        // screen opens on consultations with the "all" filter. This runs before the adapters below
        // are created.
        tv_titlezixun.performClick();

        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 for whichever list type marks as shown.
                page = 1;
                if (type == 0) {
                    getData();
                } else {
                    getLTListData();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvZx.setLayoutManager(linearLayoutManager);
        mAdapter = new ZiXunListAdapter(ZiXunActivity.this, rvZx, Temp_list, R.layout.item_zixun);
        rvZx.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more on the consultation list still checks type and can fetch forum posts
                // when type is 1.
                page++;
                if (type == 0) {
                    getData();
                } else {
                    getLTListData();
                }
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvLt.setLayoutManager(linearLayoutManager1);
        mltAdapter = new LunTanListAdapter(ZiXunActivity.this, rvLt, Temp_LTlist, R.layout.item_luntan);
        rvLt.setAdapter(mltAdapter);
        mltAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mltAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The forum list's load-more always fetches forum posts, using the same page
                // counter as consultations.
                page++;
                getLTListData();
            }
        });
    }

    /**
     * Posts the current statues filter and page number. On reply, the first page replaces
     * Temp_list and later pages append to it. The empty-state text is shown only when the combined
     * list is empty, and onFinally stops the refresh spinner.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZiXunList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("status", statues);
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ZiXunListM>(ZiXunActivity.this, true, ZiXunListM.class) {
            @Override
            public void doWork(ZiXunListM model, boolean isGson) {
                if (page == 1) {
                    Temp_list.clear();
                }
                // Appending the page after a page-1 clear means the adapter positions match
                // Temp_list indices, which the row click handlers rely on.
                Temp_list.addAll(model.getRows());
                if (Temp_list.size() == 0) {
                    li_zixun_null.setVisibility(View.VISIBLE);
                    rvZx.setVisibility(View.GONE);
                } else {
                    li_zixun_null.setVisibility(View.GONE);
                    rvZx.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                mRefresh.setRefreshing(false);
            }

        }, true, true);

    }


    /**
     * Same flow as getData for forum posts, but with no status filter; it uses Temp_LTlist,
     * li_lt_null and mltAdapter.
     */
    private void getLTListData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunTanList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<LunTanListM>(ZiXunActivity.this, true, LunTanListM.class) {
            @Override
            public void doWork(LunTanListM model, boolean isGson) {
                if (page == 1) {
                    Temp_LTlist.clear();
                }
                Temp_LTlist.addAll(model.getRows());

                if (Temp_LTlist.size() == 0) {
                    li_lt_null.setVisibility(View.VISIBLE);
                    rvLt.setVisibility(View.GONE);
                } else {
                    li_lt_null.setVisibility(View.GONE);
                    rvLt.setVisibility(View.VISIBLE);
                }
                mltAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                mRefresh.setRefreshing(false);
            }

        }, true, true);
    }

    /**
     * Asks the server to collect question c_id. index is the row position captured at click time,
     * and doWork uses it to mark that row collected before redrawing. The server's "msg" is
     * toasted in onFinally.
     */
    private void getCollectionData(final int index, String c_id) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Collection, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("questionId", c_id);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(ZiXunActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM commonM, boolean isGson) {
                // The row is looked up by the position saved at click time, so if the list is
                // reloaded before the reply arrives, a different row, or none, is at that index.
                Temp_LTlist.get(index).setIfCollect(1);
                mltAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                CommonUtil.showToask(ZiXunActivity.this, object.getString("msg"));
            }
        }, true, false);
    }


    /**
     * Mirror of getCollectionData against the cancel endpoint: on success the row at c_index is
     * marked uncollected.
     */
    private void getCancellCollectionData(final int c_index, String c_id) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.CancelCollection, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("questionId", c_id);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(ZiXunActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM commonM, boolean isGson) {
                Temp_LTlist.get(c_index).setIfCollect(0);
                mltAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                CommonUtil.showToask(ZiXunActivity.this, object.getString("msg"));
            }
        }, true, false);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rb_all:
                // Each filter button resets page to 1 so the reply replaces the list rather than
                // appending to it.
                statues = "";
                page = 1;
                getData();
                break;

            case R.id.rb_daihuida:
                statues = "0";
                page = 1;
                getData();
                break;

            case R.id.rb_answered:
                statues = "1";
                page = 1;
                getData();
                break;

            case R.id.bt_faqizixun:
                Intent in = new Intent(ZiXunActivity.this, FaQiZiXunActivity.class);
                // The current filter goes to the compose screens as the "status" extra. It is null
                // until a filter button has been clicked.
                in.putExtra("status", statues);
                startActivity(in);
                break;

            case R.id.bt_faqiluntan:
                Intent in1 = new Intent(ZiXunActivity.this, FaQiLunTanActivity.class);
                in1.putExtra("status", statues);
                startActivity(in1);
                break;

            case R.id.tv_titlezixun:
                // Switching to consultations shows its panel, hides the forum panel and its post
                // button, and swaps the white and main-colour tab backgrounds.
                type = 0;
                liZixun.setVisibility(View.VISIBLE);
                liLuntan.setVisibility(View.GONE);
                btFaqiluntan.setVisibility(View.GONE);
                tv_titlezixun.setBackgroundResource(R.drawable.ed_left_white);
                tv_titlezixun.setTextColor(getResources().getColor(R.color.MainColor));
                tv_titlelt.setBackgroundResource(R.drawable.ed_right_main);
                tv_titlelt.setTextColor(getResources().getColor(R.color.White));
                // The reload is handed to rbAll's click, which through the rb_all case clears the
                // filter and fetches page 1.
                rbAll.performClick();
                break;
            case R.id.tv_titlelt:
                type = 1;
                liZixun.setVisibility(View.GONE);
                liLuntan.setVisibility(View.VISIBLE);
                btFaqiluntan.setVisibility(View.VISIBLE);
                tv_titlelt.setBackgroundResource(R.drawable.ed_right_white);
                tv_titlelt.setTextColor(getResources().getColor(R.color.MainColor));
                tv_titlezixun.setBackgroundResource(R.drawable.ed_left_main);
                tv_titlezixun.setTextColor(getResources().getColor(R.color.White));
                // The forum tab resets the page counter and fetches directly, because it has no
                // filter button to route through.
                page = 1;
                getLTListData();
                break;

        }
    }

    /**
     * Binds one consultation row from a ZiXunListM.RowsBean. Each row's check field (1 expanded, 0
     * collapsed) decides whether the reply body shows. Clicking the reply bar flips that field and
     * redraws the whole list.
     */
    public class ZiXunListAdapter extends BaseLoadMoreHeaderAdapter<ZiXunListM.RowsBean> {
        public ZiXunListAdapter(Context mContext, RecyclerView recyclerView, List<ZiXunListM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, ZiXunListM.RowsBean consult) {
            CircularImage pic = (CircularImage) holder.itemView.findViewById(R.id.imv_zx_userpic);
            TextView tv_zx_name = (TextView) holder.itemView.findViewById(R.id.tv_zx_name);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_zixun_title);
            LinearLayout li_huifu = (LinearLayout) holder.itemView.findViewById(R.id.li_huifu);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_zixun_data);
            TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);
            TextView tv_huifu = (TextView) holder.itemView.findViewById(R.id.tv_huifu);
            ImageView imv_huifu = (ImageView) holder.itemView.findViewById(R.id.imv_huifu);
            LinearLayout li_content = (LinearLayout) holder.itemView.findViewById(R.id.li_content);
            LinearLayout li_man = (LinearLayout) holder.itemView.findViewById(R.id.li_huifu_man);
            ImgDataUtil.loadImage(ZiXunActivity.this, HttpIP.Base_IpIMage + consult.getUserhead(), pic);
            tv_zx_name.setText(consult.getUserName());
            name.setText(consult.getTitle());
            time.setText(consult.getCreateDate());
            tv_content.setText(consult.getReplyContent());

            // check is kept on the data row, not the view, so the expanded state survives view
            // recycling.
            if (consult.getCheck() == 1) {
                tv_huifu.setText("收起回复");
                imv_huifu.setBackgroundResource(R.drawable.zx_icon02_b);
                li_content.setVisibility(View.VISIBLE);
            } else {
                tv_huifu.setText("查看回复");
                imv_huifu.setBackgroundResource(R.drawable.zx_icon01_b);
                li_content.setVisibility(View.GONE);
            }

            // The reply bar shows only when there is reply text. The "0" filter check after it
            // overrides this and always hides the bar for the awaiting-reply list.
            if (!TextUtils.isEmpty(consult.getReplyContent())) {
                li_huifu.setVisibility(View.VISIBLE);
            } else {
                li_huifu.setVisibility(View.GONE);
            }


            if ("0".equals(statues)) {
                li_huifu.setVisibility(View.GONE);
            }

            // The separator is hidden on the last row only; the comparison uses the holder's
            // layout position against Temp_list's size.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                li_man.setVisibility(View.GONE);
            } else {
                li_man.setVisibility(View.VISIBLE);
            }

            li_huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so the toggle
                    // applies to the row the holder shows now.
                    if (Temp_list.get(holder.getLayoutPosition()).getCheck() == 0) {
                            Temp_list.get(holder.getLayoutPosition()).setCheck(1);
                    } else {
                        Temp_list.get(holder.getLayoutPosition()).setCheck(0);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Binds one forum row from a LunTanListM.RowsBean. It shows the collected state, shows the
     * reply count, hides the separator on the last row, and wires two clicks: the reply area opens
     * the detail screen, and the collect area calls the collect or cancel request.
     */
    public class LunTanListAdapter extends BaseLoadMoreHeaderAdapter<LunTanListM.RowsBean> {
        public LunTanListAdapter(Context mContext, RecyclerView recyclerView, List<LunTanListM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final LunTanListM.RowsBean post) {
            CircularImage pic = (CircularImage) holder.itemView.findViewById(R.id.imv_lt_userpic);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_lt_name);
            TextView tv_lt_dw = (TextView) holder.itemView.findViewById(R.id.tv_lt_dw);
            TextView tv_lt_hfnum = (TextView) holder.itemView.findViewById(R.id.tv_lt_hfnum);
            TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_lt_content);
            TextView tv_lt_titkle = (TextView) holder.itemView.findViewById(R.id.tv_lt_titkle);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_lt_time);
            LinearLayout li_lt_collection = (LinearLayout) holder.itemView.findViewById(R.id.li_lt_collection);
            ImageView imv_lt_collection = (ImageView) holder.itemView.findViewById(R.id.imv_lt_collection);
            TextView tv_lt_collection = (TextView) holder.itemView.findViewById(R.id.tv_lt_collection);
            LinearLayout li_lt_hf = (LinearLayout) holder.itemView.findViewById(R.id.li_lt_hf);
            LinearLayout li_man = (LinearLayout) holder.itemView.findViewById(R.id.li_lt_man);
            ImgDataUtil.loadYuanImage(ZiXunActivity.this, HttpIP.Base_IpIMage + post.getUserhead(), pic);
            name.setText(post.getUserName());
            tv_lt_titkle.setText(post.getTitle());
            time.setText(post.getCreateDate());
            tv_content.setText(post.getContent());

            li_lt_collection.setVisibility(View.VISIBLE);

            //收藏状态 1:已被收藏 其他:未被收藏
            if (post.getIfCollect() == 1) {
                imv_lt_collection.setBackgroundResource(R.drawable.project_collection_pre_b);
                tv_lt_collection.setText("已收藏");
                tv_lt_collection.setTextColor(getResources().getColor(R.color.MainColor));
            } else {
                imv_lt_collection.setBackgroundResource(R.drawable.project_collection);
                tv_lt_collection.setText("收藏");
                tv_lt_collection.setTextColor(getResources().getColor(R.color.ThirdGrayColor));
            }


            // Both branches give the same text for a count of 0, for example 3 gives "3个回复".
            if (post.getReplyCount() != 0) {
                tv_lt_hfnum.setText(post.getReplyCount() + "个回复");
            } else {
                tv_lt_hfnum.setText("0个回复");
            }

            if (holder.getLayoutPosition() == Temp_LTlist.size() - 1) {
                li_man.setVisibility(View.GONE);
            } else {
                li_man.setVisibility(View.VISIBLE);
            }

            li_lt_hf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both indices store the row's position as text so that onResume can write the
                    // reply count and collection state back to this row when the detail screen
                    // sets Params.LTHF_num or Params.Change_Collection.
                    Params.LTIndex = "" + holder.getLayoutPosition();
                    Params.LTcollection_index = "" + holder.getLayoutPosition();
                    Intent in = new Intent(ZiXunActivity.this, LunTanXQActivity.class);
                    in.putExtra("id", post.getQuestionId());
                    in.putExtra("name", post.getUserName());
                    in.putExtra("hfnum", "" + post.getReplyCount());
                    in.putExtra("url", post.getUserhead());
                    in.putExtra("content", post.getContent());
                    in.putExtra("title", post.getTitle());
                    in.putExtra("time", post.getCreateDate());
                    // The row's fields go to the detail screen as string extras; the reply count
                    // and collected state are turned into text with "" +.
                    in.putExtra("collection", "" + post.getIfCollect());
                    startActivity(in);
                }
            });


            li_lt_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current ifCollect value picks the request: 1 sends the cancel request,
                    // and any other value sends collect. The row changes only when the request's
                    // doWork runs.
                    if (post.getIfCollect() == 1) {
                        getCancellCollectionData(holder.getLayoutPosition(), post.getQuestionId());
                    } else {
                        getCollectionData(holder.getLayoutPosition(), post.getQuestionId());
                    }
                }
            });

        }
    }


}
