/*
 * Callback that receives the server's message when a remind request succeeds.
 */
package com.torletix.sldc.paimai.synsale.lot.model;

public interface OnSynLotIsRemindListener {

    /**
     * 预约成功
     * @param message
     */
    void onSuccessRemind(String message);

}
