/*
 * Holds one Q&A entry as public fields named like the JSON keys. QAItem and each nested type
 * implement Serializable, so the item can be serialized as a whole.
 */
package com.torletix.sldc.article.personcenter.model;

import com.torletix.sldc.qa.audio.AudioModel;
import java.io.Serializable;
import java.util.List;

/**
 * 个人主页的一条问答
 */
public class QAItem implements Serializable {
    public CollectInfoBean collect_info;
    public AnswerUserInfoBean answer_user_info;
    public AnswerBean answer;
    public AudioModel audioModel;

    public static class CollectInfoBean implements Serializable {
        public String collect_id;
        public String collect_description;
        /**
         * Kept as a string; QAAdapter treats exactly "0" as free.
         */
        public String appraise_price;
        /**
         * The question's attached media entries, each a picture path and a type string.
         */
        public List<SourceBean> source;

        public static class SourceBean implements Serializable {
            public String pic_path;
            public String type;
        }
    }

    public static class AnswerUserInfoBean implements Serializable {
        public String headpic;
        public String nickname;
        public String master_avatar;
        public String master_name;
    }

    public static class AnswerBean implements Serializable {
        public String answer_id;
        public String sound_url;
        public String sound_time;
        public int listen_num;
        public String play_title;
    }
}
