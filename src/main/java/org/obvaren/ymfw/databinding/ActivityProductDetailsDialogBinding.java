/*
 * Binds a dialog layout that holds three text views, two TagGroup views and one linear row, each
 * reached through a public final field after one pass over the view tree. Building the binding
 * maps the views, releases the root's layout tag, attaches the binding to the root and raises the
 * dirty mask. With no variables, executeBindings merely consumes that mask. Every read and write
 * of the mask goes through the instance lock.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.TagGroup;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_product_details_dialog layout: no variables, only its id'd views.
 */
public class ActivityProductDetailsDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 6 of a 7-slot array. The table is private and static to this class, so
     * the same ids used in other bindings' tables do not clash with these numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_type, 1);
        sViewsWithIds.put(R.id.guigeline, 2);
        sViewsWithIds.put(R.id.yanse, 3);
        sViewsWithIds.put(R.id.tagGroup, 4);
        sViewsWithIds.put(R.id.sducr, 5);
        sViewsWithIds.put(R.id.tagTop, 6);
    }
    /**
     * -1L is nonzero, so the binding counts as pending until the first executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout guigeline;
    private final LinearLayout mboundView0;
    public final TextView sducr;
    public final TagGroup tagGroup;
    public final TagGroup tagTop;
    public final TextView tvType;
    public final TextView yanse;

    public ActivityProductDetailsDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed up declares no observable fields to watch, which is why onFieldChange can
        // return false for every change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.guigeline = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root's tag no longer equals the layout string, so calling bind on the
        // same view again throws.
        this.mboundView0.setTag(null);
        this.sducr = (TextView) bindings[5];
        this.tagGroup = (TagGroup) bindings[4];
        this.tagTop = (TagGroup) bindings[6];
        this.tvType = (TextView) bindings[1];
        this.yanse = (TextView) bindings[3];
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
        // No variable ids exist here, so every id returns false and the passed object is not kept.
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

    public static ActivityProductDetailsDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_product_details_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductDetailsDialogBinding(bindingComponent, view);
    }
}
