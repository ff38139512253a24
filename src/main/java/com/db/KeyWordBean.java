/*
 * Holds one search-history entry, a keyword plus its search category id, as read from and written
 * to the keyword table by SQLKeyWord.
 */
package com.db;

/**
 * 搜索历史:关键字和搜索类别
 */
public class KeyWordBean {
    private String keyword;
    private String search_id;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSearch_id() {
        return search_id;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }
}
