/*
 * Shows dynamic text as a vertical pair of views: the text, with a toggle link below it. setText
 * replaces the text, while addTextNoSee and addTextHasSee append colored spans to it. Every change
 * goes through refresh, which collapses the view, waits for layout to count lines and shows the
 * toggle only when there are more than four lines. Clicking the toggle flips expanded and
 * reapplies the line limit.
 */
package com.dorvifen.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.obvaren.ymfw.R;

/**
 * 动态文字:超过 4 行时折叠,点"全文/收起"切换
 */
public class ClickShowMoreLayout extends LinearLayout {
    private static final int MAX_LINES = 4;
    private TextView mContent;
    private TextView mMore;
    /**
     * False means collapsed to MAX_LINES. Each refresh resets it, so new text always starts
     * collapsed.
     */
    private boolean expanded;

    public ClickShowMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(ContextCompat.getColor(context, R.color.dynamic_text));
        mMore = new TextView(context);
        mMore.setTextColor(ContextCompat.getColor(context, R.color.dynamic_link));
        // Stays hidden until refresh has measured the text; while it is hidden, showLines changes
        // nothing.
        mMore.setVisibility(GONE);
        mMore.setOnClickListener(v -> {
            expanded = !expanded;
            showLines();
        });
        addView(mContent);
        addView(mMore);
    }

    public void setText(String text) {
        mContent.setText(text);
        refresh();
    }

    /** 类别名 + 内容 */
    public void addTextNoSee(String cname, String content, Activity context) {
        addText(cname, content, null, context);
    }

    /** 类别名 + 内容 + "查看"(点击打开分享的内容) */
    public void addTextHasSee(String cname, String content, Activity context) {
        addText(cname, content, context.getString(R.string.dynamic_see), context);
    }

    private void addText(String cname, String content, String see, Activity context) {
        int link = ContextCompat.getColor(context, R.color.dynamic_link);
        // Builds on the text already shown, so repeated calls append rather than replace; call
        // setText first to start fresh.
        SpannableStringBuilder sb = new SpannableStringBuilder(mContent.getText());
        // A null or empty category name adds nothing, not even the separating space.
        if (cname != null && !cname.equals("")) {
            sb.append(cname);
            // The span covers just the appended name: "News" appended after 10 characters spans 10
            // to 14.
            sb.setSpan(new ForegroundColorSpan(link), sb.length() - cname.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
        }
        sb.append(content);
        if (see != null) {
            sb.append(" ").append(see);
            // Colors only the see word, not the space before it.
            sb.setSpan(new ForegroundColorSpan(link), sb.length() - see.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContent.setText(sb);
        refresh();
    }

    /** 新文字先收起,排版后按行数决定是否显示"全文" */
    private void refresh() {
        expanded = false;
        // The limit is lifted before measuring so that getLineCount reports the full count, not
        // one capped by an earlier collapse.
        mContent.setMaxLines(Integer.MAX_VALUE);
        // Posting defers the check until the TextView has laid out the new text; before layout,
        // getLineCount returns 0.
        mContent.post(() -> {
            // For example, 6 lines shows the toggle and collapses the text to 4; 3 lines hides the
            // toggle and leaves the limit lifted.
            mMore.setVisibility(mContent.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            showLines();
        });
    }

    private void showLines() {
        if (mMore.getVisibility() == VISIBLE) {
            mContent.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
            mMore.setText(expanded ? R.string.dynamic_less : R.string.dynamic_more);
        }
    }
}
