/*
 * Shows a DialogTool prompt about a new version. Confirm opens the download URL stored under
 * "download_android" in LSharePreference with a viewing app, and cancel does nothing.
 */
package com.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.common.LSharePreference;

import org.obvaren.ymfw.R;

/**
 * 新版本提示：确定后用浏览器打开 download_android 下载地址。
 */
public class ApkUpdate {

    private Context context;

    public ApkUpdate(Context context) {
        this.context = context;
    }

    public void doNewVersionUpdate() {
        // The URL is read before the dialog opens, and it is "" if it was never saved.
        final String url = LSharePreference.getInstance(context).getString("download_android");
        DialogTool dialogTool = new DialogTool(context);
        dialogTool.setOnDialogClickListener(new DialogTool.OnDialogClickListener() {
            @Override
            public void onDialogOkClick() {
                // ACTION_VIEW with the parsed URI lets the system choose an app that can open it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

            @Override
            public void onDialogCancelClick() {
            }
        });
        dialogTool.dialogShow(context.getString(R.string.tips_update), context.getString(R.string.tips_new_version));
    }
}
