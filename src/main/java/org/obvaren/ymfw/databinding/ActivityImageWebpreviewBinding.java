/*
 * Typed view holder for activity_image_webpreview, which holds a toolbar, a position label and a
 * ViewPager. The constructor maps the tree into four slots and casts them, then requests a rebind.
 * executeBindings answers that rebind only by resetting the dirty flags.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_image_webpreview layout: no variables, only its id'd views.
 */
public class ActivityImageWebpreviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids go to slots 1 to 3; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvImgPostion, 2);
        sViewsWithIds.put(R.id.imagePreview, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    public final ViewPager imagePreview;
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;
    public final TextView tvImgPostion;

    public ActivityImageWebpreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are the root plus three ids. Because R.id.imagePreview was put at 3,
        // bindings[3] becomes the ViewPager.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imagePreview = (ViewPager) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.tvImgPostion = (TextView) bindings[2];
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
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
            // The flags are read and zeroed under one lock so a concurrent invalidateAll is not
            // lost. The copy goes unused because no expressions exist.
            mDirtyFlags = 0;
        }
    }

    public static ActivityImageWebpreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal side tolerates a null tag, which then falls through to the
        // exception.
        if (!"layout/activity_image_webpreview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageWebpreviewBinding(bindingComponent, view);
    }
}
