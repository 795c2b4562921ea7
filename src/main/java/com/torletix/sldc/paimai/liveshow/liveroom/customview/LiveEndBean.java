/*
 * Holds a message plus a nested record of stream figures and share data. Every field, even the
 * counts and the duration, is a String except share_info.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.customview;

import com.torletix.sldc.paimai.bean.ShareInfo;

public class LiveEndBean {
    public String msg;
    public LiveInnnerBean  live;
    public class LiveInnnerBean{
        public String watch_num;//累积观众
        public String heat;//人气
        public String peoples;//实时观众
        public String message;
        public String live_time;//直播时间总长
        public String share_intro;//分享内容
        public String cover_image;//分享封面
        public ShareInfo share_info;   //分享信息
    }


}
