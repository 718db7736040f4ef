/*
 * Shows a paged list fetched from HttpIP.VideoList with fileType "3". Pull-to-refresh reloads from
 * page 1, and the adapter's load-more callback fetches the next page. Both paths share the page
 * counter and Temp_list, which is also the adapter's data list. getData's callback changes that
 * list in place and then notifies the adapter. An empty result swaps the list for a placeholder
 * layout, and a tap opens HealthMessXQActivity with a course id.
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

import com.com.selnolin.demon.MusicListM;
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

public class HealthMessListActivity extends BaseActivity {

    @BindView(R.id.rlist_health)
    RecyclerView rlistHealth;
    @BindView(R.id.refresh_health)
    SwipeRefreshLayout mRefresh;
    private HealthListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to the adapter. Replacing it, rather than clearing and
     * refilling it, would leave the adapter holding the old list.
     */
    ArrayList<MusicListM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * 1-based page number sent to the server. Refresh resets it and load-more increments it before
     * requesting.
     */
    int page = 1;
    private LinearLayout li_health_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_mess_list);
        ButterKnife.bind(this);
        ChangLayTitle("运动健康知识");
        LayBack();

        init();
        getData();
    }

    public void init() {
        // Looked up by hand because it has no @BindView. It is set before getData's callback can
        // use it, since init runs before getData.
        li_health_null = (LinearLayout) findViewById(R.id.li_health_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before getData so its callback clears the old rows instead of appending
                // them again.
                page = 1;
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(HealthMessListActivity.this);
        rlistHealth.setLayoutManager(linearLayoutManager);

        mAdapter = new HealthListAdapter(this, rlistHealth, Temp_list, R.layout.item_text);
        rlistHealth.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(HealthMessListActivity.this,HealthMessXQActivity.class);
                // HealthMessXQActivity reads this "id" extra and posts it as courseId.
                in.putExtra("id",Temp_list.get(position+1).getCourseId());
                startActivity(in);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments first, so getData requests the following page and its callback
                // appends instead of clearing.
                page++;
                getData();
            }
        });
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.VideoList, Const.POST);
        mRequest.add("page", page);
        mRequest.add("fileType", "3");
        CallServer.getRequestInstance().add(HealthMessListActivity.this, 0, mRequest, new CustomHttpListener<MusicListM>(HealthMessListActivity.this, true, MusicListM.class) {
            @Override
            public void doWork(MusicListM mInfo, boolean isGson) {
                // On page 1, such as after a refresh, the old rows are dropped and later pages
                // append. After pages 1 and 2 of 10 rows each, the list holds 20.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(mInfo.getRows());
                // The empty check covers the whole list, so an empty later page keeps the list
                // visible as long as earlier pages had rows.
                if(Temp_list.size() == 0) {
                    li_health_null.setVisibility(View.VISIBLE);
                    rlistHealth.setVisibility(View.GONE);
                }else{
                    li_health_null.setVisibility(View.GONE);
                    rlistHealth.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject mJsonObject) throws JSONException {
                super.onFinally(mJsonObject);
                // Stops the refresh spinner in onFinally, so it ends after both refresh and
                // load-more requests.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Adapter over Temp_list that fills item_text rows with the title and switches between
     * view_text_ban and view_text_man.
     */
    public class HealthListAdapter extends BaseLoadMoreHeaderAdapter<MusicListM.RowsBean>{

        public HealthListAdapter(Context mContext, RecyclerView view, List<MusicListM.RowsBean> Datas, int layoutId) {
            super(mContext, view, Datas, layoutId);
        }

        @Override
        public void convert(Context mContext,RecyclerView.ViewHolder holder, MusicListM.RowsBean bean) {
            View view_ban = holder.itemView.findViewById(R.id.view_text_ban);
            View view_man = holder.itemView.findViewById(R.id.view_text_man);
            TextView tv_text_tilte = (TextView) holder.itemView.findViewById(R.id.tv_text_tilte);
            tv_text_tilte.setText(bean.getTitle());
            // Compares the holder's layout position with the last index of Temp_list. With 5 rows,
            // position 4 shows view_man and hides view_ban; positions 0 to 3 do the opposite.
            if(holder.getLayoutPosition() == Temp_list.size()-1){
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            }else{
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }

        }
    }
}
