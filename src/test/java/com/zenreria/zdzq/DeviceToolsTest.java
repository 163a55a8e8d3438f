/*
 * Robolectric tests that drive the device tools through their views while faking hardware: a
 * CameraManager torch for the flashlight, injected sensor events for the compass and level, a
 * shadowed Camera with a zoom range for the magnifier, and granted permissions for the magnifier
 * and recorder. The helpers read a TextView's text, add shadow sensors and deliver one sensor
 * event. Sensors must be added before an activity is set up so that it can find them.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenreria.zdzq.activty.AudioRecorderActivity;
import com.zenreria.zdzq.activty.CompassActivity;
import com.zenreria.zdzq.activty.LevelActivity;
import com.zenreria.zdzq.activty.MagnifierActivity;
import com.zenreria.zdzq.activty.ShouDianTongActivity;
import com.zenreria.zdzq.util.ImageviewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {
    /** A phone camera with a zoom range, which Robolectric's camera lacks. */
    @Implements(Camera.class)
    public static class ZoomCamera extends ShadowCamera {
        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // Robolectric's parameters carry no max-zoom, so 30 is added here; the magnifier test
            // relies on it as the zoom ceiling.
            if (parameters.get("max-zoom") == null) parameters.set("max-zoom", 30);
            return parameters;
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds one event for the default sensor of that type and sends it to every registered
     * listener, so the type must first have been added through sensors().
     */
    private static void feel(SensorManager sensors, int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    private static SensorManager sensors(int... types) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int type : types) shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        return sensors;
    }

    @Test
    public void theFlashlightTogglesTheTorchOfCamera0() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Camera 0 is registered before setup, because the flashlight drives the torch of that ID.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<ShouDianTongActivity> controller = Robolectric.buildActivity(ShouDianTongActivity.class).setup();
        View kaiguan = controller.get().findViewById(R.id.kaiguan);
        // Each click flips the torch and swaps the switch background between its on and off
        // images.
        kaiguan.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.anniuniu1, shadowOf(kaiguan.getBackground()).getCreatedFromResId());
        kaiguan.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.kaiguan, shadowOf(kaiguan.getBackground()).getCreatedFromResId());
        // Pressing back with the torch on turns the torch off and finishes the screen.
        kaiguan.performClick();
        controller.get().onBackPressed();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theCompassShowsTheHeadingAndTurnsItsDial() {
        SensorManager sensors = sensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Gravity on +z means the phone lies flat. With the field's horizontal part along -x, the
        // rotation matrix gives an azimuth of 90 degrees, shown with one decimal, and the dial
        // turns by the negative heading.
        feel(sensors, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        feel(sensors, Sensor.TYPE_MAGNETIC_FIELD, -30f, 0f, -40f);
        assertEquals("方向: 90.0°", text(compass, R.id.tvAzimuth));
        assertEquals(-90f, compass.findViewById(R.id.compassImage).getRotation(), 0.01f);
    }

    @Test
    public void theLevelTellsFlatFromTilted() {
        SensorManager sensors = sensors(Sensor.TYPE_ACCELEROMETER);
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        // Gravity on z alone reads as level.
        feel(sensors, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        assertEquals("水平!", text(level, R.id.tvStatus));
        // Equal x and z components tilt the phone 45 degrees in roll, and the indicator turns by
        // -45.
        feel(sensors, Sensor.TYPE_ACCELEROMETER, 9.81f, 0f, 9.81f);
        assertEquals("不水平", text(level, R.id.tvStatus));
        assertEquals("Pitch: 0°, Roll: 45°", text(level, R.id.tvAngle));
        assertEquals(-45f, level.findViewById(R.id.levelIndicator).getRotation(), 0.01f);
    }

    @Test
    @Config(shadows = ZoomCamera.class)
    public void theMagnifierZoomsFlashesFreezesAndRotates() {
        // The camera permission and camera 0 must be in place before setup, when the activity
        // opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<MagnifierActivity> controller = Robolectric.buildActivity(MagnifierActivity.class).setup();
        MagnifierActivity magnifier = controller.get();
        Camera camera = magnifier.getMCamera();
        // Twelve zoom-in clicks are more than enough, since the zoom is capped at the max-zoom of
        // 30; one zoom-out click then gives 27.
        for (int i = 0; i < 12; i++) magnifier.findViewById(R.id.iv_magnifier6).performClick();
        assertEquals(30, camera.getParameters().getZoom());
        magnifier.findViewById(R.id.iv_magnifier3).performClick();
        assertEquals(27, camera.getParameters().getZoom());

        ImageView flash = magnifier.findViewById(R.id.iv_magnifier2);
        // The flash button switches to torch mode and moves its drawable to level 1.
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(1, flash.getDrawable().getLevel());

        View rotateLeft = magnifier.findViewById(R.id.iv_magnifier4);
        long now = SystemClock.uptimeMillis();
        // The rotate button is driven by raw down and up touches rather than a click, and turning
        // left sets the display orientation to 180.
        rotateLeft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        rotateLeft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(180, shadowOf(camera).getDisplayOrientation());

        View freeze = magnifier.findViewById(R.id.iv_magnifier5);
        // Freezing stops the preview and swaps the button image.
        freeze.performClick();
        assertFalse(shadowOf(camera).isPreviewing());
        assertEquals(R.mipmap.ic_magnifier3_1, shadowOf(freeze.getBackground()).getCreatedFromResId());
        // A zoom click while frozen leaves the zoom at 27, and a second freeze click restarts the
        // preview.
        magnifier.findViewById(R.id.iv_magnifier3).performClick();
        assertEquals(27, camera.getParameters().getZoom());
        freeze.performClick();
        assertTrue(shadowOf(camera).isPreviewing());

        // Stopping releases the camera; after restart, a new camera gets back the zoom of 27 and
        // torch mode, so these settings survive a stop and restart.
        controller.pause().stop();
        assertTrue(shadowOf(camera).isReleased());
        controller.restart().resume();
        Camera again = magnifier.getMCamera();
        assertFalse(shadowOf(again).isReleased());
        assertEquals(27, again.getParameters().getZoom());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, again.getParameters().getFlashMode());
    }

    @Test
    public void theRecorderStartsAndStopsWithItsTimer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecorderActivity recorder = Robolectric.buildActivity(AudioRecorderActivity.class).setup().get();
        // The first click starts recording, which shows a toast and changes the button's label.
        recorder.findViewById(R.id.btnPause).performClick();
        assertEquals("开始录音", ShadowToast.getTextOfLatestToast());
        assertEquals("结束录音", text(recorder, R.id.btnPause));
        // Two seconds of looper time let the timer tick; the regex accepts any single-digit second
        // count rather than one exact value.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(text(recorder, R.id.tvElapsedTime).matches("00:0\\d"));
        // The second click saves the recording and finishes the screen.
        recorder.findViewById(R.id.btnPause).performClick();
        assertEquals("录音保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recorder.isFinishing());

        // A recording left by pressing back, with the screen then destroyed, still ends with the
        // saved toast.
        ActivityController<AudioRecorderActivity> left = Robolectric.buildActivity(AudioRecorderActivity.class).setup();
        left.get().findViewById(R.id.btnPause).performClick();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        assertEquals("录音保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRandomPictureIsOneOfTheFortyNine() {
        // getimage returns a member of getimagelist, whose entries hold 49 distinct values.
        assertTrue(ImageviewUtil.getimagelist().contains(ImageviewUtil.getimage()));
        assertEquals(49, ImageviewUtil.getimagelist().stream().distinct().count());
    }
}
