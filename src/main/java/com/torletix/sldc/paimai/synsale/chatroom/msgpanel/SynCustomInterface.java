/*
 * Fixes the event codes carried in Message.message_type and the callback each one triggers;
 * SynMsgPanel matches a code and calls the paired method with the parsed Message. Codes are
 * strings, so "10" matches only that exact text.
 */
package com.torletix.sldc.paimai.synsale.chatroom.msgpanel;

public interface SynCustomInterface {

    //状态类型
    String USER_BID_FAIL = "1";//竞拍失败
    String USER_SOLD = "2";//成交
    String USER_BID_OFF_LINE = "3";//出局
    String USER_BID_ONLINE = "4";//恢复竞拍
    String USER_DEAL_TIPS = "5";//成交提示
    String USER_UN_SOLD = "6";//流拍(未成交)

    String USER_RANGE_CHANGE = "7";//加价幅度
    String USER_SLEEP = "8";//静拍
    String USER_SALE_START = "9";//开拍
    String USER_SALE_END = "10";//结束
    String USER_CHANGE_LOT = "11";//拍品变更
    String USER_OPEN_LIVE = "12";//直播开始
    String USER_CLOSE_LIVE = "13";//直播暂停
    String USER_EDIT_START_PRICE = "14";//编辑价格

    /**
     * Each of the fourteen codes has exactly one method here, so an implementer must handle all of
     * them, even as no-ops.
     */
    void editStartPrice(Message message);
    void changeLot(Message message);
    void openLive(Message message);
    void closeLive(Message message);

    void bidFail(Message message);
    void sold(Message message);
    void bidOffLine(Message message);
    void bidOnLine(Message message);
    void dealTips(Message message);
    void unSold(Message message);

    void rangeChange(Message message);
    void userSleep(Message message);//静拍
    void saleStart(Message message);//开拍
    void saleEnd(Message message);//结束

}
