/*
 * Edits the child attributes of one product section. Text items use an EditText and image items
 * use an image picker. Each text change is written both to this adapter's list and to the matching
 * child in the static ActivityAddProduct.mEntity, found through section index mPosition0, then
 * mPosition, then the row position. An image click stores the row position in preferences and
 * starts the picker for a result from the hosting Activity. The holder's binding flag keeps text
 * set during bind from being written back as if the user had typed it.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.ActivityAddProduct;
import com.activity.MultiImageSelectorActivity;
import com.bumptech.glide.Glide;
import com.common.LSharePreference;
import com.entity.AddProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 商品属性设置：文字项直接输入，图片项点击选图（结果由 ActivityProductAttributeSet 上传）
 * 输入同时写回 ActivityAddProduct.mEntity 对应的属性
 */
public class ProductAttributeSetAdapter extends RecyclerView.Adapter<ProductAttributeSetAdapter.Holder> {
    private static final int REQUEST_IMAGE = 2;
    private Context context;
    private List<AddProductEntity.ListBean.SectionBean.ChildBean> list;
    /**
     * These two values index mEntity's section list, as get(mPosition0).get(mPosition), to reach
     * the child list that mirrors this adapter's rows.
     */
    private int mPosition, mPosition0;

    public ProductAttributeSetAdapter(Context context, List<AddProductEntity.ListBean.SectionBean.ChildBean> list, int mPosition, int mPosition0) {
        this.context = context;
        this.list = list;
        this.mPosition = mPosition;
        this.mPosition0 = mPosition0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_product_attribute, parent, false));
        // The watcher is added once per holder at creation, not in onBindViewHolder, so a recycled
        // holder never gathers several watchers. It finds its row again on every change.
        holder.value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                // setText during bind also fires afterTextChanged, so the binding flag skips that
                // write. A position of -1 means the holder is no longer tied to a row.
                if (holder.binding || position < 0) {
                    return;
                }
                // The whole text becomes a new one-element list, for example typing "red" gives
                // ["red"]. The same list instance is stored in the adapter item and in mEntity.
                List<String> value = new ArrayList<>();
                value.add(s.toString());
                list.get(position).setValue(value);
                // The chained get calls throw if mPosition0, mPosition or position is out of range
                // for mEntity.
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition)
                        .getChild().get(position).setValue(value);
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记下行号，选图返回后按它写回
                LSharePreference.getInstance(context).setInt("postiton", holder.getAdapterPosition());
                // The row index is read back later under exactly the key "postiton". The picker
                // allows one image and offers the camera. Its result goes to the hosting
                // Activity's onActivityResult with REQUEST_IMAGE (2), so context must be an
                // Activity for the cast below.
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                ((Activity) context).startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AddProductEntity.ListBean.SectionBean.ChildBean bean = list.get(position);
        // Only the first stored value is shown. A null or empty value list is treated as "".
        String first = bean.value != null && bean.value.size() > 0 ? bean.value.get(0) : "";
        holder.title.setText(bean.title);
        boolean isImage = "image".equals(bean.type);
        // Both visibilities are set on every bind so a recycled holder switches cleanly between
        // image and text rows.
        holder.image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        holder.value.setVisibility(isImage ? View.GONE : View.VISIBLE);
        if (isImage) {
            // An image item with no value shows the add-image placeholder instead of loading
            // through Glide.
            if (first.equals("")) {
                holder.image.setImageResource(R.drawable.ic_add_image);
            } else {
                Glide.with(context).load(first).into(holder.image);
            }
        } else {
            // binding is raised around setText so the watcher ignores this programmatic change.
            holder.binding = true;
            holder.value.setText(first);
            holder.binding = false;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView title;
        EditText value;
        ImageView image;
        /** 绑定时设置文字，不写回 */
        boolean binding;

        Holder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_title);
            value = (EditText) v.findViewById(R.id.et_value);
            image = (ImageView) v.findViewById(R.id.iv_image);
        }
    }
}
