/*
 * ViewGroup that lays out single-choice tag chips in wrapping rows and refreshes a spec dialog
 * when a chip is tapped. setTags creates one CheckedTextView for each string; a tap checks that
 * chip, unchecks the others in the group and calls onTagChecked. Which dialog is updated depends
 * on the setInfoAndBinding overload that was called: the product detail dialog or the cart's
 * change-spec dialog, each of which holds two groups, tagGroup and tagTop. If neither was called,
 * a tap only changes the checked state. onMeasure and onLayout walk the rows the same way, so the
 * measured size and the child positions agree.
 */
package com.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.entity.ProductDetailEntity;
import com.entity.ShoppingCarTypeEntity;
import com.quarevex.FragmentShoppingCart;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityProductDetailsDialogBinding;
import org.obvaren.ymfw.databinding.DialogShoppingChangetypeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格标签组：标签自动换行，单选；选中后更新所在的规格弹窗
 */
public class TagGroup extends ViewGroup {
    /**
     * Gap in pixels between chips and between rows; one gap is also placed above the first row.
     */
    private final int spacing;
    /**
     * Tag strings in child order; checkedTag maps a checked child's index back into this list.
     */
    private List<String> tags = new ArrayList<>();
    private Context context;
    /**
     * Set by the product detail overload. When not null, it takes priority over the cart binding
     * in onTagChecked.
     */
    private ActivityProductDetailsDialogBinding detailBinding;
    private ProductDetailEntity detail;
    private ShoppingCarTypeEntity carType;
    private DialogShoppingChangetypeBinding carBinding;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /** 换成新的一组标签，全部未选 */
    public void setTags(List<String> tags) {
        this.tags = tags;
        removeAllViews();
        for (String tag : tags) {
            final CheckedTextView tagView = new CheckedTextView(getContext());
            tagView.setText(tag);
            tagView.setPadding(dp(12), dp(4), dp(12), dp(4));
            // A checked chip gets white text on the app button color; an unchecked chip gets dark
            // text on light grey.
            tagView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{0xFFFFFFFF, getResources().getColor(R.color.app_text_dark)}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, shape(getResources().getColor(R.color.app_btn)));
            background.addState(new int[]{}, shape(0xFFEEEEEE));
            tagView.setBackground(background);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks only the tapped chip, so at most one chip in a group is checked, and
                    // tapping a checked chip leaves it checked.
                    for (int i = 0; i < getChildCount(); i++) {
                        getTagViewAt(i).setChecked(getChildAt(i) == v);
                    }
                    onTagChecked();
                }
            });
            addView(tagView);
        }
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * The cast holds because setTags adds only CheckedTextView children.
     */
    public CheckedTextView getTagViewAt(int index) {
        return (CheckedTextView) getChildAt(index);
    }

    /** 商品详情的规格弹窗 */
    public void setInfoAndBinding(ProductDetailEntity entity, ActivityProductDetailsDialogBinding binding, Context context) {
        this.context = context;
        this.detail = entity;
        this.detailBinding = binding;
    }

    /** 购物车的改规格弹窗 */
    public void setInfoAndBinding(ShoppingCarTypeEntity entity, DialogShoppingChangetypeBinding binding, Context context) {
        this.context = context;
        this.carType = entity;
        this.carBinding = binding;
    }

    /** 选中的标签文字，没选为 "" */
    private String checkedTag() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getTagViewAt(i).isChecked()) {
                // Relies on child i matching tags.get(i), which holds while children are added
                // only by setTags.
                return tags.get(i);
            }
        }
        return "";
    }

    private int checkedIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getTagViewAt(i).isChecked()) {
                return i;
            }
        }
        // Returns -1 when nothing is checked, and this value is passed to the cart fragment
        // unchanged.
        return -1;
    }

    /** 用两组标签的选择更新弹窗 */
    private void onTagChecked() {
        if (detailBinding != null) {
            // Reads both groups from the binding, not only this one, so a tap in either group
            // shows the whole choice.
            String spec1 = detailBinding.tagGroup.checkedTag();
            String spec2 = detailBinding.tagTop.checkedTag();
            String chosen = context.getString(R.string.tips_chosen) + spec1 + " " + spec2;
            // 对上的组合，附上其价格和库存
            for (ProductDetailEntity.ListBean.SpecBean spec : detail.getList().getSpec()) {
                // The first spec whose spec1 matches, and whose spec2 matches or the top group has
                // no choice, adds its price and stock. For example, with "Red" chosen and nothing
                // in the top group, the first spec with spec1 "Red" is used.
                if (spec.spec1.equals(spec1) && (spec2.equals("") || spec2.equals(spec.spec2))) {
                    chosen += " " + context.getString(R.string.RMB) + spec.price + " " + context.getString(R.string.Inventory_) + spec.stock;
                    break;
                }
            }
            detailBinding.tvType.setText(chosen);
        } else if (carBinding != null) {
            // An identity check tells which group was tapped, so the matching index is updated on
            // the cart fragment.
            if (this == carBinding.tagGroup) {
                FragmentShoppingCart.fragmentshoppingcar.setTagGroupCheckIndex(checkedIndex());
            } else {
                FragmentShoppingCart.fragmentshoppingcar.setTagTopCheckIndex(checkedIndex());
            }
            String spec1 = carBinding.tagGroup.checkedTag();
            String spec2 = carBinding.tagTop.checkedTag();
            carBinding.tvType.setText(context.getString(R.string.tips_chosen) + spec1 + " " + spec2);
            // 两项都对上的组合，显示其库存和价格；没有对上的组合时清空
            carBinding.tvNum.setText("");
            carBinding.tvSize.setText("");
            for (ShoppingCarTypeEntity.ListBean.SpecListBean spec : carType.getList().getSpec_list()) {
                if (spec.getSpec1().equals(spec1) && (spec2.equals("") || spec2.equals(spec.getSpec2()))) {
                    carBinding.tvNum.setText(context.getString(R.string.Inventory_) + spec.getStock());
                    carBinding.tvSize.setText(context.getString(R.string.RMB) + " " + spec.getPrice());
                    break;
                }
            }
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(4));
        shape.setColor(color);
        return shape;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example, dp(8) at density 1.5 gives 12.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for chips inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 放不下就换行
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                // The x > 0 test means a chip that starts a row stays on it even if it is wider
                // than maxWidth.
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x includes the trailing gap. With maxWidth 300, spacing 10 and three chips 120 wide,
            // x goes 130, then 260, then 380 > 300, so the third chip wraps.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is all rows plus the gaps between them, plus the one spacing that onLayout places
        // above the first row.
        int height = y + rowHeight + spacing + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most parent height limit the wrapped height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        // Starts one spacing down, matching the extra spacing counted in onMeasure.
        int x = 0, y = spacing, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the same wrap test as onMeasure, so rows break at the same chips.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
