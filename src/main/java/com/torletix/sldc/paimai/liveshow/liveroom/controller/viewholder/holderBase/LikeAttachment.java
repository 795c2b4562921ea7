/*
 * Passes 5 to the CustomAttachment constructor and carries no payload: parseData ignores its input
 * and packData returns null.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder.holderBase;

import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.my.session.extension.CustomAttachment;

public class LikeAttachment extends CustomAttachment {

    public LikeAttachment() {
        super(5);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
