/*
 * Exposes the logistics screen's toolbar, image, scroll container, three text fields and
 * RecyclerView as typed fields for the activity to fill in code. Since there are no variables, the
 * dirty-flag cycle started in the constructor ends in an executeBindings that only resets the
 * flags.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_logistics layout: no variables, only its id'd views.
 */
public class ActivityLogisticsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids take slots 1 to 7, and slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.number, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
    }
    /**
     * Starts at -1, so a fresh binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView img;
    private final LinearLayout mboundView0;
    public final TextView name;
    public final TextView number;
    public final RecyclerView recyclerview;
    public final ScrollView scroll;
    public final TextView status;
    public final Toolbar toolbar;

    public ActivityLogisticsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots are the root plus seven ids. For example, R.id.recyclerview at 7 gives
        // bindings[7] cast to RecyclerView, and a mismatched view type in the layout would throw
        // ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[4];
        this.number = (TextView) bindings[5];
        this.recyclerview = (RecyclerView) bindings[7];
        this.scroll = (ScrollView) bindings[3];
        this.status = (TextView) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Called last, after every field is assigned, so the scheduled rebind sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always false, because there are no variables to set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLogisticsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_logistics_0 is accepted; otherwise a RuntimeException
        // reports the actual tag.
        if (!"layout/activity_logistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLogisticsBinding(bindingComponent, view);
    }
}
