/*
 * Edits a product's rich-text description with color, bold and image insertion, and writes the
 * result back into the shared product entity. The starting HTML and two indices come from the
 * intent. The editor mirrors its text into the preview view, and the finish button copies that
 * preview text into index 0 of the value list of entry [mPosition0][mPosition] in
 * ActivityAddProduct.mEntity, then closes. Image insertion runs in steps: selectImage opens the
 * picker, onActivityResult prepares the picked images on a worker thread, handler message 4 starts
 * the upload on the main thread, and message 1 inserts each returned URL into the editor.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.GetImgUrlBase64;
import com.entity.GetImageUrlEntity;
import com.dorvifen.utils.InputMethodUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.view.imageviewtext.RichEditor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityProductImageViewTextBinding;

public class ActivityProductImageViewText extends BaseActivity {
    private ActivityProductImageViewTextBinding mBinding = null;
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_ONE = 1;
    /**
     * Section indices from the intent that locate the entry the finish button updates.
     */
    private int mPosition, mPosition0;
    /**
     * Paths to preselect in the picker; they are passed as default_list only when the list is
     * non-empty.
     */
    private ArrayList<String> mSelectPath;
    private GetImageUrlEntity mEntity = new GetImageUrlEntity();
    /**
     * Images returned by GetImgUrlBase64.getImageWay; a null result skips the upload.
     */
    private List<Bitmap> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_image_view_text);

        initBundle();
        initToolBar(mBinding.toolbar);
        initView();
        initClick();

    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Loads the existing description so editing continues from it; without extras no HTML
            // is set and both indices stay 0.
            mBinding.mEditor.setHtml(bundle.getString("imgtv"));
            mPosition0 = bundle.getInt("product_position0");
            mPosition = bundle.getInt("product_position");
        }
    }


    private void initView() {
        mBinding.mEditor.setEditorHeight(200);
        mBinding.mEditor.setEditorFontSize(18);
        mBinding.mEditor.setEditorFontColor(ContextCompat.getColor(context, R.color.app_text_dark));
        mBinding.mEditor.setPadding(10, 10, 10, 10);
        mBinding.mEditor.setPlaceholder(getString(R.string.tips_more_popular));
        InputMethodUtils.showInputMethod(context);
    }

    private void initClick() {
        //设置默认字体颜色
        mBinding.rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.mEditor.setTextColor(ContextCompat.getColor(context, R.color.app_text_dark));

            }
        });

        //设置红色字体
        mBinding.rb2.setOnClickListener(v -> {
            mBinding.mEditor.setTextColor(Color.RED);
        });

        //设置蓝色字体
        mBinding.rb3.setOnClickListener(v -> {
            mBinding.mEditor.setTextColor(Color.BLUE);
        });

        //设置加粗
        mBinding.toButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.mEditor.setBold();
                } else {
                    mBinding.mEditor.setBold();
                }
            }
        });

        //富文本设定
        mBinding.mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // preview always holds the latest editor text, and the finish button reads it from
                // here rather than from the editor.
                mBinding.preview.setText(text);
            }
        });

        mBinding.ivImage.setOnClickListener(v -> selectImage());
        mBinding.btnEdit.setOnClickListener(v -> {

        // Writes into slot 0 of the entry's value list, so that list must already hold at least
        // one element or set throws.
        Log(mBinding.preview.getText().toString());
            //完成
                    ActivityAddProduct.mEntity.getList().
                        getSection().get(mPosition0).get(mPosition)
                        .getValue().set(0,mBinding.preview.getText().toString());
                    finish();
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取图片
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Kept in a field so the worker thread can read the picker result.
            mSelectPathdata = data;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread; a non-null result sends message 4 so the upload
                    // starts back on the main thread.
                    list = GetImgUrlBase64.getImageWay(mSelectPathdata);
                    if (list != null) {
                        mHandler.sendEmptyMessage(4);
                    }

                }
            }).start();
        }
    }


    void selectImage() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // Picker options: up to 5 images, a camera entry shown, and count mode 1.
        int selectedMode = 1;
        int maxNum = 5;     // 图片最大可选数量
        intent.putExtra("show_camera", true); // 是否显示拍摄图片

        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", selectedMode);
        if (mSelectPath != null && mSelectPath.size() > 0) { // 选择的图片集合
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);

    }

    private Intent mSelectPathdata;
    /**
     * Handles two signals: 4 after the images are prepared, which starts the upload, and 1 after
     * the reply is parsed, which inserts the URLs into the editor with alt text "s".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Calls insertImage once per returned URL, in list order.
                for (int i = 0; i < mEntity.getList().getImgUrl().size(); i++) {
                    mBinding.mEditor.insertImage(mEntity.getList().getImgUrl().get(i), "s");
                    Log("" + mEntity.getList().getImgUrl().get(i));
                }
            }
            if (msg.what ==4){
                // 获取图片的url 异步请求
                getImageUrl();
            }
        }
    };

    /**
     * 获取图片的url
     */
    private void getImageUrl() {
        startLoad(2);
        FormEncodingBuilder fBuilder = new FormEncodingBuilder();
        // 图片Base64
        fBuilder.add("img_stream", GetImgUrlBase64.getBase64());
        // 图片格式
        fBuilder.add("suffix", GetImgUrlBase64.getSuffix());
        Log(GetImgUrlBase64.getSuffix() + "===");
        // Posts the Base64 and suffix left by getImageWay; the callback runs off the main thread,
        // so success is relayed to the handler as message 1.
        Call call = getHttpCall("apps/general/uploadImage", fBuilder);

        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络故障");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String data = response.body().string();
                Log(data);
                try {
                    JSONObject object = new JSONObject(data);
                    // Only code 40000 replaces mEntity; other codes show the hint and insert
                    // nothing.
                    if (object.optString("code").equals("40000")) {
                        mEntity = JSON.parseObject(data, GetImageUrlEntity.class);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast("网络故障");
                }

            }
        });
    }

}
