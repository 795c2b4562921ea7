/*
 * Callback invoked when the auction's room check reports init_room as "1".
 */
package com.torletix.sldc.paimai.synsale.lot.model;

public interface OnSynLotOTOInitCheckListener {

    void onSuccessOTOInitCheck();

}
