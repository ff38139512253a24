/*
 * Binds the product-detail layout: forty-five identified views plus a RelativeLayout root, exposed
 * as typed fields for screen code. Callers enter through inflate, which either defers to
 * DataBindingUtil or inflates detached and calls bind. bind accepts only a root tagged for this
 * layout, then the constructor maps the tree into a 46-slot array and casts each slot. Unlike the
 * two sibling bindings, the root itself is a public field. As in those bindings, a lock-guarded
 * dirty word only tracks whether a rebind is pending, and executeBindings clears that word without
 * writing any view.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.custom.ImageCycleViewHome1;
import com.custom.RecycerScrollView;
import com.view.TextViewPrice;
import com.view.TextViewPriceDetail;
import com.view.imageviewtext.RichEditor;

import org.obvaren.ymfw.R;

public class ActivityProductDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 45 in listing order; slot 0 is the root and needs no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.zsvView, 1);
    sViewsWithIds.put(R.id.imagecycleview, 2);
    sViewsWithIds.put(R.id.llactivity, 3);
    sViewsWithIds.put(R.id.tv_price1, 4);
    sViewsWithIds.put(R.id.tv_oldPrice, 5);
    sViewsWithIds.put(R.id.tv_buyNum, 6);
    sViewsWithIds.put(R.id.tv_kucun, 7);
    sViewsWithIds.put(R.id.tv_time, 8);
    sViewsWithIds.put(R.id.tv_end, 9);
    sViewsWithIds.put(R.id.ivShare, 10);
    sViewsWithIds.put(R.id.line, 11);
    sViewsWithIds.put(R.id.title, 12);
    sViewsWithIds.put(R.id.tvmPrice, 13);
    sViewsWithIds.put(R.id.tvoldmoney, 14);
    sViewsWithIds.put(R.id.tvoldbuy, 15);
    sViewsWithIds.put(R.id.tv_shengyu, 16);
    sViewsWithIds.put(R.id.llcouopn, 17);
    sViewsWithIds.put(R.id.tv_chooseguige1, 18);
    sViewsWithIds.put(R.id.lpingjia1, 19);
    sViewsWithIds.put(R.id.tv_pingjia1, 20);
    sViewsWithIds.put(R.id.llfenlei, 21);
    sViewsWithIds.put(R.id.tv_chooseguige, 22);
    sViewsWithIds.put(R.id.lpingjia, 23);
    sViewsWithIds.put(R.id.tv_pingjia, 24);
    sViewsWithIds.put(R.id.llview, 25);
    sViewsWithIds.put(R.id.llCompany, 26);
    sViewsWithIds.put(R.id.companyLogo, 27);
    sViewsWithIds.put(R.id.companyName, 28);
    sViewsWithIds.put(R.id.address, 29);
    sViewsWithIds.put(R.id.tvImage, 30);
    sViewsWithIds.put(R.id.webView, 31);
    sViewsWithIds.put(R.id.mEditor, 32);
    sViewsWithIds.put(R.id.rvProduct, 33);
    sViewsWithIds.put(R.id.toolbars, 34);
    sViewsWithIds.put(R.id.ivBack, 35);
    sViewsWithIds.put(R.id.ivFunction, 36);
    sViewsWithIds.put(R.id.ivShops, 37);
    sViewsWithIds.put(R.id.llLayout, 38);
    sViewsWithIds.put(R.id.kefu, 39);
    sViewsWithIds.put(R.id.shangpu, 40);
    sViewsWithIds.put(R.id.lshoucang, 41);
    sViewsWithIds.put(R.id.ivshoucang, 42);
    sViewsWithIds.put(R.id.shoucang, 43);
    sViewsWithIds.put(R.id.tv_goshop, 44);
    sViewsWithIds.put(R.id.tv_buy, 45);
  }
  // views
  @NonNull
  public final TextView address;
  @NonNull
  public final ImageView companyLogo;
  @NonNull
  public final TextView companyName;
  @NonNull
  public final ImageCycleViewHome1 imagecycleview;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivFunction;
  /**
   * Declared as a TextView, so the layout must use a TextView for this id.
   */
  @NonNull
  public final TextView ivShare;
  @NonNull
  public final ImageView ivShops;
  @NonNull
  public final ImageView ivshoucang;
  @NonNull
  public final TextView kefu;
  /**
   * Typed as a plain View, so only base View methods are available without a further cast.
   */
  @NonNull
  public final View line;
  @NonNull
  public final LinearLayout llCompany;
  @NonNull
  public final LinearLayout llLayout;
  @NonNull
  public final RelativeLayout llactivity;
  @NonNull
  public final LinearLayout llcouopn;
  @NonNull
  public final LinearLayout llfenlei;
  @NonNull
  public final View llview;
  @NonNull
  public final LinearLayout lpingjia;
  @NonNull
  public final LinearLayout lpingjia1;
  @NonNull
  public final LinearLayout lshoucang;
  @NonNull
  public final RichEditor mEditor;
  /**
   * The root is public here, so callers can reach it directly.
   */
  @NonNull
  public final RelativeLayout rlDetail;
  @NonNull
  public final RecyclerView rvProduct;
  @NonNull
  public final TextView shangpu;
  @NonNull
  public final TextView shoucang;
  @NonNull
  public final TextView title;
  @NonNull
  public final Toolbar toolbars;
  @NonNull
  public final TextView tvBuy;
  @NonNull
  public final TextView tvBuyNum;
  @NonNull
  public final TextView tvChooseguige;
  @NonNull
  public final TextView tvChooseguige1;
  @NonNull
  public final TextView tvEnd;
  @NonNull
  public final TextView tvGoshop;
  @NonNull
  public final TextView tvImage;
  @NonNull
  public final TextView tvKucun;
  @NonNull
  public final TextView tvOldPrice;
  @NonNull
  public final TextView tvPingjia;
  @NonNull
  public final TextView tvPingjia1;
  @NonNull
  public final TextViewPriceDetail tvPrice1;
  @NonNull
  public final TextView tvShengyu;
  @NonNull
  public final CountdownView tvTime;
  @NonNull
  public final TextViewPrice tvmPrice;
  @NonNull
  public final TextView tvoldbuy;
  @NonNull
  public final TextView tvoldmoney;
  @NonNull
  public final WebView webView;
  @NonNull
  public final RecycerScrollView zsvView;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No observable fields are registered, so the base class never forwards a change to
    // onFieldChange.
    super(bindingComponent, root, 0);
    // 46 entries cover slots 0 to 45, the highest being tvBuy; adding a view past 45 would need a
    // larger size.
    final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
    this.address = (TextView) bindings[29];
    this.companyLogo = (ImageView) bindings[27];
    this.companyName = (TextView) bindings[28];
    // Each cast, including the countdown, web, rich-editor and price views, must match the
    // layout's element class, or this constructor throws ClassCastException.
    this.imagecycleview = (ImageCycleViewHome1) bindings[2];
    this.ivBack = (ImageView) bindings[35];
    this.ivFunction = (ImageView) bindings[36];
    this.ivShare = (TextView) bindings[10];
    this.ivShops = (ImageView) bindings[37];
    this.ivshoucang = (ImageView) bindings[42];
    this.kefu = (TextView) bindings[39];
    this.line = (View) bindings[11];
    this.llCompany = (LinearLayout) bindings[26];
    this.llLayout = (LinearLayout) bindings[38];
    this.llactivity = (RelativeLayout) bindings[3];
    this.llcouopn = (LinearLayout) bindings[17];
    this.llfenlei = (LinearLayout) bindings[21];
    this.llview = (View) bindings[25];
    this.lpingjia = (LinearLayout) bindings[23];
    this.lpingjia1 = (LinearLayout) bindings[19];
    this.lshoucang = (LinearLayout) bindings[41];
    this.mEditor = (RichEditor) bindings[32];
    // Slot 0 is always the root passed in, here a RelativeLayout; a different root class fails
    // this cast.
    this.rlDetail = (RelativeLayout) bindings[0];
    // The tag is cleared only after mapBindings has finished with it, so the check in bind has
    // already passed by this point.
    this.rlDetail.setTag(null);
    this.rvProduct = (RecyclerView) bindings[33];
    this.shangpu = (TextView) bindings[40];
    this.shoucang = (TextView) bindings[43];
    this.title = (TextView) bindings[12];
    this.toolbars = (Toolbar) bindings[34];
    this.tvBuy = (TextView) bindings[45];
    this.tvBuyNum = (TextView) bindings[6];
    this.tvChooseguige = (TextView) bindings[22];
    this.tvChooseguige1 = (TextView) bindings[18];
    this.tvEnd = (TextView) bindings[9];
    this.tvGoshop = (TextView) bindings[44];
    this.tvImage = (TextView) bindings[30];
    this.tvKucun = (TextView) bindings[7];
    this.tvOldPrice = (TextView) bindings[5];
    this.tvPingjia = (TextView) bindings[24];
    this.tvPingjia1 = (TextView) bindings[20];
    this.tvPrice1 = (TextViewPriceDetail) bindings[4];
    this.tvShengyu = (TextView) bindings[16];
    this.tvTime = (CountdownView) bindings[8];
    this.tvmPrice = (TextViewPrice) bindings[13];
    this.tvoldbuy = (TextView) bindings[15];
    this.tvoldmoney = (TextView) bindings[14];
    this.webView = (WebView) bindings[31];
    this.zsvView = (RecycerScrollView) bindings[1];
    // Records this binding on the root view after all fields are filled.
    setRootTag(root);
    // Runs last so any rebind it schedules sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The write is locked, like the reads in hasPendingBindings and executeBindings, so the
        // three never race on this word.
        mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule executeBindings rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction or invalidateAll until executeBindings zeroes the word.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
      // False for every id: this layout accepts no variables, so setting one has no effect.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change notice triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copy and reset happen together under the lock, so a concurrent invalidate lands after
        // the reset and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is on the value DataBindingUtil returns for this layout resource.
    return (ActivityProductDetailBinding)DataBindingUtil.<ActivityProductDetailBinding>inflate(inflater, org.obvaren.ymfw.R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The inflated root must carry this layout's tag, or bind throws.
    return bind(inflater.inflate(org.obvaren.ymfw.R.layout.activity_product_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Matches the exact tag string; a null tag or another layout's tag raises a RuntimeException
    // naming the tag found.
    if (!"layout/activity_product_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityProductDetailBinding(bindingComponent, view);
  }
}
