package com.melrano.pgs.goods;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.melrano.pgs.TestSupport;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.db.utils.ShoppingCartUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the goods tests: the shop the goods screens are opened for, rows, dialogs. */
final class Steps {

    /** What ShopDetailsSalesmanActivity leaves behind for the goods screens: the shop id and name. */
    static void atShop(String id, String name) throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
        MainApplication.shopId = id;
        MainApplication.shopName = name;
    }

    /** Like TestSupport.waitFor, but lets the clock run so that layout passes (lists, pagers) happen too. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The fragment of this class that the screen holds (pager pages included). */
    static <T extends Fragment> T fragment(Activity screen, Class<T> c) throws Exception {
        Callable<List<Fragment>> all = () -> ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        until(() -> all.call().stream().anyMatch(c::isInstance));
        return c.cast(all.call().stream().filter(c::isInstance).findFirst().get());
    }

    /** The first visible view under root that is a TextView with exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static void click(View root, String text) {
        TextView t = find(root, text);
        if (t == null) throw new AssertionError("no visible \"" + text + "\"");
        // the tap lands on the text and goes to the view that listens for it
        View v = t;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && v != root) v = (View) v.getParent();
        v.performClick();
    }

    static TextView view(Object screen, int id) {
        return (TextView) (screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id));
    }

    static String text(Object screen, int id) {
        return view(screen, id).getText().toString();
    }

    static void type(Object screen, int id, String text) {
        view(screen, id).setText(text);
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The row view of an adapter position, once the list has laid it out. */
    static View row(RecyclerView list, int position) throws Exception {
        until(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row of a ListView position (the first rows fit on the screen). */
    static View item(ListView list, int position) throws Exception {
        until(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Lets the device hand out a location fix, with the permission granted. */
    static void deviceLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The number a cart badge draws, and 0 when the badge is hidden. */
    static int badge(Object badge) throws Exception {
        return ((View) badge).getVisibility() != View.VISIBLE ? 0 : (Integer) field(badge, "mBadgeNumber");
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        throw new NoSuchFieldException(name);
    }

    static int inCart(String sku, int type) {
        return ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, sku, type);
    }

    /** The next screen the activity started, checked by class. */
    static Intent next(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but was " + i);
        return i;
    }
}
