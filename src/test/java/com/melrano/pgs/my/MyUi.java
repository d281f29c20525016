/*
 * Helpers for the My-tab tests. loginWithProfile logs in through TestSupport, fetches the
 * salesman's profile over HTTP with call, and saves it as the app's user with the test key and
 * user type 5. Screens therefore read the same profile the server holds. call and signInAt send
 * requests as that salesman through the userKey header. The other helpers return the latest
 * dialog, a view's text, the stored user and the first record of the server's users table.
 */
package com.melrano.pgs.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.UserUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Steps shared by the My-tab tests: a logged-in salesman with his profile, dialogs, the stand-in's tables. */
final class MyUi {

    private MyUi() {
    }

    /** Logs in as LoginActivity leaves it: the key, plus the profile the stand-in's user/employee returns. */
    static void loginWithProfile() throws Exception {
        TestSupport.loginAsSalesman();
        // The profile reply is parsed straight into User; the key and type are set afterwards, so
        // the saved user looks logged in as a salesman.
        User user = JSON.parseObject(call("POST", "http://www.shop.example/pgs/mobileapi/v1/user/employee", null), User.class);
        user.setUserKey(TestSupport.KEY);
        user.setUserType(5);
        UserUtil.setUser(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * The first record of the server's users table; MyTabTest reads the web page URLs from it.
     */
    static JSONObject salesman() throws Exception {
        return TestSupport.state("users").getJSONObject(0);
    }

    /** A call to the stand-in as the seeded salesman. */
    static String call(String method, String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("userKey", TestSupport.KEY);
        // A body is written whenever JSON is given or the method is POST; a POST without JSON
        // sends {} so the request still has a body.
        if (json != null || "POST".equals(method)) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write((json == null ? "{}" : json).getBytes("UTF-8"));
            out.close();
        }
        // Reading the response is what completes the exchange; for HTTP error statuses
        // getInputStream throws, which fails the calling test.
        return read(c.getInputStream());
    }

    static String read(InputStream in) throws Exception {
        return new String(TestSupport.read(in), "UTF-8");
    }

    /** A sign-in at a shop now, as the shop area's sign-in screen sends it: a visit in the salesman's track. */
    static void signInAt(int storeId) throws Exception {
        // Unlike call, this posts multipart form data, and the success flag in the reply is
        // checked.
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app-server.example/pgs/mainLoginUser/shopInspection.do").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("userKey", TestSupport.KEY);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=BB");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        // A hand-built multipart body with the boundary BB: a storeId field and a small file part
        // named sign.jpg, closed by --BB--.
        out.write(("--BB\r\nContent-Disposition: form-data; name=\"storeId\"\r\n\r\n" + storeId + "\r\n--BB\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"sign.jpg\"\r\n\r\njpeg\r\n--BB--\r\n").getBytes("UTF-8"));
        out.close();
        // A reply whose success is false or missing throws, so a refused sign-in stops the test at
        // once.
        if (!JSON.parseObject(read(c.getInputStream())).getBooleanValue("success")) throw new IllegalStateException("sign-in refused");
    }

    static Dialog dialog() {
        // Returns the most recent dialog shown, or null if none has been shown.
        return ShadowDialog.getLatestDialog();
    }


    static String text(Activity a, int id) {
        // Looks the id up from the window's decor view, so any view in the activity's window can
        // be read.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The view must exist and be a TextView; otherwise the cast or the call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static User user() {
        Context c = RuntimeEnvironment.getApplication();
        // Reads the user that UserUtil keeps for the application context, which is the one
        // loginWithProfile saved.
        return UserUtil.getUser(c);
    }
}
