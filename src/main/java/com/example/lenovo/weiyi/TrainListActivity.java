/*
 * Lists the training items returned page by page from the StartTrain endpoint and sorts them under
 * section headers by evalItemType 1, 2 and 3. getData posts the page number with the stored token.
 * Its doWork replaces the list on page 1 and appends to it on later pages, then splits the whole
 * list again into three group lists. The adapter's convert uses only the sizes of those group
 * lists to decide which rows show a header. Swipe refresh sets page back to 1 and load-more
 * increments it. A tapped row passes its fields to TrainContentActivity as intent extras.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.StartTrainM;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class TrainListActivity extends BaseActivity {

    @BindView(R.id.rlist_trainlist)
    RecyclerView rlistTrainlist;//指定recyclerView
    @BindView(R.id.refresh_trainlist)
    SwipeRefreshLayout mRefresh;
    private TrainListAdapter mAdapter;
    /**
     * Empty-state layout, shown by onFinally in place of the list when no items have been loaded.
     */
    private LinearLayout li_null;//暂无
    private LinearLayoutManager linearLayoutManager;

    private int page = 1;
    /**
     * Backing list handed to the adapter; getData changes it and then calls notifyDataSetChanged.
     */
    ArrayList<StartTrainM.UserEvalItemsBean> Temp_list = new ArrayList<>();
    /**
     * Items of type 1, 2 and 3 respectively, rebuilt from the whole list after every load; only
     * their sizes are read, by convert.
     */
    ArrayList<StartTrainM.UserEvalItemsBean> Temp_listjz = new ArrayList<>();
    ArrayList<StartTrainM.UserEvalItemsBean> Temp_listsz = new ArrayList<>();
    ArrayList<StartTrainM.UserEvalItemsBean> Temp_listxz = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_list);
        ButterKnife.bind(this);
        ChangLayTitle("基础训练");
        LayBack();
        init();
        getData();
    }

    /**
     * 控件初始化
     */
    public void init() {
        li_null = (LinearLayout) findViewById(R.id.li_trainlist_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1, which doWork shows in place of the list.
                page=1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(TrainListActivity.this);
        rlistTrainlist.setLayoutManager(linearLayoutManager);
        mAdapter = new TrainListAdapter(TrainListActivity.this, rlistTrainlist, Temp_list, R.layout.item_trainlist);
        rlistTrainlist.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sDateFormat.format(new Date());
                Intent in = new Intent(TrainListActivity.this, TrainContentActivity.class);
                // The adapter reports the tapped row minus one, so position + 1 is the tapped item.
                in.putExtra("id", Temp_list.get(position +1).getGuidePlanId());
                in.putExtra("musiclink", Temp_list.get(position +1).getGuideMusic());
                in.putExtra("videolink", Temp_list.get(position +1).getEvalVideo());
                in.putExtra("pic", Temp_list.get(position +1).getGuidePic());
                in.putExtra("intor", Temp_list.get(position +1).getEvalText());
                in.putExtra("title", Temp_list.get(position +1).getEvalItemTip());
                startActivity(in);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is now above 1, so doWork appends the new page instead of clearing the
                // list.
                page++;
                getData();
            }
        });

    }

    /**
     * 列表adapter
     */
    public class TrainListAdapter extends BaseLoadMoreHeaderAdapter<StartTrainM.UserEvalItemsBean> {

        public TrainListAdapter(Context mContext, RecyclerView recyclerView, List<StartTrainM.UserEvalItemsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, StartTrainM.UserEvalItemsBean item) {
            LinearLayout li_trainlist_type = (LinearLayout) holder.itemView.findViewById(R.id.li_trainlist_type);
            ImageView pic = (ImageView) holder.itemView.findViewById(R.id.imv_train_pic);
            TextView type = (TextView) holder.itemView.findViewById(R.id.tv_trainlist_type);
            TextView title = (TextView) holder.itemView.findViewById(R.id.tv_train_title);
            View view_man = holder.itemView.findViewById(R.id.view_train_man);
            // The divider view is shown only on the row at the last index of the list.
            if (holder.getLayoutPosition()==Temp_list.size()-1){
                view_man.setVisibility(View.VISIBLE);
            }else{
                view_man.setVisibility(View.GONE);
            }
            ImgDataUtil.loadImage(TrainListActivity.this, HttpIP.Base_IpIMage+item.getGuidePic(), pic);
            title.setText(item.getEvalItemTip());
            // Header positions assume the server returns the items grouped in type order. For
            // example, with jz=3 and sz=2 the headers land at 0, 3 and 5.
            if (Temp_list.size() > 0 && Temp_listjz.size()>0) {
                if (holder.getLayoutPosition() == 0) {
                    li_trainlist_type.setVisibility(View.VISIBLE);
                    type.setText("脊柱训练");
                } else if (holder.getLayoutPosition() == Temp_listjz.size() && Temp_listsz.size() > 0) {
                    li_trainlist_type.setVisibility(View.VISIBLE);
                    type.setText("上肢训练");
                } else if (holder.getLayoutPosition() == Temp_listjz.size()+Temp_listsz.size()) {
                    li_trainlist_type.setVisibility(View.VISIBLE);
                    type.setText("下肢训练");
                } else {
                    li_trainlist_type.setVisibility(View.GONE);
                }
            }else if(Temp_listjz.size()==0 && Temp_listsz.size()>0){
                if (holder.getLayoutPosition() == 0) {
                    li_trainlist_type.setVisibility(View.VISIBLE);
                    type.setText("上肢训练");
                } else if (holder.getLayoutPosition() == Temp_listjz.size()+Temp_listsz.size()) {
                    li_trainlist_type.setVisibility(View.VISIBLE);
                    type.setText("下肢训练");
                } else {
                    li_trainlist_type.setVisibility(View.GONE);
                }
            }else if(Temp_listsz.size()==0 && Temp_listxz.size()>0){
                if (holder.getLayoutPosition() == 0) {
                    li_trainlist_type.setVisibility(View.VISIBLE);
                    type.setText("下肢训练");
                } else {
                    li_trainlist_type.setVisibility(View.GONE);
                }
            }else{
                li_trainlist_type.setVisibility(View.GONE);
            }
        }
    }

    private void getData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.StartTrain, Const.POST);
        // The token header carries the string saved under the "uid" preference.
        mRequest.addHeader("token",  PreferencesUtils.getString(TrainListActivity.this, "uid"));
        mRequest.add("page", page);
        // The response is parsed into StartTrainM before doWork receives it as data.
        CallServer.getRequestInstance().add(TrainListActivity.this, 0, mRequest, new CustomHttpListener(TrainListActivity.this, true, StartTrainM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                StartTrainM model = (StartTrainM) data;
                // Page 1 replaces the list and load-more appends to it; the groups are counted
                // again over the whole list.
                if (page == 1) {
                    Temp_list.clear();
                }
                // The groups are cleared every time and recounted over the whole list, so the
                // header positions cover every page loaded so far.
                Temp_listjz.clear();
                Temp_listsz.clear();
                Temp_listxz.clear();
                Temp_list.addAll(model.getUserEvalItems());
                for (int i=0;i<Temp_list.size();i++){
                    if (Temp_list.get(i).getEvalItemType()==1){
                        Temp_listjz.add(Temp_list.get(i));
                    }else if (Temp_list.get(i).getEvalItemType()==2){
                        Temp_listsz.add(Temp_list.get(i));
                    }else if (Temp_list.get(i).getEvalItemType()==3){
                        Temp_listxz.add(Temp_list.get(i));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Toggles between the empty placeholder and the list, based on how many items are
                // loaded.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rlistTrainlist.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    rlistTrainlist.setVisibility(View.VISIBLE);
                }
                // Stops the swipe spinner and clears the adapter's loading state after each
                // request.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, true);
    }
}
