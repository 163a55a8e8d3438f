/*
 * Retrofit interface for one GET to wtr-v3/weather/all; each argument becomes a string query
 * parameter, and the body is converted to XmWeatherModel.
 */
package com.zenreria.zdzq.api

import com.zenreria.zdzq.entity.XmWeatherModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherService {
    /**
     * This relative path is resolved against the base URL of the Retrofit instance that creates
     * this service.
     */
    @GET("wtr-v3/weather/all")
    fun getWeather(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("locationKey") locationKey: String,
        @Query("days") days: String,
        @Query("appKey") appKey: String,
        @Query("sign") sign: String,
        @Query("isGlobal") isGlobal: String,
        @Query("locale") locale: String
    ): Call<XmWeatherModel>
}
