/*
 * Plain data holder for one carousel entry: an image url and a content string, both null until
 * set.
 */
package com.melrano.pgs.view.ViewPager;

/**
 * 首页轮播图的一项：图片地址和图片 id
 */
public class ADInfo {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
