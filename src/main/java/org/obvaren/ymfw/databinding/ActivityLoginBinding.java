/*
 * Gives the login screen typed access to its toolbar, its phone and password fields and three text
 * buttons, without any data-bound variables. Construction maps the layout into seven slots, casts
 * each slot, stores the binding on the root and schedules a rebind. Rebinding only clears the
 * dirty flags.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_login layout: no variables, only its id'd views.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6; the slot numbers, not the field declaration order, decide which
     * view each field receives.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.login_phone, 2);
        sViewsWithIds.put(R.id.login_pwd, 3);
        sViewsWithIds.put(R.id.login_btn, 4);
        sViewsWithIds.put(R.id.login_forgetpwd, 5);
        sViewsWithIds.put(R.id.register_activity, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    public final TextView loginBtn;
    public final TextView loginForgetpwd;
    public final EditText loginPhone;
    public final EditText loginPwd;
    private final LinearLayout mboundView0;
    public final TextView registerActivity;
    public final Toolbar toolbar;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots are the root plus six ids. For example, login_pwd was put at 3, so loginPwd
        // is read from bindings[3] as an EditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loginBtn = (TextView) bindings[4];
        this.loginForgetpwd = (TextView) bindings[5];
        this.loginPhone = (EditText) bindings[2];
        this.loginPwd = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registerActivity = (TextView) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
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
            // Any nonzero flag counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every id because the layout has no variables, so setVariable calls
        // never change this binding.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind from here.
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

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a view that was not inflated as this layout's root; a wrong or null tag throws a
        // RuntimeException that names the tag.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
