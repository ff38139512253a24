/*
 * Shows a product's detail page and lets the user share it, add it to favourites, contact or visit
 * the shop, and add it to the cart. onCreate reads the "id" extra and asks ProductDetailPresenter
 * to load it. getRefreshView parses the reply twice, once into ProductDetailEntity and once as raw
 * JSON for the fields the entity lacks, and fills the binding. onClick sends each button to the
 * presenter. Buttons that need loaded data do nothing until mEntity is set. The spec dialog is
 * built once and works out spec_id from the tags the user picked.
 */
package com.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.Collects;
import com.custom.ImageCycleViewHome1;
import com.custom.TagGroup;
import com.entity.ProductDetailEntity;
import com.zalmevan.presenter.ProductDetailPresenter;
import com.zalmevan.view.ProductDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityProductDetailBinding;
import org.obvaren.ymfw.databinding.ActivityProductDetailsDialogBinding;

/**
 * 商品详情：数据和各项操作都交给 ProductDetailPresenter
 */
public class ActivityProductDetail extends BaseActivity implements ProductDetailView, IHttpRequest, View.OnClickListener {
    private ActivityProductDetailBinding mBinding;
    private ProductDetailPresenter mPresenter;
    private Collects mCollects;
    private String mId = "";
    private ProductDetailEntity mEntity;
    /** 回复中实体类没有的字段：价格、企业、规格组合等 */
    private JSONObject mList, mDetail, mCompany;
    /** 40005 未收藏，40006 已收藏 */
    private String mCollect = "40005";
    /**
     * The dialog, its binding and the quantity field are created on the first showSpecDialog and
     * reused on later opens.
     */
    private Dialog mDialog;
    private ActivityProductDetailsDialogBinding mDialogBinding;
    private EditText mEtNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        mId = getIntent().getStringExtra("id");
        mPresenter = new ProductDetailPresenter(null, this, context, mId);
        mCollects = new Collects(this);
        mBinding.llactivity.setVisibility(View.GONE);
        // All 13 views share this activity as their listener, and onClick tells them apart by
        // identity.
        View[] views = {mBinding.ivBack, mBinding.ivFunction, mBinding.ivShare, mBinding.ivShops, mBinding.lshoucang,
                mBinding.kefu, mBinding.shangpu, mBinding.llCompany, mBinding.llfenlei, mBinding.tvGoshop,
                mBinding.tvBuy, mBinding.lpingjia, mBinding.lpingjia1};
        for (View view : views) {
            view.setOnClickListener(this);
        }
        startLoad(1);
        mPresenter.load();
    }

    @Override
    public void getRefreshView(String json) {
        stopLoad();
        JSONObject object = JSON.parseObject(json);
        // On any code other than "40000" the hint is shown and nothing is parsed, so mEntity stays
        // null and most buttons stay inert.
        if (!"40000".equals(object.getString("code"))) {
            Toast(object.getString("hint"));
            return;
        }
        // The same reply is parsed again into the entity. The title, carousel and specs come from
        // the entity, and the price, stock, company and spec table come from the raw JSON.
        mEntity = JSON.parseObject(json, ProductDetailEntity.class);
        mList = object.getJSONObject("list");
        mDetail = mList.getJSONObject("detail");
        mCompany = mList.getJSONObject("company");
        mBinding.title.setText(mEntity.getList().getDetail().getTitle());
        mBinding.tvmPrice.setmPrice(mDetail.getString("price"));
        mBinding.tvoldmoney.setText(getString(R.string.RMB) + mDetail.getString("old_price"));
        mBinding.tvoldbuy.setText(getString(R.string.detail_sales, mDetail.getString("sales")));
        mBinding.tvKucun.setText(getString(R.string.Inventory_) + mDetail.getString("stock"));
        mBinding.tvPingjia.setText(getString(R.string.detail_comment, mList.getString("comment_num")));
        // The product content is an HTML fragment loaded with no base URL.
        mBinding.webView.loadDataWithBaseURL(null, mDetail.getString("content"), "text/html", "utf-8", null);
        mBinding.companyName.setText(mCompany.getString("name"));
        mBinding.address.setText(mCompany.getString("address"));
        LoadImage(mBinding.companyLogo, mCompany.getString("logo"));
        // The server's collect_code sets the favourite state: "40006" marks it collected and any
        // other value shows the uncollected look.
        setCollect(mList.getString("collect_code"));
        initCycle();
    }

    /** 轮播图，点开看大图 */
    private void initCycle() {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (String url : mEntity.getList().getCarousel()) {
            Map<String, String> map = new HashMap<>();
            // Each carousel URL serves as both the "id" and the "image" of its cycle entry.
            map.put("id", url);
            map.put("image", url);
            list.add(map);
        }
        mBinding.imagecycleview.setImageResources(list, new ImageCycleViewHome1.ImageCycleViewListener() {
            @Override
            public void onImageClick(Map<String, String> entity, int position, View imageView) {
                // A fresh copy of the carousel list goes to the presenter along with the tapped
                // position, so the large-image view opens on that picture.
                mPresenter.lookPicture(new ArrayList<>(mEntity.getList().getCarousel()), position, mId);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                LoadImage(imageView, imageURL);
            }
        });
    }

    private void setCollect(String code) {
        mCollect = code;
        // The string is kept as received so it can go back to the presenter on the next favourite
        // tap.
        boolean collected = "40006".equals(code);
        mBinding.ivshoucang.setSelected(collected);
        mBinding.shoucang.setText(collected ? R.string.detail_collected : R.string.detail_collect);
    }

    @Override
    public void onClick(View v) {
        // The order of checks matters. Back, the function menu and the comment links work before
        // data loads, and every later branch needs mEntity and mCompany.
        if (v == mBinding.ivBack) {
            mPresenter.goback(getIntent().getStringExtra("guideurl"));
        } else if (v == mBinding.ivFunction) {
            mPresenter.showfunction(v);
        } else if (v == mBinding.lpingjia || v == mBinding.lpingjia1) {
            Bundle bundle = new Bundle();
            bundle.putString("id", mId);
            StartActivity(ActivityProductComment.class, bundle);
        } else if (mEntity == null) {
            return;
        } else if (v == mBinding.ivShare) {
            mPresenter.initShare(this, mEntity);
        } else if (v == mBinding.ivShops) {
            mPresenter.goShoppingCar();
        } else if (v == mBinding.lshoucang) {
            mPresenter.Onclickcollect(mCollects, mCollect, mEntity.getList().getDetail().getTitle(), mId);
        } else if (v == mBinding.kefu) {
            mPresenter.gochat(mCompany.getString("company_id"), mCompany.getString("name"));
        } else if (v == mBinding.shangpu || v == mBinding.llCompany) {
            mPresenter.goCompany(mCompany.getString("company_id"));
        } else {
            // Only llfenlei, tvGoshop and tvBuy reach this branch, and all three open the spec and
            // quantity dialog.
            showSpecDialog();
        }
    }

    /** 选规格、数量，确定后加入购物车 */
    private void showSpecDialog() {
        // dataProcessing runs only when the dialog is first built, so the tag groups are filled
        // once from the entity loaded at that time.
        if (mDialog == null) {
            View view = View.inflate(context, R.layout.dialog_product_buy, null);
            // The inflate uses flSpec only for layout params and does not attach the view. The
            // next line adds the root by hand.
            mDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_product_details_dialog,
                    (ViewGroup) view.findViewById(R.id.flSpec), false);
            ((ViewGroup) view.findViewById(R.id.flSpec)).addView(mDialogBinding.getRoot());
            mPresenter.dataProcessing(mEntity, mDialogBinding);
            mEtNum = (EditText) view.findViewById(R.id.etNum);
            view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", mId);
                    // The quantity is sent as the raw text of etNum, which may be empty if nothing
                    // was typed.
                    map.put("nums", mEtNum.getText().toString());
                    map.put("spec_id", specId());
                    mPresenter.addProdcutShop(map);
                    // The dialog closes right after the request is handed off, whatever its
                    // result.
                    mDialog.dismiss();
                }
            });
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(view);
        }
        mDialog.show();
    }

    /** 选中的规格组合的 spec_id，无规格时为 "" */
    private String specId() {
        // Products whose is_spec is not "1" send an empty spec_id.
        if (!"1".equals(mEntity.getList().getDetail().getIs_spec())) {
            return "";
        }
        String spec1 = checkedTag(mEntity.getList().getSpec1(), mDialogBinding.tagGroup);
        String spec2 = checkedTag(mEntity.getList().getSpec2(), mDialogBinding.tagTop);
        JSONArray specs = mList.getJSONArray("spec");
        for (int i = 0; i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            // A row matches when its spec1 equals the picked first tag and either no second tag
            // was picked or its spec2 also matches. The first such row wins, and if no row matches
            // the result is "".
            if (spec.getString("spec1").equals(spec1) && (spec2.equals("") || spec.getString("spec2").equals(spec2))) {
                return spec.getString("spec_id");
            }
        }
        return "";
    }

    private String checkedTag(List<String> tags, TagGroup group) {
        for (int i = 0; i < tags.size(); i++) {
            // The tag views are checked in the same order as the tag list. For example, if the
            // third view is checked the third tag is returned. If none is checked the result is
            // "".
            if (group.getTagViewAt(i).isChecked()) {
                return tags.get(i);
            }
        }
        return "";
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        JSONObject object = JSON.parseObject(s);
        Toast(object.getString("hint"));
        // The hint is always shown. Only on "40000" does the favourite state flip, to collected
        // when type is 1 and to uncollected for any other type.
        if ("40000".equals(object.getString("code"))) {
            setCollect(type == 1 ? "40006" : "40005");
        }
    }

    @Override
    public void error(String msg) {
        // stopLoad here ends the loading indicator started in onCreate when the load fails.
        stopLoad();
        Toast(msg);
    }

    @Override
    public void ToastMsg(String msg) {
        Toast(msg);
    }

    @Override
    public void goActivity(Class<?> cls) {
        StartActivity(cls);
    }

    @Override
    public void goActivity(Class<?> cls, Bundle bundle) {
        StartActivity(cls, bundle);
    }

    @Override
    public void gotofinish() {
        finish();
    }

    @Override
    public void call() {
        // The phone number is only available once the company block has loaded. Before that the
        // call request is ignored.
        if (mCompany != null) {
            mPresenter.callPhone(mCompany.getString("phone"));
        }
    }
}
