/*
 * Resolves the activity_product layout into typed public fields in one pass so screen code never
 * searches the tree again. Entry is through inflate or bind. Both paths confirm the root's layout
 * tag before the constructor maps all thirty identified views plus the root into a 31-slot array
 * and casts each slot. The binding holds no data variables and observes no fields. Its only state
 * is a lock-guarded dirty word that invalidateAll sets and executeBindings clears, so
 * hasPendingBindings reports whether a rebind is still queued.
 */
package org.obvaren.ymfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.custom.ImageCycleViewHome1;
import com.custom.RecycerScrollView;

import org.obvaren.ymfw.R;

public class ActivityProductBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rel_top, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.line_top, 3);
    sViewsWithIds.put(R.id.btn_fenlei, 4);
    sViewsWithIds.put(R.id.lin_top_center, 5);
    sViewsWithIds.put(R.id.tv_sou, 6);
    sViewsWithIds.put(R.id.btnsearch, 7);
    sViewsWithIds.put(R.id.expandlist, 8);
    sViewsWithIds.put(R.id.liner, 9);
    sViewsWithIds.put(R.id.refresh, 10);
    sViewsWithIds.put(R.id.scrollView, 11);
    sViewsWithIds.put(R.id.limg, 12);
    sViewsWithIds.put(R.id.ivCarousel, 13);
    sViewsWithIds.put(R.id.lineTop2, 14);
    sViewsWithIds.put(R.id.lliner, 15);
    sViewsWithIds.put(R.id.tvcommon, 16);
    sViewsWithIds.put(R.id.llPrice, 17);
    sViewsWithIds.put(R.id.tvprice, 18);
    sViewsWithIds.put(R.id.ivprice, 19);
    sViewsWithIds.put(R.id.llClick, 20);
    sViewsWithIds.put(R.id.tvclick, 21);
    sViewsWithIds.put(R.id.ivclick, 22);
    sViewsWithIds.put(R.id.llNews, 23);
    sViewsWithIds.put(R.id.tvnews, 24);
    sViewsWithIds.put(R.id.ivnews, 25);
    sViewsWithIds.put(R.id.llgrid, 26);
    sViewsWithIds.put(R.id.ivgrid, 27);
    sViewsWithIds.put(R.id.rvProduct, 28);
    sViewsWithIds.put(R.id.lineTop1, 29);
    sViewsWithIds.put(R.id.loadend, 30);
  }
  // views
  @NonNull
  public final ImageView btnFenlei;
  @NonNull
  public final ImageView btnsearch;
  @NonNull
  public final ExpandableListView expandlist;
  @NonNull
  public final ImageCycleViewHome1 ivCarousel;
  @NonNull
  public final ImageView ivclick;
  @NonNull
  public final ImageView ivgrid;
  @NonNull
  public final ImageView ivnews;
  @NonNull
  public final ImageView ivprice;
  @NonNull
  public final LinearLayout limg;
  @NonNull
  public final LinearLayout linTopCenter;
  @NonNull
  public final LinearLayout lineTop;
  @NonNull
  public final LinearLayout lineTop1;
  @NonNull
  public final LinearLayout lineTop2;
  @NonNull
  public final RelativeLayout liner;
  @NonNull
  public final LinearLayout llClick;
  @NonNull
  public final LinearLayout llNews;
  @NonNull
  public final LinearLayout llPrice;
  @NonNull
  public final LinearLayout llgrid;
  @NonNull
  public final LinearLayout lliner;
  @NonNull
  public final TextView loadend;
  /**
   * The root is held privately; unlike the other views it gets no public field.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final MaterialRefreshLayout refresh;
  @NonNull
  public final RelativeLayout relTop;
  @NonNull
  public final RecyclerView rvProduct;
  @NonNull
  public final RecycerScrollView scrollView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvSou;
  @NonNull
  public final TextView tvclick;
  @NonNull
  public final TextView tvcommon;
  @NonNull
  public final TextView tvnews;
  @NonNull
  public final TextView tvprice;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing 0 tells the base class there are no observable fields to listen to.
    super(bindingComponent, root, 0);
    // With the highest slot 30 (loadend), the array needs 31 entries; a view whose id is absent
    // from sViewsWithIds gets no slot and stays out of this array.
    final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
    // Casts follow the declared view classes, including the third-party refresh layout and the
    // custom scroll and carousel views; a layout that swaps a class breaks this line at run time.
    this.btnFenlei = (ImageView) bindings[4];
    this.btnsearch = (ImageView) bindings[7];
    this.expandlist = (ExpandableListView) bindings[8];
    this.ivCarousel = (ImageCycleViewHome1) bindings[13];
    this.ivclick = (ImageView) bindings[22];
    this.ivgrid = (ImageView) bindings[27];
    this.ivnews = (ImageView) bindings[25];
    this.ivprice = (ImageView) bindings[19];
    this.limg = (LinearLayout) bindings[12];
    this.linTopCenter = (LinearLayout) bindings[5];
    this.lineTop = (LinearLayout) bindings[3];
    this.lineTop1 = (LinearLayout) bindings[29];
    this.lineTop2 = (LinearLayout) bindings[14];
    this.liner = (RelativeLayout) bindings[9];
    this.llClick = (LinearLayout) bindings[20];
    this.llNews = (LinearLayout) bindings[23];
    this.llPrice = (LinearLayout) bindings[17];
    this.llgrid = (LinearLayout) bindings[26];
    this.lliner = (LinearLayout) bindings[15];
    this.loadend = (TextView) bindings[30];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removing the tag after mapping stops the root from still advertising the layout tag bind
    // matched against.
    this.mboundView0.setTag(null);
    this.refresh = (MaterialRefreshLayout) bindings[10];
    this.relTop = (RelativeLayout) bindings[1];
    this.rvProduct = (RecyclerView) bindings[28];
    this.scrollView = (RecycerScrollView) bindings[11];
    this.toolbar = (Toolbar) bindings[2];
    this.tvSou = (TextView) bindings[6];
    this.tvclick = (TextView) bindings[21];
    this.tvcommon = (TextView) bindings[16];
    this.tvnews = (TextView) bindings[24];
    this.tvprice = (TextView) bindings[18];
    // Lets the root view lead back to this binding; it comes after every field is set so a lookup
    // never sees a half-built object.
    setRootTag(root);
    // Marks one pending rebind and asks the base class to schedule it, so hasPendingBindings is
    // true right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set to 1 rather than all bits, since this binding has only one thing to invalidate.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending; the lock makes the read see the latest write from
      // invalidateAll or executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
      // No variable id is accepted, so a setVariable call never changes state and always reports
      // false.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The copy is taken and the shared word zeroed in one locked step; after this,
        // hasPendingBindings returns false until the next invalidateAll.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the four-argument form below takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates into the optional parent and returns the binding it creates for
    // this layout.
    return (ActivityProductBinding)DataBindingUtil.<ActivityProductBinding>inflate(inflater, org.obvaren.ymfw.R.layout.activity_product, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false attach give a detached tree whose root is then checked by bind.
    return bind(inflater.inflate(org.obvaren.ymfw.R.layout.activity_product, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the exact tag string passes; a null tag also fails, since equals on null is false.
    if (!"layout/activity_product_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityProductBinding(bindingComponent, view);
  }
}
