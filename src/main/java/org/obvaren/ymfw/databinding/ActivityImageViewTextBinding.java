/*
 * Holds typed references to the views of the activity_image_view_text layout. The constructor asks
 * the data binding library to walk the inflated tree into a ten-slot array, casts each slot to its
 * view type, and then marks everything dirty. Because there are no expressions, executeBindings
 * only clears that dirty state and changes nothing on screen.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.view.imageviewtext.RichEditor;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_image_view_text layout: no variables, only its id'd views.
 */
public class ActivityImageViewTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the ids
     * fill slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnEdit, 2);
        sViewsWithIds.put(R.id.rb1, 3);
        sViewsWithIds.put(R.id.rb2, 4);
        sViewsWithIds.put(R.id.rb3, 5);
        sViewsWithIds.put(R.id.toButton, 6);
        sViewsWithIds.put(R.id.ivImage, 7);
        sViewsWithIds.put(R.id.mEditor, 8);
        sViewsWithIds.put(R.id.preview, 9);
    }
    /**
     * A nonzero value means a rebind is pending; starting at -1 sets every bit, so pending work is
     * reported before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final TextView btnEdit;
    public final ImageView ivImage;
    private final LinearLayout mboundView0;
    public final RichEditor mEditor;
    public final TextView preview;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final ToggleButton toButton;
    public final Toolbar toolbar;

    public ActivityImageViewTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size is 10, the root plus the nine mapped ids. For example, R.id.mEditor was put at
        // 8, so bindings[8] becomes the RichEditor below; a view of another type in the layout
        // would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnEdit = (TextView) bindings[2];
        this.ivImage = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once the root has been captured.
        this.mboundView0.setTag(null);
        this.mEditor = (RichEditor) bindings[8];
        this.preview = (TextView) bindings[9];
        this.rb1 = (RadioButton) bindings[3];
        this.rb2 = (RadioButton) bindings[4];
        this.rb3 = (RadioButton) bindings[5];
        this.toButton = (ToggleButton) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, since there are no variables needing separate bits.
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
        // The layout declares no variables, so every id is rejected with false.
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

    public static ActivityImageViewTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag the library gives this layout's root at inflation. Any other
        // view, including one with a null tag, throws.
        if (!"layout/activity_image_view_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageViewTextBinding(bindingComponent, view);
    }
}
