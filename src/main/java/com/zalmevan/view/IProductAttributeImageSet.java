package com.zalmevan.view;

/**
 * 商品属性图片设置(调用方只用作字段类型)
 */
public interface IProductAttributeImageSet {
}
