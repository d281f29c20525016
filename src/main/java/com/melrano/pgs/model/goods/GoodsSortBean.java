/*
 * Model for a list of catalog categories, held in one list exposed through getAaData and
 * setAaData. Each SortData entry carries a catalog's code, name, id, parent id and status as
 * strings, with no links built between entries.
 */
package com.melrano.pgs.model.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目排列
 */
public class GoodsSortBean {
    /**
     * Starts empty; getAaData and setAaData read and replace this field, so the accessor names
     * differ from the field name.
     */
    private List<SortData> sortData = new ArrayList<>();

    public List<SortData> getAaData() {
        return sortData;
    }

    public void setAaData(List<SortData> aaData) {
        this.sortData = aaData;
    }

    /**
     * A non-static inner class, so each SortData needs an enclosing GoodsSortBean instance to be
     * created.
     */
    public class SortData {

        private String catalogCode;
        private String catalogName;
        private String catalogID;
        /**
         * Holds a parent catalog id as a plain string; nothing here resolves it to another
         * SortData entry.
         */
        private String catalogPid;
        private String catalogStatus;

        public String getCatalogCode() {
            return catalogCode;
        }

        public void setCatalogCode(String catalogCode) {
            this.catalogCode = catalogCode;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getCatalogID() {
            return catalogID;
        }

        public void setCatalogID(String catalogID) {
            this.catalogID = catalogID;
        }

        public String getCatalogPid() {
            return catalogPid;
        }

        public void setCatalogPid(String catalogPid) {
            this.catalogPid = catalogPid;
        }

        public String getCatalogStatus() {
            return catalogStatus;
        }

        public void setCatalogStatus(String catalogStatus) {
            this.catalogStatus = catalogStatus;
        }
    }
}
