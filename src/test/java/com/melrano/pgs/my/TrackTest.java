/*
 * Checks the track screen: the chosen day's visits from the test server's sign-ins, the date
 * picker and paging by 10 rows. Each test starts with 12 visits today, signs in with a fresh
 * profile, builds the screen and waits for the first page of 10. Rows are read from the ListView's
 * laid-out children, so the class runs on a 3000dp-tall screen. scrollToEnd imitates the end of a
 * fling and is also used by the statistics tests; pickDate drives the title's date dialog.
 */
package com.melrano.pgs.my;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.my.TrackSalesmanActivity;
import com.melrano.pgs.widget.wheel.DateSelectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Track: the day's visits by date from the stand-in's sign-ins, the date picker, paging by 10. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TrackTest {

    TrackSalesmanActivity screen;
    ListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        MyUi.loginWithProfile();
        // Eleven sign-ins alternate between shops 1 and 2; with the seed's visit at 00:00 that
        // makes 12 visits today, of which the first page shows 10.
        for (int i = 0; i < 11; i++) MyUi.signInAt(i % 2 == 0 ? 1 : 2); // with the seed's visit at 00:00, 12 today
        screen = Robolectric.buildActivity(TrackSalesmanActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.lv_refresh);
        waitForRows(10);
    }

    /**
     * Formats the local date daysAgo days back as yyyy-MM-dd, the same text the screen shows in
     * its date field.
     */
    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The rows shown, one "time|shop" each. */
    List<String> rows() {
        // Idles first so that rows added by a finished load are laid out before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the list lay out its rows
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(MyUi.text(list.getChildAt(i), R.id.tv_visit_time) + "|" + MyUi.text(list.getChildAt(i), R.id.tv_shop_name));
        return out;
    }

    void waitForRows(final int n) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows().size() == n;
            }
        });
    }

    /** The user flings the list to its end. */
    static void scrollToEnd(AbsListView list) {
        // Selects the last item, lets the list lay out there, and then sends SCROLL_STATE_IDLE
        // straight to the list's private scroll listener, because that is where the list checks
        // for its end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the list lay out at its end
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(list, "mOnScrollListener").onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    void pickDate(int daysAgo) {
        screen.findViewById(R.id.lin_right).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        ((DateSelectView) MyUi.dialog().findViewById(R.id.date)).setDefaultDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        TestSupport.tap(MyUi.dialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void todaysVisitsPagedAndAnotherDatePicked() throws Exception {
        assertEquals("轨迹", MyUi.text(screen, R.id.tv_title_name));
        assertEquals(day(0), MyUi.text(screen, R.id.tv_date));
        scrollToEnd(list);
        waitForRows(12);
        // The 12th and last row is the seed's 00:00 visit; the time is shown with a leading space.
        assertEquals(" 00:00|五道口快餐店", rows().get(11));

        pickDate(1);
        assertEquals(day(1), MyUi.text(screen, R.id.tv_date));
        waitForRows(1);
        // Yesterday has a single visit.
        assertEquals(Arrays.asList(" 15:00|中关村鲜果店"), rows());
    }

    @Test
    public void aDayWithoutVisitsHidesTheRowsEachTime() throws Exception {
        pickDate(5);
        // A day without visits hides the list rather than leaving the old rows on screen.
        TestSupport.waitFor(() -> !list.isShown());
        pickDate(0);
        waitForRows(10);
        // Picking the empty day again after a day with visits must hide the list again, not only
        // the first time.
        pickDate(5);
        TestSupport.waitFor(() -> !list.isShown());
    }

    @Test
    public void pagingWorksAgainAfterTheDateChanges() throws Exception {
        scrollToEnd(list);
        waitForRows(12);
        // The second scroll finds nothing more today; after the date changes back, paging must
        // start again, so the end loads the second page once more.
        scrollToEnd(list); // nothing more today: loading ends
        pickDate(1);
        waitForRows(1);
        pickDate(0);
        waitForRows(10);
        scrollToEnd(list);
        waitForRows(12);
    }
}
