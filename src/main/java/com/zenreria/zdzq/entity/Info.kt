/*
 * Maps rows of the LitePal-managed info table to Info objects and offers three reads: a city
 * search, one row per area, and all rows for one area.
 */
package com.zenreria.zdzq.entity

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

data class Info(
    var mobilePrefix: String?,
    var area: String?,
    var city: String?,
    var cardType: String?
) : LitePalSupport() {
    companion object {
        fun getData(city: String): MutableList<Info> {
            val list = mutableListOf<Info>()
            // The city text is wrapped in % so LIKE matches it anywhere, e.g. "an" becomes "%an%";
            // grouping gives one row per city, capped at five rows.
            val cursor = LitePal.findBySQL(
                "SELECT MIN(id) AS id, area, mobileprefix, city, cardtype FROM info WHERE city LIKE ? GROUP BY city limit 5;",
                "%" + city + "%")
            // moveToFirst is false when nothing matched, so the loop is skipped and an empty list
            // is returned.
            if (cursor.moveToFirst()) {
                do {
                    // The id is not passed on, so the returned Info objects are not tied to stored
                    // rows.
                    val area = cursor.getString(cursor.getColumnIndexOrThrow("area"))
                    val city = cursor.getString(cursor.getColumnIndexOrThrow("city"))
                    val mobilePrefix = cursor.getString(cursor.getColumnIndexOrThrow("mobileprefix"))
                    val cardType = cursor.getString(cursor.getColumnIndexOrThrow("cardtype"))

                    val info = Info(mobilePrefix,area,city,cardType)
                    list.add(info)
                } while (cursor.moveToNext())
            }
            cursor.close()
            return list
        }

        fun getCity(): MutableList<Info> {
            val list = mutableListOf<Info>()
            val cursor = LitePal.findBySQL(
                "SELECT area, MIN(id) as id, mobileprefix, city, cardtype FROM info GROUP BY area")
            if (cursor.moveToFirst()) {
                do {
                    val area = cursor.getString(cursor.getColumnIndexOrThrow("area"))
                    val city = cursor.getString(cursor.getColumnIndexOrThrow("city"))
                    val mobilePrefix = cursor.getString(cursor.getColumnIndexOrThrow("mobileprefix"))
                    val cardType = cursor.getString(cursor.getColumnIndexOrThrow("cardtype"))

                    val info = Info(mobilePrefix,area,city,cardType)
                    list.add(info)
                } while (cursor.moveToNext())
            }
            cursor.close()
            return list
        }

        fun getDataByArea(area: String): List<Info> {
            // Unlike the two raw queries, this matches the area exactly and returns stored records
            // through LitePal.
            return LitePal.where("area = ?", area).find(Info::class.java)
        }
    }
}
