/*
 * Home screen fragment that loads paged home sections from the server into a RecyclerView with a
 * banner header, sets up the top bar from navigation items, and shows the current city from an
 * AMap location fix. onActivityCreated runs location start-up, view setup, the first page request
 * and click wiring, in that order. Each request ends in responseSucceed with type 0. A page-1
 * response rebuilds the section list, navigation list, adapter, header, bar and banner, while
 * later pages are appended. The page counter is shared by the refresh and load-more callbacks, and
 * a fix's coordinates are saved in LSharePreference under locLat and loclng.
 */
package com.quarevex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.activity.ActivityMyMessage;
import com.activity.ActivityOverlayMap;
import com.activity.ActivitySearch;
import com.activity.ActivityShoppingCar;
import com.adapter.homeadapter.HomeNewAdapter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.ClassUtils;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.custom.GlideImageLoader;
import com.entity.HomeNewEntity;
import com.services.LocationService;
import com.youth.banner.listener.OnBannerClickListener;
import com.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.Fragment1Binding;
import org.obvaren.ymfw.databinding.HomeCarouselBinding;

public class Fragment1 extends BaseFragment implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, AMapLocationListener, OnBannerClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  private  Fragment1Binding mBinding = null;
  private  HomeNewEntity mEntity=null;
  private HomeNewAdapter mAdapter = null;
  /**
   * Path with an open page parameter; initData appends the counter, so page 2 requests
   * apps/index/index?page=2.
   */
  private static final String url ="apps/index/index?page=";
  /**
   * Counter starting at 1; refreshes reset it to 1, and load-more raises it before the request is
   * sent.
   */
  private int page=1;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    private HomeCarouselBinding mHeadBinding = null;

    /**
     * Sections shown by the adapter. On page 1 this field is pointed at the response's own list,
     * and later pages are added to that list.
     */
    private  List<HomeNewEntity.ListBean.SectionBean> mList =new ArrayList<>();
    /**
     * Navigation items from the page-1 response; slots 0, 1 and 2 drive the location area, the
     * search bar and the message icon.
     */
    private  List<HomeNewEntity.ListBean.NavigationBean.NavigationItemsBean> mListNaviat =new ArrayList<>();;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding =DataBindingUtil.inflate(inflater, R.layout.fragment1,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarCompat2.setStatusBarColor(context);
        // The location client starts before the list is set up; its callback writes to mBinding,
        // which onCreateView has already inflated.
        initLoc();
        initView();
        initData();
        initClick();
    }

    private View getHadeView(){
        // Inflates the header that holds the banner and keeps its binding in mHeadBinding for
        // initCarousel and onDestroy; each page-1 response makes a new header.
        View view = View.inflate(context, R.layout.home_carousel, null);
        mHeadBinding= DataBindingUtil.bind(view);
        return view;
    }

    private void initClick() {
        // Each handler acts only when CommonUntil.onClick() returns false. The scan icon opens the
        // capture screen directly, while the other three route through setClicks by slot.
        mBinding.rIvmessage.setOnClickListener(v -> {
            if (!CommonUntil.onClick()) {
              setClicks(2);
            }
        });

        mBinding.ivZxing.setOnClickListener(v -> {
            if (!CommonUntil.onClick()) {
                StartActivity(CaptureActivity.class);
            }
        });

        mBinding.llLoc.setOnClickListener(v -> {
            if (!CommonUntil.onClick()) {
                setClicks(0);
            }
        });

        mBinding.tvSou.setOnClickListener(v -> {
            if (!CommonUntil.onClick()) {
                setClicks(1);
            }
        });
    }

    /**
     * Fixed slot positions map to the first navigation items: 0 is the location area, 1 is the
     * search box and 2 is the message icon. Each click routes by the item's href_model, and a
     * message click does nothing unless the user is logged in. Before the items have arrived a
     * click does nothing.
     */
    private void setClicks(int po) {
        if (po >= mListNaviat.size()) {
            return;
        }

        // href_model is compared against each known value in turn, so an unknown value opens
        // nothing.
        if (mListNaviat.get(po).getHref_model().equals("near_list")){
            StartActivity(ActivityOverlayMap.class);
        }
        if (mListNaviat.get(po).getHref_model().equals("search")){
            // The search screen receives the tips_search_product string under the key id.
            Bundle bundle=new Bundle();
            bundle.putString("id",context.getString(R.string.tips_search_product));
            StartActivity(ActivitySearch.class,bundle);
        }
        if (mListNaviat.get(po).getHref_model().equals("message")){
            if (UserUntil.isLogin(context)){
                StartActivity(ActivityMyMessage.class);
            }
        }
        if (mListNaviat.get(po).getHref_model().equals("cart")){
            StartActivity(ActivityShoppingCar.class);
        }
    }

    private void initData() {
        // startLoad(1) shows the loading state that responseSucceed ends with stopLoad; the
        // trailing 0 is the type handed back to responseSucceed.
        startLoad(1);
        httpGetRequset(this,url+page,null,mBinding.swipe,0);
    }


    private void initView() {
        // An empty entity stands in until the first response replaces it.
        mEntity=new HomeNewEntity();
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));

        //上拉下拉
        mBinding.refresh.setLoadMore(true);
        // This layout drives its own pull-down and pull-up; load-more stays on until a response
        // shows there are no more pages.
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Turning load-more back on lets paging resume after an earlier response switched
                // it off.
                mBinding.refresh.setLoadMore(true);
                // Pull-to-refresh empties both lists (telling the adapter) and starts again at page
                // 1; on that response the lists, the adapter and the header are all rebuilt.
                mList.clear();
                mListNaviat.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page=1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
               // Pull-up requests the next page, and responseSucceed appends its sections.
               page++;
                initData();
            }
        });
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        // Both refresh animations are finished on every response, whichever gesture started the
        // request.
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishRefreshLoadMore();
       if (type==0){
           mEntity=JSON.parseObject(s,HomeNewEntity.class);
           // Page 1 replaces everything, including a new adapter and header, so a refresh starts
           // from a fresh list.
           if (page==1){
               mList=mEntity.getList().getSection();
               mListNaviat=mEntity.getList().getNavigation().getNavigation_items();
               mAdapter =new HomeNewAdapter(context,mList,null);
               mAdapter.addHeaderView(getHadeView());
               mBinding.rvView.setAdapter(mAdapter);
               initWebName();
               initCarousel();
           }else {
               // Paging continues only while the last shown section has type page and the new
               // response's first section has at least one item. Otherwise load-more is turned off
               // and the new sections are not added.
               if (mList.get(mList.size()-1).getSection_type().equals("page")){
                   if (mEntity.getList().getSection().get(0).getSection_datas().size()>0){
                       mList.addAll(mEntity.getList().getSection());
                       mAdapter.notifyDataSetChanged();
                   }else {
                       mBinding.refresh.setLoadMore(false);
                   }

               }else {
                   mBinding.refresh.setLoadMore(false);
               }
           }
       }
    }


    private void initCarousel() {
        // The click listener is set even when the banner ends up hidden.
        mHeadBinding.banner.setOnBannerClickListener(this);
        if (mList.size()>0) {
            // Only a first section of type carousel fills the banner. An empty carousel hides it,
            // and any other first section leaves the banner as inflated.
            if (mList.get(0).getSection_type().equals("carousel")) {
                if (mList.get(0).getSection_datas().size() > 0) {
                    // The banner height is half the screen width, e.g. 540 px on a screen 1080 px
                    // wide.
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUntil.getScreenWidth(context) / 2);
                    mHeadBinding.banner.setLayoutParams(linearLayoutParams);
                    List<String> mlist = new ArrayList<>();
                    for (int i = 0; i < mEntity.getList().getSection().get(0).getSection_datas().size(); i++) {
                        // Each carousel item adds its image in order, so banner positions line up
                        // with section_datas.
                        mlist.add(mList.get(0).getSection_datas().get(i).getImg());
                    }
                    mHeadBinding.banner.setImages(mlist).setImageLoader(new GlideImageLoader()).start();
                } else {
                    mHeadBinding.banner.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initWebName() {
        // Runs only when navigation items came back, and then reads items 0, 1 and 2. A blank icon
        // keeps the image from the layout.
        if (mListNaviat.size()>0){
            if (!mListNaviat.get(0).getIcon().equals("")){
                LoadImage(mBinding.IvLoc,mListNaviat.get(0).getIcon());
            }
            if (!mListNaviat.get(2).getIcon().equals("")){
                LoadImage(mBinding.ivMessage,mListNaviat.get(2).getIcon());
            }
            // When item 1 has type webname, a plain title replaces the search box; any other type
            // shows the search box and styles it from item 1.
            if (mListNaviat.get(1).getType().equals("webname")){
                mBinding.tvToolBar.setVisibility(View.VISIBLE);
                mBinding.llSearch.setVisibility(View.GONE);
                mBinding.tvToolBar.setText(mListNaviat.get(1).getText());
            }else {
                mBinding.tvToolBar.setVisibility(View.GONE);
                mBinding.llSearch.setVisibility(View.VISIBLE);
                if (!mListNaviat.get(1).getText().equals("")){
                    mBinding.tvSou.setText(mListNaviat.get(1).getText());
                }
                if (!mListNaviat.get(1).getText_color().equals("")){
                    // Color.parseColor accepts forms such as #RRGGBB or a colour name.
                    mBinding.tvSou.setTextColor(Color.parseColor(mListNaviat.get(1).getText_color()));
                }
                if (!mListNaviat.get(1).getIcon().equals("")){
                    // The scan icon's sub_icon is loaded only when item 1 has a search icon.
                    LoadImage(mBinding.ivSou,mListNaviat.get(1).getIcon());
                    LoadImage(mBinding.ivZxing,mListNaviat.get(1).getSub_icon());
                }
            }

        }
    }

    private void initLoc() {
        // The client is set for high-accuracy positioning every 2000 ms, but onLocationChanged
        // stops it after the first non-null result, successful or not.
        mLocationClient = new AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 每隔固定时间发起一次定位请求，定位成功后调用stopLocation()取消定位请求
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onRefresh() {
        // The swipe layout's refresh reloads page 1 without clearing the lists first; the page-1
        // response replaces them.
        page=1;
        initData();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 puts the city in the bar and the coordinates in preferences. Any other code
        // shows the all-country text, and the client stops either way.
        if (null != aMapLocation) {
            //errCode等于0代表定位成功
            if (aMapLocation.getErrorCode() == 0) {
                Log("xx 定位成功  ");
                String locLat =String.valueOf(aMapLocation.getLatitude());
                String locLng =String.valueOf(aMapLocation.getLongitude());
                Log("xx"+"   locLat:  "+locLat+"  loclng: "+locLng);
                mBinding.tvLoc.setText(aMapLocation.getCity().toString());
                Log("xx"+aMapLocation.getCity()+"--"+aMapLocation.getAddress()+"--"+aMapLocation.getAdCode());

                // The two keys differ in letter case (locLat, loclng), so readers must use them
                // exactly as written.
                LSharePreference.getInstance(context).setString("locLat",locLat);
                LSharePreference.getInstance(context).setString("loclng",locLng);
                //停止定位
                mLocationClient.stopLocation();
            }else{
                Log("xx 定位失败 ");
                mBinding.tvLoc.setText(context.getString(R.string.tips_all_country));
                mLocationClient.stopLocation();
            }

        }
    }

    /**
     * Once bound to LocationService, it registers a listener that posts each update to the UI
     * thread before touching views. Each update shows the locality and saves the coordinates under
     * the same keys that onLocationChanged uses.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取Service对象
            mLocationService = ((LocationService.LocationBinder) service).getService();
            // 注册监听
            mLocationService.setOnGetLocationListener((lastLatitude, lastLongitude, latitude, longitude, country, locality, street) -> {
                Fragment1.this.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.tvLoc.setText(locality.toString());
                        LSharePreference.getInstance(context).setString("locLat",latitude);
                        LSharePreference.getInstance(context).setString("loclng",longitude);
                    }
                });

            });
        }
    };
    private LocationService mLocationService = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 头部轮播只在首页数据返回后才创建
        if (mHeadBinding != null) {
            mHeadBinding.banner.stopAutoPlay();
        }
        // 定位可能还在进行(未定位成功就离开)
        mLocationClient.onDestroy();
    }


    @Override
    public void OnBannerClick(int position) {
        // Banner positions are shifted down by one before the carousel items are indexed, so
        // position 1 opens item 0.
        ClassUtils.ivCarouselHome(context,mList.get(0).getSection_datas(),position-1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Works like the material pull-up: it raises the page counter and requests that page.
        page++;
        initData();
    }
}
