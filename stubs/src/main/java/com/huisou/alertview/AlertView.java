// Stand-in for the com.huisou alertview library: an AlertDialog listing the item rows and a
// cancel row, reporting the tapped row's index (cancel as -1).
package com.huisou.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选项弹窗
 */
public class AlertView {

    /**
     * Only Alert exists here and the style argument is never read, so every dialog is a system
     * AlertDialog, unlike the library, whose Style also has ActionSheet and picks its own layout.
     */
    public enum Style {
        Alert
    }

    private final AlertDialog.Builder mBuilder;

    /**
     * destructive与others依次作为选项，cancel或cancels[0]为取消
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     String[] cancels, Context context, Style style, final OnItemClickListener listener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        if (cancel == null && cancels != null && cancels.length > 0) {
            cancel = cancels[0];
        }
        mBuilder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    if (listener != null) {
                        listener.onItemClick(this, which);
                    }
                });
        if (msg != null) {
            // AlertDialog只能显示items或message之一，有message时放在标题里
            mBuilder.setTitle(title == null ? msg : title + "\n" + msg);
        }
        if (cancel != null) {
            mBuilder.setNegativeButton(cancel, (d, which) -> {
                if (listener != null) {
                    listener.onItemClick(this, -1);
                }
            });
        }
    }

    public void show() {
        mBuilder.show();
    }
}
