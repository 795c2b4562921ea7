/*
 * Runs a one-to-one IM chat with the account passed to start, showing the messages sent or
 * received while the screen is open. Received messages reach the list through
 * incomingMessageObserver, and sent ones through send. Both feed the shared messages list, which
 * MessageAdapter renders below an optional tip row. When an OrderInfo is passed, a card offers to
 * send it once as a text message carrying the order's extension map. The receive observer is
 * registered at the end of onCreate and removed in onDestroy.
 */
package com.torletix.sldc.my.session.kfmm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服: an IM chat with the customer-service account, or with another member (titled with the
 * member's name). When opened from an order, lot or goods page, a card offers to send that item to
 * the service as an order message.
 */
public class KFActivity extends AppCompatActivity {
    /**
     * The peer's IM account. Incoming messages are kept only when their session id equals it, and
     * each row's side is judged against it.
     */
    private String account;
    private OrderInfo orderInfo;
    /**
     * Holds only this screen's messages, in arrival order. It starts empty, so earlier history is
     * not shown.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private EditText etInput;

    /**
     * title: the bar title (default 在线客服); tip: a first line shown in the chat; content: text put
     * in the input box; orderInfo: the item the card offers to send (may be null).
     */
    public static void start(Context context, String account, String title, String tip, String content, OrderInfo orderInfo) {
        Intent intent = new Intent(context, KFActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("title", title);
        intent.putExtra("tip", tip);
        intent.putExtra("content", content);
        intent.putExtra("orderInfo", orderInfo);
        context.startActivity(intent);
    }

    /**
     * Keeps only P2P messages whose session is this chat. The adapter is refreshed once per batch,
     * even when nothing in the batch matched.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            for (IMMessage message : list) {
                if (account.equals(message.getSessionId()) && message.getSessionType() == SessionTypeEnum.P2P) {
                    messages.add(message);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kf);
        account = getIntent().getStringExtra("account");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        String title = getIntent().getStringExtra("title");
        TextView tvTitle = findViewById(R.id.tv_kf_title);
        tvTitle.setText(TextUtils.isEmpty(title) ? "在线客服" : title);
        // The title is fetched only when the caller gave none and the peer is not the stored
        // service_accid, so customer-service chats keep 在线客服.
        if (TextUtils.isEmpty(title) && !account.equals(SharePreferenceUtil.getString(this, "service_accid"))) {
            titleWithMemberName(tvTitle);
        }
        findViewById(R.id.iv_kf_return).setOnClickListener(v -> finish());
        etInput = findViewById(R.id.et_kf_input);
        // A null content extra leaves the box empty, as setText of null shows nothing.
        etInput.setText(getIntent().getStringExtra("content"));
        ListView lvMessages = findViewById(R.id.lv_kf_messages);
        // The adapter is built from the tip extra. An empty or missing tip gives no tip row.
        adapter = new MessageAdapter(getIntent().getStringExtra("tip"));
        lvMessages.setAdapter(adapter);
        findViewById(R.id.tv_kf_send).setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            // Input that is empty after trim is not sent, so a box of spaces does nothing.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            send(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text));
            etInput.setText("");
        });
        if (orderInfo != null) {
            showOrderCard();
        }
        // Registration comes after the adapter is set, so the observer's notifyDataSetChanged
        // always has an adapter.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /** A chat with another member (a profile's 私信) is titled with that member's name. */
    private void titleWithMemberName(TextView tvTitle) {
        // The title stays at 在线客服 until the lookup succeeds. On failure nothing changes.
        PersonDataModel member = new PersonDataModel(this);
        member.getArticleHeadInfo(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                tvTitle.setText(member.headInfoItem.nickname);
            }

            @Override
            public void onFail(String error) {
            }
        }, account);
    }

    private void showOrderCard() {
        findViewById(R.id.ll_kf_order).setVisibility(View.VISIBLE);
        String image = orderInfo.getOrder_image();
        if (!TextUtils.isEmpty(image)) {
            // Paths that do not contain "http" are treated as relative and prefixed with
            // Config.IMGHOST. For example, "a/b.jpg" becomes IMGHOST + "a/b.jpg".
            x.image().bind((ImageView) findViewById(R.id.iv_kf_order_image), image.contains("http") ? image : Config.IMGHOST + image);
        }
        ((TextView) findViewById(R.id.tv_kf_order_title)).setText(orderInfo.getOrder_title());
        TextView tvAccount = findViewById(R.id.tv_kf_order_account);
        TextView tvSend = findViewById(R.id.tv_kf_order_send);
        // send_type "1" shows the order number. "0" shows the lot ID, and any other value shows
        // the goods ID from the same lot_id field.
        if ("1".equals(orderInfo.getSend_type())) {
            tvAccount.setText("订单号：" + orderInfo.getOrder_account());
            tvSend.setText("发送订单");
        } else {
            tvAccount.setText(("0".equals(orderInfo.getSend_type()) ? "拍品ID：" : "商品ID：") + orderInfo.getLot_id());
            tvSend.setText("0".equals(orderInfo.getSend_type()) ? "发送拍品" : "发送商品");
        }
        tvSend.setOnClickListener(v -> {
            // The message text is the item's title, and the extension map marks it as an order.
            // The adapter later shows it in brackets, for example "[Vase]".
            IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, orderInfo.getOrder_title());
            message.setRemoteExtension(orderInfo.toExtension());
            send(message);
            // The card hides after one send, so the item is sent at most once per screen.
            findViewById(R.id.ll_kf_order).setVisibility(View.GONE);
        });
    }

    private void send(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The sent message is added locally right away, since the list is fed by no other path for
        // own messages.
        messages.add(message);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroy();
    }

    /**
     * Position 0 is the tip when one exists, and the messages follow it. For example, with a tip
     * and 3 messages, getCount is 4, and position 2 maps to messages.get(1).
     */
    private class MessageAdapter extends BaseAdapter {
        private final String tip;

        MessageAdapter(String tip) {
            this.tip = TextUtils.isEmpty(tip) ? null : tip;
        }

        private int offset() {
            return tip == null ? 0 : 1;
        }

        @Override
        public int getCount() {
            return messages.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? tip : messages.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            // The padding is 10dp across and 5dp down. At density 2 that gives pad 20, so the view
            // gets 20px left and right and 10px top and bottom.
            int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            textView.setTextSize(15);
            if (position < offset()) {
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setText(tip);
                return textView;
            }
            IMMessage message = messages.get(position - offset());
            // Every message not sent by the peer counts as the user's own and aligns to the end.
            boolean mine = !account.equals(message.getFromAccount());
            textView.setGravity(mine ? Gravity.END : Gravity.START);
            textView.setTextColor(Color.parseColor("#333333"));
            // send_order "1" is the marker OrderInfo.toExtension puts on order messages.
            boolean isOrder = message.getRemoteExtension() != null && "1".equals(message.getRemoteExtension().get("send_order"));
            textView.setText(isOrder ? "[" + message.getContent() + "]" : message.getContent());
            return textView;
        }
    }
}
