/*
 * Holds one picture address with an optional id and link; because it is Serializable, it can be
 * put whole into a Bundle or an Intent extra.
 */
package com.melrano.pgs.model.image;

import java.io.Serializable;

/**
 * 图片：图片地址，首页轮播图另带图片 id 和点击后打开的链接。
 */
public class ImageBean implements Serializable {

    private String imageId;

    private String imagePath;

    private String linkAddress;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
