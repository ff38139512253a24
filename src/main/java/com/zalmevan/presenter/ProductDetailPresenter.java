/*
 * Backs a product detail screen: it handles the screen's actions and reports results back through
 * the ProductDetailView it is given. It loads product data, adds items to the cart, toggles
 * favourites, builds the spec picker dialog, opens chat, places calls, and shows menus and share
 * dialogs. Network work goes through two ProductDetailModel instances built from the same product
 * id. Their listener callbacks turn server replies into view calls such as refresh, error or
 * toast. The popup menu and share dialog are kept in fields, so later calls reuse or replace them,
 * and share clicks read the title, text and URL that the latest initShare call stored.
 */
package com.zalmevan.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.MyApplication;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityDorviFenPublish;
import com.activity.ActivityImageWebPerview;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;
import com.activity.ActivityProductDetail;
import com.activity.ActivityShoppingCar;
import com.common.Collects;
import com.common.CommonUntil;
import com.common.Constant;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.ProductDetailEntity;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.model.BaseModel;
import com.zalmevan.model.ProductDetailModel;
import com.zalmevan.view.ProductDetailView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityProductDetailsDialogBinding;

public class ProductDetailPresenter {
    /**
     * The view that receives every result, toast and navigation request this presenter produces.
     */
    ProductDetailView productDetailView;
    /**
     * Product id passed to both models at construction; changing it later does not affect the
     * models already built.
     */
    private String mProductId = "";
    BaseModel model;
    ProductDetailModel detailModel;
    ProductDetailPresenter productDetailPresenter;
    Context context;

    /**
     * The presenter argument is only stored; the view, context and id are what the rest of the
     * class uses.
     */
    public ProductDetailPresenter(ProductDetailPresenter productDetailPresenter,
                                  ProductDetailView productDetailView, Context context, String id) {
        this.productDetailView = productDetailView;
        this.productDetailPresenter = productDetailPresenter;
        this.mProductId = id;
        this.context = context;
        // Two separate model instances are created: detailModel serves addShop while model, typed
        // as BaseModel, serves loadData.
        detailModel = new ProductDetailModel(this.context, mProductId);
        model = new ProductDetailModel(this.context, mProductId);
    }

    /**
     * Starts the detail request; on success the raw response string goes to the view unparsed, and
     * onLoadComplete is never used here.
     */
    public void load() {
        model.loadData(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {

            }

            @Override
            public void onLoadRequest(String entity) {
                productDetailView.getRefreshView(entity);
            }

            @Override
            public void onLoadError(String entity) {
                productDetailView.error(entity);
            }
        });
    }

    /**
     * Sends the cart request with the caller's parameter map; whatever the outcome, the user only
     * sees a toast.
     */
    public void addProdcutShop(HashMap<String, String> hashMap) {
        detailModel.addShop(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {

            }

            // The "hint" field is shown whether or not code is "40000". If the JSON cannot be
            // parsed, the raw text is shown instead.
            @Override
            public void onLoadRequest(String entity) {
                try {
                    JSONObject jsonObject = new JSONObject(entity);
                    if (jsonObject.getString("code").equals("40000")) {
                        productDetailView.ToastMsg(jsonObject.getString("hint"));
                    } else {
                        productDetailView.ToastMsg(jsonObject.getString("hint"));
                    }
                } catch (Exception e) {
                    // Covers malformed JSON as well as a missing "code" or "hint" key, since
                    // getString throws for either.
                    productDetailView.ToastMsg(entity);
                }

            }

            @Override
            public void onLoadError(String entity) {
                productDetailView.ToastMsg(entity);
            }
        }, hashMap);
    }

    /**
     * Only the exact value "guideurl" also opens the home activity; in every case the current
     * screen is finished afterwards.
     */
    public void goback(String guideurl) {
        if (guideurl != null && guideurl.equals("guideurl")) {
            productDetailView.goActivity(ActivityMainHome.class);
        }
        productDetailView.gotofinish();
    }

    /**
     * 关注,如果服务器没有这个收藏则添加，否则就移除收藏
     */
    public void Onclickcollect(Collects mCollects, String isCollect, String title, String mProductId) {
        // When the user is not logged in nothing is sent; any login prompt is left to UserUntil.
        boolean isLogin = UserUntil.isLogin(context);
        if (isLogin) {
            // Only "40005" and "40006" lead to a request; any other value does nothing, and a null
            // isCollect throws here.
            if (isCollect.equals("40005")) {
                mCollects.collect(context, "apps/general/collectAdd",
                        title, "2", mProductId, 1);
            } else if (isCollect.equals("40006")) {
                // The remove request passes no title and uses a final argument of 2, whereas the
                // add request passes 1.
                mCollects.collect(context, "apps/general/collectDel", null, "2",
                        mProductId, 2);
            }
        }
    }

    public void goShoppingCar() {
        boolean isLogin = UserUntil.isLogin(context);
        // The cart opens only for a logged-in user; otherwise the tap is ignored.
        if (isLogin) {
            MyApplication.okHttpManage.StartActivity(context, ActivityShoppingCar.class);
        }
    }


    /**
     * Built lazily on the first showfunction call and then reused, so its click listeners are set
     * up once.
     */
    private PopupWindow mPopupWindow;

    /**
     * 弹出消息、首页、客服菜单
     */
    public void showfunction(View view) {
        // The layout and listeners are created only once; later calls just show the existing
        // window again.
        if (mPopupWindow == null) {
            View layout = View.inflate(context, R.layout.popupwindow_home, null);
            mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(true);
            // A background drawable is set along with outside-touchable so that a touch outside
            // the window dismisses it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout llmessage = (LinearLayout) layout.findViewById(R.id.ll_message);
            LinearLayout llhome = (LinearLayout) layout.findViewById(R.id.ll_home);
            LinearLayout llkefu = (LinearLayout) layout.findViewById(R.id.ll_kefu);
            // The message entry dismisses the popup only when the user is logged in; otherwise the
            // popup stays open.
            llmessage.setOnClickListener(v -> {
                boolean isLogin = UserUntil.isLogin(context);
                if (isLogin) {
                    MyApplication.okHttpManage.StartActivity(context, ActivityMyMessage.class);
                    mPopupWindow.dismiss();
                }
            });
            llhome.setOnClickListener(v -> {
                productDetailView.goActivity(ActivityMainHome.class);
                mPopupWindow.dismiss();

            });
            llkefu.setOnClickListener(v -> {
                productDetailView.call();
                mPopupWindow.dismiss();
            });
        }
        // Anchors the popup below the view that was tapped.
        mPopupWindow.showAsDropDown(view);

    }

    /**
     * Passes the company id under the key "id" to the company page.
     */
    public void goCompany(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        productDetailView.goActivity(ActivityCompanyNew.class, bundle);
    }

    /**
     * The receiving activity reads the image list, the "flagtwo" mode flag, the starting position
     * and the id from these keys.
     */
    public void lookPicture(ArrayList<String> mPerviewImage, int postion, String id) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", mPerviewImage);
        bundle.putString("flag", "flagtwo");
        bundle.putInt("position", postion);
        bundle.putString("id", id);
        productDetailView.goActivity(ActivityImageWebPerview.class, bundle);
    }

    public void gochat(String company_id, String company_name) {
        // The chat target id is a prefix plus the company id; for example, company "15" becomes
        // "c_15", or "m_15" when the stored index_template is "3".
        String mRname = "c_";
        if (LSharePreference.getInstance(context).getString("index_template").equals("3")) {
            mRname = "m_";
        }
        if (UserUntil.isLogin(context)) {
            if (UserUntil.isLogin(context)) {
                // An empty company id means no chat is opened.
                if (!company_id.equals("")) {
                    // If the target id matches the user's own id, the conversation list opens
                    // instead of a private chat with themselves.
                    if (UserUntil.getRid(context).equals(mRname + company_id)) {
                        RongIM.getInstance().startConversationList(context);
                    } else {
                        RongIM.getInstance().startPrivateChat(context, mRname + company_id, company_name);
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before dialing directly.
     */
    public void callPhone(final String telphone) {
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.tips_callphone))
                .setNegativeButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + telphone));
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                }).setPositiveButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        customDialog.show();
    }

    /**
     * 处理规格属性
     */
    public void dataProcessing(ProductDetailEntity mEntity, ActivityProductDetailsDialogBinding dialogBinding) {
        // Both lists are local to this call, and only mTagsStrings is filled, with the spec1
        // values.
        List<String> mTagsZIS = new ArrayList<>();
        List<String> mTagsStrings = new ArrayList<>();

        // A null anywhere in the entity chain is caught below and just hides the spec section.
        try {

            //规格
            if (mEntity.getList().getDetail().getIs_spec().equals("1")) {
                dialogBinding.guigeline.setVisibility(View.VISIBLE);
                dialogBinding.tvType.setVisibility(View.VISIBLE);
                // Sizes are read before the loop, so the lists are expected to stay unchanged
                // while it runs.
                int spec1Size = mEntity.getList().getSpec1().size();
                int specSize = mEntity.getList().getSpec().size();

                for (int j = 0; j < specSize; j++) {
                    // Only the first spec entry, index 0, fills the labels; later entries are
                    // skipped, and an empty spec list leaves the labels unchanged.
                    if (j == 0) {
                        for (int m = 0; m < spec1Size; m++) {
                            mTagsStrings.add(mEntity.getList().getSpec1().get(m));
                        }
                        //颜色
                        String spec_title = mEntity.getList().getSpec().get(j).getTitle1();
                        //尺寸
                        String spec_title2 = mEntity.getList().getSpec().get(j).getTitle2();
                        dialogBinding.tvType.setVisibility(View.VISIBLE);
                        // Shows the choose prompt followed by both spec titles, each separated by
                        // a single space.
                        dialogBinding.tvType.setText(context.getString(R.string.tips_choose)+" " + spec_title + " " + spec_title2);
                        dialogBinding.yanse.setText(spec_title);
                        dialogBinding.sducr.setText(spec_title2);
                    }
                }
                //底部标签
                dialogBinding.tagGroup.setTags(mEntity.getList().getSpec1());
                dialogBinding.tagGroup.setVisibility(View.VISIBLE);

                //顶部标签
                if (mEntity.getList().getSpec2().size() > 0) {
                    dialogBinding.tagTop.setTags(mEntity.getList().getSpec2());
                    dialogBinding.tagTop.setVisibility(View.VISIBLE);
                } else {
                    dialogBinding.tagTop.setVisibility(View.GONE);
                }
                // Both tag groups get the entity and binding last, after their tags are set, so
                // that a selection in either group can update the shared dialog views.
                dialogBinding.tagGroup.setInfoAndBinding(mEntity, dialogBinding, context);
                dialogBinding.tagTop.setInfoAndBinding(mEntity, dialogBinding, context);


            } else {
                dialogBinding.guigeline.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            dialogBinding.guigeline.setVisibility(View.GONE);
        }
    }

    /**
     * Share state set by initShare and read by the click handlers and the listener below.
     */
    private Dialog mDialog;
    private UMImage image = null;
    private String mShareTitle = "";
    private String mShareConytent = "";
    private String mShareUrl = "";

    /**
     * 分享
     */
    public void initShare(ActivityProductDetail mActivity, ProductDetailEntity mEntity) {
        // The share fields are overwritten on each call, so the handlers always use the most
        // recent entity.
        mShareTitle = mEntity.getList().getDetail().getTitle();
        mShareConytent = mEntity.getList().getDetail().getShort_title();
        mShareUrl = mEntity.getList().getDetail().getShareurl();
        // Every share uses the bundled logo image, not a product picture.
        image = new UMImage(mActivity, BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
        // A new dialog is created on every call; the previous one is not reused.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.item_share, null);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog width is a fraction of the display width, truncated to an int; for example, a
        // 1080-pixel display with a factor of 0.8 gives 864 pixels.
        p.width = (int) (d.getWidth() * Constant.WIDTH);
        dialogWindow.setGravity(Gravity.CENTER);
        // The new attributes are applied before the dialog is shown, so it opens already sized and
        // centred.
        mDialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);
        LinearLayout llWEIXIN = (LinearLayout) view.findViewById(R.id.llWEIXIN);
        LinearLayout llWEIXIN_CIRCLE = (LinearLayout) view
                .findViewById(R.id.llWEIXIN_CIRCLE);
        LinearLayout LLQQ = (LinearLayout) view.findViewById(R.id.LLQQ);
        LinearLayout llQZINE = (LinearLayout) view.findViewById(R.id.llQZINE);
        LinearLayout llSINA = (LinearLayout) view.findViewById(R.id.llSINA);
        LinearLayout llCopy = (LinearLayout) view.findViewById(R.id.llCopy);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        llWEIXIN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The four social platform handlers differ only in the target platform and all
                // report through umShareListener.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image).share();

                mDialog.dismiss();
            }
        });

        llWEIXIN_CIRCLE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image).share();

                mDialog.dismiss();
            }
        });

        LLQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image).share();

                mDialog.dismiss();
            }
        });


        llQZINE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image).share();

                mDialog.dismiss();
            }
        });


        llSINA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This entry does not share externally; for a logged-in user it opens the in-app
                // publish screen with the product id, title and carousel images.
                boolean isLogin = UserUntil.isLogin(context);
                if (isLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putString("share_model", "product_detail");
                    bundle.putString("data_id", mEntity.getList().getDetail().getProduct_id());
                    bundle.putString("content", mEntity.getList().getDetail().getTitle());
                    ArrayList<String> list = new ArrayList<>();
                    // An empty carousel yields an empty list, which is still passed under the key
                    // "list".
                    if (mEntity.getList().getCarousel().size() > 0) {
                        for (int i = 0; i < mEntity.getList().getCarousel().size(); i++) {
                            list.add(mEntity.getList().getCarousel().get(i));
                        }
                    }
                    bundle.putStringArrayList("list", list);
                    productDetailView.goActivity(ActivityDorviFenPublish.class, bundle);
                }
                // The dialog closes even when the user is not logged in and nothing was opened.
                mDialog.dismiss();
            }
        });


        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the share URL from the entity again instead of from mShareUrl; both hold
                // the same value for a given call.
                CommonUntil.copy(mEntity.getList().getDetail().getShareurl(), context);
                productDetailView.ToastMsg(context.getString(R.string.tips_copy_success));
                mDialog.dismiss();
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Shown only after all handlers are attached.
        mDialog.show();
    }

    /**
     * Shared by every platform share action; it reports success or failure with a toast.
     */
    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享结果
            productDetailView.ToastMsg(context.getString(R.string.tips_share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            productDetailView.ToastMsg(context.getString(R.string.tips_share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
