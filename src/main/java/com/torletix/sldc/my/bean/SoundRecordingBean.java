/*
 * Groups six objects (a QAUserInfoBean, a MasterInfoBean, a ShareInfoBean, a CollectInfoBean, an
 * AnswerBean and an AudioModel) behind getters and setters with no logic; each is held by
 * reference, so changes made through a getter show up in this bundle.
 */
package com.torletix.sldc.my.bean;

import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.shops.bean.ShareInfoBean;

public class SoundRecordingBean {

    private QAUserInfoBean user_info;
    private MasterInfoBean answer_user_info;
    private ShareInfoBean share_info;
    private CollectInfoBean collect_info;
    private AnswerBean answer;
    /**
     * audioModel is camelCase unlike the snake_case fields beside it; each of the six fields is
     * null until its setter runs, so callers must check before reading nested values.
     */
    private AudioModel audioModel;

    public AudioModel getAudioModel() {
        return audioModel;
    }

    public void setAudioModel(AudioModel audioModel) {
        this.audioModel = audioModel;
    }

    public QAUserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(QAUserInfoBean user_info) {
        this.user_info = user_info;
    }

    public MasterInfoBean getAnswer_user_info() {
        return answer_user_info;
    }

    public void setAnswer_user_info(MasterInfoBean answer_user_info) {
        this.answer_user_info = answer_user_info;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public CollectInfoBean getCollect_info() {
        return collect_info;
    }

    public void setCollect_info(CollectInfoBean collect_info) {
        this.collect_info = collect_info;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }
}
