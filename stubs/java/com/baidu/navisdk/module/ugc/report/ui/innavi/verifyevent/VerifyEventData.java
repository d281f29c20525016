package com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 待核实事件的数据；替身里只作为类型传递。
 */
public class VerifyEventData {
}
