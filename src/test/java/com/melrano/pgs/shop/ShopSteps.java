package com.melrano.pgs.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.utils.IOUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Steps the shop tests share: a location fix, list rows, taps, the camera's part. */
final class ShopSteps {
    private static int shots;

    private ShopSteps() {
    }

    /** The activity's next started screen, checked to be of the class. */
    static android.content.Intent started(Activity activity, Class<?> screen) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        if (!screen.getName().equals(next.getComponent().getClassName())) throw new AssertionError("opened " + next);
        return next;
    }

    /** Grants location and sets the device's last GPS fix, which the Baidu location stand-in reads. */
    static void fixAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Mounts external storage, where the photos go. */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    /** Lays the list out and returns the row view at the position. */
    static View row(RecyclerView rv, int position) {
        layout(rv, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swipes the list up to its end, which asks for the next page. */
    static void scrollToEnd(RecyclerView rv) {
        layout(rv, 300);
        rv.scrollBy(0, 100000);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static void waitCount(RecyclerView rv, int n) throws Exception {
        TestSupport.waitFor(() -> count(rv) == n);
    }

    static String rowText(RecyclerView rv, int position) {
        StringBuilder out = new StringBuilder();
        collect(row(rv, position), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Pulls the list down, as the user's swipe does. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes taps again only after its posted reset). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the tree that shows this text. */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        click(v);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Plays the camera app: writes a small JPEG where the camera intent says and delivers RESULT_OK. */
    static void takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) throw new AssertionError("not the camera: " + request.intent);
        Uri uri = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app's FileProvider maps "external" to external storage (res/xml/file_paths.xml)
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                : new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40 + 4 * shots++, 30, Bitmap.Config.ARGB_8888);// each shot's file differs
        b.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** The shop as the stand-in keeps it. */
    static JSONObject kept(int storeId) throws Exception {
        for (Object s : TestSupport.state("shops"))
            if (((JSONObject) s).getIntValue("storeId") == storeId) return (JSONObject) s;
        throw new AssertionError("no shop " + storeId);
    }

    /** Whether the stand-in keeps, in the shop's slot (e.g. "licenseImg"), the file the app made for it (e.g. "license_img"). */
    static boolean keeps(int storeId, String slot, String file) throws Exception {
        return java.util.Arrays.equals(TestSupport.fetch(kept(storeId).getString(slot)),
                Files.readAllBytes(new File(IOUtils.getExternalDirForRecord(), file + ".jpg").toPath()));
    }
}
