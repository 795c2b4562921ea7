/*
 * Holds a grouped list of forum content by level. now_list entries each carry a level number, a
 * level name and short post summaries, and other_list entries carry a level, a background, a click
 * total and alert text with fallbacks. The class is Parcelable, but its Parcel constructor and
 * writeToParcel move no data. An instance sent through a Parcel therefore arrives with both lists
 * null, which the outer getters then report as empty lists.
 */
package com.torletix.sldc.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialAreaBean implements Parcelable {

    private List<NowListBean> now_list;
    private List<OtherListBean> other_list;

    /**
     * Reads nothing, matching writeToParcel, which writes nothing; if fields are ever parcelled,
     * both methods must read and write them in the same order.
     */
    protected SpecialAreaBean(Parcel in) {
    }

    public SpecialAreaBean() {
    }

    /**
     * Android looks up this field by name; createFromParcel yields an instance with null lists
     * because the constructor reads nothing.
     */
    public static final Creator<SpecialAreaBean> CREATOR = new Creator<SpecialAreaBean>() {
        @Override
        public SpecialAreaBean createFromParcel(Parcel in) {
            return new SpecialAreaBean(in);
        }

        @Override
        public SpecialAreaBean[] newArray(int size) {
            return new SpecialAreaBean[size];
        }
    };

    /**
     * Returns a new, unstored empty list when the field is null, so additions to it are lost
     * unless setNow_list attaches a list first; getOther_list works the same way.
     */
    public List<NowListBean> getNow_list() {
        return now_list == null ? new ArrayList<>() : now_list;
    }

    public void setNow_list(List<NowListBean> now_list) {
        this.now_list = now_list;
    }

    public List<OtherListBean> getOther_list() {
        return other_list == null ? new ArrayList<>() : other_list;
    }

    public void setOther_list(List<OtherListBean> other_list) {
        this.other_list = other_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * One level group in now_list. It is not Parcelable, and getForum_list returns the raw field,
     * which may be null, unlike the outer getters.
     */
    public static class NowListBean {

        private String level_name;
        private int level;
        private List<ForumListBean> forum_list;

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<ForumListBean> getForum_list() {
            return forum_list;
        }

        public void setForum_list(List<ForumListBean> forum_list) {
            this.forum_list = forum_list;
        }

        public static class ForumListBean {

            private String forum_main_pic;
            private String forum_click;
            private String forum_type;//1视频，0图文
            /**
             * xinxi_id is an int here, while ShouyeForumBean stores its xinxi_id as a String, so a
             * value passed between the two needs converting.
             */
            private int xinxi_id;
            private String video_image;

            public String getVideo_image() {
                return video_image;
            }

            public void setVideo_image(String video_image) {
                this.video_image = video_image;
            }

            public String getForum_type() {
                return forum_type;
            }

            public void setForum_type(String forum_type) {
                this.forum_type = forum_type;
            }

            public int getXinxi_id() {
                return xinxi_id;
            }

            public void setXinxi_id(int xinxi_id) {
                this.xinxi_id = xinxi_id;
            }

            public String getForum_main_pic() {
                return forum_main_pic;
            }

            public void setForum_main_pic(String forum_main_pic) {
                this.forum_main_pic = forum_main_pic;
            }

            public String getForum_click() {
                return forum_click;
            }

            public void setForum_click(String forum_click) {
                this.forum_click = forum_click;
            }
        }
    }

    /**
     * Describes an other_list level. The alert getters route through CommonUtils.isNULL with a
     * fixed prompt as the content fallback and "" as the title fallback, and the remaining getters
     * return raw fields that may be null.
     */
    public static class OtherListBean {

        private String level_name;
        private int level;
        private String total_forum_click;
        private String level_background;
        private String alert_title;
        private String alert_content;

        public String getAlert_content() {
            // The fallback prompt is built into the code here, so changing the default alert
            // wording means editing this line.
            return CommonUtils.isNULL(alert_content, "您还没有升级到相应的等级，查看升级规则");
        }

        public void setAlert_content(String alert_content) {
            this.alert_content = alert_content;
        }

        public String getAlert_title() {
            return CommonUtils.isNULL(alert_title, "");
        }

        public void setAlert_title(String alert_title) {
            this.alert_title = alert_title;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTotal_forum_click() {
            return total_forum_click;
        }

        public void setTotal_forum_click(String total_forum_click) {
            this.total_forum_click = total_forum_click;
        }

        public String getLevel_background() {
            return level_background;
        }

        public void setLevel_background(String level_background) {
            this.level_background = level_background;
        }
    }
}
