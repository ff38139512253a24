/*
 * Holds the two-level product category tree. Each first-level category has a cid, a name and a
 * child list; each second-level category in that list has its own cid, name and image.
 */
package com.entity;

import java.util.List;

/**
 * 商品分类（一级和二级）
 */
public class ClassifyEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        /** 一级分类 */
        public static class CategoryBean {
            public String cid;
            public String name;
            /**
             * Null when the key is missing, and empty when the server sends an empty array.
             */
            public List<ChildBean> child;

            public String getCid() {
                return cid;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /** 二级分类 */
            public static class ChildBean {
                public String cid;
                public String name;
                /**
                 * img has no getter, so readers use the public field directly.
                 */
                public String img;

                public String getCid() {
                    return cid;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
