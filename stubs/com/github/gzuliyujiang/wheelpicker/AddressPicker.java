/*
 * Stand-in for AndroidPicker's AddressPicker, which no registry here serves: a dialog to choose a
 * province, then one of its cities, from a small address list.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.Arrays;

public class AddressPicker {
    /** Each row: a province, then its cities. */
    private static final String[][] ADDRESSES = {
            {"北京", "北京"}, {"上海", "上海"}, {"天津", "天津"}, {"重庆", "重庆"},
            {"广东", "广州", "深圳"}, {"浙江", "杭州", "宁波"}, {"江苏", "南京", "苏州"},
            {"四川", "成都"}, {"湖北", "武汉"}};

    private final Activity activity;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    /** The list has provinces and cities only, so every mode picks a province and then a city. */
    public void setAddressMode(int mode) {
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] provinces = new String[ADDRESSES.length];
        for (int i = 0; i < ADDRESSES.length; i++) {
            provinces[i] = ADDRESSES[i][0];
        }
        new AlertDialog.Builder(activity).setTitle("选择省份")
                .setItems(provinces, (dialog, which) -> showCities(ADDRESSES[which])).show();
    }

    private void showCities(String[] address) {
        String[] cities = Arrays.copyOfRange(address, 1, address.length);
        new AlertDialog.Builder(activity).setTitle(address[0])
                .setItems(cities, (dialog, which) -> listener.onAddressPicked(
                        new ProvinceEntity(address[0]), new CityEntity(cities[which]), null)).show();
    }
}
