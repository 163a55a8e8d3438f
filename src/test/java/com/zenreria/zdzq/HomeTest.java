/*
 * Starts the app the way the launcher would, then checks its home screen and every tool it links
 * to. The launcher activity comes from the package manager's launch intent rather than a fixed
 * class, so the test follows the manifest. Each child of the tools container is then clicked, the
 * started intent is checked against the expected class, and that class is built with it.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.zenreria.zdzq.activty.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The start command: App and the manifest's launcher activity, and what the home screen shows. */
    @Test
    public void startsAndOpensEveryTool() throws Exception {
        // Sets an address only when none is given, so an address already set elsewhere is kept.
        if (System.getProperty("weather.api") == null) {
            System.setProperty("weather.api", "http://127.0.0.1:9");
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        List<String> shown = Screens.texts(home.getWindow().getDecorView());
        System.out.println("home screen of " + App.getContext().getString(R.string.app_name) + ": " + shown);
        assertTrue(shown.containsAll(List.of("工具箱", "选择一张图片", "笔记本", "来电拦截")));

        Class<?>[] tools = {BjActivity.class, LuPinSettingActivity.class, ShouDianTongActivity.class,
                CompassActivity.class, LevelActivity.class, MagnifierActivity.class, TianQActivity.class,
                AudioRecorderActivity.class, PhoneInterceptActivity.class};
        ViewGroup buttons = home.findViewById(R.id.tools);
        for (int i = 0; i < tools.length; i++) {
            // The array order must match the child order in the tools layout: child i has to start
            // tools[i].
            buttons.getChildAt(i).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(tools[i].getName(), opened.getComponent().getClassName());
            Activity tool = Robolectric.buildActivity(tools[i].asSubclass(Activity.class), opened).setup().get();
            // Fails with the tool's simple name if its activity finishes itself while being
            // created, started or resumed.
            assertFalse(tools[i].getSimpleName(), tool.isFinishing());
        }
    }
}
