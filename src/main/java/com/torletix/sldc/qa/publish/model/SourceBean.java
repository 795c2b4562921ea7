/*
 * One picture or video attached to a question, sortable by no.
 */
package com.torletix.sldc.qa.publish.model;

import android.graphics.Bitmap;

public class SourceBean implements Comparable<SourceBean>{
    public String pic_path;//原路径
    public String pic_width;
    public String pic_height;
    public String video_path;
    public String video_time;
    public Bitmap bitmap;//压缩后的图片
    public String no;//排序编号
    @Override
    public int compareTo(SourceBean o) {
        // Compares no as integers, so "10" sorts after "9". A no that is not a number throws.
        return Integer.parseInt(no) - Integer.parseInt(o.no);
    }

}
