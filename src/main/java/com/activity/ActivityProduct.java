/*
 * Shows a paged, sortable product list under a banner carousel. Pages are fetched with OkHttp,
 * parsed with fastjson, and rendered on the main thread through a Handler. Sort tabs,
 * pull-to-refresh and load-more each set url, page and flag before calling initData, and the
 * callback reads those fields to pick a handler message. The handler then rebuilds, appends to or
 * reattaches the grid and list adapters, which share one list. A scroll listener moves the sort
 * bar lliner between two containers, so it stays pinned once the carousel has scrolled away.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.ProductAdapter;
import com.adapter.SecondaryClassifyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleViewHome1;
import com.custom.RecycerScrollView;
import com.entity.ProductEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityProductBinding;

public class ActivityProduct extends BaseActivity {
    private ActivityProductBinding mBinding = null;
    /**
     * Replaced by each successful reply. The handler, the load-more path and the carousel click
     * listener all read the latest reply, not the first page.
     */
    private ProductEntity productEntity = new ProductEntity();
    /**
     * Grid adapter; linerAdapter below is the list adapter. Message 1 of the handler builds both
     * over the same listBean.
     */
    private ProductAdapter productAdapter;
    private SecondaryClassifyListAdapter linerAdapter;
    //使用固定布局管理器
    private FullyGridLayoutManager fullyGridLayoutManager;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    /**
     * One list shared by both adapters. Message 2 appends to it and notifies both, so the grid and
     * list views stay in step, while message 1 replaces the reference outright.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();
    /**
     * Appended to url by initData. It is reset to 1 by refresh and by every sort tap, and
     * incremented before each load-more request.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more. It decides whether the reply is appended
     * (message 2) or replaces the list (message 1), and whether message 3 may clear the list.
     */
    private Boolean flag = false;
    /**
     * True shows the two-column grid adapter, false the list adapter.
     */
    private Boolean fullgrid = true;
    private String title = "";//标题
    /**
     * Must end with "=" or with a number after its last "=", because initData cuts everything
     * after the last "=". With title empty this starts as "apps/product/index?title=&page=".
     */
    private String url = "apps/product/index?title=" + title + "&page=";
    private String identification = "";
    /**
     * Each of these three toggles between "0" and "1". It decides which of its tab's two nav_id
     * values the next tap sends.
     */
    private String tprice = "0";
    private String tclick = "0";
    private String tnews = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any init step, because each one reads views from mBinding.
        mBinding = DataBindingUtil.
                setContentView(this, R.layout.activity_product);
        initToolBar(mBinding.toolbar, "");
        initFocusChangeView();
        initView();
        // Shows the loading state before the first request. The handler's stopLoad ends it on
        // every reply, failure included.
        startLoad(4);
        initData();
        initOnClick();
    }

    private void initView() {
        // Built once and reused by messages 1 and 3 for list mode, whereas message 1 builds a new
        // grid manager each time.
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        mBinding.scrollView.setOnScrollListener(new RecycerScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Measured on each scroll, once the layout and the carousel have their sizes.
                layoutTop = mBinding.limg.getHeight() + mBinding.limg.getBottom();
                // Example: if limg is 200 px tall with its bottom at 250, layoutTop is 450.
                // Scrolling to 456 moves lliner into lineTop1, and 455 or less puts it back in
                // lineTop2. The parent checks skip the move when lliner is already in place,
                // because addView on a view that still has a parent throws.
                if (scrollY - 5 > layoutTop) {
                    if (mBinding.lliner.getParent() != mBinding.lineTop1) {
                        mBinding.lineTop2.removeView(mBinding.lliner);
                        mBinding.lineTop1.addView(mBinding.lliner);
                    }
                } else {
                    if (mBinding.lliner.getParent() != mBinding.lineTop2) {
                        mBinding.lineTop1.removeView(mBinding.lliner);
                        mBinding.lineTop2.addView(mBinding.lliner);
                    }
                }
            }
        });
    }

    private void initFocusChangeView() {

    }

    private void initToolBar() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The carousel is half as tall as the screen is wide, so a 1080 px wide screen gives it
        // 540 px.
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
    }

    private void initOnClick() {
        //搜索框
        mBinding.linTopCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The search screen receives the search hint string under the key "id".
                bundle.putString("id", getString(R.string.tips_search_product));
                StartActivity(ActivitySearch.class, bundle);
            }
        });
        //fanhui
        mBinding.btnFenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分类
        mBinding.btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityClassifyProduct.class);
            }
        });
        //刷新加载更多
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // flag must be set and page advanced before initData rebuilds the URL, so that the
                // reply for the next page is appended rather than replacing the list.
                flag = true;
                page++;
                initData();
            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh returns lliner to its unpinned container, as scrolling back above
                // layoutTop would.
                if (mBinding.lliner.getParent() != mBinding.lineTop2) {
                    mBinding.lineTop1.removeView(mBinding.lliner);
                    mBinding.lineTop2.addView(mBinding.lliner);
                }
                // A refresh keeps the current sort url and only resets the page, so the reply
                // replaces the list through message 1.
                flag = false;
                page = 1;
                initData();
            }
        });
        //综合
        mBinding.tvcommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three toggles are reset, so the next tap on any sort tab sends that tab's
                // first nav_id.
                tprice = tclick = tnews = "0";
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                // nav_id 0 is the default order. Resetting page and flag after setting url makes
                // initData request page 1 as a fresh load.
                url = "apps/product/index?&title=" + title + "&nav_id=" + 0 + "&page=";
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
        //价格
        mBinding.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tclick = tnews = "0";

                // Repeated taps alternate between two requests. With tprice "0" a tap sends nav_id
                // 1 with the up icon and sets tprice to "1", and the next tap sends nav_id 2 with
                // the down icon and sets it back to "0". The other two toggles are zeroed first,
                // so returning to their tabs starts from their first value.
                switch (tprice) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=" + 1 + "&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tprice = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=" + 2 + "&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tprice = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
        mBinding.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = tnews = "0";
                // Same alternation for this tab, between nav_id 3 and nav_id 4.
                switch (tclick) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=" + 3 + "&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tclick = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=" + 4 + "&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tclick = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
        mBinding.llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = tclick = "0";
                // Same alternation for this tab, between nav_id 5 and nav_id 6.
                switch (tnews) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=" + 5 + "&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tnews = "1";
                        break;
                    case "1":
                        url = "apps/product/index?&title=" + title + "&nav_id=" + 6 + "&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tnews = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
        mBinding.llgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches flip fullgrid and send message 3. That message reattaches the
                // adapter and layout manager for the new mode, with no network request.
                if (fullgrid == true) {
                    fullgrid = false;
                    handler.sendEmptyMessage(3);
                } else {
                    fullgrid = true;
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    private void initData() {
        //每次刷新判断是否有参数有就截取，没有加+，
        if (url.substring(url.length() - 1).equals("=")) {
            url = url + page;
        } else {
            String oldUrl = url.substring(0, url.lastIndexOf("=") + 1);
            url = oldUrl + page;
        }
        Call call = getHttpCall(url);
        // OkHttp 2 runs this callback on a background thread, so the list and adapters change only
        // through the handler messages.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络故障");
                // Message 0 only ends the loading and refresh indicators, and the current list
                // stays as it was.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body can be read as a string only once, so data is reused for both org.json
                // and fastjson parsing.
                String data = response.body().string();
                Log(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only the code "40000" counts as success. Any other code shows the server's
                    // "hint" text.
                    if (jsonObject.optString("code").equals("40000")) {
                        productEntity = JSON.parseObject(data, ProductEntity.class);
                        // An empty page turns off load-more and sends message 3, which on a fresh
                        // load empties the list and shows the end marker.
                        if (productEntity.getList().getProduct_list().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(3);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            // The page goes to the main thread: when flag is true (load more),
                            // message 2 appends it to the current list. Otherwise message 1
                            // replaces the list and rebuilds both adapters.
                            if (flag) {
                                handler.obtainMessage(2, productEntity.getList().getProduct_list()).sendToTarget();
                            } else {
                                handler.obtainMessage(1, productEntity.getList().getProduct_list()).sendToTarget();
                            }
                        }
                    } else {
                        //输出接口返回的信息
                        Toast(jsonObject.getString("hint"));
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast("网络故障");
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void ProductItemOnclick() {
        // Both listeners index listBean by adapter position, which matches because both adapters
        // were built over listBean. The handler re-registers the listeners after every non-zero
        // message that follows a non-empty page.
        productAdapter.setOnItemClickLitener(new ProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击回调
                Bundle bundle = new Bundle();
                bundle.putString("id", listBean.get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
        // linerAdapter stays null until message 1 has run, so the listener is attached only once
        // the adapter exists.
        if (linerAdapter != null) {
            linerAdapter.setOnItemClickLitener(new SecondaryClassifyListAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击回调
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listBean.get(position).getProduct_id());
                    StartActivity(ActivityProductDetail.class, bundle);
                }
            });
        }
    }

    /**
     * Message 1 builds new adapters for a fresh list. Message 2 refreshes both adapters after an
     * append. Message 3 handles an empty page or a grid/list toggle by reattaching the adapter
     * that matches fullgrid. Message 0 (failure or refused reply) only ends the loading states.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // listBean now refers to the parsed page list itself. Later load-more pages are
                // appended to that same list.
                listBean = (List<ProductEntity.ListBean.ProductListBean>) msg.obj;
                mBinding.loadend.setVisibility(View.GONE);
                // The carousel is set up only on a fresh load. Load-more never calls initCycle.
                if (productEntity.getList().getCarousel().size() != 0) {
                    initCycle();
                } else {
                    mBinding.ivCarousel.setVisibility(View.GONE);
                }
                productAdapter = new ProductAdapter(context, listBean);
                linerAdapter = new SecondaryClassifyListAdapter(context, listBean);
                // A new two-column grid manager is made for each fresh load, and message 3 then
                // reuses it.
                fullyGridLayoutManager = new FullyGridLayoutManager(context, 2);
                if (fullgrid == true) {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_grids));
                    mBinding.rvProduct.setAdapter(productAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyGridLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                } else {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lines));
                    mBinding.rvProduct.setAdapter(linerAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                }
            } else if (msg.what == 2) {
                // The shared list is appended first, then both adapters are notified, so whichever
                // one is not attached is current when the view is toggled.
                listBean.addAll((List<ProductEntity.ListBean.ProductListBean>) msg.obj);
                productAdapter.notifyDataSetChanged();
                linerAdapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // The list is cleared only when a fresh load returned no products. Example: an
                // empty third page during load-more leaves pages one and two in place and only
                // reattaches the current adapter.
                if (flag == false) {
                    if (productEntity.getList().getProduct_list().size() != 0) {
                    } else {
                        listBean.clear();
                        mBinding.loadend.setVisibility(View.VISIBLE);
                    }
                }
                if (fullgrid == true) {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_grids));
                    mBinding.rvProduct.setAdapter(productAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyGridLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                } else {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lines));
                    mBinding.rvProduct.setAdapter(linerAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                }
            }
            // For message 0, productEntity still holds the last successful reply, so the listeners
            // are not re-registered after a failure.
            if (msg.what != 0 && productEntity.getList().getProduct_list().size() > 0) {
                ProductItemOnclick();
            }
            // Every message reaches these calls, so loading, refresh and load-more indicators end
            // after each reply or failure.
            stopLoad();
            mBinding.refresh.finishRefresh();
            mBinding.refresh.finishRefreshLoadMore();
        }
    };

    /**
     * Routes a banner tap by a keyword in its URL. For the four detail keywords, the id is the
     * text after the first "&id=". For example, a URL containing "product_detail" and ending in
     * "&id=57" opens the product detail screen with "57". Any other URL opens the web screen with
     * the full address. position indexes the carousel of the latest reply in productEntity.
     */
    private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {
        @Override
        public void onImageClick(Map<String, String> entity, int position, View imageView) {
            Bundle bundle = new Bundle();
            if (productEntity.getList().getCarousel().get(position).getUrl().contains("news_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(position).getUrl().split("&id=")[1]);
                StartActivity(ActivityInformationsDetails.class, bundle);
            } else if (productEntity.getList().getCarousel().get(position).getUrl().contains("need_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(position).getUrl().split("&id=")[1]);
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            } else if (productEntity.getList().getCarousel().get(position).getUrl().contains("company_home")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(position).getUrl().split("&id=")[1]);
                StartActivity(ActivityCompanyNew.class, bundle);
            } else if (productEntity.getList().getCarousel().get(position).getUrl().contains("product_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(position).getUrl().split("&id=")[1]);
                StartActivity(ActivityProductDetail.class, bundle);
            } else {
                bundle.putString("url", productEntity.getList().getCarousel().get(position).getUrl());
                StartActivity(ActivityWeb.class, bundle);
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Image loading is delegated to the base class's LoadImage.
            LoadImage(imageView, imageURL);
        }
    };

    /**
     * Recomputed on every scroll event, and compared with scrollY to decide where lliner sits.
     */
    private int layoutTop = 0;
    private boolean isMeasured = false;

    private void initCycle() {
        // Builds one map per carousel entry, with its link under "id" and its thumbnail under
        // "image". The carousel gets these maps together with the click listener above.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < productEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", productEntity.getList().getCarousel().get(i).getUrl());
            map.put("image", productEntity.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

}
