/*
 * Generic RecyclerView adapter that inflates one layout for every row and leaves binding to the
 * subclass's convert method. onBindViewHolder sets the optional row click listener before calling
 * convert, and protected helpers use the adapter's context to load images, show toasts and start
 * activities. The data list is stored as passed, not copied.
 */
package com.custom.baserecycleviewadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.common.ImageLoad;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：每行用同一布局，子类在 convert 里绑定
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    private final int mLayoutResId;
    /**
     * Must not be null, since getItemCount calls size on it.
     */
    protected List<T> mData;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent to get layout params but does not attach, because RecyclerView
        // adds the view itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // 先设整行点击，convert 里可以再覆盖
        if (onRecyclerViewItemClickListener != null) {
            // A listener set after a row was bound reaches that row only when it is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position stays
                    // current even if rows have moved since binding.
                    onRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        convert(holder, mData.get(position), position);
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    protected void LoadImage(ImageView imageView, String url) {
        // Creates a new ImageLoad on each call.
        new ImageLoad(mContext).displayImage(imageView, url);
    }

    protected void Toast(String string) {
        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
    }

    protected void StartActivity(Class<?> cls) {
        mContext.startActivity(new Intent(mContext, cls));
    }

    protected void StartActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(extras);
        mContext.startActivity(intent);
    }
}
