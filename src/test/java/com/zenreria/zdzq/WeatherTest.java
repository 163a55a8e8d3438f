/*
 * Tests the weather screen against a local WeatherServer. It covers the conditions shown at start,
 * choosing another city through list dialogs and the preferences that choice saves, and the error
 * toast when the server is down. Each test starts its own server and points the app at it through
 * the weather.api system property. Results come from network work, so checks wait for them with
 * await.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenreria.zdzq.activty.TianQActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import weather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back on the next line.
        server = WeatherServer.start(0);
        System.setProperty("weather.api", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms apart, about 5 s, idling the main looper each time so
        // results posted from the network run. It then fails if the condition is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheWeatherOfBeijingThenOfTheChosenCity() throws Exception {
        TianQActivity weather = Robolectric.buildActivity(TianQActivity.class).setup().get();
        await(() -> text(weather, R.id.text_tq).equals("晴"));
        assertEquals("5℃", text(weather, R.id.text_temp));

        weather.findViewById(R.id.tv_select).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // The second click goes to whichever dialog is latest after the first, and picks its
        // position 0.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("今日: 上海 天气", text(weather, R.id.tv_city));
        await(() -> text(weather, R.id.text_tq).equals("小雨"));
        assertEquals("12℃", text(weather, R.id.text_temp));
        SharedPreferences saved = weather.getSharedPreferences("weather_radar", Context.MODE_PRIVATE);
        // The choice is written to the weather_radar preferences.
        assertEquals("101020100", saved.getString("weather_city_num", null));
        assertEquals("上海", saved.getString("weather_city", null));
        assertEquals("上海", saved.getString("weather_province", null));
    }

    @Test
    public void withTheServerStoppedAnErrorIsToasted() throws Exception {
        // Stopped before the activity starts, so its first request fails.
        server.stop(0);
        Robolectric.buildActivity(TianQActivity.class).setup();
        await(() -> "天气查询错误！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
