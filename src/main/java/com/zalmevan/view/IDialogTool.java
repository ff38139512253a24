/*
 * Callback pair through which a dialog reports which button was pressed.
 */
package com.zalmevan.view;

/**
 * DialogTool 的确定/取消回调
 */
public interface IDialogTool {
    void onDialogOkClick();

    void onDialogCancelClick();
}
