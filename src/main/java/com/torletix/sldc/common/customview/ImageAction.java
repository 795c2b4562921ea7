/*
 * Input-panel action that opens the system image picker and, on a successful result, turns the
 * chosen URI into a file path. It builds a chat-room image message from that file and sends it
 * through the container's proxy with the remote extension "isAudience". onClick starts the picker
 * with makeRequestCode(PICK_IMAGE), and the answer comes back through onActivityResult.
 */
package com.torletix.sldc.common.customview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.torletix.sldc.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Input-panel action of the live room that picks a picture from the gallery and sends it to the room as
 * an image message; the message says (extension "isAudience") whether a viewer or the anchor sent it.
 */
public class ImageAction extends BaseAction {
    private static final int PICK_IMAGE = 1;
    private final boolean isAudience;

    public ImageAction(boolean isAudience) {
        super(R.drawable.__picker_ic_photo_black_48dp, R.string.chat_room_action_image);
        this.isAudience = isAudience;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_IMAGE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without a URI ends here, and nothing is sent.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A path is needed because the message builder takes a File, not a URI.
        String path = pathOf(data.getData());
        if (path == null) {
            return;
        }
        File file = new File(path);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(getAccount(), file, file.getName());
        Map<String, Object> extension = new HashMap<>();
        // The boolean is stored as given, so receivers can tell a viewer's image from the
        // anchor's.
        extension.put("isAudience", isAudience);
        message.setRemoteExtension(extension);
        getContainer().proxy.sendMessage(message);
    }

    private String pathOf(Uri uri) {
        // file URIs already carry the path; any other URI, such as a content URI, is looked up
        // through MediaStore's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null)) {
            // try-with-resources closes the cursor; a null cursor or an empty result yields null,
            // and onActivityResult then drops the pick.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
