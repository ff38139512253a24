/*
 * Binds category beans into list rows, colouring each name blue when its bean is checked and dark
 * otherwise. refresh(true) clears the check flag on every bean in the list given to the
 * constructor and redraws. Because the beans themselves are changed, the caller's objects lose
 * their checks too.
 */
package com.entity;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.CommonViewolder;
import com.base.BaseCommonAdapter;

import java.util.List;

import org.obvaren.ymfw.R;

public class CategoryAdapter extends BaseCommonAdapter<CompanyEditDetailEntity.ListBean.CategoryBean> {

    private List<CompanyEditDetailEntity.ListBean.CategoryBean> mDatas;
    private Context context;
    private boolean reset;

    /**
     * With reset false, only the flag is stored and no redraw is requested.
     */
    public void refresh(boolean reset){
        this.reset = reset;
        if (reset){
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }


    }


    public CategoryAdapter(Context mContext, List<CompanyEditDetailEntity.ListBean.CategoryBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
        this.mDatas = mDatas;
        this.context = mContext;
    }

    @Override
    public void convert(CommonViewolder holder, CompanyEditDetailEntity.ListBean.CategoryBean categoryBean,int i) {
        RelativeLayout view = (RelativeLayout) holder.getView(R.id.layItem);
        TextView textView = (TextView) holder.getView(R.id.tvName);
        textView.setText(categoryBean.getName());
        if (reset){
            textView.setTextColor(context.getResources().getColor(R.color.app_text_dark));
        }

        // The bean's checked state sets the final text colour of the row.
        if (categoryBean.isCheck()){
            textView.setTextColor(context.getResources().getColor(R.color.app_btn_blue));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.app_text_dark));
        }
    }
}
