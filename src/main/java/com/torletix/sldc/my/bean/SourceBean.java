package com.torletix.sldc.my.bean;

import com.torletix.sldc.qa.bean.QaListBean;

/**
 * A picture or video of a question or after-sales request; the same item as the Q&A list's one.
 */
public class SourceBean extends QaListBean.CollectInfoBean.SourceBean {
}
