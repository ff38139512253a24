/*
 * Provides a search screen's views as public final fields resolved by id in one pass: a toolbar, a
 * selector row with value text and drop-down arrow, a SearchEditText with its buttons, a watch
 * text and a history ListView. The dirty mask is set by the constructor through invalidateAll,
 * consumed by executeBindings and checked by hasPendingBindings. That mask is the only state the
 * binding changes after construction.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.SearchEditText;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_search layout: no variables, only its id'd views.
 */
public class ActivitySearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids use slots 1 to 10. Slot 0 belongs to the root, giving the 11-entry array below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_search_id, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.iv_arrow_dropdown, 4);
        sViewsWithIds.put(R.id.edit_search, 5);
        sViewsWithIds.put(R.id.edittext, 6);
        sViewsWithIds.put(R.id.btn_edittext, 7);
        sViewsWithIds.put(R.id.btnSearch, 8);
        sViewsWithIds.put(R.id.tv_edit_watch, 9);
        sViewsWithIds.put(R.id.lv_history, 10);
    }
    /**
     * 0x1 is the only bit invalidateAll sets, and the initial -1L also counts as pending.
     */
    private long mDirtyFlags = -1L;
    // views
    public final TextView btnEdittext;
    public final TextView btnSearch;
    public final LinearLayout editSearch;
    public final SearchEditText edittext;
    public final ImageView ivArrowDropdown;
    public final ListView lvHistory;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlSearchId;
    public final Toolbar toolbar;
    public final TextView tvEditWatch;
    public final TextView tvValue;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnEdittext = (TextView) bindings[7];
        this.btnSearch = (TextView) bindings[8];
        this.editSearch = (LinearLayout) bindings[5];
        // R.id.edittext at slot 6 must be a SearchEditText here; a plain EditText under that id
        // would fail the cast.
        this.edittext = (SearchEditText) bindings[6];
        this.ivArrowDropdown = (ImageView) bindings[4];
        this.lvHistory = (ListView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker string from the root, so bind can no longer match this view.
        this.mboundView0.setTag(null);
        this.rlSearchId = (RelativeLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.tvEditWatch = (TextView) bindings[9];
        this.tvValue = (TextView) bindings[3];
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
        // Always false: this binding defines no variable ids to accept.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask in one locked step means a concurrent invalidateAll either
        // lands before and is consumed, or lands after and stays pending.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Passing the wrong inflated view fails here at once rather than on a later cast.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
