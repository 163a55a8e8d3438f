/*
 * Tests the media picker library, both from the home screen's four buttons and directly. It covers
 * the tip each pick produces, the selection limit, the storage permission path and the video
 * preview. Pickers are built from the intent a click started, idled so their items load from
 * FakeMediaStore, tapped through a laid-out grid and confirmed with the edit icon. Their result is
 * then handed back to the caller with receiveResult.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.pickmedialib.PickerMediaActivity;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.pickmedialib.PreviewVideoActivity;
import com.zenreria.zdzq.activty.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Runs before each test, so the picker can read storage unless a test denies it again.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private static void tapItem(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.recycler_picker_media);
        grid.measure(0, 0);
        // The tall box gives all ten rows of the limit test view holders; a shorter box would
        // leave later positions null.
        grid.layout(0, 0, 1000, 10000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static PickerMediaActivity open(Intent intent) {
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void theFourButtonsPickAndTheTipTellsWhat() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row is a media kind and the text expected in the dialog. The first button picks one
        // image and its tip shows that path; the other three pick two items and show a count.
        String[][] cases = {{"images", "/sdcard/DCIM/a.jpg"}, {"images", "选择了2张图片"}, {"video", "选择了2个视频"}, {"audio", "选择了2个音频"}};
        int[] buttons = {R.id.btn_picker1, R.id.btn_picker2, R.id.btn_picker3, R.id.btn_picker4};
        for (int i = 0; i < buttons.length; i++) {
            // The paths are only strings to the fake store, so image-like names serve for video
            // and audio too.
            FakeMediaStore.install(cases[i][0], "/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
            home.findViewById(buttons[i]).performClick();
            Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
            PickerMediaActivity picker = open(pick);
            tapItem(picker, 0);
            if (i > 0) tapItem(picker, 1);
            picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
            // Passes the picker's result to home, as the system would for the started request.
            shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(cases[i][1]));
        }
    }

    @Test
    public void picksAreBoundedAndStorageIsAskedFor() {
        String[] images = new String[10];
        for (int i = 0; i < images.length; i++) images[i] = "/sdcard/DCIM/" + i + ".jpg";
        FakeMediaStore.install("images", images);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerMediaActivity.class)
                .putExtra("PickerMediaOptions", new PickerMediaParameter().picture().max(9).requestCode(2));
        PickerMediaActivity picker = open(intent);
        picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        // Confirming with nothing chosen shows a prompt toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 10; i++) tapItem(picker, i);
        // The tenth tap goes past the limit of 9 and is refused with a toast.
        assertEquals("最多9张图片", ShadowToast.getTextOfLatestToast());
        tapItem(picker, 0);
        // Tapping item 0 again frees a slot that item 9 then takes; the 9 entries in the result
        // show that a repeated tap unselects.
        tapItem(picker, 9);
        picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        assertEquals(9, ((java.util.List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("PickerMediaOptions")).size());

        // With storage withdrawn, the next picker shows its empty view with a grant button instead
        // of items.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PickerMediaActivity unauthorised = open(intent);
        Screens.find(unauthorised.findViewById(R.id.empty_picker_media), TextView.class, "去授权").performClick();
        View explanation = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(explanation).contains("存储权限：用于 xxx 业务"));
        Screens.find(explanation, TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Answers the permission request that the explanation dialog started, with a granted
        // result for storage, after granting it in the shadow as well.
        shadowOf(unauthorised).receiveResult(shadowOf(unauthorised).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        // After the grant, the picker loads all 10 fake images.
        assertEquals(10, ((RecyclerView) unauthorised.findViewById(R.id.recycler_picker_media)).getAdapter().getItemCount());
    }

    @Test
    public void aVideoOpensInThePreviewAndPlays() throws Exception {
        // A real file, unlike the missing path tested at the end, which the preview refuses.
        File video = File.createTempFile("clip", ".mp4");
        FakeMediaStore.install("video", video.getPath());
        PickerMediaActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PickerMediaActivity.class)
                .putExtra("PickerMediaOptions", new PickerMediaParameter().video()));
        RecyclerView grid = picker.findViewById(R.id.recycler_picker_media);
        tapItem(picker, 0);
        // The preview control inside the row opens PreviewVideoActivity with the video's path.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_picker_preview).performClick();
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        VideoView videoView = preview.findViewById(R.id.video_view);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());

        // Registers a duration of 65000 ms and no preparation delay for this path, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        // Fires the VideoView's prepared listener by hand with the prepared player.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        // 65000 ms is 65 seconds, shown as 01:05.
        assertEquals("01:05", ((TextView) preview.findViewById(R.id.tv_time_end)).getText().toString());
        assertTrue(videoView.isPlaying());

        PreviewVideoActivity missing = Robolectric.buildActivity(PreviewVideoActivity.class,
                new Intent().putExtra("paramsPath", "/sdcard/none.mp4")).setup().get();
        assertEquals("视频错误或不存在！", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
        // Only the activity with the missing file closes; the earlier preview stays open.
        assertFalse(preview.isFinishing());
    }
}
