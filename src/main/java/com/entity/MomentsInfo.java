/*
 * Holds the dynamic list. Unlike most responses here, list is the array itself rather than an
 * object wrapping it. Each entry carries the poster, the company, the text, the share source, the
 * counts, and the current user's praise and collect codes.
 */
package com.entity;

import java.util.List;

/**
 * 动态列表
 */
public class MomentsInfo {
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String logo;
        public String username;
        public String company_id;
        public String company_name;
        public String cname;
        public String content;
        public String ctime;
        /**
         * Because this is an int, it is 0 when the response lacks it, whereas the string fields
         * stay null.
         */
        public int dynamicType;
        /** 分享来源：""、news_detail、company_home、product_detail、need_detail、company_album */
        public String share_model;
        public String data_id;
        /**
         * The counts are strings, so arithmetic needs parsing first: "12" plus one like gives 13.
         */
        public String comment_count;
        public String praise_count;
        /** 40007 未赞，40008 已赞 */
        public String praise_code;
        /** 40005 未收藏，40006 已收藏 */
        public String collect_code;
        /**
         * mobile is a list of strings and is null when the key is absent.
         */
        public List<String> mobile;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCname() {
            return cname;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public int getDynamicType() {
            return dynamicType;
        }

        public String getShare_model() {
            return share_model;
        }

        public String getData_id() {
            return data_id;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public String getPraise_code() {
            return praise_code;
        }

        public String getCollect_code() {
            return collect_code;
        }

        public List<String> getMobile() {
            return mobile;
        }
    }
}
