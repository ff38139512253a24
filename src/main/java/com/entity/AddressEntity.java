/*
 * Holds the address list response. Each entry has an id, recipient name, phone, address text and a
 * type flag.
 */
package com.entity;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressEntity {
    public ListBean list;

    public static class ListBean {
        public List<AddressListBean> address_list;

        public static class AddressListBean {
            public String address_id;
            public String name;
            public String phone;
            public String address;
            /** "1" 默认地址 */
            public String type;

            public String getAddress_id() {
                return address_id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getType() {
                return type;
            }

            /**
             * type is the only writable field, so the default mark "1" can be moved between
             * entries locally without parsing the response again.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
