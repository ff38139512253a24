/*
 * Holds a fixed array of emoji strings, each shown as one cell. Callers read the count and fetch
 * entries by index to lay them out in pages.
 */
package com.common;

/**
 * 表情列表(Unicode 表情),ChooseEmoticonView 按页显示
 */
public class EmojiCache {
    /**
     * Entries are shown in this order, so reordering them moves items across pages.
     */
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04",
            "\uD83D\uDE05", "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B",
            "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE1D", "\uD83D\uDE0E",
            "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE14", "\uD83D\uDE1E", "\uD83D\uDE22",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE20", "\uD83D\uDE31", "\uD83D\uDE33",
            "\uD83D\uDE34", "\uD83D\uDE37", "\uD83E\uDD14", "\uD83D\uDE44", "\uD83D\uDE2E",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA",
            "\uD83D\uDC4C", "\u2764", "\uD83D\uDC94", "\uD83C\uDF39", "\uD83C\uDF89",
    };

    public static int getDisplayCount() {
        return EMOJIS.length;
    }

    public static String getDisplayText(int index) {
        // index must be from 0 to getDisplayCount() - 1, or the array access throws.
        return EMOJIS[index];
    }
}
