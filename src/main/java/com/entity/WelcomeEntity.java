/*
 * Holds the parts of the startup response that the home screen uses: the bottom bar buttons and
 * the customer service chat id and name.
 */
package com.entity;

import java.util.List;

/**
 * 启动设置（apps/start/index）中首页用到的部分
 */
public class WelcomeEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Each entry describes one bottom bar button with its text, target, login flag and two
         * icons.
         */
        public List<FooterListBean> footer_list;
        /** 客服的融云 id 和名字 */
        public String enquiry_rid;
        public String enquiry_rname;

        public List<FooterListBean> getFooter_list() {
            return footer_list;
        }

        public String getEnquiry_rid() {
            return enquiry_rid;
        }

        public String getEnquiry_rname() {
            return enquiry_rname;
        }

        /** 底部栏按钮 */
        public static class FooterListBean {
            /**
             * text, href, icon and select_icon are strings filled by field name.
             */
            public String text;
            public String href;
            /** "1" 需要登录 */
            public String check_login;
            public String icon;
            public String select_icon;
            /** 0 选中，1 未选中 */
            public int icon_true = 1;

            public String getHref() {
                return href;
            }

            public String getCheck_login() {
                return check_login;
            }

            /**
             * Because of the field initializer, every button starts unselected (1) unless the
             * response or this setter sets it to 0.
             */
            public void setIcon_true(int icon_true) {
                this.icon_true = icon_true;
            }
        }
    }
}
