/*
 * Edits styled text and keeps an HTML copy of it in mHtml. A TextWatcher records where each edit
 * inserted text, gives newly typed characters the pending bold and color, and regenerates the
 * HTML. setHtml loads HTML with mSetting raised so the watcher skips that load, then reports the
 * loaded HTML on the next posted message. setBold and setTextColor style a selection at once; with
 * no selection they set a pending style for later typing. Listeners receive HTML, not plain text.
 */
package com.view.imageviewtext;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * 图文编辑器：内容以 HTML 为准，编辑区用 Html.fromHtml 显示；
 * 加粗、字色作用于选中的文字（未选中时作用于之后输入的文字），图片以 img 标签插入
 */
public class RichEditor extends EditText {
    /**
     * The last HTML produced or loaded; getHtml returns this field without reading the editor.
     */
    private String mHtml = "";
    /**
     * True only while setHtml replaces the text, so the watcher neither styles the loaded text nor
     * rebuilds the HTML during the load.
     */
    private boolean mSetting;
    private boolean mBold;
    /**
     * A null mColor means typed text gets no color span.
     */
    private Integer mColor;
    /**
     * Start and length of the last inserted run; onTextChanged sets them and afterTextChanged
     * reads them.
     */
    private int mStart, mCount;
    private OnTextChangeListener mTextChangeListener;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mStart = start;
                mCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSetting) {
                    return;
                }
                // 新输入的文字带上当前的加粗、字色（图片除外）
                if (mCount > 0 && s.charAt(mStart) != '\uFFFC') {
                    if (mBold) {
                        // Exclusive spans do not grow at their ends, so each typed run gets its
                        // own span.
                        s.setSpan(new StyleSpan(Typeface.BOLD), mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (mColor != null) {
                        s.setSpan(new ForegroundColorSpan(mColor), mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                contentChanged();
            }
        });
    }

    /** 由编辑区的内容重新生成 HTML，并通知监听 */
    private void contentChanged() {
        // An empty editor yields an empty string rather than whatever Html.toHtml makes of no
        // text.
        mHtml = getText().length() == 0 ? "" : Html.toHtml(getText());
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mHtml);
        }
    }

    public void setHtml(String contents) {
        mHtml = contents == null ? "" : contents;
        mSetting = true;
        // Every img tag shows as the same gray placeholder, whatever its source.
        setText(Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return imagePlaceholder();
            }
        }, null));
        mSetting = false;
        // 像网页编辑器一样，载入的内容在调用方设置好（含监听）之后再通知
        post(new Runnable() {
            @Override
            public void run() {
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTextChange(mHtml);
                }
            }
        });
    }

    public String getHtml() {
        return mHtml;
    }

    /** 图片在编辑区里的占位块 */
    private Drawable imagePlaceholder() {
        Drawable drawable = new ColorDrawable(0xFFCCCCCC);
        // The placeholder is an 80 dp square, which is 240 px at a density of 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** 在光标处插入图片 */
    public void insertImage(String url, String alt) {
        SpannableString image = new SpannableString("\uFFFC");
        // The url becomes the ImageSpan source, which Html.toHtml writes out as the img source.
        image.setSpan(new ImageSpan(imagePlaceholder(), url), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With no cursor the selection start is negative, so the image goes in at offset 0. The
        // insert fires the watcher, which leaves the image unstyled and updates the HTML.
        getText().insert(Math.max(getSelectionStart(), 0), image);
    }

    /** 最小高度（dp） */
    public void setEditorHeight(int dp) {
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /** 字号（sp） */
    public void setEditorFontSize(int size) {
        setTextSize(size);
    }

    /** 编辑区默认字色 */
    public void setEditorFontColor(int color) {
        // This calls the parent's setTextColor, because this class overrides setTextColor to style
        // selections.
        super.setTextColor(color);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    /** 选中文字的字色；未选中时设给之后输入的文字 */
    @Override
    public void setTextColor(int color) {
        int start = getSelectionStart(), end = getSelectionEnd();
        // start < end means text is selected; otherwise the color is kept for later typing.
        if (start < end) {
            getText().setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Adding a span does not change the text, so the TextWatcher does not fire; the HTML
            // is rebuilt here instead.
            contentChanged();
        } else {
            mColor = color;
        }
    }

    /** 切换加粗：有选中文字时作用于选中部分，否则作用于之后输入的文字 */
    public void setBold() {
        int start = getSelectionStart(), end = getSelectionEnd();
        // With no selection only the pending flag flips, deciding whether the next typed text is
        // bold.
        if (start >= end) {
            mBold = !mBold;
            return;
        }
        Editable text = getText();
        boolean bold = false;
        // Every bold span that overlaps the selection is cut out of it. For example, bold over
        // 2..8 with 4..6 selected is removed and rebuilt as 2..4 and 6..8.
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
            if (span.getStyle() == Typeface.BOLD && spanStart < end && spanEnd > start) {
                // 去掉选中部分的加粗，两端以外的保留
                text.removeSpan(span);
                if (spanStart < start) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                bold = true;
            }
        }
        // Only a selection with no bold in it becomes bold, so a partly bold selection is cleared
        // rather than filled.
        if (!bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentChanged();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        /** text 为编辑后的 HTML */
        void onTextChange(String text);
    }
}
