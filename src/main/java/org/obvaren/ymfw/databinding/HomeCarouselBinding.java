/*
 * Exposes the Banner of the home_carousel layout as a typed field, found once when the binding is
 * built. The constructor maps a 2-slot array, with slot 0 the root LinearLayout and slot 1 the
 * banner. It then attaches the binding to the root and marks it dirty. executeBindings only clears
 * that flag, because no view depends on data.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.youth.banner.Banner;

import org.obvaren.ymfw.R;

/**
 * Binding for the home_carousel layout: no variables, only its id'd views.
 */
public class HomeCarouselBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    public final Banner banner;
    private final LinearLayout mboundView0;

    public HomeCarouselBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at index 0 and R.id.banner at index 1, as listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 0x1 and calls requestRebind, so hasPendingBindings
        // reports true until executeBindings runs and zeroes it.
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

    public static HomeCarouselBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws instead of building a binding over views that belong to some other layout.
        if (!"layout/home_carousel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeCarouselBinding(bindingComponent, view);
    }
}
