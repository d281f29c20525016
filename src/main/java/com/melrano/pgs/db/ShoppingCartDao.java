/*
 * Maps ShoppingCart objects to rows of the SHOPPING_CART table and back for greenDAO. createTable
 * builds the table, the two bindValues methods write an entity into statement slots 1 to 6, and
 * the readKey and readEntity methods read cursor columns from a given offset in that same order.
 * After an insert, greenDAO's AbstractDao calls updateKeyAfterInsert so the entity carries its new
 * row id, which getKey and hasKey then report.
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
 * DAO for table "SHOPPING_CART".
 */
public class ShoppingCartDao extends AbstractDao<ShoppingCart, Long> {

    public static final String TABLENAME = "SHOPPING_CART";

    /**
     * Properties of entity ShoppingCart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the column order in createTable, the bind slots minus one, and the
         * cursor offsets used when reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelSkuId = new Property(1, String.class, "channelSkuId", false, "CHANNEL_SKU_ID");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        public final static Property OrderRequireCount = new Property(3, int.class, "orderRequireCount", false, "ORDER_REQUIRE_COUNT");
        public final static Property SelectStatus = new Property(4, boolean.class, "selectStatus", false, "SELECT_STATUS");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }

    public ShoppingCartDao(DaoConfig config) {
        super(config);
    }

    public ShoppingCartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_SKU_ID\" TEXT," + // 1: channelSkuId
                "\"STORE_ID\" TEXT," + // 2: storeId
                "\"ORDER_REQUIRE_COUNT\" INTEGER NOT NULL ," + // 3: orderRequireCount
                "\"SELECT_STATUS\" INTEGER NOT NULL ," + // 4: selectStatus
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCart entity) {
        // Clearing first resets every slot to NULL, so a null id or string skipped below is stored
        // as NULL instead of keeping the last entity's value in a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets the AUTOINCREMENT key choose the next row id on
        // insert.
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
        // Booleans go in as 1 or 0, matching the nonzero test used when reading.
        stmt.bindLong(5, entity.getSelectStatus() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
    }

    /**
     * Same binding as the DatabaseStatement version, for the platform SQLiteStatement type; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCart entity) {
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
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the first column of this entity, and the id is read from
        // it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShoppingCart readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so they come back as null; the NOT NULL columns
        // are read directly, and select status is true for any nonzero value.
        ShoppingCart entity = new ShoppingCart( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelSkuId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
                cursor.getInt(offset + 3), // orderRequireCount
                cursor.getShort(offset + 4) != 0, // selectStatus
                cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, using the same column reads as the constructor path
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, ShoppingCart entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelSkuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderRequireCount(cursor.getInt(offset + 3));
        entity.setSelectStatus(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShoppingCart entity, long rowId) {
        // rowId is the id SQLite assigned to the new row; storing it makes hasKey true for this
        // entity from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShoppingCart entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShoppingCart entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
