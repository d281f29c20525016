/*
 * Plain holder pairing a district code with its display name, filled and read only through its
 * getters and setters.
 */
package com.melrano.pgs.model.shop;

/**
 * 业务员负责的区县：id 为区县编码，value 为名称。
 */
public class CityBean {

    private String id;

    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
