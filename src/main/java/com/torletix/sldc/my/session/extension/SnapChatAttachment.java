/*
 * Stores a file attachment's local path, md5, url and size, and converts it to and from JSON.
 * toJson packs the fields under the SnapChat type through CustomAttachParser. The JSON constructor
 * reads them back through load.
 */
package com.torletix.sldc.my.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚消息附件
 *
 */
public class SnapChatAttachment extends FileAttachment {
    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";

    public SnapChatAttachment() {
    }

    /**
     * Restores an attachment from JSON such as that built by toJson.
     */
    public SnapChatAttachment(JSONObject data) {
        super();
        load(data);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            // When send is true the local path is left out, so only md5, url and size are
            // included.
            if (!send && !TextUtils.isEmpty(path)) {
                object.put(KEY_PATH, path);
            }
            // md5 is added only if it is not empty. url and size are always written.
            if (!TextUtils.isEmpty(md5)) {
                object.put(KEY_MD5, md5);
            }
            object.put(KEY_URL, url);
            object.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, object);
    }

    private void load(JSONObject json) {
        this.path = json.getString(KEY_PATH);
        this.md5 = json.getString(KEY_MD5);
        this.url = json.getString(KEY_URL);
        // If the size key is absent, size is set to 0.
        if (json.containsKey(KEY_SIZE)) {
            this.size = json.getLong(KEY_SIZE);
        } else {
            this.size = 0;
        }
    }
}
