/*
 * Shows a paged, pull-to-refresh list of videos fetched from the server and opens a detail screen
 * when an item is tapped. onCreate binds the views, wires the listeners in init and then requests
 * the first page. The refresh listener resets page to 1 and the load-more listener increments it,
 * and both then call getData. getData posts the page number, and its callback either replaces or
 * extends Temp_list, which the adapter holds by reference. The callback then switches between the
 * list and the empty-state view and notifies the adapter. A tap sends title, intro and link extras
 * read from Temp_list to VideoXQActivity.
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

import com.com.selnolin.demon.VideoListM;
import com.com.selnolin.utils.ImgDataUtil;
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

public class VideoListActivity extends BaseActivity {

    @BindView(R.id.rlist_video)
    RecyclerView rlistVideo;
    @BindView(R.id.refresh_video)
    SwipeRefreshLayout mRefresh;
    private LinearLayoutManager linearLayoutManager;
    private VideoListAdapter mAdapter;
    /**
     * The adapter holds this same list, so the request callback changes it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    ArrayList<VideoListM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. Refresh resets it to 1, load-more
     * increments it, and the callback reads it to decide whether to clear the list.
     */
    private int page = 1;
    /**
     * Empty-state container, shown in place of the RecyclerView when no rows have been loaded.
     */
    private LinearLayout li_video_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Binding has to come before init, which dereferences mRefresh and rlistVideo.
        ButterKnife.bind(this);
        ChangLayTitle("视频");
        LayBack();
        init();
        // The first load uses page 1 from the field initializer.
        getData();
    }

    public void init() {
        li_video_null = (LinearLayout) findViewById(R.id.li_video_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the callback clears Temp_list before adding rows, so
                // refreshed results replace the old ones instead of being appended.
                page = 1;
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        rlistVideo.setLayoutManager(linearLayoutManager);
        mAdapter = new VideoListAdapter(this, rlistVideo, Temp_list, R.layout.item_video);
        rlistVideo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(VideoListActivity.this, VideoXQActivity.class);
                intent.putExtra("title", Temp_list.get(position+1).getTitle());
                intent.putExtra("intro", Temp_list.get(position+1).getIntro());
                intent.putExtra("link", Temp_list.get(position+1).getLink());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so a load-more while page is 2 asks
                // the server for page 3.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.VideoList, Const.POST);
        mRequest.add("fileType", "1");
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<VideoListM>(this, true, VideoListM.class) {
            @Override
            public void doWork(VideoListM model, boolean isGson) {
                // Page 1 drops the old rows and later pages append. For example, two pages of 10
                // rows give 20 rows.
                if (page == 1)
                    Temp_list.clear();

                Temp_list.addAll(model.getRows());

                // The empty check looks at the accumulated list, so an empty later page leaves the
                // list visible.
                if (Temp_list.size() == 0) {
                    li_video_null.setVisibility(View.VISIBLE);
                    rlistVideo.setVisibility(View.GONE);
                } else {
                    li_video_null.setVisibility(View.GONE);
                    rlistVideo.setVisibility(View.VISIBLE);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the pull-to-refresh spinner. This is done from the onFinally hook rather
                // than from doWork.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Fills each item view from one RowsBean: a cover image, the title and the intro text.
     */
    public class VideoListAdapter extends BaseLoadMoreHeaderAdapter<VideoListM.RowsBean> {

        public VideoListAdapter(Context mContext, RecyclerView recyclerView, List<VideoListM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, VideoListM.RowsBean video) {
            ImageView pic = (ImageView) holder.itemView.findViewById(R.id.imv_video_pic);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_video_title);
            TextView content = (TextView) holder.itemView.findViewById(R.id.tv_video_content);
            View li_ban = holder.itemView.findViewById(R.id.view_video_ban);
            View li_man = holder.itemView.findViewById(R.id.view_video_man);

            // The image address is the server base address followed by the row's cover path.
            ImgDataUtil.loadYuanImage(VideoListActivity.this, HttpIP.Base_IpIMage+video.getCover(), pic);
            name.setText(video.getTitle());
            content.setText(video.getIntro());

            // Only the last row, where the layout position equals Temp_list.size()-1, shows
            // view_video_man instead of view_video_ban; with 5 rows that is position 4. Both
            // branches set both visibilities because holders are recycled and may still carry the
            // other state.
            if (holder.getLayoutPosition() == Temp_list.size()-1){
                li_ban.setVisibility(View.GONE);
                li_man.setVisibility(View.VISIBLE);
            }else{
                li_ban.setVisibility(View.VISIBLE);
                li_man.setVisibility(View.GONE);
            }

        }
    }
}
