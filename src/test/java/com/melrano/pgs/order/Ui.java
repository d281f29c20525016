package com.melrano.pgs.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrano.pgs.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the order tests share: finding views by type or text, clicking them, the next screen. */
final class Ui {

    private Ui() {
    }

    /** The visible views of this type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** The visible view with this id (the first, in layout order). */
    static View byId(View root, int id) {
        for (View v : all(root, View.class)) if (v.getId() == id) return v;
        return null;
    }

    /** Waits until the screen shows all these texts; a timeout names what it showed. */
    static String waitText(android.app.Activity a, String... wanted) throws Exception {
        View root = a.getWindow().getDecorView();
        try {
            com.melrano.pgs.TestSupport.waitFor(() -> {
                String s = texts(root);
                for (String w : wanted) if (!s.contains(w)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("waiting for " + java.util.Arrays.toString(wanted) + " on:\n" + texts(root));
        }
        return texts(root);
    }

    /** The shell, as after login, with its Order tab open. */
    static android.app.Activity orderTab() {
        android.app.Activity shell = org.robolectric.Robolectric.buildActivity(com.melrano.pgs.activity.common.MainSalesmanActivity.class).setup().get();
        shell.findViewById(com.melrano.pgs.R.id.rb_order).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shell;
    }

    /** The page a pager under root shows now. */
    static View page(View root) {
        android.support.v4.view.ViewPager vp = all(root, android.support.v4.view.ViewPager.class).get(0);
        for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i);
        throw new AssertionError("no current page");
    }

    /** Taps a pager title and lets the pager's scroll to it finish. */
    static void tab(android.app.Activity a, String title) {
        TestSupport.tap(a.getWindow().getDecorView(), title);
        settle(a);
    }

    /** Lets a pager's scroll run to its end (Robolectric draws no frames, which would drive it). */
    static void settle(android.app.Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        for (android.support.v4.view.ViewPager vp : all(a.getWindow().getDecorView(), android.support.v4.view.ViewPager.class)) {
            vp.computeScroll();
            vp.computeScroll();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of all visible TextViews under root, one a line. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(root, TextView.class)) sb.append(t.getText()).append('\n');
        return sb.toString();
    }

    /** The showing dialog's root view. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog showing");
        return d.getWindow().getDecorView();
    }

    /** The first visible list under root. */
    static RecyclerView list(View root) {
        List<RecyclerView> l = all(root, RecyclerView.class);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The number of rows of the first visible list under root (-1 before it has an adapter). */
    static int rows(View root) {
        RecyclerView rv = list(root);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for all its rows and clicks row i. */
    static void clickRow(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("row " + i + " not laid out");
        h.itemView.performClick();
    }

    /** The activity the app started last, checked against the expected screen. */
    static Intent next(Class<?> screen) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** Sends a JSON body to the stand-in as the seeded salesman (setting up data as another device would). */
    static void post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("userKey", com.melrano.pgs.TestSupport.KEY);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        OutputStream out = c.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        if (c.getResponseCode() != 200) throw new IllegalStateException("stand-in refused " + url);
        c.getInputStream().close();
    }
}
