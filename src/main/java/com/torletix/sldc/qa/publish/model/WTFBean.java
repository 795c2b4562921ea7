/*
 * Data parsed from the response to PublishModel.getText.
 */
package com.torletix.sldc.qa.publish.model;

public class WTFBean {
    public String to_master_message ;
    public String master_avatar;
    public String appraise_price ;
}
