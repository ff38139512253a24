/*
 * Contract for one row of the dynamic list. The list supplies the activity and the shared
 * presenter, then calls onBindData with the row position, its view, its data and its dynamic type.
 */
package com.dorvifen.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorvifen.mvp.presenter.DynamicPresenterImpl;

/**
 * 动态列表的一行:列表绑定数据时调用
 */
public interface BaseItemView<T> {
    void onBindData(int position, @NonNull View contentView, @NonNull T data, int dynamicType);

    Activity getActivityContext();

    void setActivityContext(Activity context);

    void setPresenter(DynamicPresenterImpl presenter);

    DynamicPresenterImpl getPresenter();
}
