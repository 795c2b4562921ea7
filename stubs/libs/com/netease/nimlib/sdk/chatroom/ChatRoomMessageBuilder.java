// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.chatroom;

import android.graphics.BitmapFactory;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return message;
    }

    /**
     * displayName is ignored in this stub; the SDK keeps it as the image attachment's display
     * name.
     */
    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        attachment.setSize(options.outWidth, options.outHeight);
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.image);
        message.setAttachment(attachment);
        return message;
    }
}
