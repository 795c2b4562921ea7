/*
 * Success and failure callbacks for a remind request, each carrying a message string.
 */
package com.torletix.sldc.paimai.chatroomfinal.lotlist;

public interface RemindInterface {
    public void onSuccess(String msg_ext);
    public void onFail(String error);
}
