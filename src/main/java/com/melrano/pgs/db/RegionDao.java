/*
 * Maps Region objects to the six-column REGION table for greenDAO. bindValues writes each non-null
 * string into its numbered parameter and leaves nulls unbound. readEntity reads the values back by
 * cursor offset, and updateKeyAfterInsert stores the generated id. The column order in Properties,
 * createTable, the bind indices and the cursor offsets must all agree.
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
 * DAO for table "REGION".
 */
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position counted from the cursor offset; the matching
         * statement parameter index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Area_id = new Property(1, String.class, "area_id", false, "AREA_ID");
        public final static Property Area_level = new Property(2, String.class, "area_level", false, "AREA_LEVEL");
        public final static Property Province = new Property(3, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Country = new Property(5, String.class, "country", false, "COUNTRY");
    }

    public RegionDao(DaoConfig config) {
        super(config);
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the IF NOT EXISTS guard, creating the table when it already exists is an SQLite
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All five data columns are nullable TEXT. A region with no city or country stores NULL
        // there, or an empty string when the CSV supplied one.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AREA_ID\" TEXT," + // 1: area_id
                "\"AREA_LEVEL\" TEXT," + // 2: area_level
                "\"PROVINCE\" TEXT," + // 3: province
                "\"CITY\" TEXT," + // 4: city
                "\"COUNTRY\" TEXT);"); // 5: country
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // The statement is reused across rows, so earlier bindings are cleared; parameters left
        // unbound are inserted as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id lets SQLite pick the next AUTOINCREMENT _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String area_id = entity.getArea_id();
        // Indices 2 to 6 follow the table's column order. A null value, such as the country of a
        // city-level region, stays unbound and is stored as NULL.
        if (area_id != null) {
            stmt.bindString(2, area_id);
        }
        String area_level = entity.getArea_level();
        if (area_level != null) {
            stmt.bindString(3, area_level);
        }
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }
    }

    /**
     * Duplicates the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same values to the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(2, area_id);
        }
        String area_level = entity.getArea_level();
        if (area_level != null) {
            stmt.bindString(3, area_level);
        }
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id, the first of this entity's columns at the given offset, and returns null when
        // it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before it is read, so NULL text becomes a null field and
        // not an empty string.
        Region entity = new Region( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // area_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // area_level
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // province
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // country
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Fills an existing Region in place with the same column reads as the constructor form,
        // overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArea_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea_level(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountry(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Region entity, long rowId) {
        // The row id returned by the insert equals _id because that column is an INTEGER PRIMARY
        // KEY, so it is copied into the entity as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Region entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Region entity) {
        // A Region whose id is null is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
