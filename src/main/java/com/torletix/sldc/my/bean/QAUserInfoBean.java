package com.torletix.sldc.my.bean;

import com.torletix.sldc.qa.bean.QaListBean;

/**
 * The asker of a question; the same item as the Q&A list's user_info.
 */
public class QAUserInfoBean extends QaListBean.UserInfoBean {
}
