package com.zenreria.zdzq.util

object Util {
    private val capitals = mapOf("广东" to "广州", "浙江" to "杭州", "江苏" to "南京", "四川" to "成都", "湖北" to "武汉")

    /** The city whose weather stands for a province picked without a city. */
    fun getcity(province: String): String {
        // "广东省" gives 广州; an unlisted "上海市" gives 上海.
        val name = province.removeSuffix("省").removeSuffix("市")
        return capitals[name] ?: name
    }
}
