/*
 * Shows a confirm dialog with a title and message that the user cannot cancel, and forwards
 * presses of its confirm and cancel buttons to an OnDialogClickListener. The listener is either
 * set directly or built by the two-argument constructor as a wrapper that passes both presses on
 * to an IDialogTool. Each dialogShow call builds and shows a new dialog, and the listener field is
 * read only when a button is pressed.
 */
package com.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalmevan.view.IDialogTool;

import org.obvaren.ymfw.R;

/**
 * 标题加内容的确认框，确定 / 取消回调给监听（IDialogTool 或 OnDialogClickListener）。
 */
public class DialogTool {

    private Context context;
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onDialogOkClick();

        void onDialogCancelClick();
    }

    public DialogTool(Context context) {
        this.context = context;
    }

    public DialogTool(Context context, final IDialogTool dialogTool) {
        this.context = context;
        // Wraps IDialogTool as an OnDialogClickListener so dialogShow deals with one listener
        // type; a later setOnDialogClickListener call replaces this wrapper.
        listener = new OnDialogClickListener() {
            @Override
            public void onDialogOkClick() {
                dialogTool.onDialogOkClick();
            }

            @Override
            public void onDialogCancelClick() {
                dialogTool.onDialogCancelClick();
            }
        };
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /** 监听在按下按钮时读取，可在显示后再设 */
    public void dialogShow(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener the button only dismisses the dialog.
                        if (listener != null) {
                            listener.onDialogOkClick();
                        }
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDialogCancelClick();
                        }
                    }
                })
                .show();
    }
}
