package com.zenreria.zdzq.entity

/**
 * The weather API's answer, with the parts TianQActivity reads.
 */
class XmWeatherModel(val current: Current) {
    class Current(val temperature: Value, val feelsLike: Value, val weather: String)

    /**
     * A reading as text, with its unit kept apart.
     */
    class Value(val value: String, val unit: String)
}
