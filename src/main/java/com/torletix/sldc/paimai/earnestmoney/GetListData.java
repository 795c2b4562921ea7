/*
 * Callback that a list calls to load data for its current page.
 */
package com.torletix.sldc.paimai.earnestmoney;

public interface GetListData {
    void getListData();
}
