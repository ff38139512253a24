package com.adapter;

/**
 * 分类内容适配器（FragmentClassifyProduct 只声明了此类型的字段，未使用）
 */
public class IsClassifyProductAdapter {
}
