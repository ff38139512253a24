package com.adapter;

/**
 * 分类商品适配器（FragmentClassifyProduct 只声明了此类型的字段，未使用）
 */
public class ClassifyProductAdapter {
}
