package com.zenreria.zdzq.entity

/**
 * The weather API's answer, with the parts TianQActivity reads.
 */
class XmWeatherModel(val current: Current, val forecastHourly: ForecastHourly) {
    class Current(
        val temperature: Value,
        val feelsLike: Value,
        val weather: String,
        val pressure: Value,
        val wind: Wind
    )

    class Value(val value: String, val unit: String)

    class Wind(val direction: Value, val speed: Value)

    class ForecastHourly(val temperature: Series, val weather: Series)

    class Series(val value: List<String>, val unit: String?)
}
