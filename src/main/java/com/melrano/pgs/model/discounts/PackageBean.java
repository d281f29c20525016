/*
 * Holds one package picture for the home page: the package id in imageId and the picture address
 * in imagePath.
 */
package com.melrano.pgs.model.discounts;

/**
 * 首页套餐图：imageId 为套餐 id，点击后打开该套餐详情。
 */
public class PackageBean {

    private String imageId;

    private String imagePath;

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
}
