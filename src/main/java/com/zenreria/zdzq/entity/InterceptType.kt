/*
 * Stores intercept rules as LitePal rows and decides whether a given code should be let through.
 * Each rule holds a list type (WHITE_LIST or BLACK_LIST), a code, and an isArea value of AREA or
 * PHONE_PREFIX. The companion object queries rules by those fields and builds them in bulk from
 * plain string lists. getDateByCode checks the rules in a fixed order: an exact code rule first,
 * then white areas, then black areas. It resolves an area to phone prefixes by matching Info rows
 * whose city equals the area's code.
 */
package com.zenreria.zdzq.entity

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

/**
 * All three columns are nullable, and instances are persisted or removed through LitePalSupport's
 * save and delete.
 */
data class InterceptType(
    var type: String?,
    var code: String?,
    var isArea: String?
) : LitePalSupport() {
    var id: Long = 0

    companion object {
        const val WHITE_LIST: String = "0"
        const val BLACK_LIST: String = "1"

        const val AREA: String = "0"
        const val PHONE_PREFIX: String = "1"

        /**
         * Runs a new query on every access, so it always reflects the current table and returns
         * the same rows as getData(BLACK_LIST, PHONE_PREFIX).
         */
        val blackPrefixes: MutableList<InterceptType> get() {
            return LitePal.where("type = ? and isArea= ?", BLACK_LIST, PHONE_PREFIX)
                .find(InterceptType::class.java)
        }

        fun getData(type: String, isArea: String): MutableList<InterceptType> {
            return LitePal.where("type = ? and isArea= ?", type, isArea)
                .find(InterceptType::class.java)
        }

        fun getWhitePrefixes(): MutableList<InterceptType> {
            return LitePal.where("type = ? and isArea= ?", WHITE_LIST, PHONE_PREFIX)
                .find(InterceptType::class.java)
        }

        /**
         * A null code returns null without querying; otherwise it returns the first row matching
         * both code and type, whatever its isArea value.
         */
        fun getDataByCode(code: String?, type: String?): InterceptType? {
            return code?.let {
                LitePal.where("code = ? and type = ?", it, type)
                    .findFirst(InterceptType::class.java)
            }
        }

        // true lets the code through, false blocks it
        fun getDateByCode(code: String?): Boolean {
            if (code != null) {
                val byCode = getDataByCode(code, WHITE_LIST) ?: getDataByCode(code, BLACK_LIST)
                if (byCode != null) {
                    // A stored rule for this exact code decides the result at once, before any
                    // area list is consulted; a white rule wins over a black one for the same code.
                    return byCode.type == WHITE_LIST
                } else {
                    // Reached only when no rule stores this exact code. For each white area with a
                    // code, it loads the Info rows for that city and lets the code through if any
                    // row's mobilePrefix equals it.
                    val whiteAreas = getData(WHITE_LIST, AREA)
                    if (whiteAreas.isNotEmpty()) {
                        for (area in whiteAreas) {
                            if (area.code != null) {
                                val infos = LitePal.where("city = ?", area.code).find(Info::class.java)
                                for (info in infos) {
                                    if (info.mobilePrefix == code) {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                    // Black areas are consulted only when no white area matched, so a prefix that
                    // falls in both a white and a black area is allowed.
                    val blackAreas = getData(BLACK_LIST, AREA)
                    if (blackAreas.isNotEmpty()) {
                        for (area in blackAreas) {
                            if (area.code != null) {
                                val infos = LitePal.where("city = ?", area.code).find(Info::class.java)
                                for (info in infos) {
                                    if (info.mobilePrefix == code) {
                                        return false
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A null code, or one matched by no rule, is allowed.
            return true
        }

        /**
         * The duplicate check compares only code and type, so an area rule and a prefix rule with
         * the same code and list type count as the same entry. Returns a success message when
         * saved and an already-exists message otherwise.
         */
        fun addData(interceptType: InterceptType): String {
            return if (getDataByCode(interceptType.code, interceptType.type) == null) {
                interceptType.save()
                "添加成功"
            } else {
                "已存在"
            }
        }

        fun deleteData(interceptType: InterceptType) {
            interceptType.delete()
        }

        /**
         * Issues one delete per element rather than a single batch call.
         */
        fun deleteListData(list: List<InterceptType>) {
            for (interceptType in list) {
                deleteData(interceptType)
            }
        }

        /**
         * Unlike the black-area variant, this saves every code without checking for existing rows.
         */
        fun addByAreaAndWhite(list: List<String>) {
            val interceptTypes = convertToInterceptTypeList(list, WHITE_LIST, AREA)
            addList(interceptTypes)
        }

        /**
         * Removes from the caller's own list every code already stored as a black rule of any
         * isArea. For example, ["a","b"] with "a" already black becomes ["b"], and only "b" is
         * saved.
         */
        fun addByAreaAndBlack(list: MutableList<String>) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val code = iterator.next()
                if (getDataByCode(code, BLACK_LIST) != null) {
                    iterator.remove()
                }
            }
            val interceptTypes = convertToInterceptTypeList(list, BLACK_LIST, AREA)
            addList(interceptTypes)
        }

        fun addByPhonePrefixAndWhite(list: List<String>) {
            val interceptTypes = convertToInterceptTypeList(list, WHITE_LIST, PHONE_PREFIX)
            addList(interceptTypes)
        }

        fun addByPhonePrefixAndBlack(list: List<String>) {
            val interceptTypes = convertToInterceptTypeList(list, BLACK_LIST, PHONE_PREFIX)
            addList(interceptTypes)
        }

        private fun addList(interceptTypes: List<InterceptType>) {
            LitePal.saveAll(interceptTypes)
        }

        /**
         * Builds unsaved entities, one per code, in the input order; addList persists them.
         */
        private fun convertToInterceptTypeList(
            codes: List<String>,
            type: String,
            isArea: String
        ): MutableList<InterceptType> {
            return codes.map {
                InterceptType(
                    type = type,
                    code = it,
                    isArea = isArea
                )
            }.toMutableList()
        }
    }
}
