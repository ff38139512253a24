/*
 * RecyclerView adapter for second-level categories: each row inflates a grid item, shows the
 * child's name, loads its image with Glide and passes taps to an optional listener. The list is
 * kept by reference, so whoever changes it must call a notify method.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.entity.ClassifyEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 二级分类网格：图标和名称
 */
public class ClassifySecondAdapter extends RecyclerView.Adapter<ClassifySecondAdapter.Holder> {
    private Context context;
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBean> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public ClassifySecondAdapter(Context context, List<ClassifyEntity.ListBean.CategoryBean.ChildBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_classify_second, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ClassifyEntity.ListBean.CategoryBean.ChildBean bean = list.get(position);
        holder.name.setText(bean.name);
        Glide.with(context).load(bean.img).into(holder.image);
        // A new listener is set on each bind and reads the holder's adapter position at click
        // time, so it stays correct after items move; it can be NO_POSITION (-1) while the row is
        // being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the image and name views once for each inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        Holder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_image);
            name = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
