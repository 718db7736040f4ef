/*
 * Binds a list to a RecyclerView with an optional header view in row 0, and asks a listener for
 * more rows when the user scrolls down to the last row. The constructor adds a scroll listener
 * that sets isLoading before it calls onLoadMore. It also adds a data observer that clears the
 * flag when the adapter reports changed or inserted data, so only one load runs at a time.
 * Subclasses fill each item row through convert.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 的通用适配器: 可加一个头部, 滑到底部时加载更多.
 *
 * 位置约定 (各页面按此取数据):
 * - 第 p 行显示 datas.get(p), 条目数就是 datas.size();
 *   有头部时头部占第 0 行, 代替 datas.get(0) (调用方在 0 位放一个占位数据).
 * - 点击回调的 position 是 getLayoutPosition() - 1, 调用方用 list.get(position + 1) 取数据.
 */
public abstract class BaseLoadMoreHeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;
    private View mHeadView;
    /**
     * Keeps onLoadMore from being called again while a load is pending. The scroll listener sets
     * it; onChanged, onItemRangeInserted or setLoading(false) clear it.
     */
    private boolean isLoading;

    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public BaseLoadMoreHeaderAdapter(Context context, RecyclerView recyclerView, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = itemLayoutId;

        // 向下滑到最后一项时加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) count. Nothing happens while a load is pending or
                // when no listener is set.
                if (dy <= 0 || isLoading || mOnLoadMoreListener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Any other layout manager never starts a load.
                if (manager instanceof LinearLayoutManager) {
                    int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // With 10 rows, getItemCount() - 1 is 9, so the load starts once row 9 is
                    // visible.
                    if (lastVisible >= getItemCount() - 1) {
                        // The flag is set before the callback, so scroll events during the load
                        // return early at the check above.
                        isLoading = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });

        // 数据变化 (加载完成) 后可以再次加载更多
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only these two notifications clear the flag. Range changes and removals leave it
            // set, so after a load that adds nothing, setLoading(false) is needed before another
            // load can start.
            @Override
            public void onChanged() {
                isLoading = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                isLoading = false;
            }
        });
    }

    /**
     * Called for each non-header row with datas.get(position). The holder is a plain
     * BaseViewHolder, so subclasses find their views through holder.itemView.
     */
    public abstract void convert(Context mContext, RecyclerView.ViewHolder holder, T t);

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Each header holder wraps the same View that was passed in; the header is not
            // inflated.
            return new BaseViewHolder(mHeadView);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Subtracts 1 for the header row: a click on row 3 reports 2, and the caller
                    // reads list.get(2 + 1).
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition() - 1);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // Row 0 shows the header, so the placeholder at datas.get(0) is never passed to
            // convert.
            return;
        }
        convert(mContext, holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // The header adds no row to the count, because it takes the place of datas.get(0).
        return mDatas.size();
    }

    /**
     * 头部, 显示在第 0 行
     */
    public void addHeadView(View headView) {
        mHeadView = headView;
        // Rebinds every row so that row 0 takes the header type. Through the data observer, this
        // also clears isLoading.
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
