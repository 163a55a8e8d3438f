/*
 * Tests screen recording end to end: the setting screen opens the recorder, the record button asks
 * for capture consent and starts a service, and a second press saves a file. Granting consent
 * swaps the button icon and ends in one saved, media-scanned video with no cache leftovers.
 * Refusing it stops the service and saves nothing.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.zenreria.zdzq.activty.LuPinSettingActivity;
import com.zenreria.zdzq.activty.LupinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    @Test
    public void aConsentedRecordingIsSavedToMoviesAndARefusedOneStopsTheService() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        LuPinSettingActivity setting = Robolectric.buildActivity(LuPinSettingActivity.class).setup().get();
        setting.findViewById(R.id.qib1).performClick();
        // Lets work posted by the click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        LupinActivity lupin = Robolectric.buildActivity(LupinActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        ImageView button = lupin.findViewById(R.id.qib_lz);

        button.performClick();
        Intent consent = shadowOf(lupin).getNextStartedActivityForResult().intent;
        // The service starts on the first press, before any consent arrives.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        shadowOf(lupin).receiveResult(consent, Activity.RESULT_OK, new Intent());
        assertEquals(R.mipmap.stop_lz, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();

        assertEquals("录屏已保存！", ShadowToast.getTextOfLatestToast());
        // Stopping swaps the icon back to its start image.
        assertEquals(R.mipmap.kai, shadowOf(button.getDrawable()).getCreatedFromResId());
        File[] saved = new File(App.getContext().getVideoPath()).listFiles();
        assertEquals(1, saved.length);
        // The name is vid_ followed by 14 digits and .mp4.
        assertTrue(saved[0].getName().matches("vid_\\d{14}\\.mp4"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        // No temporary record_ file is left in the cache.
        assertArrayEquals(new File[0], lupin.getCacheDir().listFiles((dir, name) -> name.startsWith("record_")));

        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        button.performClick();
        shadowOf(lupin).receiveResult(shadowOf(lupin).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled consent stops the recording service.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        button.performClick();
        // The press after a refusal adds no file, so the count stays at the one saved before.
        assertEquals(1, new File(App.getContext().getVideoPath()).listFiles().length);
    }
}
