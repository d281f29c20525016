/*
 * Reads the bundled region.csv asset line by line into Region objects, then inserts them all
 * through RegionDao in one transaction. Parsing finishes and the reader is closed before any
 * database write happens.
 */
package com.melrano.pgs.db;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 行政区域数据：随应用发布的 assets/region.csv，每行为
 * "area_id,area_level,province,city,country"（首行为表头）。
 * 省一级只填省名，市一级填省和市，区县一级三者都填。
 */
public class RegionDataSource {
    private static final String FILE_NAME = "region.csv";

    private Context context;

    public RegionDataSource(Context context) {
        this.context = context;
    }

    /**
     * 同步：把 region.csv 中的全部区域在一个事务里写入区域表。读文件失败时不写入任何行。
     */
    public void syncRegions() {
        List<Region> regions = new ArrayList<>();
        BufferedReader reader = null;
        try {
            // The asset is decoded explicitly as UTF-8 rather than with the platform default
            // charset.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(FILE_NAME), "UTF-8"));
            // 跳过表头
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Blank or whitespace-only lines produce no Region.
                if (line.trim().length() == 0) {
                    continue;
                }
                // The -1 limit keeps trailing empty fields. A province row such as "A,0,P,,"
                // therefore splits into five fields, with empty city and country, instead of
                // three, so fields[3] and fields[4] exist.
                String[] fields = line.split(",", -1);
                // The id is null so that each row gets a database-assigned key when inserted.
                regions.add(new Region(null, fields[0], fields[1], fields[2], fields[3], fields[4]));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        DBUtil.getDaoSession().getRegionDao().insertInTx(regions);
    }
}
