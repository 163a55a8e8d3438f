/*
 * Tests the notebook: adding notes through the editor with a cover chosen in the media picker, the
 * newest-first order of the list, editing a note in place, and the order in which saving rejects a
 * missing field. Every editor is opened by running a click on the list screen and building the
 * activity it started. write walks the whole picker round trip before saving.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.pickmedialib.PickerMediaActivity;
import com.zenreria.zdzq.activty.AddNoteActivity;
import com.zenreria.zdzq.activty.BjActivity;
import com.zenreria.zdzq.adapter.BjAdapter;
import com.zenreria.zdzq.entity.BjModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * A fresh list activity for each test method, since JUnit builds a new instance each time.
     */
    private final BjActivity list = Robolectric.buildActivity(BjActivity.class).setup().get();

    private AddNoteActivity openEditor(Runnable tap) {
        tap.run();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The started intent is passed on, so an editor opened from a row gets the same extras the
        // click set.
        return Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
    }

    /** Fills the note and picks its cover through the picker, as a user would. */
    private void write(AddNoteActivity editor, String title, String cover) {
        ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        ((EditText) editor.findViewById(R.id.et_content)).setText("内容");
        // The picker's grid is filled from the fake store, so its first item is this cover.
        FakeMediaStore.install("images", cover);
        editor.findViewById(R.id.ic_add_cover).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, pick).setup().get();
        // Runs work posted to the main looper so the grid holds its items before position 0 is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.recycler_picker_media);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        // Hands the picker's result back under the same request intent, as the system would when
        // the picker closes.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        editor.findViewById(R.id.topbar_right_btn).performClick();
        // Lets work posted by the save run before the test reads the list's adapter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BjAdapter adapter() {
        return (BjAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void addsAndEditsNotesNewestFirst() {
        // The picker needs storage access to list the fake files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        assertTrue(Screens.texts(list.findViewById(R.id.rv)).contains("暂无笔记"));

        write(openEditor(() -> list.findViewById(R.id.topbar_right_btn).performClick()), "第一篇", "/sdcard/a.jpg");
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        write(openEditor(() -> list.findViewById(R.id.topbar_right_btn).performClick()), "第二篇", "/sdcard/b.jpg");
        // Position 0 holds the note saved last, so the list is newest first.
        assertEquals("第二篇", adapter().getItem(0).title);
        assertEquals("/sdcard/b.jpg", adapter().getItem(0).img);
        assertEquals("第一篇", adapter().getItem(1).title);

        RecyclerView rv = list.findViewById(R.id.rv);
        rv.measure(0, 0);
        // Layout creates the row views, so the holder at position 1, the first note, can be
        // clicked.
        rv.layout(0, 0, 1000, 1000);
        write(openEditor(() -> rv.findViewHolderForAdapterPosition(1).itemView.performClick()), "改过的", "/sdcard/c.jpg");
        // Still 2 notes, with position 1 changed: editing replaces that note and keeps its place.
        assertEquals(2, adapter().getData().size());
        assertEquals("改过的", adapter().getItem(1).title);
        assertEquals("/sdcard/c.jpg", adapter().getItem(1).img);
    }

    @Test
    public void savingChecksTitleThenContentThenCover() {
        AddNoteActivity editor = openEditor(() -> list.findViewById(R.id.topbar_right_btn).performClick());
        editor.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("还未添加标题~", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_title)).setText("标题");
        editor.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("还未添加内容~", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_content)).setText("内容");
        editor.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("还未添加封面~", ShadowToast.getTextOfLatestToast());
        // None of the three refused saves stored a BjModel row.
        assertEquals(0, LitePal.order("id desc").find(BjModel.class).size());
    }
}
