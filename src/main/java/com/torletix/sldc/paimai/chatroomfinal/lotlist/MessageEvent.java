/*
 * Holds a message name and its extra text as a simple value pair.
 */
package com.torletix.sldc.paimai.chatroomfinal.lotlist;

public class MessageEvent {
    public  String msgName;
    public  String msgExt;


    public MessageEvent(String msgName, String msgExt) {
        this.msgName = msgName;
        this.msgExt = msgExt;
    }

}
