/*
 * Seeds two LitePal tables from CSV assets. openDatabase returns at once if info already has rows;
 * otherwise it parses both files and saves every row. read turns each line into comma-split fields
 * and throws if the asset cannot be read.
 */
package com.zenreria.zdzq.util;

import android.database.Cursor;

import com.zenreria.zdzq.App;
import com.zenreria.zdzq.entity.Info;
import com.zenreria.zdzq.entity.WeatherinfoBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Fills the LitePal tables info (phone-number prefixes) and WeatherinfoBean (weather codes) from
 * assets/info.csv and assets/weather.csv on first start.
 */
public class SQLHelper {
    public void openDatabase() {
        Cursor cursor = LitePal.findBySQL("SELECT COUNT(*) FROM info");
        cursor.moveToFirst();
        // Only info is counted, so a filled info table skips the weather seeding as well.
        boolean filled = cursor.getInt(0) > 0;
        cursor.close();
        if (filled) {
            return;
        }
        List<Info> infos = new ArrayList<>();
        for (String[] row : read("info.csv")) {
            // Each line needs four fields or indexing throws; split drops trailing empty fields,
            // so a line ending in commas comes up short.
            infos.add(new Info(row[0], row[1], row[2], row[3]));
        }
        // All info rows are parsed before saving, so a bad line throws before any info row is
        // stored.
        LitePal.saveAll(infos);
        List<WeatherinfoBean> weathers = new ArrayList<>();
        for (String[] row : read("weather.csv")) {
            WeatherinfoBean bean = new WeatherinfoBean();
            // parseInt throws on a non-numeric first field, such as a header line.
            bean.setCode(Integer.parseInt(row[0]));
            bean.setWea(row[1]);
            weathers.add(bean);
        }
        LitePal.saveAll(weathers);
    }

    private static List<String[]> read(String asset) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                rows.add(line.split(","));
            }
        } catch (IOException e) {
            throw new IllegalStateException("missing asset " + asset, e);
        }
        return rows;
    }
}
