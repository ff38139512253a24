/*
 * Holds typed references to the views of the fragment_fragment_near layout, looked up once when
 * the binding is built. The constructor has mapBindings walk the root and fill a 12-slot array:
 * slot 0 is the root LinearLayout and slots 1 to 11 are the views listed in sViewsWithIds. It then
 * casts each slot into its field. The layout has no variables or expressions, so the dirty-flag
 * methods only record whether a rebind was requested, and executeBindings has nothing to write.
 * Callers go through bind, which refuses a view whose tag does not name this layout.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;

import org.obvaren.ymfw.R;

/**
 * Binding for the fragment_fragment_near layout: no variables, only its id'd views.
 */
public class FragmentFragmentNearBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.rvNav maps to 11, so
     * the constructor casts bindings[11] to RecyclerView. A number here and the index read in the
     * constructor must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolCity, 1);
        sViewsWithIds.put(R.id.gMapView, 2);
        sViewsWithIds.put(R.id.rlLoc, 3);
        sViewsWithIds.put(R.id.wp, 4);
        sViewsWithIds.put(R.id.handle, 5);
        sViewsWithIds.put(R.id.rltitle1, 6);
        sViewsWithIds.put(R.id.tvLook, 7);
        sViewsWithIds.put(R.id.rltitle2, 8);
        sViewsWithIds.put(R.id.tvLook2, 9);
        sViewsWithIds.put(R.id.bom, 10);
        sViewsWithIds.put(R.id.rvNav, 11);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout bom;
    public final MapView gMapView;
    public final RelativeLayout handle;
    private final LinearLayout mboundView0;
    public final ImageView rlLoc;
    public final RelativeLayout rltitle1;
    public final RelativeLayout rltitle2;
    public final RecyclerView rvNav;
    public final TextView toolCity;
    public final TextView tvLook;
    public final TextView tvLook2;
    public final SlidingDrawer wp;

    public FragmentFragmentNearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bom = (LinearLayout) bindings[10];
        this.gMapView = (MapView) bindings[2];
        this.handle = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on the same root fails the tag
        // test and throws.
        this.mboundView0.setTag(null);
        this.rlLoc = (ImageView) bindings[3];
        this.rltitle1 = (RelativeLayout) bindings[6];
        this.rltitle2 = (RelativeLayout) bindings[8];
        this.rvNav = (RecyclerView) bindings[11];
        this.toolCity = (TextView) bindings[1];
        this.tvLook = (TextView) bindings[7];
        this.tvLook2 = (TextView) bindings[9];
        this.wp = (SlidingDrawer) bindings[4];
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
            // Any non-zero value, the initial -1 included, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout defines no variable ids, so every id is rejected with false.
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
        // Reading and zeroing the flags under the same lock that invalidateAll takes keeps a
        // concurrent request from being lost. Nothing else follows because no view depends on
        // data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentFragmentNearBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fragment_near_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFragmentNearBinding(bindingComponent, view);
    }
}
