/*
 * Builds a message dialog from the dialog_custom layout and style, with one message and two
 * optional buttons: negative on the left, positive on the right. The Builder collects texts and
 * listeners, and create inflates a new dialog and wires up each button.
 */
package com.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.obvaren.ymfw.R;

/**
 * 提示框：一段文字，左右两个按钮（左为 negative，右为 positive）。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    public static class Builder {

        private Context context;
        private String message;
        private String negativeText, positiveText;
        private DialogInterface.OnClickListener negativeListener, positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** 每次新建一个对话框 */
        public CustomDialog create() {
            // The Builder's fields are read when create runs, so later setter calls do not change
            // a dialog already made.
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
            bind(dialog, (Button) dialog.findViewById(R.id.btn_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            bind(dialog, (Button) dialog.findViewById(R.id.btn_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        /**
         * A button whose text was never set is hidden. A button with text but no listener is shown
         * but does nothing when tapped.
         */
        private void bind(final CustomDialog dialog, Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE,
                        // so one listener can serve both buttons. Nothing here dismisses the
                        // dialog, so the listener has to do it.
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
