/*
 * Maps layout resource ids and layout tag strings to the binding classes of the app's data-bound
 * layouts, and maps BR ids to their names. A tag handled by getLayoutId, such as
 * "layout/activity_login_0", gives a layout id such as R.layout.activity_login. getDataBinder
 * switches on that same id to call the matching binding class's static bind with the view and
 * component. Both switches list the same 26 layouts in the same order, so adding a layout means
 * adding a case to each. The class holds no instance state, so every instance gives the same
 * answers.
 */
package android.databinding;

import android.view.View;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityImageViewTextBinding;
import org.obvaren.ymfw.databinding.ActivityImageWebpreviewBinding;
import org.obvaren.ymfw.databinding.ActivityLoginBinding;
import org.obvaren.ymfw.databinding.ActivityLogisticsBinding;
import org.obvaren.ymfw.databinding.ActivityMainHomeBinding;
import org.obvaren.ymfw.databinding.ActivityMarketingBinding;
import org.obvaren.ymfw.databinding.ActivityMyAddAcountBinding;
import org.obvaren.ymfw.databinding.ActivityMyBillBinding;
import org.obvaren.ymfw.databinding.ActivityOverlayBinding;
import org.obvaren.ymfw.databinding.ActivityPersonDataBinding;
import org.obvaren.ymfw.databinding.ActivityProductAttributeSetBinding;
import org.obvaren.ymfw.databinding.ActivityProductBinding;
import org.obvaren.ymfw.databinding.ActivityProductCommentBinding;
import org.obvaren.ymfw.databinding.ActivityProductDetailBinding;
import org.obvaren.ymfw.databinding.ActivityProductDetailsDialogBinding;
import org.obvaren.ymfw.databinding.ActivityProductImageViewTextBinding;
import org.obvaren.ymfw.databinding.ActivityRegisterBinding;
import org.obvaren.ymfw.databinding.ActivitySearchBinding;
import org.obvaren.ymfw.databinding.DialogShoppingChangetypeBinding;
import org.obvaren.ymfw.databinding.Fragment1Binding;
import org.obvaren.ymfw.databinding.FragmentClassifyProductBinding;
import org.obvaren.ymfw.databinding.FragmentFragmentAsktoBuyListShopBinding;
import org.obvaren.ymfw.databinding.FragmentFragmentNearBinding;
import org.obvaren.ymfw.databinding.FragmentFragmentOrderBinding;
import org.obvaren.ymfw.databinding.HomeCarouselBinding;
import org.obvaren.ymfw.databinding.RecyclerviewAddStandardsViewItemBinding;

/**
 * 布局与绑定类的对照（数据绑定编译器生成代码的手写替身，库 1.3.1 的接口）。
 */
class DataBinderMapper {
    /** ViewDataBinding 读取：>= 14 时绑定存放在 R.id.dataBinding 标签下。 */
    final static int TARGET_MIN_SDK = 15;

    /**
     * The no-argument constructor has nothing to set up, because all lookups are pure switches or
     * reads of a static array.
     */
    public DataBinderMapper() {
    }

    /**
     * Switches on the layout id and returns whatever that binding class's static bind(view,
     * bindingComponent) returns. For example, R.layout.home_carousel is bound by
     * HomeCarouselBinding.bind. An id that is not listed, including the 0 that getLayoutId returns
     * for an unknown tag, matches no case and reaches the null return below.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
            case R.layout.activity_image_view_text:
                return ActivityImageViewTextBinding.bind(view, bindingComponent);
            case R.layout.activity_image_webpreview:
                return ActivityImageWebpreviewBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_logistics:
                return ActivityLogisticsBinding.bind(view, bindingComponent);
            case R.layout.activity_main_home:
                return ActivityMainHomeBinding.bind(view, bindingComponent);
            case R.layout.activity_marketing:
                return ActivityMarketingBinding.bind(view, bindingComponent);
            case R.layout.activity_my_add_acount:
                return ActivityMyAddAcountBinding.bind(view, bindingComponent);
            case R.layout.activity_my_bill:
                return ActivityMyBillBinding.bind(view, bindingComponent);
            case R.layout.activity_overlay:
                return ActivityOverlayBinding.bind(view, bindingComponent);
            case R.layout.activity_person_data:
                return ActivityPersonDataBinding.bind(view, bindingComponent);
            case R.layout.activity_product:
                return ActivityProductBinding.bind(view, bindingComponent);
            case R.layout.activity_product_attribute_set:
                return ActivityProductAttributeSetBinding.bind(view, bindingComponent);
            case R.layout.activity_product_comment:
                return ActivityProductCommentBinding.bind(view, bindingComponent);
            case R.layout.activity_product_detail:
                return ActivityProductDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_product_details_dialog:
                return ActivityProductDetailsDialogBinding.bind(view, bindingComponent);
            case R.layout.activity_product_image_view_text:
                return ActivityProductImageViewTextBinding.bind(view, bindingComponent);
            case R.layout.activity_register:
                return ActivityRegisterBinding.bind(view, bindingComponent);
            case R.layout.activity_search:
                return ActivitySearchBinding.bind(view, bindingComponent);
            case R.layout.dialog_shopping_changetype:
                return DialogShoppingChangetypeBinding.bind(view, bindingComponent);
            case R.layout.fragment1:
                return Fragment1Binding.bind(view, bindingComponent);
            case R.layout.fragment_classify_product:
                return FragmentClassifyProductBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_askto_buy_list_shop:
                return FragmentFragmentAsktoBuyListShopBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_near:
                return FragmentFragmentNearBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_order:
                return FragmentFragmentOrderBinding.bind(view, bindingComponent);
            case R.layout.home_carousel:
                return HomeCarouselBinding.bind(view, bindingComponent);
            case R.layout.recyclerview_add_standards_view_item:
                return RecyclerviewAddStandardsViewItemBinding.bind(view, bindingComponent);
        }
        // Null means "no binding for this layout", so callers must check the result before using
        // it.
        return null;
    }

    /**
     * Returns null for every layout id, so no layout in this app is bound from an array of root
     * views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a root view's tag into a layout id. Each tag has the form "layout/<layout name>_0". A
     * null tag returns 0 before the switch runs, because a switch on a null String throws
     * NullPointerException.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A String switch matches the whole tag exactly and is case-sensitive. For example,
        // "layout/fragment1_0" gives R.layout.fragment1, while "layout/fragment1_1" or
        // "Layout/fragment1_0" falls through to 0.
        switch(tag) {
            case "layout/activity_image_view_text_0":
                return R.layout.activity_image_view_text;
            case "layout/activity_image_webpreview_0":
                return R.layout.activity_image_webpreview;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_logistics_0":
                return R.layout.activity_logistics;
            case "layout/activity_main_home_0":
                return R.layout.activity_main_home;
            case "layout/activity_marketing_0":
                return R.layout.activity_marketing;
            case "layout/activity_my_add_acount_0":
                return R.layout.activity_my_add_acount;
            case "layout/activity_my_bill_0":
                return R.layout.activity_my_bill;
            case "layout/activity_overlay_0":
                return R.layout.activity_overlay;
            case "layout/activity_person_data_0":
                return R.layout.activity_person_data;
            case "layout/activity_product_0":
                return R.layout.activity_product;
            case "layout/activity_product_attribute_set_0":
                return R.layout.activity_product_attribute_set;
            case "layout/activity_product_comment_0":
                return R.layout.activity_product_comment;
            case "layout/activity_product_detail_0":
                return R.layout.activity_product_detail;
            case "layout/activity_product_details_dialog_0":
                return R.layout.activity_product_details_dialog;
            case "layout/activity_product_image_view_text_0":
                return R.layout.activity_product_image_view_text;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_search_0":
                return R.layout.activity_search;
            case "layout/dialog_shopping_changetype_0":
                return R.layout.dialog_shopping_changetype;
            case "layout/fragment1_0":
                return R.layout.fragment1;
            case "layout/fragment_classify_product_0":
                return R.layout.fragment_classify_product;
            case "layout/fragment_fragment_askto_buy_list_shop_0":
                return R.layout.fragment_fragment_askto_buy_list_shop;
            case "layout/fragment_fragment_near_0":
                return R.layout.fragment_fragment_near;
            case "layout/fragment_fragment_order_0":
                return R.layout.fragment_fragment_order;
            case "layout/home_carousel_0":
                return R.layout.home_carousel;
            case "layout/recyclerview_add_standards_view_item_0":
                return R.layout.recyclerview_add_standards_view_item;
        }
        // Zero serves as the "no match" result for any tag outside the list.
        return 0;
    }

    /**
     * Bounds-checked read of the BR name table. Because sKeys has a single entry, id 0 returns
     * "_all", and any negative id or any id of 1 or more returns null instead of throwing
     * ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeps the BR names in an array indexed by BR id. As a nested static class, it is initialised
     * only on first use, which is the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Holds one entry, so index 0 is "_all" and no other BR id has a name.
         */
        static String[] sKeys = new String[]{"_all"};
    }
}
