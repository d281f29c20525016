// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.module.ugc.replenishdetails;

import java.util.List;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 补充详情提示的数据；替身里没有来源，各项为默认值（不显示提示）。
 */
public class ReplenishDetailsData {
    private boolean detailTips;
    private boolean simpleTips;
    private String eventId;
    private String detailTitle;
    private String title;
    private String content;
    private List<String> detailOptions;
    private int source;

    public boolean isDetailTips() {
        return detailTips;
    }

    public boolean isSimpleTips() {
        return simpleTips;
    }

    public String getEventId() {
        return eventId;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getDetailOptions() {
        return detailOptions;
    }

    public int getSource() {
        return source;
    }
}
