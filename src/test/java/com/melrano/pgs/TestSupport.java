package com.melrano.pgs;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.UserUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the stand-in's state, a logged-in salesman, waiting for replies. */
public final class TestSupport {

    /** The seeded salesman's session key, valid at the stand-in without logging in. */
    public static final String KEY = "stub-key-salesman01";

    private TestSupport() {
    }

    /** Reloads the stand-in's seed, so each test starts from the same data. */
    public static void resetServer() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app-server.example/__reset").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write("{}".getBytes("UTF-8"));
        out.close();
        if (c.getResponseCode() != 200) throw new IllegalStateException("stand-in reset failed");
        c.getInputStream().close();
    }

    /** The bytes the stand-in serves at this URL. */
    public static byte[] fetch(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    /** All the bytes of a reply, which it then closes. */
    public static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** One table of the stand-in's state as it is now, e.g. "shops" or "clocks". */
    public static JSONArray state(String table) throws Exception {
        return JSON.parseArray(new String(fetch("http://www.app-server.example/__state/" + table), "UTF-8"));
    }

    /** Stores the seeded salesman as the logged-in user, as LoginActivity does after a login. */
    public static void loginAsSalesman() {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserKey(KEY);
        user.setUserType(5);
        user.setUsername("salesman01");
        UserUtil.setUser(context, user);
        context.getSharedPreferences(UserUtil.FILENAME, Context.MODE_PRIVATE).edit()
                .putLong("LastUseTime", System.currentTimeMillis()).commit();
    }

    /** Runs the main looper until the condition holds (replies arrive from worker threads), at most 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(30);
        }
    }

    /** Waits until a toast with this text has been shown. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the first visible view under root showing exactly this text; fails when there is none. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
    }

    /** Scrolls a list to its end as a user's fling does, which asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
    }

    /** The visible texts of a screen, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().length() > 0 ? t.getText().toString() : "" + t.getHint();
            if (!s.isEmpty() && !"null".equals(s)) out.append("\n  ").append(s);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
