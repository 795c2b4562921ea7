/*
 * Renders a chat room text message as one line in the live message list, with the sender name and
 * the text merged into the body view. On each bind the sender nick is read first and the body
 * color is reset to the default. The message's remote extension is then checked for an "info"
 * object whose color and sub_type change the line. Finally the built string is drawn with emoji
 * parsing and clickable links. The name view is hidden, so the body carries the whole line.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveMsgBean;
import com.torletix.sldc.utils.JsonUtils;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderChat extends LiveChatRoomMsgViewHolderBase {

    public MsgViewHolderChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    private TextView bodyText;
    private TextView nameText;
    /**
     * Holds the full line to display, not just the nick: it starts as the sender name, and
     * setCustomTextAndColor turns it into the final text.
     */
    private String nickName = "";


    @Override
    protected void inflateContentView() {
        bodyText = findViewById(R.id.nim_message_item_text_body);
        nameText = findViewById(R.id.message_item_name);
        nameText.setVisibility(View.GONE);

    }


    @Override
    protected void bindContentView() {
        // Order matters here. setNameTextView resets the color and nickName for this recycled
        // holder, and setCustomTextAndColor then overrides the color and builds on nickName.
        setNameTextView();
        setCustomTextAndColor();
        MoonUtil.identifyFaceExpression(SldcApplication.getmContext(), bodyText, nickName, 0);
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void setNameTextView() {
        bodyText.setTextColor(context.getResources().getColor(R.color.text_sale_26_fbd832));
        ChatRoomMessageExtension extension = message
                .getChatRoomMessageExtension();
        String title = "";
        // The chat room extension's nick is preferred, and an empty one yields "" rather than
        // falling back. getFromNick is used only when there is no extension at all.
        if (extension != null) {
            title = !TextUtils.isEmpty(message.getChatRoomMessageExtension()
                    .getSenderNick()) ? message.getChatRoomMessageExtension()
                    .getSenderNick() : "";
        } else {
            title = message.getFromNick() != null ? message.getFromNick() : "";
        }
        nickName = title;
    }

    public void setCustomTextAndColor() {
        Map<String, Object> map = message.getRemoteExtension();

        Gson gson = new Gson();
        // The map is round-tripped through Gson into org.json so keys can be tested with has and
        // get. A string that does not parse as an object lands in the catch and yields the plain
        // "nick：content" line.
        String str = gson.toJson(map);

        try {
            JSONObject json = new JSONObject(str);
            if (json.has("info")) {
                // throws if "info" is not a JSON object
                new JSONObject(json.get("info").toString());
                LiveMsgBean liveMsgBean = JsonUtils.parse(json.get("info").toString(), LiveMsgBean.class);
                // msg_color is a hex value without '#', for example "fbd832" becomes "#fbd832". A
                // missing or malformed value keeps the default color.
                if (liveMsgBean != null) {
                    try {
                        bodyText.setTextColor(Color.parseColor("#" + liveMsgBean.msg_color));
                    } catch (IllegalArgumentException ignored) {
                    }
                }

                // Sub types 902, 905, 904 and 501 show the content alone, without the nick. Any
                // other sub type gives "nick：content"; for example, nick "user1" and content "hi"
                // give "user1：hi". A missing sub_type makes get throw, landing in the catch with
                // the same two-part form.
                if (json.get("sub_type").toString().equals("902")) {
                    nickName = message.getContent();
                } else if (json.get("sub_type").toString().equals("905")) {
                    nickName = message.getContent();
                } else if (json.get("sub_type").toString().equals("904")) {
                    nickName = message.getContent();

                } else if (json.get("sub_type").toString().equals("501")) {

                    nickName = message.getContent();

                } else {

                    nickName += "：" + message.getContent();

                }


            } else {
                nickName = nickName + "：" + message.getContent();
            }
        } catch (JSONException e) {
            nickName = nickName + "：" + message.getContent();
        }
    }

    @Override
    protected int getContentResId() {

        return R.layout.demo_message_item_text;
    }


}
