/*
 * Maps ReturnsCart objects to the RETURNS_CART table for greenDAO. The id and the two text columns
 * are optional and are bound only when non-null. The count and the selected flag come from
 * primitives and are always bound, matching their NOT NULL columns. Properties, createTable, the
 * bind indices and the cursor offsets share one column order.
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
 * DAO for table "RETURNS_CART".
 */
public class ReturnsCartDao extends AbstractDao<ReturnsCart, Long> {

    public static final String TABLENAME = "RETURNS_CART";

    /**
     * Properties of entity ReturnsCart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelSkuId = new Property(1, String.class, "channelSkuId", false, "CHANNEL_SKU_ID");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        /**
         * The primitive types here match the NOT NULL columns. Ordinals are column positions after
         * the cursor offset, and bind indices are the ordinals plus one.
         */
        public final static Property OrderRequireCount = new Property(3, int.class, "orderRequireCount", false, "ORDER_REQUIRE_COUNT");
        public final static Property SelectStatus = new Property(4, boolean.class, "selectStatus", false, "SELECT_STATUS");
    }

    public ReturnsCartDao(DaoConfig config) {
        super(config);
    }

    public ReturnsCartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the guard, creating a table that already exists is an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RETURNS_CART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_SKU_ID\" TEXT," + // 1: channelSkuId
                "\"STORE_ID\" TEXT," + // 2: storeId
                "\"ORDER_REQUIRE_COUNT\" INTEGER NOT NULL ," + // 3: orderRequireCount
                "\"SELECT_STATUS\" INTEGER NOT NULL );"); // 4: selectStatus
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReturnsCart entity) {
        // Clears bindings left from the previous row, so an unbound id or text field is inserted
        // as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound lets SQLite assign the next AUTOINCREMENT _id.
            stmt.bindLong(1, id);
        }
        String channelSkuId = entity.getChannelSkuId();
        if (channelSkuId != null) {
            stmt.bindString(2, channelSkuId);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
        // Always bound because an int cannot be null; a count of 0 is stored as 0.
        stmt.bindLong(4, entity.getOrderRequireCount());
        // The boolean is encoded as 1 for true and 0 for false.
        stmt.bindLong(5, entity.getSelectStatus() ? 1L : 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReturnsCart entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String channelSkuId = entity.getChannelSkuId();
        if (channelSkuId != null) {
            stmt.bindString(2, channelSkuId);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
        stmt.bindLong(4, entity.getOrderRequireCount());
        stmt.bindLong(5, entity.getSelectStatus() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at the start of this entity's columns, or returns null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReturnsCart readEntity(Cursor cursor, int offset) {
        // The count and the flag are read without a NULL check because their columns are NOT NULL.
        // Any nonzero stored flag reads as true, not only 1.
        ReturnsCart entity = new ReturnsCart( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelSkuId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
                cursor.getInt(offset + 3), // orderRequireCount
                cursor.getShort(offset + 4) != 0 // selectStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReturnsCart entity, int offset) {
        // Overwrites every field of an existing instance, using the same reads as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelSkuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderRequireCount(cursor.getInt(offset + 3));
        entity.setSelectStatus(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ReturnsCart entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the insert's row id equals _id, and it becomes the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReturnsCart entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReturnsCart entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
