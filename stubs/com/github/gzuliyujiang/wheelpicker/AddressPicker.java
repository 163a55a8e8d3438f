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
            {"北京市", "北京市"}, {"上海市", "上海市"}, {"天津市", "天津市"}, {"重庆市", "重庆市"},
            {"广东省", "广州市", "深圳市"}, {"浙江省", "杭州市", "宁波市"}, {"江苏省", "南京市", "苏州市"},
            {"四川省", "成都市"}, {"湖北省", "武汉市"}};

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
