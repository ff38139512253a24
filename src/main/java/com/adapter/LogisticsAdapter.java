/*
 * RecyclerView adapter for tracking entries: each row shows the entry's content and time, with row
 * 0 in green and the others in grey.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.entity.LogisticsEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 物流轨迹：时间和内容，最新一条高亮
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.Holder> {
    private Context context;
    private List<LogisticsEntity.ListBean.ExpressListBean> list;

    public LogisticsAdapter(Context context, List<LogisticsEntity.ListBean.ExpressListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LogisticsEntity.ListBean.ExpressListBean bean = list.get(position);
        holder.content.setText(bean.content);
        holder.time.setText(bean.time);
        // Set on every bind because recycled holders keep their old color; row 0 is taken as the
        // latest entry.
        holder.content.setTextColor(position == 0 ? 0xFF2E7D32 : 0xFF666666);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the content and time views once for each inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView content;
        TextView time;

        Holder(View v) {
            super(v);
            content = (TextView) v.findViewById(R.id.tv_content);
            time = (TextView) v.findViewById(R.id.tv_time);
        }
    }
}
