/*
 * Maps SearchGoods objects to the two-column SEARCH_GOODS table for greenDAO. Its key is the
 * String search term, so an insert generates no key. The entity's own name is its key both before
 * and after writing, and the cursor and bind positions follow Properties.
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
 * DAO for table "SEARCH_GOODS".
 */
public class SearchGoodsDao extends AbstractDao<SearchGoods, String> {

    public static final String TABLENAME = "SEARCH_GOODS";

    /**
     * Properties of entity SearchGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The name property is the primary key. Ordinals are column positions after the cursor
         * offset, and bind indices are one higher.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
    }

    public SearchGoodsDao(DaoConfig config) {
        super(config);
    }

    public SearchGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME is TEXT PRIMARY KEY NOT NULL, so inserting a name that already exists, or a null
        // name, fails with a constraint error unless the insert replaces rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_GOODS\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"DATE\" INTEGER);"); // 1: date
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchGoods entity) {
        // Clears bindings from the previous row; an unbound name would go in as NULL and be
        // rejected by the NOT NULL key.
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        java.util.Date date = entity.getDate();
        if (date != null) {
            // The date is stored as epoch milliseconds; a null date stays unbound and is stored as
            // NULL.
            stmt.bindLong(2, date.getTime());
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchGoods entity) {
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchGoods readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; a stored DATE of 2000 is read back as new Date(2000).
        SearchGoods entity = new SearchGoods( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
                cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchGoods entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchGoods entity, long rowId) {
        // The SQLite row id is ignored because the key is the name already set on the entity,
        // which is returned unchanged.
        return entity.getName();
    }

    @Override
    public String getKey(SearchGoods entity) {
        if (entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchGoods entity) {
        // A SearchGoods with a name counts as having a key even before it is inserted, since the
        // caller supplies the key.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
