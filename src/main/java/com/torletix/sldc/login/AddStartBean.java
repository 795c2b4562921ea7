/*
 * Holder of public string fields plus a Share; unlike the other beans here, it is not
 * Serializable.
 */
package com.torletix.sldc.login;

import com.torletix.sldc.paimai.bean.Share;

public class AddStartBean {

    public String resource_url;
    public String type;
    public String object_link;
    public String skip_type;
    public String span_time;
    public String auction_id;
    public String lot_id;
    public Share share;

}
