/*
 * Maps OrderSearchHistory objects to and from the ORDER_SEARCH_HISTORY table for greenDAO's
 * AbstractDao. Writes go through bindValues, which fills numbered statement parameters and skips
 * nulls. Reads go through readKey and readEntity, which take values from a cursor starting at a
 * given offset. After an insert, updateKeyAfterInsert stores the generated id. Properties, the
 * CREATE TABLE statement, the bind indices and the cursor offsets share one column order, so all
 * four must change together.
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
 * DAO for table "ORDER_SEARCH_HISTORY".
 */
public class OrderSearchHistoryDao extends AbstractDao<OrderSearchHistory, Long> {

    public static final String TABLENAME = "ORDER_SEARCH_HISTORY";

    /**
     * Properties of entity OrderSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position counted from the cursor offset. The matching
         * statement parameter index in bindValues is the ordinal plus one, because parameters
         * start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SearchTime = new Property(2, java.util.Date.class, "searchTime", false, "SEARCH_TIME");
    }

    public OrderSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public OrderSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false there is no guard, so calling this when the table already exists
        // makes SQLite raise an error instead of doing nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEARCH_TIME\" INTEGER);"); // 2: searchTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderSearchHistory entity) {
        // The statement is reused between rows, so earlier bindings are cleared first; any
        // parameter left unbound is then inserted as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT value to _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        java.util.Date searchTime = entity.getSearchTime();
        // The date is stored as epoch milliseconds: a Date whose getTime() is 1500 is written as
        // 1500 and read back as new Date(1500).
        if (searchTime != null) {
            stmt.bindLong(3, searchTime.getTime());
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for Android's SQLiteStatement;
     * both must bind identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderSearchHistory entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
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
    public OrderSearchHistory readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so a NULL becomes a null field rather than an
        // empty string or a Date at millisecond 0.
        OrderSearchHistory entity = new OrderSearchHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // searchTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderSearchHistory entity, int offset) {
        // Overwrites every field of an existing instance, using the same reads as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderSearchHistory entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id returned by the insert equals _id, so
        // it is copied into the entity as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderSearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderSearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
