/*
 * Renders the rows of one product-form section and pushes the user's edits back into the shared
 * ActivityAddProduct.mEntity model. convert sets up each row from its SectionBean type, such as
 * "edit_text", "select_category", "rich_text" or "href". It restores stored values and attaches a
 * text watcher and a click handler. Both the watcher and the handler use the outer row index
 * mPosition minus one, plus this row's position, to reach the same SectionBean inside mEntity. The
 * outer list and mEntity therefore have to keep the same order. Restored category choices are
 * copied into static fields of AddProduCtselectCategorymip.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityAddProduCtselectCategory;
import com.activity.ActivityAddProduct;
import com.activity.ActivityProductAttributeSet;
import com.activity.ActivityProductImageViewText;
import com.custom.AddProduCtselectCategorymip;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;

public class AddProductItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.SectionBean> {
    List<String> mListEdit = new ArrayList<String>();
    private ArrayList<String> listClassId = new ArrayList<String>();
    private ArrayList<String> listClassName = new ArrayList<String>();
    private String mClassId = "";
    private String mClassName = "";
    /**
     * Category tree, serialized to JSON and handed to the category picker when a "select_category"
     * row is tapped.
     */
    List<AddProductEntity.ListBean.CategoryBean> catefory;
    /**
     * Position of the owning row in the outer list; one is subtracted from it each time it indexes
     * mEntity's sections.
     */
    private int mPosition;

    public AddProductItemAdapter(Context context, List<AddProductEntity.ListBean.SectionBean> data, List<AddProductEntity.ListBean.CategoryBean> catefory, int position) {
        super(context, R.layout.recycleview_add_product_item_item, data);
        this.catefory = catefory;
        this.mPosition = position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddProductEntity.ListBean.SectionBean item, final int position) {
        final EditText editText = helper.getView(R.id.etFTitle);
        // The watcher from the previous bind is kept in the view tag. Removing it first stops a
        // recycled EditText from writing this row's text into the row it showed before.
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        TextView tv_xing = helper.getView(R.id.tv_xing);
        ImageView iv_arrows = helper.getView(R.id.iv_arrows);
        TextView tv_lin = helper.getView(R.id.tv_lin);
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        LinearLayout linearLayouts = helper.getView(R.id.ll_items);

        setLin(item, tv_lin, linearLayouts);
        setInitInfo(item, editText, iv_arrows, tv_xing);

        helper.setText(R.id.tv_name, item.getTitle());

        // Only the first value appears in the text field. A row whose value list is empty, or
        // starts with null, leaves the field's current text in place.
        if (item.getValue().size() > 0 && item.getValue().get(0) != null) {
            editText.setText(item.getValue().get(0));
        }

        //回填已选分类
        if (item.getType().equals("select_category")) {
            // A restored category is stored as two values. The first is a comma-separated list of
            // names, split into mListName, so "Shoes,Bags" becomes ["Shoes", "Bags"]. The second
            // is copied unchanged into mNames.
            if (item.getValue().size() == 2) {
                if (item.getValue().get(0).contains(",")) {
                    String[] split = item.getValue().get(0).split(",");
                    // These are static lists shared with the picker; each bind sets them anew.
                    AddProduCtselectCategorymip.mListName.clear();
                    for (int i = 0; i < split.length; i++) {
                        AddProduCtselectCategorymip.mListName.add(split[i]);
                    }
                }
                AddProduCtselectCategorymip.mNames = item.getValue().get(1);
            }
        }

        // 每个输入框只留当前行的监听（上面已去掉上次绑定的）
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only "edit_text" rows write back. The typed text replaces value 0 of the
                // matching SectionBean, so that value list must already hold an element or set
                // throws. For example, outer row 3 and inner row 1 update section 2, item 1.
                if (item.getType().equals("edit_text")) {
                    ActivityAddProduct.mEntity.getList().getSection().get(mPosition - 1).get(position).getValue().set(0, s.toString());
                }
            }
        };
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);

        setClick(linearLayout, item, position);
    }

    private void setLin(AddProductEntity.ListBean.SectionBean item, TextView tv_lin, LinearLayout linearLayouts) {
        // Top holds a spacer height. Any value other than "" or "0" is parsed as an integer and
        // applied in pixels to tv_lin, so "20" gives a 20-pixel gap. A value that is not a number
        // makes parseInt throw.
        if (!(item.getTop().equals("") || item.getTop().equals("0"))) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
            layoutParams.height = Integer.parseInt(item.getTop());
            tv_lin.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each navigable type opens its own screen with a Bundle. The Bundle carries this row's
     * position and the outer index minus one, the same pair the text watcher uses to find the
     * SectionBean. Rows of any other type ignore taps.
     */
    private void setClick(LinearLayout linearLayout, final AddProductEntity.ListBean.SectionBean item, final int position) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType().equals("select_category")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("select_category", new Gson().toJson(catefory));
                    bundle.putInt("product_position", position);
                    bundle.putInt("product_position0", mPosition - 1);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityAddProduCtselectCategory.class, bundle);
                } else if (item.getType().equals("rich_text")) {//图文详情
                    // The rich-text screen opens only when a first value exists and is not the
                    // literal string "null".
                    if (!(item.getValue() == null || item.getValue().size() <= 0 || item.getValue().get(0).equals("null"))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imgtv", item.getValue().get(0));
                        bundle.putInt("product_position0", mPosition - 1);
                        bundle.putInt("product_position", position);
                        MyApplication.okHttpManage.StartActivity(mContext, ActivityProductImageViewText.class, bundle);
                    }
                } else if (item.getType().equals("href")) {
                    Bundle bundle = new Bundle();
                    // The child entries are serialized with Gson and passed along with the row
                    // title.
                    bundle.putString("productlist", new Gson().toJson(item.getChild()));
                    bundle.putString("productname", item.getTitle().toString());

                    bundle.putInt("product_position", position);
                    bundle.putInt("product_position0", mPosition - 1);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityProductAttributeSet.class, bundle);
                }
            }
        });
    }

    private void setInitInfo(AddProductEntity.ListBean.SectionBean item, EditText editText, ImageView iv_arrows, TextView tv_xing) {
        // "0" means optional. The required star becomes INVISIBLE rather than GONE, so it keeps
        // its space and the title does not shift.
        if (item.getRequired().equals("0")) {
            tv_xing.setVisibility(View.INVISIBLE);
        } else {
            tv_xing.setVisibility(View.VISIBLE);
        }
        // Only "edit_text" rows show the input field, with the placeholder as its hint. For every
        // other type GONE removes the field from the layout.
        if (item.getType().equals("edit_text")) {
            editText.setVisibility(View.VISIBLE);
            editText.setHint(item.getPlaceholder().toString());
        } else {
            editText.setVisibility(View.GONE);
        }


        // Only the navigable types (href, select_category, select_group, set_spec) show the arrow;
        // it is hidden for all others.
        if (!(item.getType().equals("href") || item.getType().equals("select_category") || item.getType().equals("select_group") || item.getType().equals("set_spec"))) {
            iv_arrows.setVisibility(View.GONE);
        } else {
            iv_arrows.setVisibility(View.VISIBLE);
        }

    }


}
