/*
 * Holds one home page article entry: the title to show and the address of its detail page.
 */
package com.melrano.pgs.model.home;

/**
 * 首页资讯：标题和详情页地址。
 */
public class InfomationBean {

    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
