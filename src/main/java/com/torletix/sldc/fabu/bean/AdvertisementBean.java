/*
 * Carries one ad image string with a plain getter and setter.
 */
package com.torletix.sldc.fabu.bean;

/**
 * 发布弹窗中的广告图
 */
public class AdvertisementBean {
    private String ad_image;

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }
}
