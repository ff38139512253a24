/*
 * Ties a fragment's header and list views to fields: a location row with icon and text, a toolbar
 * text, a search row with icon and text, two more icons in a container, then a SwipeRefreshLayout,
 * a MaterialRefreshLayout and a RecyclerView. The thirteen ids are resolved in one mapBindings
 * pass at construction. Afterwards the binding only tracks a dirty mask, set by invalidateAll and
 * cleared by executeBindings.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import org.obvaren.ymfw.R;

/**
 * Binding for the fragment1 layout: no variables, only its id'd views.
 */
public class Fragment1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow this table from 1 to 13. The root takes slot 0, so mapBindings is given 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llLoc, 1);
        sViewsWithIds.put(R.id.IvLoc, 2);
        sViewsWithIds.put(R.id.tvLoc, 3);
        sViewsWithIds.put(R.id.tvToolBar, 4);
        sViewsWithIds.put(R.id.llSearch, 5);
        sViewsWithIds.put(R.id.ivSou, 6);
        sViewsWithIds.put(R.id.tv_sou, 7);
        sViewsWithIds.put(R.id.ivZxing, 8);
        sViewsWithIds.put(R.id.rIvmessage, 9);
        sViewsWithIds.put(R.id.ivMessage, 10);
        sViewsWithIds.put(R.id.swipe, 11);
        sViewsWithIds.put(R.id.refresh, 12);
        sViewsWithIds.put(R.id.rv_view, 13);
    }
    /**
     * Begins fully set at -1L. The constructor's invalidateAll replaces it with 0x1 before any
     * caller can see the binding.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView IvLoc;
    public final ImageView ivMessage;
    public final ImageView ivSou;
    public final ImageView ivZxing;
    public final LinearLayout llLoc;
    public final LinearLayout llSearch;
    private final LinearLayout mboundView0;
    public final MaterialRefreshLayout refresh;
    public final RelativeLayout rIvmessage;
    public final RecyclerView rvView;
    public final SwipeRefreshLayout swipe;
    public final TextView tvLoc;
    public final TextView tvSou;
    public final TextView tvToolBar;

    public Fragment1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The field keeps the capitalised name IvLoc from its id, so callers must use that exact
        // spelling.
        this.IvLoc = (ImageView) bindings[2];
        this.ivMessage = (ImageView) bindings[10];
        this.ivSou = (ImageView) bindings[6];
        this.ivZxing = (ImageView) bindings[8];
        this.llLoc = (LinearLayout) bindings[1];
        this.llSearch = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Two refresh containers are bound: swipe at slot 11 and refresh at slot 12, each cast to
        // its own class.
        this.refresh = (MaterialRefreshLayout) bindings[12];
        this.rIvmessage = (RelativeLayout) bindings[9];
        this.rvView = (RecyclerView) bindings[13];
        this.swipe = (SwipeRefreshLayout) bindings[11];
        this.tvLoc = (TextView) bindings[3];
        this.tvSou = (TextView) bindings[7];
        this.tvToolBar = (TextView) bindings[4];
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
        // Returns false for every field change. With 0 observed fields passed to the base class,
        // nothing is registered to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The value is copied under the lock and the mask reset to 0, so hasPendingBindings
            // turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static Fragment1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root string becomes a Fragment1Binding. Any other
        // tag, null included, throws RuntimeException.
        if (!"layout/fragment1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment1Binding(bindingComponent, view);
    }
}
