/*
 * Shows today's weather for one city and lets the user switch cities behind a video ad. Tapping
 * the city selector records a pending action in type and shows the ad. When the ad closes,
 * adCloseCallBack runs that action, such as opening the address picker. Picking a city resolves
 * its code, saves it and calls loadTopData again. loadTopData fetches conditions with Retrofit and
 * hands the body to loadResponseData, which maps the weather code through a local LitePal table.
 * The fields cityNum, province, city and the date fields are shared state, read and changed by
 * these methods.
 */
package com.zenreria.zdzq.activty

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.api.WeatherService
import com.zenreria.zdzq.entity.HlEntity
import com.zenreria.zdzq.entity.WeatherinfoBean
import com.zenreria.zdzq.entity.XmWeatherModel
import com.zenreria.zdzq.util.CityDbUtil
import com.zenreria.zdzq.util.SpUtils
import com.zenreria.zdzq.util.Util
import java.io.IOException
import java.util.Calendar
import org.jsoup.Jsoup
import org.litepal.LitePal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TianQActivity : AdActivity() {

    /**
     * Filled by decode with the day summary and the suitable and unsuitable activity texts.
     */
    private val hlEntity: HlEntity = HlEntity()
    private var handler: Handler? = null
    /**
     * Pending action for adCloseCallBack: 1 opens the city picker, 2 and 3 step the day, and -1
     * means nothing is pending.
     */
    private var type = -1

    /**
     * Station code used in the weather query, paired with the Beijing defaults below until
     * changeCity replaces all three.
     */
    private var cityNum = "101010100"
    private var province: String = "北京"
    private var city: String = "北京"
    var year = 0
    var month = 0
    var dayOfMonth = 0
    /**
     * Consulted by the type 3 branch of adCloseCallBack when the day count rises past 30.
     */
    private var list = mutableListOf(1, 3, 5, 7, 8, 9, 11)

    private lateinit var spUtils: SpUtils


    private fun loadTopData() {
        // The base URL can be overridden through the weather.api system property. The city code is
        // sent with a weathercn: prefix.
        val call = Retrofit.Builder().baseUrl(System.getProperty("weather.api", "https://weatherapi.market.xiaomi.com"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WeatherService::class.java)
            .getWeather(
                "0", "0", "weathercn:$cityNum", "1", "weather20151024",
                "YOUR_APP_KEY", "false", "zh_cn"
            )
        // enqueue runs the request asynchronously and delivers both callbacks back through
        // Retrofit's Android callback executor, so the Toasts and view updates inside them are
        // allowed.
        call.enqueue(object : Callback<XmWeatherModel> {
            override fun onFailure(call: Call<XmWeatherModel>, t: Throwable) {

                Toast.makeText(mActivity, "天气查询错误！", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<XmWeatherModel>,
                response: Response<XmWeatherModel>
            ) {
                Log.i("", "response =" + response)
                // A non-2xx reply shows the same error as a transport failure, while a successful
                // reply with a null body is ignored without a message.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        loadResponseData(body)
                    }
                } else {
                    Toast.makeText(mActivity, "天气查询错误！", Toast.LENGTH_LONG).show()
                }
            }

        })
    }

    private fun loadResponseData(body: XmWeatherModel) {
        val tem = body.current.temperature.value
        val unit = body.current.feelsLike.unit
        // The API returns a numeric weather code. The readable description comes from the first
        // WeatherinfoBean row whose code column matches it.
        val weatherInfo = LitePal.where(
            "code =?",
            body.current.weather
        ).findFirst(WeatherinfoBean::class.java)
        findViewById<TextView>(R.id.text_tq).text = weatherInfo.wea
        // Temperature and unit are joined with no space, taking the unit from feelsLike rather
        // than from temperature.
        findViewById<TextView>(R.id.text_temp).text = tem + unit
    }


    private fun decode(url: String) {
        try {
            // Jsoup's get blocks on the network, so this method must run off the UI thread. That
            // is why the failure path switches back with runOnUiThread.
            val doc = Jsoup.connect(url).get()
            val yiSpans = doc.select("div.table-three-div").select("p.t-center")
                .get(0).select("span")
            val jiSpans = doc.select("div.table-three-div").select("p.t-center")
                .get(1).select("span")
            var yi = ""
            for (j in 0 until yiSpans.size) {
                // Only the first 8 spans are kept. The separator is a newline only when j is 3,
                // since the condition needs j%3==0, j>0 and j<5. So spans 0..7 read a、b、c、d
                // newline e、f、g、h、 with a trailing 、.
                if (j < 8) yi += yiSpans[j].text() + if (j % 3 == 0 && j != 0 && j < 5) "\n" else "、"
            }
            var ji = ""
            for (j in 0 until jiSpans.size) {
                if (j < 8) ji += jiSpans[j].text() + if (j % 3 == 0 && j != 0 && j < 5) "\n" else "、"
            }
            val daySpans = doc.select("tbody").first().select("td.tr-p0").first()
                .select("span")

            // Builds the day line from spans 0, 1, 3 and 6 of the first tr-p0 cell, removing the
            // character 属 from span 1.
            val day =
                daySpans[0].text() + " " + daySpans[1].text()
                    .replace("属", "") + " " + daySpans[3].text() + " " + daySpans[6].text()
            hlEntity.tv18 = day
            hlEntity.yi = yi
            hlEntity.ji = ji
            // Message 101 tells the handler set up in init to hide the loading indicator.
            handler?.sendEmptyMessage(101)

        } catch (e: IOException) {
            e.printStackTrace()
            runOnUiThread {
                hideLoading()
                Toast.makeText(activity, "查询失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun selectCity() {
        val addressPicker = AddressPicker(mActivity as Activity?)
        addressPicker.setAddressMode(1)
        // When the picker returns no city, the city name is derived from the province through
        // Util.getcity.
        addressPicker.setOnAddressPickedListener(OnAddressPickedListener { province: ProvinceEntity, city: CityEntity?, county: CountyEntity? ->
            this@TianQActivity.province = province.name
            if (city != null) {
                this@TianQActivity.city = city.name
            } else {
                this@TianQActivity.city = Util.getcity(province.name)
            }
            changeCity()
        })
        addressPicker.show()

    }

    private fun changeCity() {
        val queryCityNumByName = CityDbUtil.queryCityNumByName(city)
        // An unknown city name yields an empty code, so nothing is saved or reloaded and the
        // previous city stays in effect.
        if (!TextUtils.isEmpty(queryCityNumByName)) {
            cityNum = queryCityNumByName
            spUtils.putValue("weather_province", province)
            spUtils.putValue("weather_city_num", cityNum)
            spUtils.putValue("weather_city", city)
            findViewById<TextView>(R.id.tv_city).text = "今日: $city 天气"
            loadTopData()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_tiqnq

    override fun init() {
        showFeedAd(findViewById<FrameLayout>(R.id.fl))
        findViewById<ImageView>(R.id.hltq_img).setOnClickListener { v: View? -> finish() }
        // Returning false leaves the message unhandled, so the Handler's own handleMessage still
        // runs after the hide.
        handler = Handler { msg: Message ->
            if (msg.what == 101) {
                hideLoading()
            }
            false
        }



        year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding 1 makes January 1.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1
        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)


        loadTopData()
        // 选择地市
        findViewById<LinearLayout>(R.id.tv_select).setOnClickListener { v ->
            showVideoAd()
            type = 1
        }

        // spUtils is lateinit. changeCity can only run after a picker selection, which happens
        // after this assignment.
        spUtils = SpUtils(activity, "weather_radar")
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting to a view defers the action until the UI thread is free after the ad has closed.
        findViewById<TextView>(R.id.tv_city).post {
            when (type) {
                1 -> selectCity()
                2 -> {
                    dayOfMonth--
                    if (dayOfMonth < 1) {
                        month--
                        if (month < 1) {
                            year--
                        } else {
                            loadTopData()
                        }
                    } else {
                        loadTopData()
                    }

                }
                3 -> {
                    dayOfMonth++
                    if (dayOfMonth > 30) {
                        if (list.contains(dayOfMonth)) {
                            loadTopData()
                        } else {
                            month++
                            if (month > 12) {
                                year++
                            } else {
                                loadTopData()
                            }
                        }
                    } else {
                        loadTopData()
                    }
                }
            }

            // Reset after dispatch so a later ad close with no new request does nothing.
            type = -1
        }
    }


}
