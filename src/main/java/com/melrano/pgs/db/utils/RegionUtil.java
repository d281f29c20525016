/*
 * Reads region rows from the local database by the Area_level text column. Level "0" returns
 * provinces, level "1" returns the cities of one province, and level "2" returns entries under a
 * province and city. queryRegionDistrict narrows level "2" further by the country column and
 * returns one row. clearRegion deletes every region row.
 */
package com.melrano.pgs.db.utils;

import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.db.Region;
import com.melrano.pgs.db.RegionDao;

import java.util.List;

public class RegionUtil {
    public static List<Region> queryRegion() {
        return DBUtil.getDaoSession().getRegionDao().loadAll();
    }

    public static List<Region> queryRegionProvince() {
        // The level is compared as the string "0", not as a number.
        return DBUtil.getDaoSession().getRegionDao().queryBuilder().where(RegionDao.Properties.Area_level.eq("0")).list();
    }

    public static List<Region> queryRegionCity(String province) {
        return DBUtil.getDaoSession().getRegionDao().queryBuilder().where(RegionDao.Properties.Province.eq(province), RegionDao.Properties.Area_level.eq("1")).list();
    }

    public static List<Region> queryRegionCountry(String province, String city) {
        return DBUtil.getDaoSession().getRegionDao().queryBuilder().where(RegionDao.Properties.Province.eq(province), RegionDao.Properties.City.eq(city), RegionDao.Properties.Area_level.eq("2")).list();
    }

    /**
     * Returns the first row that matches all three names at level "2", or null when none match.
     */
    public static Region queryRegionDistrict(String province, String city, String country) {
        List<Region> list = DBUtil.getDaoSession().getRegionDao().queryBuilder().where(RegionDao.Properties.Province.eq(province), RegionDao.Properties.City.eq(city), RegionDao.Properties.Country.eq(country), RegionDao.Properties.Area_level.eq("2")).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static void clearRegion() {
        DBUtil.getDaoSession().getRegionDao().deleteAll();
    }
}
