/*
 * Renders a chat message as an order card built from the message's remote extension map.
 * bindContentView reads the image, title and id fields, then uses the send_order flag to show
 * either the card with a send button or the plain text content. The same flag drives isMiddleItem
 * and isShowBubble. Clicks on the card or the button pass the extension map to the listener
 * registered in NimUIKit, if there is one.
 */
package com.netease.nim.uikit.business.chatroom.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.Map;

public class MsgViewHolderOrder extends MsgViewHolderBase {


    public MsgViewHolderOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    @Override
    protected int getContentResId() {
        return R.layout.msg_view_holder_order;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        TextView order_account =(TextView) findViewById(R.id.order_account);
        TextView order_title =(TextView) findViewById(R.id.order_title);
        TextView order_send =(TextView) findViewById(R.id.order_send);
        ImageView order_image =(ImageView) findViewById(R.id.order_image);
        TextView msg_content =(TextView) findViewById(R.id.msg_content);
        View view = findViewById(R.id.view);
        RelativeLayout order_rel =(RelativeLayout) findViewById(R.id.order_rel);
        // Images are cropped to a 60dp square with 2dp rounded corners, converted to pixels for
        // the screen density.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setRadius(ScreenUtil.dip2px(2))
                .setCrop(true)
                .setSize(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60))
                .build();
        // Relative image paths are resolved against the image host
        String orderImage = extText("order_image");
        // Any value containing "http" is bound unchanged, and an empty value binds nothing.
        if (orderImage.contains("http")){
            x.image().bind(order_image, orderImage, imageOptions);
        }else if (!orderImage.isEmpty()) {
            x.image().bind(order_image, "https://img.example"+ orderImage, imageOptions);

        }
        order_title.setText(extText("order_title"));
        // The flag is compared as a String, so an Integer 1 in the map falls through to the
        // plain-text branch.
        if ("1".equals(extField("send_order"))){
            view.setVisibility(View.VISIBLE);
            order_send.setVisibility(View.VISIBLE);
            order_rel.setVisibility(View.VISIBLE);
            order_send.setVisibility(View.VISIBLE);
            msg_content.setVisibility(View.GONE);
            // mutate gives this view its own drawable state, so zeroing the alpha hides only this
            // bubble's background.
            contentContainer.getBackground().mutate().setAlpha(0);
            // send_type "1" shows the order number, while "0" and every other value hide the id
            // line and only change the button label.
            if ("1".equals(extField("send_type"))){
                order_send.setText("发送订单");
                order_account.setVisibility(View.VISIBLE);
                order_account.setText("订单号："+extText("order_account"));
            }else if ("0".equals(extField("send_type"))){
                order_send.setText("发送拍品");
                order_account.setVisibility(View.GONE);
                order_account.setText("拍品ID："+extText("lot_id"));
            }else {
                order_send.setText("发送商品");
                order_account.setVisibility(View.GONE);
                order_account.setText("商品ID："+extText("lot_id"));
            }
        }else {
            order_rel.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            order_send.setVisibility(View.GONE);
            msg_content.setVisibility(View.VISIBLE);
            // Full alpha is restored because holders are reused and an earlier bind may have set
            // it to 0.
            contentContainer.getBackground().mutate().setAlpha(255);
        }
        // The listener is looked up at click time, so one registered after binding still gets
        // clicks, and the map passed may be null.
        order_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NimUIKit.getOrderListener()!=null){
                    NimUIKit.getOrderListener().onRelClick(message.getRemoteExtension());
                }
            }
        });
        order_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NimUIKit.getOrderListener()!=null){
                    NimUIKit.getOrderListener().onSendClick(message.getRemoteExtension());
                }
            }
        });
    }

    @Override
    protected boolean isMiddleItem() {
        // If send_order is missing or is neither "1" nor "0", both this and isShowBubble return
        // false.
        return "1".equals(extField("send_order"));
    }

    @Override
    protected boolean isShowBubble() {
        return "0".equals(extField("send_order"));
    }

    /**
     * Returns null both when the message has no extension map and when the key is absent.
     */
    private Object extField(String key) {
        Map<String, Object> ext = message.getRemoteExtension();
        return ext == null ? null : ext.get(key);
    }

    /**
     * Turns null into an empty string so callers can use contains and setText without null checks.
     */
    private String extText(String key) {
        Object value = extField(key);
        return value == null ? "" : value.toString();
    }

    @Override
    protected void setLayoutParams(int width, int height, View... views) {
        super.setLayoutParams(width, height, views);
    }

}
