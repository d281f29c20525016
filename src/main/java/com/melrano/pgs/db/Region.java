/*
 * Holds one administrative region row, with its code, its level and up to three name parts, as a
 * greenDAO entity that RegionDao stores in the REGION table.
 */
package com.melrano.pgs.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 行政区域：area_level "0" 为省（只填 province），"1" 为市（province、city），
 * "2" 为区县（province、city、country）。area_id 为该级区域的编码。
 */
@Entity
public class Region {

    /**
     * Null before insert. RegionDataSource builds every Region with a null id, and RegionDao's
     * updateKeyAfterInsert then sets the id the database assigned.
     */
    @Id(autoincrement = true)
    private Long id;
    private String area_id;
    /**
     * Kept as a String taken straight from the CSV field, so the levels are the text values "0",
     * "1" and "2", not numbers.
     */
    private String area_level;
    private String province;
    private String city;
    private String country;

    /**
     * RegionDataSource passes the five CSV fields here in file order, after a null id.
     */
    public Region(Long id, String area_id, String area_level, String province, String city, String country) {
        this.id = id;
        this.area_id = area_id;
        this.area_level = area_level;
        this.province = province;
        this.city = city;
        this.country = country;
    }

    public Region() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_level() {
        return area_level;
    }

    public void setArea_level(String area_level) {
        this.area_level = area_level;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
