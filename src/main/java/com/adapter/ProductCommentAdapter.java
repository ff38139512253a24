/*
 * Shows product comments, one row each with avatar, username, time and content. The adapter stores
 * no Context and takes it from the parent or the row view when needed. The list is kept by
 * reference, and getItemCount reads its current size.
 */
package com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.entity.ProductComment;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 商品评价：头像、昵称、时间、内容
 */
public class ProductCommentAdapter extends RecyclerView.Adapter<ProductCommentAdapter.Holder> {
    private List<ProductComment.ListBean.CommentListBean> list;

    public ProductCommentAdapter(List<ProductComment.ListBean.CommentListBean> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater uses the RecyclerView's own context.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductComment.ListBean.CommentListBean bean = list.get(position);
        holder.name.setText(bean.username);
        // ctime is shown exactly as received, with no date formatting.
        holder.time.setText(bean.ctime);
        holder.content.setText(bean.content);
        // Glide is tied to the row view's context.
        Glide.with(holder.itemView.getContext()).load(bean.logo).into(holder.logo);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView time;
        TextView content;

        Holder(View v) {
            super(v);
            logo = (ImageView) v.findViewById(R.id.iv_logo);
            name = (TextView) v.findViewById(R.id.tv_name);
            time = (TextView) v.findViewById(R.id.tv_time);
            content = (TextView) v.findViewById(R.id.tv_content);
        }
    }
}
