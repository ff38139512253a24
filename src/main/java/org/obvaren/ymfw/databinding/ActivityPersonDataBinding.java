/*
 * Wraps the person-data layout so activity code can reach its views through typed fields. A static
 * inflate or bind call checks the root's layout tag. The constructor then has mapBindings walk the
 * view tree once, filling an array at the slots sViewsWithIds assigns, and casts each slot into a
 * field. One dirty-flag word, guarded by the binding's own lock, records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it, but no view value is written from
 * data here.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.RoundImageView;

import org.obvaren.ymfw.R;

public class ActivityPersonDataBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btn_ok, 2);
    sViewsWithIds.put(R.id.rl_head, 3);
    sViewsWithIds.put(R.id.iv_head_pic, 4);
    sViewsWithIds.put(R.id.tv1, 5);
    sViewsWithIds.put(R.id.et_username, 6);
    sViewsWithIds.put(R.id.rl_company, 7);
    sViewsWithIds.put(R.id.tv2, 8);
    sViewsWithIds.put(R.id.tv_company_name, 9);
    sViewsWithIds.put(R.id.rl_phone, 10);
    sViewsWithIds.put(R.id.tv3, 11);
    sViewsWithIds.put(R.id.tv_phone, 12);
    sViewsWithIds.put(R.id.rl_mail, 13);
    sViewsWithIds.put(R.id.tv4, 14);
    sViewsWithIds.put(R.id.tv_mail, 15);
  }
  // views
  @NonNull
  public final TextView btnOk;
  @NonNull
  public final EditText etUsername;
  @NonNull
  public final RoundImageView ivHeadPic;
  /**
   * The root LinearLayout stays private; the constructor only uses it to clear its tag.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final RelativeLayout rlCompany;
  @NonNull
  public final RelativeLayout rlHead;
  @NonNull
  public final RelativeLayout rlMail;
  @NonNull
  public final RelativeLayout rlPhone;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tv1;
  @NonNull
  public final TextView tv2;
  @NonNull
  public final TextView tv3;
  @NonNull
  public final TextView tv4;
  @NonNull
  public final TextView tvCompanyName;
  @NonNull
  public final TextView tvMail;
  @NonNull
  public final TextView tvPhone;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPersonDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the count of observed local fields, which agrees with onFieldChange never reporting
    // a change.
    super(bindingComponent, root, 0);
    // The size 16 must be one more than the highest slot, 15 for tvMail; a smaller size leaves no
    // room for that slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    // Each cast must match the view type in the layout, or construction fails here with
    // ClassCastException.
    this.btnOk = (TextView) bindings[2];
    this.etUsername = (EditText) bindings[6];
    this.ivHeadPic = (RoundImageView) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that bind checked, so the root no longer carries it once mapped.
    this.mboundView0.setTag(null);
    this.rlCompany = (RelativeLayout) bindings[7];
    this.rlHead = (RelativeLayout) bindings[3];
    this.rlMail = (RelativeLayout) bindings[13];
    this.rlPhone = (RelativeLayout) bindings[10];
    this.toolbar = (Toolbar) bindings[1];
    this.tv1 = (TextView) bindings[5];
    this.tv2 = (TextView) bindings[8];
    this.tv3 = (TextView) bindings[11];
    this.tv4 = (TextView) bindings[14];
    this.tvCompanyName = (TextView) bindings[9];
    this.tvMail = (TextView) bindings[15];
    this.tvPhone = (TextView) bindings[12];
    // All fields are assigned before invalidateAll, so a rebind scheduled through requestRebind
    // never finds one unset.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock so it cannot interleave with executeBindings reading and zeroing
        // the same word.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings runs, and again after each
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
      // Returns false for every id, so callers see each variable as unknown to this layout.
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
        // Reading and zeroing under one lock means an invalidate that arrives during a rebind is
        // kept for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPersonDataBinding)DataBindingUtil.<ActivityPersonDataBinding>inflate(inflater, org.obvaren.ymfw.R.layout.activity_person_data, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and detached, then goes through bind, so the tag check applies on
    // this path too.
    return bind(inflater.inflate(org.obvaren.ymfw.R.layout.activity_person_data, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityPersonDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPersonDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view with a missing or different tag fails here; the message shows the tag found, or
    // "null" when there is none.
    if (!"layout/activity_person_data_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPersonDataBinding(bindingComponent, view);
  }
}
