// Stand-in for the com.chad BaseRecyclerViewAdapterHelper library: the draggable variant of
// BaseQuickAdapter; its callers use only the BaseQuickAdapter part.
package com.chad.library.adapter.base;

import java.util.List;

/**
 * 可拖动列表的适配器
 */
public abstract class BaseItemDraggableAdapter<T> extends BaseQuickAdapter<T> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
