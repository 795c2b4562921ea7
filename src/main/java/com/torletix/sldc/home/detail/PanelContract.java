/*
 * Callbacks for detail-page panel actions: collecting with a result callback, commenting, sharing,
 * sending comments and refreshing data.
 */
package com.torletix.sldc.home.detail;

import com.torletix.sldc.home.detail.model.DetailModel;
import com.torletix.sldc.message.RequestCallBack;

public interface PanelContract {

    void onCollectClick(RequestCallBack<String> callBack);

    void onCommentClick();

    void onSayTvClick();

    void onShareClick();

    void onSendComment(DetailModel mDetailModel);

    void onRefreshData();


}
