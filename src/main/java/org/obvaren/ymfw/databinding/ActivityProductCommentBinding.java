/*
 * Keeps typed references to the toolbar, the refresh wrapper and the recycler list of one screen,
 * each found once by id when the binding is built. The constructor maps the view tree, clears the
 * root's layout tag, stores the binding on the root and marks it dirty. executeBindings later only
 * takes and zeroes that dirty mask, since no expressions are bound. bind is the checked way in for
 * an already inflated view.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_product_comment layout: no variables, only its id'd views.
 */
public class ActivityProductCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot in the array that mapBindings fills. Slot 0 is kept for the root, so
     * these three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rvCommon, 3);
    }
    /**
     * Starts at -1L, every bit set, so hasPendingBindings is true from construction until
     * executeBindings first sets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    public final MaterialRefreshLayout refresh;
    public final RecyclerView rvCommon;
    public final Toolbar tool;

    public ActivityProductCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the three id'd views plus the root. A cast below throws ClassCastException if
        // the layout has another view type under that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[2];
        this.rvCommon = (RecyclerView) bindings[3];
        this.tool = (Toolbar) bindings[1];
        setRootTag(root);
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

    public static ActivityProductCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_product_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductCommentBinding(bindingComponent, view);
    }
}
