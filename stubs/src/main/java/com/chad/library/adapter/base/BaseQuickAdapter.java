// Stand-in for the com.chad BaseRecyclerViewAdapterHelper library (1.x API): a RecyclerView
// adapter over a List and one item layout, with footer views, load-more and an item animation.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：子类在convert里绑定一行
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER_VIEW = 0x111;
    protected Context mContext;
    private final int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mFooterLayout;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mNextLoadEnable, mLoadingMore;
    private int mAnimationType;
    private boolean mFirstOnly = true;
    private int mLastAnimPosition = -1;

    /** 滑到最后一行时请求加载更多 */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = mLoadMoreListener != null;
        mLoadingMore = false;
        mLastAnimPosition = -1;
        notifyDataSetChanged();
    }

    /** 追加一页数据，结束本次加载 */
    public void addData(List<T> data) {
        mData.addAll(data);
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mNextLoadEnable = true;
    }

    /** 没有更多数据：结束加载并不再请求 */
    public void loadComplete() {
        mNextLoadEnable = false;
        mLoadingMore = false;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 行出现时的动画：2 缩放，其他 渐显 */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    /** true 每行只在第一次出现时执行动画 */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    private boolean hasFooter() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows plus one footer row, unlike the library, whose adapter also
        // counts header views, an empty view and a load-more loading row; none of those exist in
        // this stub.
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? FOOTER_VIEW : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == FOOTER_VIEW) {
            return new BaseViewHolder(mFooterLayout);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position >= mData.size()) {
            return;
        }
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && mNextLoadEnable && !mLoadingMore && mLoadMoreListener != null) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int p = holder.getLayoutPosition();
        if (mAnimationType == 0 || p >= mData.size() || (mFirstOnly && p <= mLastAnimPosition)) {
            return;
        }
        View v = holder.itemView;
        // Only type 2 scales in here and every other non-zero type fades in, whereas the library
        // also slides rows in from the bottom, left or right for its types 3, 4 and 5.
        if (mAnimationType == 2) {
            v.setScaleX(0.5f);
            v.setScaleY(0.5f);
        } else {
            v.setAlpha(0f);
        }
        v.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start();
        mLastAnimPosition = Math.max(mLastAnimPosition, p);
    }

    /** 网格布局时页脚占满一行 */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == FOOTER_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
