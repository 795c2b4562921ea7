package com.torletix.sldc.paimai.synsale.auction.bean;

import java.util.List;

/**
 * A meeting of an auction house with its sessions (parsed by fastjson).
 */
public class MeetingListBean {
    public String meeting_name;
    public List<AuctionListBean> auction_list;

    public String getMeeting_name() {
        return meeting_name;
    }

    public List<AuctionListBean> getAuction_list() {
        return auction_list;
    }
}
