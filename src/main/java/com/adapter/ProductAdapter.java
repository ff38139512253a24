/*
 * Shows products in a RecyclerView, each row with an image, title and formatted price. The row
 * layout id is chosen through the constructor. The public one uses the two-column grid item, and
 * subclasses pass their own layout through the protected one while keeping the same binding. Row
 * clicks go to an optional OnItemClickLitener with the row's current adapter position.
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
import com.entity.ProductEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 商品两列网格：图片、标题、价格
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
    private Context context;
    private List<ProductEntity.ListBean.ProductListBean> list;
    private int layout;
    private OnItemClickLitener listener;

    public ProductAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> list) {
        this(context, list, R.layout.item_product_grid);
    }

    /**
     * Any layout passed here must contain iv_image, tv_title and tv_price, because Holder looks up
     * those ids and binding writes to them.
     */
    protected ProductAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ProductEntity.ListBean.ProductListBean bean = list.get(position);
        holder.title.setText(bean.title);
        // The price is inserted into the item_price format string.
        holder.price.setText(context.getString(R.string.item_price, bean.price));
        Glide.with(context).load(bean.img).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's current index even after insertions or
                    // removals since the bind. It can be RecyclerView.NO_POSITION (-1) while a
                    // layout is pending, and that value is passed to the listener unfiltered.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView price;

        Holder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_image);
            title = (TextView) v.findViewById(R.id.tv_title);
            price = (TextView) v.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
