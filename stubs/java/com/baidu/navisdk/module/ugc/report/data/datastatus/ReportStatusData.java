package com.baidu.navisdk.module.ugc.report.data.datastatus;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 上报内容的状态；替身里只作为类型传递。
 */
public class ReportStatusData {
}
