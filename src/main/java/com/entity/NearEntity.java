/*
 * Holds nearby companies, with list as the array itself. Each company has an id, name, address and
 * coordinates.
 */
package com.entity;

import java.util.List;

/**
 * 附近企业（apps/index/near）
 */
public class NearEntity {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String company_id;
        public String name;
        public String address;
        /**
         * lat and lng are strings, so they must be parsed before use, e.g. "31.2" to 31.2.
         */
        public String lat;
        public String lng;

        public String getCompany_id() {
            return company_id;
        }

        public String getName() {
            return name;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
