/*
 * Callback that receives one page of parsed meetings. The list may be empty.
 */
package com.torletix.sldc.paimai.synsale.auction.model;

import com.torletix.sldc.paimai.synsale.auction.bean.MeetingListBean;

import java.util.List;

public interface OnCompanyMeetingListListener {
    void onSuccessCompanyMeetingList(List<MeetingListBean> meetingListBeanList);
}
