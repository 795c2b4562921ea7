/*
 * Models one question-and-answer entry, with a nested static class for each part: the asker, the
 * answering user, share data, the answer with its sound and pay figures, and the collected item
 * with its media sources and like lists. The outer object links these parts. Each part and each
 * list starts as a new empty object, so the getters return non-null values until a setter stores
 * null. An AudioModel can be attached separately for playback. A few getters replace empty values
 * on read, while the rest return exactly what was stored.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class QaListBean implements Parcelable {
    /**
     * Not filled by the constructor or by any nested bean; it stays null until setAudioModel is
     * called, so playback code must check it first.
     */
    private AudioModel audioModel;
    /**
     * Only CREATOR calls this. The field initialisers below run before this body, so an instance
     * built here still has fresh empty parts and a null audioModel.
     */
    protected QaListBean(Parcel in) {
    }

    /**
     * Android looks up this field by name when unparcelling; createFromParcel goes through the
     * protected constructor.
     */
    public static final Creator<QaListBean> CREATOR = new Creator<QaListBean>() {
        @Override
        public QaListBean createFromParcel(Parcel in) {
            return new QaListBean(in);
        }

        @Override
        public QaListBean[] newArray(int size) {
            return new QaListBean[size];
        }
    };

    public AudioModel getAudioModel() {
        return audioModel;
    }

    public void setAudioModel(AudioModel audioModel) {
        this.audioModel = audioModel;
    }

    /**
     * Each part starts as a new empty object, so getUser_info and the other part getters never
     * return null unless a setter stores null.
     */
    private UserInfoBean user_info = new UserInfoBean();
    /**
     * The accessors for this field are named getMaster_info and setMaster_info. The field name
     * answer_user_info and those accessor names refer to the same object; there is no separate
     * master_info field.
     */
    private MasterInfoBean answer_user_info = new MasterInfoBean();
    private ShareInfoBean share_info = new ShareInfoBean();
    private AnswerBean answer = new AnswerBean();
    private CollectInfoBean collect_info = new CollectInfoBean();
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public MasterInfoBean getMaster_info() {
        return answer_user_info;
    }

    /**
     * Replaces the whole object, so references held to the old one no longer affect this entry.
     */
    public void setMaster_info(MasterInfoBean answer_user_info) {
        this.answer_user_info = answer_user_info;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public CollectInfoBean getCollect_info() {
        return collect_info;
    }

    public void setCollect_info(CollectInfoBean collect_info) {
        this.collect_info = collect_info;
    }

    /**
     * The asker's profile: id, avatar, nickname, level and level image, plus anonymity and
     * following flags stored as strings.
     */
    public static class UserInfoBean {
        private String user_id;
        /**
         * Flag stored as text, so checks must compare strings rather than numbers; it is null when
         * never set.
         */
        private String is_anonymity;
        private String headpic;
        private String nickname;
        private String level;
        private String level_pic;
        private String is_following;

        public String getIs_anonymity() {
            return is_anonymity;
        }

        public void setIs_anonymity(String is_anonymity) {
            this.is_anonymity = is_anonymity;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }


        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_pic() {
            return level_pic;
        }

        public void setLevel_pic(String level_pic) {
            this.level_pic = level_pic;
        }

        public String getIs_following() {
            return is_following;
        }

        public void setIs_following(String is_following) {
            this.is_following = is_following;
        }
    }

    /**
     * The answering user's profile. It holds master_* identity fields and general user fields
     * (user_id, nickname, headpic, level_pic) side by side. All of them start null, and nothing
     * here copies one set into the other.
     */
    public static class MasterInfoBean {
        private String master_id;
        private String master_name;
        private String master_avatar;
        /**
         * Price stored as text; it must be parsed before any arithmetic, and the parse fails on
         * null or non-numeric text.
         */
        private String appraise_price;
        private String headpic;
        private String nickname;
        private String level_pic;
        private String user_id;

        public String getSimple_desc() {
            return simple_desc;
        }

        public void setSimple_desc(String simple_desc) {
            this.simple_desc = simple_desc;
        }

        private String simple_desc;

        public String getLevel_pic() {
            return level_pic;
        }

        public void setLevel_pic(String level_pic) {
            this.level_pic = level_pic;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        /**
         * Never returns null: TextUtils.isEmpty is true for both null and "", so a null name gives
         * "" and "abc" gives "abc". Every other getter in this class returns the stored value as
         * is.
         */
        public String getMaster_name() {
            return TextUtils.isEmpty(master_name)?"":master_name;
        }

        /**
         * Stores null as given; the empty check happens only when the name is read.
         */
        public void setMaster_name(String master_name) {
            this.master_name = master_name;
        }

        public String getMaster_avatar() {
            return master_avatar;
        }

        public void setMaster_avatar(String master_avatar) {
            this.master_avatar = master_avatar;
        }

        public String getAppraise_price() {
            return appraise_price;
        }

        public void setAppraise_price(String appraise_price) {
            this.appraise_price = appraise_price;
        }
    }

    /**
     * This nested type is separate from com.torletix.sldc.shops.bean.ShareInfoBean, which the live
     * beans use, and the two are not interchangeable. Import the right one when moving share data
     * between them.
     */
    public static class ShareInfoBean {
        /**
         * 分享标题
         */
        private String share_title;
        /**
         * 分享地址
         */
        private String share_url;
        /**
         * 分享描述
         */
        private String share_description;
        /**
         * 分享图
         */
        private String share_thumb;
        /**
         * 如果要参与分享抵扣，需要传的值。(用于判断是否需要回调分享结果)
         */
        private String callback_url;

        /**
         * Unlike the other share getters, this one passes the stored value and an empty string to
         * CommonUtils.isNULL and returns what that gives. The other share getters return the raw
         * field, null included.
         */
        public String getCallback_url() {

            return CommonUtils.isNULL(callback_url,"");
        }

        /**
         * Stores the raw value; any substitution for empty values happens only in the getter.
         */
        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_thumb() {
            return share_thumb;
        }

        public void setShare_thumb(String share_thumb) {
            this.share_thumb = share_thumb;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }
    }

    /**
     * The answer's details: id, sound url and duration, pay and like counts, listen count, free
     * and paid flags, a like flag, gain and a play title.
     */
    public static class AnswerBean {
        private String answer_id;
        /**
         * Duration is stored as text, not a number.
         */
        private String sound_time;
        /**
         * pay_num and like_num are strings while listen_num is an int, so they need different
         * handling when counts are shown or compared.
         */
        private String pay_num;
        private String like_num;
        /**
         * An explicit 0 matches the int default, so an unset listen count reads as 0 rather than
         * null.
         */
        private int listen_num = 0;
        private String sound_url;
        /**
         * free_status, is_pay and is_like are ints that read 0 when unset; this class gives no
         * meaning to any value.
         */
        private int free_status;
        private int is_pay;
        private int is_like;
        private String gain;
        private String play_title;

        public String getAnswer_id() {
            return answer_id;
        }

        public void setAnswer_id(String answer_id) {
            this.answer_id = answer_id;
        }

        public String getSound_time() {
            return sound_time;
        }

        public void setSound_time(String sound_time) {
            this.sound_time = sound_time;
        }

        public String getPay_num() {
            return pay_num;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public int getListen_num() {
            return listen_num;
        }

        public void setListen_num(int listen_num) {
            this.listen_num = listen_num;
        }

        public String getSound_url() {
            return sound_url;
        }

        public void setSound_url(String sound_url) {
            this.sound_url = sound_url;
        }

        public int getFree_status() {
            return free_status;
        }

        public void setFree_status(int free_status) {
            this.free_status = free_status;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getPlay_title() {
            return play_title;
        }

        public void setPlay_title(String play_title) {
            this.play_title = play_title;
        }

        public String getGain() {
            return gain;
        }

        public void setGain(String gain) {
            this.gain = gain;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }

    /**
     * The collected item: ids, description, status, timestamps, counts, flags, pricing, media
     * sources and two like lists. The lists start as empty ArrayLists, so callers can iterate them
     * without a null check until a setter stores null.
     */
    public static class CollectInfoBean {
        private String collect_id;
        private String is_anonymity;
        private String click;
        private String collect_description;
        private String collect_status;
        /**
         * Stored apart from source, so source_num and source.size() can differ; nothing here keeps
         * them in step.
         */
        private int source_num = 0;
        private String create_time_format;
        /**
         * high_click, like_vip_level, is_like, is_feedback and is_star are ints that read 0 when
         * unset. The other flags in this class are strings that read null.
         */
        private int high_click;
        private int like_vip_level;
        private int is_like;
        private String comment_num;
        private int is_feedback;
        private int is_star;
        private String bind_master;
        private String already_answerd;
        private String is_free_time;
        private String master_id;
        private String answer_price;
        private String appraise_price;
        private String user_id;
        /**
         * create_time and create_time_format are independent strings; nothing here derives one
         * from the other.
         */
        private String create_time;
        private String update_time;
        private String like_num;
        private String answer_num;
        private String answer_is_open;
        private List<SourceBean> source = new ArrayList<>();
        private List<LikeListBean> like_list = new ArrayList<>();
        /**
         * A second list of the same LikeListBean type, kept apart from like_list; both start
         * empty.
         */
        private List<LikeListBean> like_list_vip = new ArrayList<>();

        /**
         * Unlike the other getters here, this one passes the field and an empty string to
         * CommonUtils.isNULL and returns that result instead of the raw value.
         */
        public String getAlready_answerd() {
            return CommonUtils.isNULL(already_answerd,"");
        }

        public void setAlready_answerd(String already_answerd) {
            this.already_answerd = already_answerd;
        }

        public String getBind_master() {
            return bind_master;
        }

        public void setBind_master(String bind_master) {
            this.bind_master = bind_master;
        }

        public int getSource_num() {
            return source_num;
        }

        public void setSource_num(int source_num) {
            this.source_num = source_num;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public void setAnswer_num(String answer_num) {
            this.answer_num = answer_num;
        }

        public String getAppraise_price() {
            return appraise_price;
        }

        public void setAppraise_price(String appraise_price) {
            this.appraise_price = appraise_price;
        }

        public int getIs_feedback() {
            return is_feedback;
        }

        public void setIs_feedback(int is_feedback) {
            this.is_feedback = is_feedback;
        }

        public int getIs_star() {
            return is_star;
        }

        public void setIs_star(int is_star) {
            this.is_star = is_star;
        }

        public String getIs_free_time() {
            return is_free_time;
        }

        public void setIs_free_time(String is_free_time) {
            this.is_free_time = is_free_time;
        }

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getAnswer_price() {
            return answer_price;
        }

        public void setAnswer_price(String answer_price) {
            this.answer_price = answer_price;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public String getIs_anonymity() {
            return is_anonymity;
        }

        public void setIs_anonymity(String is_anonymity) {
            this.is_anonymity = is_anonymity;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }


        public String getAnswer_is_open() {
            return answer_is_open;
        }

        public void setAnswer_is_open(String answer_is_open) {
            this.answer_is_open = answer_is_open;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCollect_description() {
            return collect_description;
        }

        public void setCollect_description(String collect_description) {
            this.collect_description = collect_description;
        }



        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }




        public String getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(String collect_status) {
            this.collect_status = collect_status;
        }

        public String getCreate_time_format() {
            return create_time_format;
        }

        public void setCreate_time_format(String create_time_format) {
            this.create_time_format = create_time_format;
        }

        public int getHigh_click() {
            return high_click;
        }

        public void setHigh_click(int high_click) {
            this.high_click = high_click;
        }

        public int getLike_vip_level() {
            return like_vip_level;
        }

        public void setLike_vip_level(int like_vip_level) {
            this.like_vip_level = like_vip_level;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to the returned list changes this
         * bean.
         */
        public List<SourceBean> getSource() {
            return source;
        }

        /**
         * Replaces the list reference. Passing null removes the empty-list default, so later
         * getSource calls return null.
         */
        public void setSource(List<SourceBean> source) {
            this.source = source;
        }

        public List<LikeListBean> getLike_list() {
            return like_list;
        }

        /**
         * Same rule as setSource: passing null here makes getLike_list return null afterwards.
         */
        public void setLike_list(List<LikeListBean> like_list) {
            this.like_list = like_list;
        }

        public List<LikeListBean> getLike_list_vip() {
            return like_list_vip;
        }

        /**
         * Same rule as setSource: passing null here makes getLike_list_vip return null afterwards.
         */
        public void setLike_list_vip(List<LikeListBean> like_list_vip) {
            this.like_list_vip = like_list_vip;
        }

        /**
         * One user in a like list: id, nickname, avatar, vip name and a vip value stored as an
         * int.
         */
        public static class LikeListBean {
            private String user_id;
            private String nickname;
            private String headpic;
            private String vip_name;
            private int parentid;
            private int vip;


            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadpic() {
                return headpic;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }

            public String getVip_name() {
                return vip_name;
            }

            public void setVip_name(String vip_name) {
                this.vip_name = vip_name;
            }

            /**
             * Int that reads 0 when unset; no level meaning is applied here.
             */
            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

        }

        /**
         * One media attachment of a collected item: ids, picture path and size, video path and
         * length, type and a main flag, all stored as strings.
         */
        public static class SourceBean {
            private String att_id;
            private String pic_path;
            private String video_path;
            /**
             * Width and height are strings and must be converted before any layout math; for
             * example, "640" and "480" give an aspect ratio of 640 / 480 ≈ 1.33 once parsed.
             */
            private String pic_width;
            private String pic_height;
            private String type;
            /**
             * String flag, null when absent; compare it as text.
             */
            private String is_main;
            /**
             * Shares its name with CollectInfoBean.collect_id; nothing here checks that the two
             * values agree.
             */
            private String collect_id;
            private String video_time;

            public String getAtt_id() {
                return att_id;
            }

            public void setAtt_id(String att_id) {
                this.att_id = att_id;
            }

            public String getPic_path() {
                return pic_path;
            }

            public void setPic_path(String pic_path) {
                this.pic_path = pic_path;
            }

            public String getVideo_path() {
                return video_path;
            }

            public void setVideo_path(String video_path) {
                this.video_path = video_path;
            }

            public String getPic_width() {
                return pic_width;
            }

            public void setPic_width(String pic_width) {
                this.pic_width = pic_width;
            }

            public String getPic_height() {
                return pic_height;
            }

            public void setPic_height(String pic_height) {
                this.pic_height = pic_height;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIs_main() {
                return is_main;
            }

            public void setIs_main(String is_main) {
                this.is_main = is_main;
            }

            public String getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(String collect_id) {
                this.collect_id = collect_id;
            }

            /**
             * Video length stored as text; like the sizes, it needs parsing before any arithmetic.
             */
            public String getVideo_time() {
                return video_time;
            }

            public void setVideo_time(String video_time) {
                this.video_time = video_time;
            }
        }
    }
}
