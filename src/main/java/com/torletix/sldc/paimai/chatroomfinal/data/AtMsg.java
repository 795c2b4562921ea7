/*
 * Holds an at-message record: an id, a list of user strings and the message text.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import java.util.List;

public class AtMsg {
    public String at_message_id;

    public List<String> user_list;

    public String msg;
}
