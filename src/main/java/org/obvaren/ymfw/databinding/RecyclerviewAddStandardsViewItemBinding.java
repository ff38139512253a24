/*
 * Holds typed references to the views of the recyclerview_add_standards_view_item layout so
 * callers can use them without findViewById. The static inflate and bind methods either create the
 * layout or wrap an existing view after checking its layout tag. The constructor then takes each
 * view from the array that mapBindings fills using the id-to-slot table. No variables are bound:
 * setVariable accepts nothing, and executeBindings only clears the dirty flag, so the single flag
 * serves only to track a pending rebind.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.custom.HorizontialListView;

import org.obvaren.ymfw.R;

public class RecyclerviewAddStandardsViewItemBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot where mapBindings stores that view; slot 0 holds the root, so
     * the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_sort, 1);
        sViewsWithIds.put(R.id.iv_del, 2);
        sViewsWithIds.put(R.id.tb_btn, 3);
        sViewsWithIds.put(R.id.ll_switch, 4);
        sViewsWithIds.put(R.id.img_add_detail, 5);
        sViewsWithIds.put(R.id.horizontialListview, 6);
    }
    /**
     * Bit 0 set means a rebind is pending; starting at -1 marks everything dirty even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final HorizontialListView horizontialListview;
    public final ImageView imgAddDetail;
    public final ImageView ivDel;
    public final LinearLayout llSwitch;
    private final LinearLayout rootView;
    public final ToggleButton tbBtn;
    public final TextView tvSort;

    public RecyclerviewAddStandardsViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count: the root in slot 0 plus the six ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.horizontialListview = (HorizontialListView) bindings[6];
        this.imgAddDetail = (ImageView) bindings[5];
        this.ivDel = (ImageView) bindings[2];
        this.llSwitch = (LinearLayout) bindings[4];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag records this binding on the
        // root.
        this.rootView.setTag(null);
        this.tbBtn = (ToggleButton) bindings[3];
        this.tvSort = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; with nothing bound, the rebind changes
        // no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so 0x1 marks all state dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id is rejected and false is returned.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock keeps a concurrent invalidateAll from
            // being lost; there are no expressions to evaluate with them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static RecyclerviewAddStandardsViewItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerviewAddStandardsViewItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil honours attachToRoot and returns the binding class
        // registered for this layout.
        return (RecyclerviewAddStandardsViewItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recyclerview_add_standards_view_item, root, attachToRoot, bindingComponent);
    }
    public static RecyclerviewAddStandardsViewItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerviewAddStandardsViewItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.recyclerview_add_standards_view_item, null, false), bindingComponent);
    }
    public static RecyclerviewAddStandardsViewItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerviewAddStandardsViewItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag, and the constructor clears it,
        // so calling bind a second time on the same view throws.
        if (!"layout/recyclerview_add_standards_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerviewAddStandardsViewItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
