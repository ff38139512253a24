/*
 * Holds, in static fields shared across screens, the selected category names and their joined text
 * while a product is being added.
 */
package com.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加产品时选中的分类：名称列表和拼好的名称。
 */
public class AddProduCtselectCategorymip {

    public static List<String> mListName = new ArrayList<>();
    public static String mNames = "";
}
