/*
 * Holds product reviews. Each review has the reviewer's name and avatar, the review text and its
 * time, all as strings.
 */
package com.entity;

import java.util.List;

/**
 * 商品评价（apps/product/comment）
 */
public class ProductComment {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {
            public String username;
            public String logo;
            public String content;
            public String ctime;
        }
    }
}
