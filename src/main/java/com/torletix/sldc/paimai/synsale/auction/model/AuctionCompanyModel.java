/*
 * Contract for fetching an auction company's detail and a paged list of its meetings over the
 * network, with each result sent to the listener passed in.
 */
package com.torletix.sldc.paimai.synsale.auction.model;

import android.content.Context;
import android.view.View;

import com.torletix.sldc.common.refreshride.XRefreshView;

public interface AuctionCompanyModel {

    void getCompanyDetailFromNet(Context ctx, String company_id, View view_first,OnCompanyDetailListener onCompanyDetailListener);

    void getCompanyMeetingListFromNet(Context ctx, String company_id, int p, View view_first, XRefreshView xRefreshView, OnCompanyMeetingListListener onCompanyMeetingListListener);
}
