/*
 * Binds activity_main_home, whose only id'd child is a RecyclerView inside a root LinearLayout.
 * Construction maps two slots, casts them and schedules a rebind. executeBindings completes that
 * rebind just by clearing the dirty flags.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_main_home layout: no variables, only its id'd views.
 */
public class ActivityMainHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The single id takes slot 1, after the root at slot 0.
        sViewsWithIds.put(R.id.rv_view, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    public final RecyclerView rvView;

    public ActivityMainHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: bindings[0] is the root and bindings[1] is the rvView RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later; with nothing to bind, that pass only
        // resets mDirtyFlags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction or invalidateAll, and false once executeBindings has
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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

    public static ActivityMainHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag makes this throw rather than return a
        // binding.
        if (!"layout/activity_main_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainHomeBinding(bindingComponent, view);
    }
}
