/*
 * Holds the add-product form returned by the server, with fields matched by name. It contains
 * groups of form items, each item possibly holding child attribute items, plus the selectable
 * categories.
 */
package com.entity;

import java.util.List;

/**
 * 添加商品表单（fastjson / Gson）
 */
public class AddProductEntity {
    /**
     * Public fields are named after the response keys, so renaming one stops the parser from
     * filling it.
     */
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /** 分组，每组若干表单项 */
        public List<List<SectionBean>> section;
        /** 可选分类 */
        public List<CategoryBean> category;

        /**
         * The outer list holds the groups and each inner list holds one group's items; either is
         * null if its key is missing.
         */
        public List<List<SectionBean>> getSection() {
            return section;
        }

        /** 表单项 */
        public static class SectionBean {
            /**
             * type, top and required arrive as strings and are stored without conversion.
             */
            public String type;
            public String title;
            public String top;
            public String required;
            public String placeholder;
            public List<String> value;
            public List<ChildBean> child;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getTop() {
                return top;
            }

            public String getRequired() {
                return required;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public List<String> getValue() {
                return value;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /** 属性项（type 为 image 时 value 是图片地址） */
            public static class ChildBean {
                public String title;
                public String type;
                public List<String> value;

                /**
                 * This is the only setter in the form items. It lets a child's value list be
                 * replaced in place, for instance with image addresses when type is image.
                 */
                public void setValue(List<String> value) {
                    this.value = value;
                }
            }
        }

        /** 分类 */
        public static class CategoryBean {
            /**
             * cid identifies the category, and name is its display text.
             */
            public String cid;
            public String name;
        }
    }
}
