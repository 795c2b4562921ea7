/*
 * Groups five sections of a parsed response as public fields, each held in its own nested type. A
 * and B share one identical shape of three strings keyed "0", "10" and "20".
 */
package com.torletix.sldc.home.bean;

import com.google.gson.annotations.SerializedName;

public class InitBean {

    public LessonBean lesson;
    public A lot_offer_a;
    public B lot_offer_b;
    public ListBean list;
    public LocationsBean locations;

    public static class B {
        @SerializedName("0")
        public String vipLevel0;
        @SerializedName("10")
        public String vipLevel10;
        @SerializedName("20")
        public String vipLevel20;
    }

    public static class A {
        @SerializedName("0")
        public String vipLevel0;
        @SerializedName("10")
        public String vipLevel10;
        @SerializedName("20")
        public String vipLevel20;
    }

    public static class LessonBean {

        public String monitor_step;
    }


    public static class ListBean {

        public String user_vip;
        /**
         * Gson keeps this non-null default when it builds the class through its no-argument
         * constructor and the response omits the key.
         */
        public String select_post_tag_page = "https://wx-dev.app.example/v2/select-invitation-tag/3004";
        // 发布帖子搜索话题h5页面
    }


    public static class LocationsBean {

        public String activity;
        public String live;

    }
}
