/*
 * Groups one answer entry with its author info and an AudioModel; each setter stores the reference
 * it is given.
 */
package com.torletix.sldc.my.bean;

import com.torletix.sldc.qa.audio.AudioModel;

public class AnswerListBean {
    private AnswerList_AnswerBean answer;
    private AnswerList_UserInfoBean user_info;
    /**
     * Unlike the other two fields, this name is not snake_case. It starts null and is set only
     * through setAudioModel.
     */
    private AudioModel audioModel;

    public AudioModel getAudioModel() {
        return audioModel;
    }

    public void setAudioModel(AudioModel audioModel) {
        this.audioModel = audioModel;
    }

    public AnswerList_UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(AnswerList_UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public AnswerList_AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerList_AnswerBean answer) {
        this.answer = answer;
    }

}
