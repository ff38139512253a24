/*
 * Binds a screen with a header row holding a back icon, a SearchEditText and a search text, plus a
 * ListView, a MaterialRefreshLayout around a RecyclerView, and a further text view. Each view is
 * found by id once. After that, the binding, having no variables, only keeps its dirty mask in
 * step with the library's rebind cycle.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.custom.SearchEditText;

import org.obvaren.ymfw.R;

/**
 * Binding for the fragment_classify_product layout: no variables, only its id'd views.
 */
public class FragmentClassifyProductBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids fill slots 1 to 8, so the array holds 9, with the root first.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.edittext, 3);
        sViewsWithIds.put(R.id.btnSearch, 4);
        sViewsWithIds.put(R.id.listviews, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.rvProduct, 7);
        sViewsWithIds.put(R.id.goclassify, 8);
    }
    /**
     * Starts at -1L, so the binding counts as pending even before invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView back;
    public final TextView btnSearch;
    public final SearchEditText edittext;
    public final TextView goclassify;
    public final ListView listviews;
    private final LinearLayout mboundView0;
    public final MaterialRefreshLayout refresh;
    public final RecyclerView rvProduct;
    /**
     * Though named toolbar, this field is a LinearLayout, and the cast below requires the layout's
     * R.id.toolbar view to be one.
     */
    public final LinearLayout toolbar;

    public FragmentClassifyProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.btnSearch = (TextView) bindings[4];
        this.edittext = (SearchEditText) bindings[3];
        this.goclassify = (TextView) bindings[8];
        this.listviews = (ListView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag string, so a second bind on this root would throw.
        this.mboundView0.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[6];
        this.rvProduct = (RecyclerView) bindings[7];
        this.toolbar = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; with no expressions, that run does nothing but reset the
        // mask.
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
        // No variable can be set; false tells the caller the id was not handled.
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

    public static FragmentClassifyProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException, quoting the tag found, when the view is not this layout's root.
        if (!"layout/fragment_classify_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClassifyProductBinding(bindingComponent, view);
    }
}
