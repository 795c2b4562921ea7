/*
 * Pairs an image path with the tags placed on it. tagInfoList holds the TagInfo data and tagViews
 * holds the TagView objects, and callers supply both. Nothing here keeps the two lists in step, so
 * callers must update them together.
 */
package com.torletix.sldc.fabu.bean;

import com.torletix.sldc.fabu.tag.TagInfo;
import com.torletix.sldc.fabu.tag.TagView;
import java.io.Serializable;
import java.util.List;

/**
 * 发帖编辑中的一张图片及其上的标签
 */
public class FaBuImageBean implements Serializable {
    private String imagePath;
    private List<TagInfo> tagInfoList;
    private List<TagView> tagViews;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<TagInfo> getTagInfoList() {
        return tagInfoList;
    }

    public void setTagInfoList(List<TagInfo> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }

    public List<TagView> getTagViews() {
        return tagViews;
    }

    public void setTagViews(List<TagView> tagViews) {
        this.tagViews = tagViews;
    }
}
