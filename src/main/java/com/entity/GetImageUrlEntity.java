/*
 * Holds the image addresses returned after an upload, as a list of strings under list.imgUrl.
 */
package com.entity;

import java.util.List;

/**
 * 上传图片返回的地址（apps/general/uploadImage）
 */
public class GetImageUrlEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<String> imgUrl;

        public List<String> getImgUrl() {
            return imgUrl;
        }
    }
}
