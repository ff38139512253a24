/*
 * Holds the home page response: a navigation bar of items and a list of sections, each section
 * with a type, a title icon and its entries. Every value is kept as a string under the response's
 * own key name. How type, time, radius and the href fields are interpreted is left to the code
 * that reads them.
 */
package com.entity;

import java.util.List;

/**
 * 首页（apps/index/index）：导航和各版块
 */
public class HomeNewEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * navigation is one object wrapping its item list, while section is a list directly.
         */
        public NavigationBean navigation;
        public List<SectionBean> section;

        public NavigationBean getNavigation() {
            return navigation;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        /** 顶部导航：0 定位，1 标题或搜索框，2 消息 */
        public static class NavigationBean {
            /**
             * Per the class comment, items are meaningful by position, so the order the server
             * sends them in matters.
             */
            public List<NavigationItemsBean> navigation_items;

            public List<NavigationItemsBean> getNavigation_items() {
                return navigation_items;
            }

            public static class NavigationItemsBean {
                public String href_model;
                public String type;
                public String text;
                /**
                 * text_color is a string, not a parsed color value.
                 */
                public String text_color;
                public String icon;
                public String sub_icon;

                public String getHref_model() {
                    return href_model;
                }

                public String getType() {
                    return type;
                }

                public String getText() {
                    return text;
                }

                public String getText_color() {
                    return text_color;
                }

                public String getIcon() {
                    return icon;
                }

                public String getSub_icon() {
                    return sub_icon;
                }
            }
        }

        /** 版块，section_type 决定样式 */
        public static class SectionBean {
            /**
             * section_type is stored as text, and this class gives no meaning to any particular
             * value.
             */
            public String section_type;
            public String section_title_icon;
            public List<SectionDatasBean> section_datas;

            public String getSection_type() {
                return section_type;
            }

            public String getSection_title_icon() {
                return section_title_icon;
            }

            public List<SectionDatasBean> getSection_datas() {
                return section_datas;
            }

            /** 版块条目；href_type "2" 打开原生页面，否则打开 href */
            public static class SectionDatasBean {
                public String title;
                public String sub_title;
                public String img;
                /**
                 * price and time arrive as strings, so numeric values need parsing before use. For
                 * example, a time of "3600" seconds is a one-hour countdown.
                 */
                public String price;
                /** 秒数（倒计时、天数）或时间文字 */
                public String time;
                /**
                 * radius is kept as text like the other entry fields.
                 */
                public String radius;
                public String href_model;
                /**
                 * Per the class comment, "2" opens a native page and any other value, including a
                 * missing one, opens href.
                 */
                public String href_type;
                public String href;
                public String data_id;

                public String getTitle() {
                    return title;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public String getImg() {
                    return img;
                }

                public String getPrice() {
                    return price;
                }

                public String getTime() {
                    return time;
                }

                public String getRadius() {
                    return radius;
                }

                public String getHref_model() {
                    return href_model;
                }

                public String getHref_type() {
                    return href_type;
                }

                public String getHref() {
                    return href;
                }

                public String getData_id() {
                    return data_id;
                }
            }
        }
    }
}
