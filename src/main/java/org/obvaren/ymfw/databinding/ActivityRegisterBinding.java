/*
 * Gathers the views of a sign-up form into public final fields, read once by id: phone, code,
 * password, repeated-password and invite inputs, the send-code and submit texts, two image views
 * and their containers. No layout variables exist, so after the constructor marks the binding
 * dirty, the only work executeBindings does is copy and zero the mask under the lock. bind rejects
 * any view whose tag is not this layout's root string.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.obvaren.ymfw.R;

/**
 * Binding for the activity_register layout: no variables, only its id'd views.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids map to slots 1 to 15. With the root in slot 0, the array that mapBindings
     * returns has 16 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.register_view, 2);
        sViewsWithIds.put(R.id.register_phone, 3);
        sViewsWithIds.put(R.id.register_codeview, 4);
        sViewsWithIds.put(R.id.register_code, 5);
        sViewsWithIds.put(R.id.register_sendcode, 6);
        sViewsWithIds.put(R.id.register_codeline, 7);
        sViewsWithIds.put(R.id.register_pwd, 8);
        sViewsWithIds.put(R.id.see1, 9);
        sViewsWithIds.put(R.id.register_repeat_pwd, 10);
        sViewsWithIds.put(R.id.see2, 11);
        sViewsWithIds.put(R.id.register_repeat_invite, 12);
        sViewsWithIds.put(R.id.register_invite, 13);
        sViewsWithIds.put(R.id.register_btn, 14);
        sViewsWithIds.put(R.id.register_agreement, 15);
    }
    /**
     * -1L is nonzero, so a binding is pending from construction. invalidateAll lowers it to 0x1,
     * which is still pending, and only executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    public final TextView registerAgreement;
    public final TextView registerBtn;
    public final EditText registerCode;
    public final View registerCodeline;
    public final LinearLayout registerCodeview;
    public final EditText registerInvite;
    public final EditText registerPhone;
    public final EditText registerPwd;
    public final LinearLayout registerRepeatInvite;
    public final EditText registerRepeatPwd;
    public final TextView registerSendcode;
    public final LinearLayout registerView;
    public final ImageView see1;
    public final ImageView see2;
    public final Toolbar toolbar;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If the layout lacks one of these ids, its slot stays null and the matching field is null
        // too, since casting null does not throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registerAgreement = (TextView) bindings[15];
        this.registerBtn = (TextView) bindings[14];
        this.registerCode = (EditText) bindings[5];
        // Cast only to View, so whatever view type the layout puts under register_codeline is
        // accepted.
        this.registerCodeline = (View) bindings[7];
        this.registerCodeview = (LinearLayout) bindings[4];
        this.registerInvite = (EditText) bindings[13];
        this.registerPhone = (EditText) bindings[3];
        this.registerPwd = (EditText) bindings[8];
        this.registerRepeatInvite = (LinearLayout) bindings[12];
        this.registerRepeatPwd = (EditText) bindings[10];
        this.registerSendcode = (TextView) bindings[6];
        this.registerView = (LinearLayout) bindings[2];
        this.see1 = (ImageView) bindings[9];
        this.see2 = (ImageView) bindings[11];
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
        // Any nonzero mask means pending. There are no included bindings to ask, as sIncludes is
        // null.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The form has no variables, so each call reports false and the object is not kept.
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

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a foreign layout or an untagged view, e.g. a root tagged for
        // activity_search. Only the exact root tag of this layout passes.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
