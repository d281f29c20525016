package com.baidu.navisdk;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 导航 SDK 资源编号的替身，只有 NaviReportView 读到的几项。编号是自选的，不对应任何实际资源：
 * 按这些编号加载布局、尺寸、文字会抛 Resources.NotFoundException（NaviReportView 没有调用方）。
 */
public final class R {

    public static final class layout {
        public static final int nsdk_layout_ugc_report_navi_main_view = 0x7f7f0001;
        public static final int nsdk_layout_ugc_report_navi_main_view_land = 0x7f7f0002;
        public static final int nsdk_layout_ugc_report_navi_portrait_main_view = 0x7f7f0003;
    }

    public static final class id {
        public static final int ugc_map_navi_content = 0x7f7e0001;
        public static final int ugc_map_navi_allitems_recycler = 0x7f7e0002;
        public static final int ugc_map_navi_mayi_btn = 0x7f7e0003;
        public static final int ugc_map_navi_mayi_layout = 0x7f7e0004;
        public static final int ugc_replenish_details_hit_layout = 0x7f7e0005;
    }

    public static final class dimen {
        public static final int nsdk_rg_toolbox_margin_left = 0x7f7d0001;
    }

    public static final class string {
        public static final int nsdk_string_ugc_report_fail_badwet = 0x7f7c0001;
    }
}
