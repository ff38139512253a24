/*
 * Holds the selectable company categories for profile editing, each with a name and a check flag.
 */
package com.entity;

import java.util.List;

/**
 * 企业资料编辑
 */
public class CompanyEditDetailEntity {
    public ListBean list;

    public static class ListBean {
        public List<CategoryBean> category;

        /** 企业分类，check 为选中 */
        public static class CategoryBean {
            public String name;
            public boolean check;

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * check is writable so toggling a category updates this object; it starts as the
             * parsed value, or false if the key is absent.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
