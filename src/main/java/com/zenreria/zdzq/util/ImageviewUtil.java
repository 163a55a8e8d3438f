/*
 * Picks a random image resource id from a fixed list of qd_ mipmap ids. getimage rebuilds the
 * whole list through getimagelist on every call and indexes it with a random position, so the
 * bound it uses must match the list's size.
 */
package com.zenreria.zdzq.util;

import com.zenreria.zdzq.R;

import java.util.ArrayList;
import java.util.Random;

public class ImageviewUtil {
    public static Integer getimage(){
        Random random = new Random();
        // 50-1 is 49, equal to the list size, so nextInt yields 0 to 48 and every entry can be
        // chosen; adding or removing an id means changing this bound to match.
        int position = random.nextInt(50-1);
        ArrayList<Integer> imagelist = getimagelist();
        return imagelist.get(position);
    }


    /**
     * Returns a new list of 49 ids on each call, in the order added; qd_20 is not among them and
     * qd_43 comes before qd_42, so after qd_19 an index no longer matches the file number.
     */
    public static ArrayList<Integer> getimagelist() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.mipmap.qd_01);
        arrayList.add(R.mipmap.qd_02);
        arrayList.add(R.mipmap.qd_03);
        arrayList.add(R.mipmap.qd_04);
        arrayList.add(R.mipmap.qd_05);
        arrayList.add(R.mipmap.qd_06);
        arrayList.add(R.mipmap.qd_07);
        arrayList.add(R.mipmap.qd_08);
        arrayList.add(R.mipmap.qd_09);
        arrayList.add(R.mipmap.qd_10);
        arrayList.add(R.mipmap.qd_11);
        arrayList.add(R.mipmap.qd_12);
        arrayList.add(R.mipmap.qd_13);
        arrayList.add(R.mipmap.qd_14);
        arrayList.add(R.mipmap.qd_15);
        arrayList.add(R.mipmap.qd_16);
        arrayList.add(R.mipmap.qd_17);
        arrayList.add(R.mipmap.qd_18);
        arrayList.add(R.mipmap.qd_19);
        arrayList.add(R.mipmap.qd_21);
        arrayList.add(R.mipmap.qd_22);
        arrayList.add(R.mipmap.qd_23);
        arrayList.add(R.mipmap.qd_24);
        arrayList.add(R.mipmap.qd_25);
        arrayList.add(R.mipmap.qd_26);
        arrayList.add(R.mipmap.qd_27);
        arrayList.add(R.mipmap.qd_28);
        arrayList.add(R.mipmap.qd_29);
        arrayList.add(R.mipmap.qd_30);
        arrayList.add(R.mipmap.qd_31);
        arrayList.add(R.mipmap.qd_32);
        arrayList.add(R.mipmap.qd_33);
        arrayList.add(R.mipmap.qd_34);
        arrayList.add(R.mipmap.qd_35);
        arrayList.add(R.mipmap.qd_36);
        arrayList.add(R.mipmap.qd_37);
        arrayList.add(R.mipmap.qd_38);
        arrayList.add(R.mipmap.qd_39);
        arrayList.add(R.mipmap.qd_40);
        arrayList.add(R.mipmap.qd_41);
        arrayList.add(R.mipmap.qd_43);
        arrayList.add(R.mipmap.qd_42);
        arrayList.add(R.mipmap.qd_44);
        arrayList.add(R.mipmap.qd_45);
        arrayList.add(R.mipmap.qd_46);
        arrayList.add(R.mipmap.qd_47);
        arrayList.add(R.mipmap.qd_48);
        arrayList.add(R.mipmap.qd_49);
        arrayList.add(R.mipmap.qd_50);

        return arrayList;
    }
}
