/*
 * Turns custom IM attachment JSON back into attachment objects. It reads the integer type and
 * chooses a class for it. A SnapChat attachment is built from the data object in its constructor,
 * and a like attachment fills itself through fromJson. packData writes the same {"type", "data"}
 * envelope that parse reads.
 */
package com.torletix.sldc.my.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder.holderBase.LikeAttachment;

/**
 * Turns the JSON of a custom IM attachment ({"type":…, "data":{…}}) back into its attachment
 * object; packData writes that JSON. Types without a class of their own give null.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger gives an Integer. A missing type fails when it is unboxed, and like
            // malformed JSON it is caught below, so parse returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.SnapChat:
                    // Returned at once, skipping the fromJson step below, since its constructor
                    // already reads data.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.like:
                    attachment = new LikeAttachment();
                    break;
                default:
                    break;
            }
            // Reached for the like type, or with null for any other type, which then comes back as
            // null.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // The data key is left out when data is null, so parse would then hand null data to the
        // attachment.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
