package com.torletix.sldc.my.bean;

import com.torletix.sldc.qa.bean.QaListBean;

/**
 * The appraiser who answers a question; the Q&A list's answer_user_info plus the prompt to the asker.
 */
public class MasterInfoBean extends QaListBean.MasterInfoBean {
    private String to_master_message;

    public String getTo_master_message() {
        return to_master_message;
    }

    public void setTo_master_message(String to_master_message) {
        this.to_master_message = to_master_message;
    }
}
