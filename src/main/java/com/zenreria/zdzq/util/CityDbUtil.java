/*
 * Looks up a city number by name in an SQLite database shipped as the asset data.db. openDatabase
 * copies that asset into the app's database folder on first use and then opens the copied file.
 * queryCityNumByName normalises the name, opens the database, reads city_num from the first
 * matching row of table citys, and closes the cursor and database before returning.
 */
package com.zenreria.zdzq.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenreria.zdzq.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDbUtil {
    public SQLiteDatabase openDatabase(Context context) {
        String databaseFilename = App.getContext().getDatabasePath() + "/data.db";
        File dir = new File(App.getContext().getDatabasePath() );
        // 文件夹不存在，直接创建
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(databaseFilename);
        if (file.exists()) {
            return SQLiteDatabase.openOrCreateDatabase(file,
                    null);
        }
        // 不存在这个文件继续,把Assets里面的数据库持久化到系统数据库文件夹里
        try {
            InputStream is = context.getAssets().open("data.db");
           FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop; the loop also stops on a read
            // of 0 bytes.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A half-written copy is removed, so the next call copies the asset again.
            file.delete();
            return null;
        }
        // 递归调用，再次调用openDatabase即可
        return openDatabase(context);
    }


    public static String queryCityNumByName(String name){
        //数据库中的名字是以去掉"市"的
        if (TextUtils.isEmpty(name)){
            return null;
        }
        // For example "北京市" becomes "北京"; replace removes every occurrence of 市, not just a
        // trailing one.
        if (name.contains("市")){
            name =name.replace("市","");
        }
        String cityNum = null;
        CityDbUtil myDBUtil = new CityDbUtil();
        SQLiteDatabase database = myDBUtil.openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from citys where name=?",
                new String[]{name});
        // Only the first matching row is read; with no match, cityNum stays null and null is
        // returned.
        if (cursor.moveToFirst()) {
            cityNum = cursor.getString(cursor.getColumnIndex("city_num"));
        }
        cursor.close();
        database.close();
        return cityNum;
    }
}
