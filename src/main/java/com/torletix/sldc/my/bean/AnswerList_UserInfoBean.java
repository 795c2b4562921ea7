package com.torletix.sldc.my.bean;

import com.torletix.sldc.qa.bean.QaListBean;

/**
 * The author of one answer in an answer list: a plain user, or an appraiser when master_id is set.
 */
public class AnswerList_UserInfoBean extends QaListBean.MasterInfoBean {
}
