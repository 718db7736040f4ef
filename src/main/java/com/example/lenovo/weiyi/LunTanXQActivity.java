/*
 * Shows one question in a list header above a paged list of its replies, and lets the user post a
 * reply, toggle a reply's praise state and toggle the question's collection state. onCreate binds
 * the views, reads the collection flag from the intent, builds the list in init, then loads page 1
 * with getListData. Each request sends the stored "uid" preference as a "token" header, and
 * question requests also send the intent's "id" extra as questionId. Temp_list is shared by the
 * network callbacks and PCXQAdapter: callbacks rewrite it and call notifyDataSetChanged, and the
 * adapter reads it when binding rows.
 */
package com.example.lenovo.weiyi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.AddZanM;
import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.LunTanXQM;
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

public class LunTanXQActivity extends BaseActivity {

    @BindView(R.id.rlist_ltxq)
    RecyclerView rlistLtxq;
    @BindView(R.id.refresh_ltxq)
    SwipeRefreshLayout refreshLtxq;
    @BindView(R.id.ed_ltxq_hf)
    EditText edLtxqHf;

    private LinearLayoutManager linearLayoutManager;
    private PCXQAdapter mAdapter;
    /**
     * Backing list for mAdapter. On page 1 it is reset to one synthetic entry at index 0 followed
     * by the server replies, so the reply count shown is size minus one.
     */
    ArrayList<LunTanXQM.ObjectBean.RepliesBean> Temp_list = new ArrayList<>();
    /**
     * Page number sent with each list request; 1 makes the callback replace the list, any higher
     * value makes it append.
     */
    private int page = 1;
    private CircularImage imv_ltxq_userpic;
    private TextView tv_ltxq_null, tv_ltxq_title;
    private TextView tv_ltxq_name, tv_ltxq_dw, tv_ltxq_hfnum, tv_ltxq_content, tv_ltxq_time;
    private ImageView imvcollection;
    /**
     * "1" means collected; any other value, including null when the intent has no "collection"
     * extra, is treated as not collected.
     */
    private String Is_collection;
    private LinearLayout li_ltheader_allhf,li_allhf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lun_tan_xq);

        ButterKnife.bind(this);
        ChangLayTitle("论坛");
        ShowLayCollection();
        LayBack();
        Is_collection = getIntent().getStringExtra("collection");
        init();
        // init must run before this first load, because the callback writes into the header views
        // and mAdapter that init creates.
        getListData();
    }

    public void init() {
        imvcollection = (ImageView) findViewById(R.id.imv_collection);
        if ("1".equals(Is_collection)) {
            imvcollection.setBackgroundResource(R.drawable.collection_pre_b);
        } else {
            imvcollection.setBackgroundResource(R.drawable.collection_b);
        }
        refreshLtxq.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        refreshLtxq.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Going back to page 1 makes the callback clear Temp_list rather than
                        // append to it.
                        page = 1;
                        getListData();
                    }
                }
        );

        linearLayoutManager = new LinearLayoutManager(this);
        rlistLtxq.setLayoutManager(linearLayoutManager);


        mAdapter = new PCXQAdapter(this, rlistLtxq, Temp_list, R.layout.item_luntan);
        // Inflated with the RecyclerView as parent but not attached, so addHeadView can place it;
        // its child views are kept in fields for the list callback to fill.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_luntan, rlistLtxq, false);
        imv_ltxq_userpic = (CircularImage) headView.findViewById(R.id.imv_ltxq_userpic);
        tv_ltxq_null = (TextView) headView.findViewById(R.id.tv_ltxq_null);
        tv_ltxq_title = (TextView) headView.findViewById(R.id.tv_ltxq_atitle);
        tv_ltxq_name = (TextView) headView.findViewById(R.id.tv_ltxq_name);
        tv_ltxq_dw = (TextView) headView.findViewById(R.id.tv_ltxq_dw);
        tv_ltxq_hfnum = (TextView) headView.findViewById(R.id.tv_ltxq_hfnum);
        li_ltheader_allhf= (LinearLayout) headView.findViewById(R.id.li_ltheader_allhf);
        tv_ltxq_content = (TextView) headView.findViewById(R.id.tv_ltxq_content);
        tv_ltxq_time = (TextView) headView.findViewById(R.id.tv_ltxq_time);
        li_allhf= (LinearLayout) headView.findViewById(R.id.li_allhf);
        // The avatar comes first from the intent's "url" extra and is replaced by the server's
        // userhead once the question loads.
        ImgDataUtil.loadYuanImage(LunTanXQActivity.this, HttpIP.Base_IpIMage + getIntent().getStringExtra("url"), imv_ltxq_userpic);

        mAdapter.addHeadView(headView);

        rlistLtxq.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; because page is then above 1, the callback appends
                // instead of clearing.
                page++;
                getListData();
            }
        });

    }

    private void getListData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunTanXQ, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("questionId", getIntent().getStringExtra("id"));
        mRequest.add("page", page);


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<LunTanXQM>(LunTanXQActivity.this, true, LunTanXQM.class) {
            @Override
            public void doWork(LunTanXQM model, boolean isGson) {
                // If question is null the header keeps its earlier values, but the replies below
                // are still processed.
                LunTanXQM.ObjectBean.QuestionBean question = model.getObject().getQuestion();
                if (question != null) {
                    tv_ltxq_title.setText(model.getObject().getQuestion().getTitle());
                    tv_ltxq_name.setText(model.getObject().getQuestion().getUserName());
                    tv_ltxq_dw.setText(model.getObject().getQuestion().getCompName());
                    if (!TextUtils.isEmpty("" + model.getObject().getQuestion().getReplyCount())) {
                        tv_ltxq_hfnum.setText(model.getObject().getQuestion().getReplyCount() + "个回复");
                    } else {
                        tv_ltxq_hfnum.setText("0个回复");
                    }
                    tv_ltxq_content.setText(model.getObject().getQuestion().getContent());
                    tv_ltxq_time.setText(model.getObject().getQuestion().getCreateDate());
                    ImgDataUtil.loadYuanImage(LunTanXQActivity.this, HttpIP.Base_IpIMage + model.getObject().getQuestion().getUserhead(), imv_ltxq_userpic);
                }
                // Synthetic entry with createDate "1111" and empty name and content; it is
                // inserted only at index 0 and only on page 1.
                LunTanXQM.ObjectBean.RepliesBean repliesBean = new LunTanXQM.ObjectBean.RepliesBean();
                repliesBean.setCreateDate("1111");
                repliesBean.setNickName("");
                repliesBean.setRepContent("");


                // Example: page 1 returning 10 replies gives size 11 and a count of 10; page 2
                // returning 10 more gives size 21 and a count of 20.
                if (page == 1) {
                    Temp_list.clear();
                    Temp_list.add(repliesBean);
                }


                // With null replies the count text and Params.LTHF_num stay as they were, though
                // on page 1 the list has already been cut down to the synthetic entry.
                if (model.getObject().getReplies() != null) {
                    Temp_list.addAll(model.getObject().getReplies());
                    // The computed count is stored as a string in the static Params.LTHF_num and
                    // overwrites the replyCount text set from the question above.
                    Params.LTHF_num = (Temp_list.size()-1) + "";
                    tv_ltxq_hfnum.setText((Temp_list.size()-1) + "个回复");
                    // Size 1 means only the synthetic entry is present, so the li_ltheader_allhf
                    // block is hidden.
                    if(Temp_list.size()==1){
                        li_ltheader_allhf.setVisibility(View.GONE);
                    }else{
                        li_ltheader_allhf.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Ends the pull-to-refresh spinner from onFinally, for both refresh and load-more
                // requests.
                refreshLtxq.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Sends the input text as repContent; doClick calls this only when the text is non-empty. On
     * success it reloads from page 1 so the new entry appears, then clears the input.
     */
    private void getHfData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.HFLunTan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("questionId", getIntent().getStringExtra("id"));
        mRequest.add("repContent", edLtxqHf.getText().toString());


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(LunTanXQActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM model, boolean isGson) {
                page = 1;
                getListData();
                edLtxqHf.setText("");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Sends replyId with type "1" and copies the returned repPraise and ifPraise into the
     * Temp_list entry at z_position, which is the holder's layout position at tap time.
     */
    private void getZanData(String z_id, final int z_position) {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Zan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("replyId", z_id);
        mRequest.add("type", "1");


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<AddZanM>(LunTanXQActivity.this, true, AddZanM.class) {
            @Override
            public void doWork(AddZanM model, boolean isGson) {

                Temp_list.get(z_position).setRepPraise(model.getObject().getRepPraise());
                Temp_list.get(z_position).setIfPraise(model.getObject().getIfPraise());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Toasts the response's "msg" from onFinally; org.json's getString throws
                // JSONException when that key is missing.
                CommonUtil.showToask(LunTanXQActivity.this, obj.getString("msg"));
            }
        }, true, false);
    }

    /**
     * Same request shape as getZanData but sent to CancelZan; the adapter picks between the two
     * from the entry's ifPraise.
     */
    private void getCancelZanData(String z_id, final int z_position) {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.CancelZan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("replyId", z_id);
        mRequest.add("type", "1");


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<AddZanM>(LunTanXQActivity.this, true, AddZanM.class) {
            @Override
            public void doWork(AddZanM model, boolean isGson) {

                Temp_list.get(z_position).setRepPraise(model.getObject().getRepPraise());
                Temp_list.get(z_position).setIfPraise(model.getObject().getIfPraise());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtil.showToask(LunTanXQActivity.this, obj.getString("msg"));
            }
        }, true, false);
    }

    /**
     * On success sets Is_collection to "1", switches to the filled icon and records "1" in the
     * static Params.Change_Collection.
     */
    private void getCollectionData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Collection, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("questionId", getIntent().getStringExtra("id"));


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(LunTanXQActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM model, boolean isGson) {

                Is_collection = "1";
                imvcollection.setBackgroundResource(R.drawable.collection_pre_b);
                Params.Change_Collection="1";
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtil.showToask(LunTanXQActivity.this, obj.getString("msg"));
            }
        }, true, false);

    }


    /**
     * Mirror of getCollectionData: on success sets Is_collection and Params.Change_Collection to
     * "0" and restores the plain icon.
     */
    private void getCancellCollectionData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.CancelCollection, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("questionId", getIntent().getStringExtra("id"));


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(LunTanXQActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM model, boolean isGson) {

                Is_collection = "0";
                imvcollection.setBackgroundResource(R.drawable.collection_b);
                Params.Change_Collection="0";
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtil.showToask(LunTanXQActivity.this, obj.getString("msg"));
            }
        }, true, false);
    }


    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ltxq_fs:
                // An empty input only shows a toast; no request is sent.
                if (TextUtils.isEmpty(edLtxqHf.getText().toString())) {
                    CommonUtil.showToask(this, "请输入回复内容！");
                } else {
                    getHfData();
                }
                break;
            case R.id.imv_collection:
                // Toggles from the current local flag, which only changes after a successful
                // response, so a failed request leaves the icon and flag as they were.
                if ("1".equals(Is_collection)) {
                    getCancellCollectionData();
                } else {
                    getCollectionData();
                }
                break;
        }
    }

    /**
     * Binds each RepliesBean into item_luntan, hiding the li_danwei, li_lt_hf, view_hf_top and
     * title parts of that layout and always showing the praise block.
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<LunTanXQM.ObjectBean.RepliesBean> {


        public PCXQAdapter(Context mContext, RecyclerView recyclerView, List<LunTanXQM.ObjectBean.RepliesBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final LunTanXQM.ObjectBean.RepliesBean reply) {
            CircularImage pic = (CircularImage) holder.itemView.findViewById(R.id.imv_lt_userpic);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_lt_name);
            TextView tv_lt_dw = (TextView) holder.itemView.findViewById(R.id.tv_lt_dw);
            TextView tv_lt_hfnum = (TextView) holder.itemView.findViewById(R.id.tv_lt_hfnum);
            TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_lt_content);
            TextView tv_lt_titkle = (TextView) holder.itemView.findViewById(R.id.tv_lt_titkle);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_lt_time);
            LinearLayout li_lt_zan = (LinearLayout) holder.itemView.findViewById(R.id.li_lt_zan);
            ImageView imv_lt_zan = (ImageView) holder.itemView.findViewById(R.id.imv_lt_zan);
            TextView tv_lt_zannum = (TextView) holder.itemView.findViewById(R.id.tv_lt_zannum);
            LinearLayout li_lt_hf = (LinearLayout) holder.itemView.findViewById(R.id.li_lt_hf);
            View view_hf_top = holder.itemView.findViewById(R.id.view_hf_top);
            LinearLayout li_man = (LinearLayout) holder.itemView.findViewById(R.id.li_lt_man);
            LinearLayout li_danwei = (LinearLayout) holder.itemView.findViewById(R.id.li_danwei);
            li_danwei.setVisibility(View.GONE);
            li_lt_hf.setVisibility(View.GONE);
            view_hf_top.setVisibility(View.GONE);
            tv_lt_titkle.setVisibility(View.GONE);
            li_lt_zan.setVisibility(View.VISIBLE);


            // Forces the avatar to a 35 dp square, converted to pixels by dip2px, whatever size
            // the layout declares.
            ViewGroup.LayoutParams para;
            para = pic.getLayoutParams();
            para.height = CommonUtil.dip2px(LunTanXQActivity.this, 35);
            para.width = CommonUtil.dip2px(LunTanXQActivity.this, 35);
            pic.setLayoutParams(para);
            ImgDataUtil.loadYuanImage(LunTanXQActivity.this, HttpIP.Base_IpIMage + reply.getUserhead(), pic);

            name.setText(reply.getUserName());
            tv_content.setText(reply.getRepContent());
            time.setText(reply.getCreateDate());
            // ifPraise 1 shows the filled icon; any other value shows the plain one.
            if (reply.getIfPraise() == 1) {
                imv_lt_zan.setBackgroundResource(R.drawable.bbs_zan_pre_b);
            } else {
                imv_lt_zan.setBackgroundResource(R.drawable.bbs_zan_b);
            }
            tv_lt_zannum.setText(reply.getRepPraise() + "");
            // li_lt_man is hidden only for the holder whose layout position equals the last index
            // of Temp_list.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                li_man.setVisibility(View.GONE);
            } else {
                li_man.setVisibility(View.VISIBLE);
            }

            li_lt_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ifPraise 0 sends the praise request and any other value sends the cancel
                    // request; the bound row is refreshed after the callback calls
                    // notifyDataSetChanged.
                    if (reply.getIfPraise() == 0) {
                        getZanData(reply.getReplyId(), holder.getLayoutPosition());
                    } else {
                        getCancelZanData(reply.getReplyId(), holder.getLayoutPosition());
                    }
                }
            });

        }

    }


}
