/*
 * Drives the interception settings screen and the screens it opens. It checks that switches
 * persist, that number prefixes and areas reach the black and white lists, and how leaving is
 * confirmed. Each sub-screen is reached by clicking an entry on the settings activity and building
 * whatever activity that click started. Input goes through the latest shown dialog, and list
 * contents are read after forcing a layout.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.zdzq.activty.PhoneInterceptActivity;
import com.zenreria.zdzq.activty.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterceptTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts with its own
     * settings activity.
     */
    private final PhoneInterceptActivity settings = Robolectric.buildActivity(PhoneInterceptActivity.class).setup().get();

    /**
     * The click must start an activity; if it starts none, the intent is null and this throws.
     */
    private Activity open(int entry) throws ClassNotFoundException {
        settings.findViewById(entry).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    private static void enterPrefix(Activity screen, int add, String prefix) {
        screen.findViewById(add).performClick();
        // Fills the first EditText in the dialog, then confirms with the button's text.
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText(prefix);
        tap("确定");
    }

    private static List<String> shown(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        // A RecyclerView creates item views only once it is laid out, so without this the texts
        // would be empty; the 1000 by 1000 box bounds how many rows get bound.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return Screens.texts(rv);
    }

    @Test
    public void switchesStayAndListsHoldPrefixesAndAreas() throws Exception {
        CompoundButton hkMacauTaiwan = settings.findViewById(R.id.switch_ic5);
        hkMacauTaiwan.setChecked(true);
        assertEquals("设置开启拦截港澳台成功", ShadowToast.getTextOfLatestToast());
        // A fresh instance reads the switch back from storage, which shows the choice outlived the
        // first activity.
        PhoneInterceptActivity again = Robolectric.buildActivity(PhoneInterceptActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_ic5)).isChecked());

        Activity prefixes = open(R.id.ic3);
        enterPrefix(prefixes, R.id.add, "1380013");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The same prefix a second time is refused, and the list keeps a single entry.
        enterPrefix(prefixes, R.id.add, "1380013");
        assertEquals("已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1380013"), shown(prefixes, R.id.rv1));

        SearchActivity search = (SearchActivity) open(R.id.ic4);
        ((EditText) search.findViewById(R.id.searchBar)).setText("北");
        // One character yields no matches, while the full name on the next step yields at least
        // one.
        assertEquals(List.of(), shown(search, R.id.rv1));
        ((EditText) search.findViewById(R.id.searchBar)).setText("北京");
        RecyclerView found = search.findViewById(R.id.rv1);
        // Called for its layout side effect, so that the view holder at position 0 exists.
        shown(search, R.id.rv1);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton).performClick();
        search.findViewById(R.id.btn).performClick();
        tap("确认");
        assertTrue(search.isFinishing());

        Activity white = open(R.id.ic10);
        enterPrefix(white, R.id.add, "1390000");
        assertEquals(List.of("1390000"), shown(white, R.id.rv));
        Activity black = open(R.id.ic9);
        // The prefix added through ic3 and the area chosen in search both appear on the black
        // list, in rv and rv2.
        assertEquals(List.of("1380013"), shown(black, R.id.rv));
        assertEquals(List.of("北京"), shown(black, R.id.rv2));

        RecyclerView blackAreas = black.findViewById(R.id.rv2);
        // A long click on a black-list area row deletes it at once.
        blackAreas.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), shown(black, R.id.rv2));
    }

    @Test
    public void aPrefixMustBeSevenLong() throws Exception {
        Activity prefixes = open(R.id.ic3);
        enterPrefix(prefixes, R.id.add, "123");
        assertEquals("请输入七位长度的号码前缀", ShadowToast.getTextOfLatestToast());
        // A 3-digit prefix is refused, but the dialog stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(), shown(prefixes, R.id.rv1));
    }

    @Test
    public void leavingWithNothingSetAsksFirst() {
        settings.findViewById(R.id.ic_back).performClick();
        // Going back with nothing set asks first instead of finishing; confirming then finishes.
        assertFalse(settings.isFinishing());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您未添加任何的拦截，是否返回？"));
        tap("确认");
        assertTrue(settings.isFinishing());

        PhoneInterceptActivity set = Robolectric.buildActivity(PhoneInterceptActivity.class).setup().get();
        ((CompoundButton) set.findViewById(R.id.switch_ic6)).setChecked(true);
        set.findViewById(R.id.ic_back).performClick();
        // With one switch on, going back finishes without asking.
        assertTrue(set.isFinishing());
    }
}
