package com.baidu.mapapi.search.core;

/**
 * Stand-in of the Baidu map search SDK (not the real SDK): lets the project's code run.
 * 检索结果的基类，error 表示检索是否成功。
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
