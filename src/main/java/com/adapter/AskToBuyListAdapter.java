/*
 * ListView adapter for buy-request entries. Each row shows the title, short title, image and price
 * of a NeedListBean. The row's child views are looked up once when the row is inflated and kept in
 * a ViewHolder stored as the view's tag.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseAdapter;
import com.bumptech.glide.Glide;
import com.entity.AskToBuyClassifyEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.ymfw.R;

public class AskToBuyListAdapter extends BaseAdapter {
    private Context context;
    private List<AskToBuyClassifyEntity.ListBean.NeedListBean> beanList;

    public AskToBuyListAdapter(Context context, List<AskToBuyClassifyEntity.ListBean.NeedListBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed to the constructor, so a null list throws here.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return the position itself rather than the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_item_asktobuy, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.shorttitle = (TextView) convertView.findViewById(R.id.shorttitle);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.mPrice=(TextViewPrice) convertView.findViewById(R.id.tvmPrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Glide loads the image from bean.getImg() into the row's ImageView asynchronously. The
        // raw price value goes to TextViewPrice.setmPrice, which formats it.
        AskToBuyClassifyEntity.ListBean.NeedListBean bean = beanList.get(position);
        viewHolder.title.setText(bean.getTitle());
        viewHolder.shorttitle.setText(bean.getShort_title());
        Glide.with(context).load(bean.getImg()).into(viewHolder.img);
        viewHolder.mPrice.setmPrice(bean.getPrice());
        return convertView;
    }

    /**
     * Holds the four child views of a row, so findViewById runs only once per inflated row.
     */
    class ViewHolder {

        private TextView title;
        private TextView shorttitle;
        private ImageView img;
        private TextViewPrice mPrice;
    }
}
