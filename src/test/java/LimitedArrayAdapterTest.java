/*
 * Robolectric test of LimitedArrayAdapter's filter: a constraint keeps at most three matches, in
 * list order and ignoring case, and an empty constraint restores the whole list.
 */
import static org.junit.Assert.assertEquals;

import android.widget.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LimitedArrayAdapterTest {
    private static int filter(LimitedArrayAdapter adapter, String constraint) throws InterruptedException {
        int[] count = {-1};
        // The filter runs off the main thread and posts its result to the main looper, so count is
        // filled only once the looper is idled.
        adapter.getFilter().filter(constraint, found -> count[0] = found);
        // Polls up to 100 times at 20 ms, about two seconds in all; -1 means no result arrived.
        for (int i = 0; i < 100 && count[0] < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return count[0];
    }

    @Test
    public void matchesAreCappedAtThreeAndAnEmptyConstraintGivesAll() throws InterruptedException {
        List<String> items = new ArrayList<>(List.of("Beijing", "Nanjing", "Bengbu", "Beihai", "Benxi", "Shanghai"));
        LimitedArrayAdapter adapter = new LimitedArrayAdapter(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, items);
        assertEquals(3, filter(adapter, "be"));
        assertEquals(List.of("Beijing", "Bengbu", "Beihai"), List.of(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2)));
        assertEquals(6, filter(adapter, ""));
        assertEquals(6, adapter.getCount());
    }
}
