package com.entity;

/**
 * 二级分类（FragmentClassifyProduct 只创建，不读字段）
 */
public class TwoClassifyEntity {
}
