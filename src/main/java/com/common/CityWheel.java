/*
 * Shows a dialog with two NumberPicker columns, province and city, built from a string array
 * resource. Each item in that array is a province, a colon, then comma-separated cities. The
 * constructor parses the array once into parallel arrays indexed by province, and changing the
 * province column refills the city column from the matching row. Confirm passes the chosen
 * province and city to the listener, with the code and district arguments as empty strings; cancel
 * calls onCancelClick.
 */
package com.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.obvaren.ymfw.R;

/**
 * 城市选择:省、市两列滚轮;内置列表见 arrays city_wheel(省:市,市…)
 */
public class CityWheel {
    private Context context;
    private String[] provinces;
    private String[][] cities;
    private OnWheelClickLitener listener;

    public CityWheel(Context context) {
        this.context = context;
        String[] items = context.getResources().getStringArray(R.array.city_wheel);
        provinces = new String[items.length];
        cities = new String[items.length][];
        for (int i = 0; i < items.length; i++) {
            // Each item needs a colon followed by text, or parts[1] is out of range. For example,
            // "A:x,y" gives province A with cities x and y.
            String[] parts = items[i].split(":");
            provinces[i] = parts[0];
            cities[i] = parts[1].split(",");
        }
    }

    public void setOnWheelClickLitener(OnWheelClickLitener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker npProvince = new NumberPicker(context);
        final NumberPicker npCity = new NumberPicker(context);
        npProvince.setDisplayedValues(provinces);
        npProvince.setMinValue(0);
        npProvince.setMaxValue(provinces.length - 1);
        // The city column starts with the first province's cities, matching the province picker's
        // initial value of 0.
        setCities(npCity, 0);
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> setCities(npCity, newVal));
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(npProvince);
        layout.addView(npCity);
        new AlertDialog.Builder(context)
                .setTitle(R.string.city_wheel_title)
                .setView(layout)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (listener != null) {
                        // p and the city value index the same row, because setCities keeps the
                        // city column in step with the province.
                        int p = npProvince.getValue();
                        // 内置列表不带区和行政编码
                        listener.onOKClick(provinces[p], "", cities[p][npCity.getValue()], "", "", "");
                    }
                })
                .setNegativeButton(R.string.cancle, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                })
                .show();
    }

    private void setCities(NumberPicker npCity, int province) {
        // 先清空显示值再改范围,避免越界
        npCity.setDisplayedValues(null);
        npCity.setMinValue(0);
        npCity.setMaxValue(cities[province].length - 1);
        npCity.setDisplayedValues(cities[province]);
        // Every province change starts again at that province's first city.
        npCity.setValue(0);
    }

    /** 确定返回省、市、区及其编码;取消 */
    public interface OnWheelClickLitener {
        void onOKClick(String provice, String proviceCode, String city, String cityCode, String country, String countryCode);

        void onCancelClick();
    }
}
