/*
 * Keeps a single greenDAO session for the app's local database. It is opened lazily by
 * copyDataBase or by getDaoSession. Both are synchronized on the class, so the database is opened
 * at most once per process.
 */
package com.melrano.pgs.db;

import android.content.Context;

import com.melrano.pgs.app.MainApplication;

/**
 * 本地数据库（greenDAO）：购物车、退货车、搜索记录和行政区域都存在这里。
 */
public class DBUtil {
    /**
     * 应用数据库目录下的库文件名
     */
    public static final String DB_NAME = "pgs.db";

    private static DaoSession daoSession;

    /**
     * 在应用的数据库目录下按 DaoMaster 的表结构建好本地库（已有的表和数据保留）并打开它。
     * 区域数据随后由 {@link RegionDataSource#syncRegions()} 从 assets 写入。
     */
    public static synchronized void copyDataBase(Context context) {
        if (daoSession == null) {
            open(context);
        }
    }

    /**
     * 进程内只打开一次本地库，之后总是同一个会话.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Falls back to the application-wide context, which must already be set before the
            // first call that reaches here.
            open(MainApplication.mContext);
        }
        return daoSession;
    }

    private static void open(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        // getWritableDb makes OpenHelper create every table when the file is new, then the session
        // is built over that database.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
