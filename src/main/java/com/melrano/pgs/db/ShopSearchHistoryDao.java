/*
 * Maps ShopSearchHistory objects to the SHOP_SEARCH_HISTORY table for greenDAO. Writing binds the
 * id, shop name and search time as numbered parameters and skips nulls. Reading rebuilds them from
 * a cursor at an offset, and after an insert the row id becomes the entity's id. Properties,
 * createTable, the bind indices and the cursor offsets share one column order and must change
 * together.
 */
package com.melrano.pgs.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_SEARCH_HISTORY".
 */
public class ShopSearchHistoryDao extends AbstractDao<ShopSearchHistory, Long> {

    public static final String TABLENAME = "SHOP_SEARCH_HISTORY";

    /**
     * Properties of entity ShopSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are column positions after the cursor offset; bind indices are these plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShopName = new Property(1, String.class, "shopName", false, "SHOP_NAME");
        public final static Property SearchTime = new Property(2, java.util.Date.class, "searchTime", false, "SEARCH_TIME");
    }

    public ShopSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public ShopSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SHOP_NAME\" TEXT," + // 1: shopName
                "\"SEARCH_TIME\" INTEGER);"); // 2: searchTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopSearchHistory entity) {
        // Reused statements keep their old values, so bindings are cleared first; skipped
        // parameters are then inserted as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id lets SQLite assign the next AUTOINCREMENT _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(2, shopName);
        }
        java.util.Date searchTime = entity.getSearchTime();
        if (searchTime != null) {
            // Stored as epoch milliseconds: a searchTime whose getTime() is 2000 becomes 2000 in
            // SEARCH_TIME and is read back as new Date(2000).
            stmt.bindLong(3, searchTime.getTime());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the indices
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopSearchHistory entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(2, shopName);
        }
        java.util.Date searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindLong(3, searchTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShopSearchHistory readEntity(Cursor cursor, int offset) {
        // A NULL column yields a null field rather than an empty string or a Date at millisecond
        // 0.
        ShopSearchHistory entity = new ShopSearchHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shopName
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // searchTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShopSearchHistory entity, int offset) {
        // Overwrites every field of an existing instance, using the same reads as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShopName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShopSearchHistory entity, long rowId) {
        // Copies the insert's row id into the entity; for this INTEGER PRIMARY KEY the row id
        // equals _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShopSearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopSearchHistory entity) {
        // A null id means the record has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
