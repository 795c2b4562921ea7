/*
 * Wires a ChatRoomMessageFragment to the views of its inflated layout. The constructor looks each
 * view up by id inside the given root view, checks it against the field's type and stores it in
 * the matching fragment field. unbind later nulls those same thirteen fields. Because they are
 * assigned from this class, the fragment's fields must not be private, and unbind may run only
 * once after construction.
 */
package com.torletix.sldc.paimai.chatroomfinal.room;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletix.sldc.R;

public class ChatRoomMessageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; the constructor sets it and unbind clears it to null,
     * which is how a repeated unbind is detected.
     */
    private ChatRoomMessageFragment target;

    /**
     * source is the root view to search. Each lookup throws an IllegalStateException naming the
     * quoted field if the id is absent or the view is not of the requested class, so a layout
     * change that drops or retypes one of these views fails here rather than later.
     */
    public ChatRoomMessageFragment_ViewBinding(ChatRoomMessageFragment target, View source) {
        this.target = target;

        target.chatOrBidLayout = Utils.findRequiredViewAsType(source, R.id.chat_or_bid_layout, "field 'chatOrBidLayout'", RelativeLayout.class);
        target.messageActivityLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityLayout, "field 'messageActivityLayout'", RelativeLayout.class);
        target.chatEdt = Utils.findRequiredViewAsType(source, R.id.chat_edt, "field 'chatEdt'", EditText.class);
        target.customFragmentRel = Utils.findRequiredViewAsType(source, R.id.custom_fragment_rel, "field 'customFragmentRel'", RelativeLayout.class);
        target.messageActivityBottomLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'messageActivityBottomLayout'", LinearLayout.class);
        target.chatOrBidBid = Utils.findRequiredViewAsType(source, R.id.chat_or_bid_bid, "field 'chatOrBidBid'", TextView.class);
        target.chatOrBidBefore = Utils.findRequiredViewAsType(source, R.id.chat_or_bid_before, "field 'chatOrBidBefore'", TextView.class);
        target.newMsgTip = Utils.findRequiredViewAsType(source, R.id.new_msg_tip, "field 'newMsgTip'", TextView.class);
        target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
        target.atView = Utils.findRequiredViewAsType(source, R.id.at_view, "field 'atView'", TextView.class);
        // atRv expects the XRecyclerView class from an outside library, so the layout must declare
        // that class and not a plain RecyclerView, or the typed lookup throws.
        target.atRv = Utils.findRequiredViewAsType(source, R.id.at_rv, "field 'atRv'", XRecyclerView.class);
        target.chatOrBidOne = Utils.findRequiredViewAsType(source, R.id.chat_or_bid_one, "field 'chatOrBidOne'", TextView.class);
        target.messageActivityListViewContainer = Utils.findRequiredViewAsType(source, R.id.message_activity_list_view_container, "field 'messageActivityListViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared before the fragment's view
        // fields are released.
        ChatRoomMessageFragment target = this.target;
        // A second call finds null here and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on any fragment code that reads these fields gets null, so it must not run
        // after unbinding.
        target.chatOrBidLayout = null;
        target.messageActivityLayout = null;
        target.chatEdt = null;
        target.customFragmentRel = null;
        target.messageActivityBottomLayout = null;
        target.chatOrBidBid = null;
        target.chatOrBidBefore = null;
        target.newMsgTip = null;
        target.messageListView = null;
        target.atView = null;
        target.atRv = null;
        target.chatOrBidOne = null;
        target.messageActivityListViewContainer = null;
    }
}
