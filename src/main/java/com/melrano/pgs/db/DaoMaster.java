/*
 * Describes greenDAO schema version 1 with six DAO classes. createAllTables builds their tables,
 * and the constructor registers each DAO's config. newSession hands those configs to a DaoSession,
 * and OpenHelper creates all tables when the database file is first created.
 */
package com.melrano.pgs.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        OrderSearchHistoryDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        ReturnsCartDao.createTable(db, ifNotExists);
        SearchGoodsDao.createTable(db, ifNotExists);
        ShopSearchHistoryDao.createTable(db, ifNotExists);
        ShoppingCartDao.createTable(db, ifNotExists);
    }

    /**
     * Each registerDaoClass entry becomes a config in daoConfigMap; DaoSession looks configs up
     * there by DAO class, so every DAO it builds must be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(OrderSearchHistoryDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(ReturnsCartDao.class);
        registerDaoClass(SearchGoodsDao.class);
        registerDaoClass(ShopSearchHistoryDao.class);
        registerDaoClass(ShoppingCartDao.class);
    }

    public DaoSession newSession() {
        // The default session uses the Session identity scope, so loading the same row twice
        // through one session yields the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION is passed here so the version stored in the file matches this schema.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }
    }

}
