/*
 * Shows an image message in the live chat list as a sender label followed by a small thumbnail,
 * and opens a larger view when the picture area is tapped. Binding first sets the label. It then
 * loads the local thumbnail, else the local original, else a placeholder while asking the SDK to
 * download the attachment, so a later bind can find a local file. The tap handler reads the image
 * attachment's remote URL, independent of what was loaded locally.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.views.LivingPicPopWindow;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderPic extends LiveChatRoomMsgViewHolderBase {

    public MsgViewHolderPic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    private MsgThumbImageView bodyText;
    private TextView nameText;
    private LinearLayout ll_pic;


    @Override
    protected void inflateContentView() {
        ll_pic = findViewById(R.id.ll_pic);
        bodyText = findViewById(R.id.nim_message_item_text_body);
        nameText = findViewById(R.id.message_item_name);
        // The listener is set once per holder and reads the message field at click time, so it
        // acts on whichever message is bound when tapped. Only image messages with a non-empty
        // remote URL open the popup, which is shown from the bottom against the picture row.
        ll_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message.getMsgType().equals(MsgTypeEnum.image)) {
                    ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                    String url = attachment.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        LivingPicPopWindow livingPicPopWindow = new LivingPicPopWindow(context, R.layout.pop_living_pic, R.id.piv_live, url);
                        livingPicPopWindow.showFromBottom(livingPicPopWindow, ll_pic);
                    }
                }
            }
        });

    }

    public void setNameTextView() {
        // Notification messages get no label here, so the name view keeps whatever text it already
        // had. Other messages show the sender nick followed by a full-width colon, and a null nick
        // becomes just "：".
        if (message.getMsgType() != MsgTypeEnum.notification) {
            ChatRoomMessageExtension extension = message
                    .getChatRoomMessageExtension();
            if (extension != null) {
                String senderNick = extension.getSenderNick();
                nameText.setText((senderNick == null ? "" : senderNick) + "：");
            } else {
                String fromNick = message.getFromNick();
                nameText.setText((fromNick == null ? "" : fromNick) + "：");
            }
        }
    }


    @Override
    protected void bindContentView() {
        setNameTextView();
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumbPath = attachment.getThumbPath();

        // 优先查看本地path或缩略图path是否存在，存在则加载。 可能是本地发送，有本地缓存；也能是下载过的，有本地缓存
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnailImage(thumbPath, false);
        } else if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(path, true);
        } else {
            loadThumbnailImage(null, false);
            // A download is requested only when the attachment status is transferred or default
            // and the attachment is a FileAttachment. Any other status starts nothing.
            if ((message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def)
                    && message.getAttachment() != null
                    && message.getAttachment() instanceof FileAttachment) {

                NIMClient.getService(MsgService.class)
                        .downloadAttachment(message, true);
            }
        }

    }

    private void loadThumbnailImage(String path, boolean original) {

        if (path != null) {

            // Both sizes are given in dp and converted to pixels, so the thumbnail box is 36 by 27
            // dp regardless of screen density.
            bodyText.loadAsPath(path, ScreenUtil.dip2px(36), ScreenUtil.dip2px(27), 0,"");
        } else {
            bodyText.loadAsResource(R.drawable.nim_image_default, 0);
        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.demo_message_item_picture;

    }

}
