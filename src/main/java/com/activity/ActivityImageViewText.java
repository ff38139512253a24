/*
 * Hosts a rich-text editor that starts from HTML passed in the "imgtv" extra. The user can change
 * the text color and bold, and can insert uploaded images. Each editor change is copied into a
 * preview view, and the submit button returns that preview text. Picked images are turned into
 * bitmaps on a worker thread, and then the handler's message 4 starts the upload on the main
 * thread. A successful upload stores the parsed response and sends message 1, which inserts each
 * returned URL into the editor.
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
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.GetImgUrlBase64;
import com.entity.GetImageUrlEntity;
import com.dorvifen.utils.InputMethodUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityImageViewTextBinding;

public class ActivityImageViewText extends BaseActivity {
    private static final int REQUEST_IMAGE = 2;
    private ActivityImageViewTextBinding mBinding = null;
    private static final int REQUEST_ONE = 0X001;
    private Intent mSelectPathdata;
    private ArrayList<String> mSelectPath;
    private List<Bitmap> list;
    /**
     * Starts as an empty entity and is replaced by the parsed upload response before message 1 is
     * sent, so message 1 reads the most recent upload's URL list.
     */
    private GetImageUrlEntity mEntity = new GetImageUrlEntity();
    /**
     * A Handler built without a looper binds to the thread that creates the activity, so both the
     * worker thread and the HTTP callback pass their follow-up work through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                for (int i = 0; i < mEntity.getList().getImgUrl().size(); i++) {
                    // Every URL in the response list is inserted in order, each with the fixed
                    // second argument "s".
                    mBinding.mEditor.insertImage(mEntity.getList().getImgUrl().get(i), "s");
                    Log("" + mEntity.getList().getImgUrl().get(i));
                }
            }
            // Message 4 is sent only after getImageWay returned a non-null list, so the upload
            // starts after the picked images have been processed.
            if (msg.what==4){
                getImageUrl();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the init calls below, since each of them reaches its views
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_view_text);
        initBundle();
        initToolBar(mBinding.toolbar);
        initView();
        initClick();
    }
    /**
     * 接收传递过来的图片
     */

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras the editor starts empty and shows the placeholder set in initView.
            mBinding.mEditor.setHtml(bundle.getString("imgtv"));
        }
    }

    private void initView() {
        mBinding.mEditor.setEditorHeight(200);
        mBinding.mEditor.setEditorFontSize(18);
        // This dark color is the same one rb1 restores, so rb1 acts as the reset to the default
        // color.
        mBinding.mEditor.setEditorFontColor(ContextCompat.getColor(context, R.color.app_text_dark));
        mBinding.mEditor.setPadding(10, 10, 10, 10);
        mBinding.mEditor.setPlaceholder(getString(R.string.tips_more_popular));
        //弹出输入法
        InputMethodUtils.showInputMethod(context);
    }

    private void initClick() {
        mBinding.rb1.setOnCheckedChangeListener(this::onRb1CheckedChanged);
        mBinding.rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.mEditor.setTextColor(Color.RED);
            }
        });
        mBinding.rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.mEditor.setTextColor(Color.BLUE);
            }
        });
        mBinding.toButton.setOnCheckedChangeListener(this::onToButtonCheckedChanged);
        // The preview is rewritten on each editor change, so the submit button returns the text
        // from the latest change.
        mBinding.mEditor.setOnTextChangeListener(this::onEditorTextChanged);
        mBinding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }

        });
        mBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty editor HTML only shows a hint, and the screen stays open.
                if (mBinding.mEditor.getHtml().equals("")) {
                    Toast(getString(R.string.tips_please_edit));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mBinding.preview.getText().toString());
                    // The caller receives result code 1 with the text under the key "name".
                    SetResult(1, bundle);
                    finish();
                }
            }
        });
    }

    void onRb1CheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mBinding.mEditor.setTextColor(ContextCompat.getColor(context, R.color.app_text_dark));

    }


    void onToButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches make the same setBold call, so every change of the toggle issues one
        // setBold whatever its new state.
        if (isChecked) {
            mBinding.mEditor.setBold();
        } else {
            mBinding.mEditor.setBold();
        }
    }

    void onEditorTextChanged(String text) {
        mBinding.preview.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for REQUEST_IMAGE is handled, so a cancelled pick leaves the
        // editor unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPathdata=data;
            // The image conversion runs off the main thread, and the upload is handed back to the
            // handler rather than started here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    list = GetImgUrlBase64.getImageWay(mSelectPathdata);
                    if (list != null) {
                        mHandler.sendEmptyMessage(4);
                    }
                }
            }).start();

        }
    }


    private void getImageUrl() {
        // Both callbacks call stopLoad first, so the loading indicator ends on success, on a
        // server error code and on a network failure.
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The form fields come from GetImgUrlBase64's getters, not from list, and are sent as
        // form-encoded data.
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", GetImgUrlBase64.getSuffix());
        Log(GetImgUrlBase64.getSuffix()+"===");
        Call call = getHttpCall("apps/general/uploadImage", builder);
        call.enqueue(new Callback() {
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
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    // Only code "40000" counts as success; any other code shows the server's
                    // "hint" text instead.
                    if (code.equals("40000")) {
                        // The body is parsed twice: org.json checks the code, and then fastjson
                        // maps the whole body onto the entity read by message 1.
                        mEntity = JSON.parseObject(data, GetImageUrlEntity.class);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON leaves the editor unchanged.
                    e.printStackTrace();
                    Toast("网络故障");
                }
            }
        });
    }

    void selectImage() {
        // The selector is asked to show the camera option and to allow up to 5 images in mode 1.
        boolean isShow = true;
        int maxNum = 5;
        int selectedMode = 1;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", isShow);
        // 最大图片选择数量
        intent.putExtra("max_select_count", maxNum);
        // 设置模式
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // An earlier selection is preselected only when it is non-null and has entries.
            intent.putExtra("default_list", mSelectPath);
        }
        // REQUEST_IMAGE links the selector's result back to onActivityResult.
        startActivityForResult(intent, REQUEST_IMAGE);
    }


}
