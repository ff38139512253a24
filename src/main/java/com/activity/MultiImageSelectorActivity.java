/*
 * Builds a checkable list of image file paths from the media store, newest first, and pre-checks
 * any given default paths found there. In single mode a tap returns that one path at once. In
 * multi mode taps toggle checks, the cap is kept by unchecking the row that overflowed, and the
 * done button collects the checked rows. The camera button inserts an empty media entry and asks a
 * camera app to write into it; onActivityResult either deletes that entry on cancel or returns its
 * path. Every returned selection goes through finishWith as "select_result" with RESULT_OK.
 */
package com.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.BaseActivity;

import org.obvaren.ymfw.R;

import java.util.ArrayList;

/**
 * 图片选择：列出设备上的图片，按 select_count_mode（0 单选，1 多选）和 max_select_count 选取，
 * 所选路径以 "select_result" 返回；show_camera 为 true 时可拍一张直接返回。
 */
public class MultiImageSelectorActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 100;

    /**
     * Row i in the list view is path i here, and selections are read back by that index.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();
    private ListView mListView;
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.title_select_image));
        Intent intent = getIntent();
        // Any mode value other than 0 means multi, and max is 9 when the extra is absent.
        final boolean single = intent.getIntExtra("select_count_mode", 1) == 0;
        final int max = intent.getIntExtra("max_select_count", 9);

        // 设备上的图片，新的在前
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        mListView = (ListView) findViewById(R.id.lv_image);
        // Multiple choice is used even in single mode; single mode returns on the first tap,
        // before checks matter.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        if (defaults != null) {
            for (String path : defaults) {
                // Default paths that are not device images are skipped; for duplicate paths
                // indexOf picks the first.
                if (mPaths.contains(path)) {
                    mListView.setItemChecked(mPaths.indexOf(path), true);
                }
            }
        }
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (single) {
                ArrayList<String> result = new ArrayList<>();
                result.add(mPaths.get(position));
                finishWith(result);
            } else if (mListView.getCheckedItemCount() > max) {
                mListView.setItemChecked(position, false);
                Toast(getString(R.string.tips_max_select, max));
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            ArrayList<String> result = new ArrayList<>();
            SparseBooleanArray checked = mListView.getCheckedItemPositions();
            // Walks in list order, so the result follows the newest-first sort, not the order of
            // taps.
            for (int i = 0; i < mPaths.size(); i++) {
                if (checked.get(i)) {
                    result.add(mPaths.get(i));
                }
            }
            finishWith(result);
        });
        View camera = findViewById(R.id.btn_camera);
        if (intent.getBooleanExtra("show_camera", false)) {
            camera.setOnClickListener(v -> takePhoto());
        } else {
            camera.setVisibility(View.GONE);
        }
    }

    /** 拍照，照片存进媒体库 */
    private void takePhoto() {
        // The entry is created first so the camera app has a target URI; if insert gives null,
        // onActivityResult ignores the result.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // Removes the empty entry when no camera app exists, so no blank image is left behind.
            getContentResolver().delete(mCameraUri, null, null);
            mCameraUri = null;
            Toast(getString(R.string.tips_no_camera));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a result with no capture pending, are ignored.
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // A cancelled capture deletes the empty entry and leaves the selector open.
            getContentResolver().delete(mCameraUri, null, null);
            return;
        }
        // Reads the file path that the camera wrote; if the cursor has no row, the activity stays
        // open.
        Cursor cursor = getContentResolver().query(mCameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ArrayList<String> result = new ArrayList<>();
                result.add(cursor.getString(0));
                finishWith(result);
            }
            cursor.close();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", paths);
        setResult(RESULT_OK, intent);
        finish();
    }
}
