/*
 * Shows a swipeable pager of image URLs passed in the "list" extra, opening at the "position"
 * extra, with a "current/total" counter kept in step with page changes. Tapping an image closes
 * the screen. A long press opens a menu whose entries depend on the "flag" extra. The chosen entry
 * index is sent to onItemClick, which uses the same flag to save the current image, show a toast,
 * or open the publish screen with that image once the user is logged in.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.custom.photoView.PhotoView;
import com.custom.photoView.PhotoViewAttacher;
import com.huisou.alertview.AlertView;
import com.huisou.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityImageWebpreviewBinding;

/**
 * 图片预览界面
 */
public class ActivityImageWebPerview extends BaseActivity implements OnItemClickListener {
    private ActivityImageWebpreviewBinding binding;
    private List<Bitmap> bimaplist = new ArrayList<>();
    /**
     * Holds the image URLs shared by the adapter, the counter and the menu actions, and each index
     * of this list is the page index.
     */
    private ArrayList<String> list;
    private int position;
    /**
     * Chooses both the long-press menu in initData and the meaning of each entry index in
     * onItemClick, so the two must stay in the same order.
     */
    private String mFlag = "";
    private String company_id = "";
    private String name = "";
    private MyVpAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_webpreview);
        bimaplist.clear();
        initBar();
        initClick();
    }

    private void initBar() {
        StatusBarCompat2.setStatusBarColor(context);
        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.app_bar));
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();   //获取图片集合
        list = intent.getStringArrayListExtra("list");
        mFlag = intent.getStringExtra("flag");
        company_id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        position = intent.getIntExtra("position", 0);
        Log("图片url" + list.toString());
        position = intent.getIntExtra("position", 0);

        binding.tvImgPostion.setText(1 + "/" + list.size());
        binding.imagePreview.setPageMargin(30);
        adapter = new MyVpAdapter();
        binding.imagePreview.setAdapter(adapter);
        binding.imagePreview.setCurrentItem(position);
        // The counter is one-based, so a start position of 2 with 5 images shows "3/5".
        binding.tvImgPostion.setText(position + 1 + "/" + list.size());
    }


    private void initClick() {
        binding.imagePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page index to the one-based counter; for example, the
                // first of 4 pages shows "1/4".
                position = position + 1;
                int all = list.size();
                binding.tvImgPostion.setText(position + "/" + all);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The index follows the order of the entries built in initData: for "flag", 0 is share and
        // only shows a toast, while 1 saves the image.
        if (mFlag.equals("flag")) {
            if (position == 0) {
                Toast(position+"0");
            }
            else if (position == 1) {    //保存图片
                // getCurrentItem picks the URL of the page on screen, not the page that was first
                // opened.
                CommonUntil.savePicture(context, list.get(binding.imagePreview.getCurrentItem()));
            }
        } else if (mFlag.equals("flagtwo")) {
            if (position == 0) {
                CommonUntil.savePicture(context, list.get(binding.imagePreview.getCurrentItem()));
            }
            // For "flagtwo" entry 1 opens the publish screen with a one-item list holding the
            // current URL, but only if the user is logged in; otherwise nothing happens.
            if (position == 1) {
                if (UserUntil.isLogin(context)) {
                    Bundle bundle = new Bundle();
                    ArrayList<String> templist = new ArrayList<>();
                    templist.add(list.get(binding.imagePreview.getCurrentItem()));
                    bundle.putStringArrayList("list", templist);
                    StartActivity(ActivityDorviFenPublish.class, bundle);
                }
            }

        } else if (mFlag.equals("flagthree")) {
            if (position == 0) {
                CommonUntil.savePicture(context, list.get(binding.imagePreview.getCurrentItem()));
            }
        }
    }

    private void initData() {
        if (mFlag.equals("flag")) {
            // 创建菜单
            AlertView alertView = new AlertView(null, null, null, new String[]{
                    getString(R.string.tips_share_news),
                    getString(R.string.tips_save_img)},
                    null, new String[]{getString(R.string.cancle)},
                    this, AlertView.Style.Alert, this);
            alertView.show();
        } else if (mFlag.equals("flagtwo")) {
            new AlertView(null, null, null, new String[]{
                    getString(R.string.tips_save_img),
                    getString(R.string.tips_share_to_cicle)},
                    null, new String[]{getString(R.string.cancle)},
                    this, AlertView.Style.Alert, this).show();
        }
    }

    private class MyVpAdapter extends PagerAdapter {
        /**
         * Counts how many upcoming getItemPosition calls should still return POSITION_NONE after a
         * data change.
         */
        private int mChildCount = 0;

        @Override
        public int getCount() {
            return list.size();
        }

        // 记录子项数量，使getItemPosition返回POSITION_NONE以强制刷新页面
        @Override
        public void notifyDataSetChanged() {
            // The count is taken before the base call, because the base call makes the pager query
            // getItemPosition for its live pages.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // For example, with 3 images the next 3 calls return POSITION_NONE so each page is
            // rebuilt, and a fourth call falls back to the default.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the inflated view
            // itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The item is inflated without a parent, so the container's addView supplies its
            // layout params.
            View view = getLayoutInflater().inflate(R.layout.imagevew_listview_item, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.img_photo_view);
            ProgressBar bar= (ProgressBar) view.findViewById(R.id.pb);
            LoadImage(photoView, list.get(position));
            // 图片点击事件
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens the flag-dependent menu, and returning true stops the
                    // press from also counting as a tap that would close the screen.
                    initData();
                    return true;
                }
            });
            container.addView(view);//记得添加
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }


}
