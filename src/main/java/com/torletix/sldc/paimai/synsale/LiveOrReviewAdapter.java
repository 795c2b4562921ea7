/*
 * Renders LiveBean entries as cards with a cover image, a state badge, a title and a people count,
 * and sends taps to one of three screens. setData swaps the backing list and redraws every row.
 * onBindViewHolder picks the badge and the click target from the bean's type and auction_type.
 * Taps that match neither branch go to checkInRoom, which asks the server before it opens
 * SynSaleChatRoomActivity. The context captured in onCreateViewHolder is shared by binding, Glide
 * and the network callback, so it is null until the first holder has been created.
 */
package com.torletix.sldc.paimai.synsale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.bean.LiveBean;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LiveOrReviewAdapter extends RecyclerView.Adapter<LiveOrReviewAdapter.Holder> {
    /**
     * The caller's list reference, kept as given; a null list counts as zero items in
     * getItemCount.
     */
    private List<LiveBean> liveBeanList;
    /**
     * Taken from the RecyclerView parent and reused by click handlers, Glide and the response
     * callback.
     */
    private Context ctx;

    /**
     * Replaces the list reference and redraws every row, so any change in the list shows up on the
     * next bind.
     */
    public void setData(List<LiveBean> liveBeanList) {
        this.liveBeanList = liveBeanList;
        this.notifyDataSetChanged();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        // The row is inflated with a null root, so the root's XML layout_ attributes are not
        // applied against the parent.
        View view = View.inflate(parent.getContext(), R.layout.live_review_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The cover is resized on every bind to 180dp high and the screen width minus 32dp wide.
        // For example, on a 1080px screen at density 3 that gives 1080 - 96 = 984px wide by 540px
        // high.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
        layoutParams.height = ScreenUtil.dip2px(180);
        layoutParams.width = ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(32);
        holder.cover.setLayoutParams(layoutParams);
        CommonUtils.display20(holder.cover, liveBeanList.get(position).getCover_image(), 5);
        if (liveBeanList.get(position).getType().equals("0")) {
            // A new LayoutParams is copied from the badge's current one. The two branches differ
            // only in height (21 vs 22dp) and left margin (28 vs 24dp).
            RelativeLayout.LayoutParams state = new RelativeLayout.LayoutParams(holder.state.getLayoutParams());
            state.width = ScreenUtil.dip2px(52);
            state.height = ScreenUtil.dip2px(21);
            state.topMargin = ScreenUtil.dip2px(12);
            state.leftMargin = ScreenUtil.dip2px(28);
            holder.state.setLayoutParams(state);
            // For type "0" the badge is an animated GIF from a drawable resource, loaded through
            // the adapter's stored context.
            Glide.with(ctx)
                    .load(R.drawable.liviing_gif)
                    .asGif()

                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.state);
            // The listener reads the list again at click time with the bound position, so it acts
            // on whatever bean is at that index when tapped.
            holder.cover.setOnClickListener(v -> {

                // Auction types "0" and "1" both open the audience view of AuctionLiveRoomActivity
                // with the auction id as a string and the bean's chat room id. Any other value
                // goes through the server check in checkInRoom.
                if (liveBeanList.get(position).getAuction_type().equals("0")) {

                    AuctionLiveRoomActivity.startIntentAudience(ctx, "" + liveBeanList.get(position).getAuction_id(), "1", "", liveBeanList.get(position).getChat_room_id());
                } else if (liveBeanList.get(position).getAuction_type().equals("1")) {
                    AuctionLiveRoomActivity.startIntentAudience(ctx, "" + liveBeanList.get(position).getAuction_id(), "1", "", liveBeanList.get(position).getChat_room_id());

                } else {
                    checkInRoom(liveBeanList.get(position));

                }
            });
        } else {
            // Every type other than "0" gets the static review icon, and a tap opens
            // LiveReviewActivity with the video URL, live id and auction id.
            RelativeLayout.LayoutParams state = new RelativeLayout.LayoutParams(holder.state.getLayoutParams());
            state.width = ScreenUtil.dip2px(52);
            state.height = ScreenUtil.dip2px(22);
            state.topMargin = ScreenUtil.dip2px(12);
            state.leftMargin = ScreenUtil.dip2px(24);
            holder.state.setLayoutParams(state);
            holder.state.setImageResource(R.drawable.live_review_icon);
            holder.cover.setOnClickListener(v -> {
                LiveReviewActivity.startActivity(ctx, liveBeanList.get(position).getVideo_url(), liveBeanList.get(position).getLive_id(), liveBeanList.get(position).getAuction_id());
            });
        }
        // Title and people count are filled the same way for both branches.
        holder.title.setText(liveBeanList.get(position).getAuction_name());
        holder.peopleNum.setText(liveBeanList.get(position).getPeoples());
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be attached before setData is first called.
        return liveBeanList == null ? 0 : liveBeanList.size();
    }

    /**
     * Posts the auction id to Config.oto_init_check and decides from the reply whether to open the
     * chat room or show the server's message.
     */
    private void checkInRoom(LiveBean liveBean) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auction_id", liveBean.getAuction_id());
        XutilsManager.getInstance(ctx).PostUrl(Config.oto_init_check, params, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // The message is read first so the default branch can show it. If the key is
                    // missing, getString throws JSONException and the catch only logs it.
                    String msg = jsonObject.getString("message");

                    if (jsonObject.has("data")) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        if (json.has("init_room")) {
                            String flag = json.getString("init_room");
                            // Only init_room equal to "1" opens the chat room, and any other value
                            // toasts the message. A reply without data or init_room does nothing.
                            switch (flag) {

                                case "1":
                                    // A repeat tap inside the NoFastClickUtils window shows a
                                    // toast instead of opening the room a second time.
                                    if (NoFastClickUtils.isFastClick()) {
                                        ToastUtils.showMiddleToast(ctx, "操作过于频繁", 1000);
                                        return;
                                    }
                                    SynSaleChatRoomActivity.start(ctx, liveBean.getChat_room_id(), liveBean.getAuction_id(), "", "");
                                    break;


                                default:
                                    CommonUtils.showToast(ctx, msg);
                                    break;
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFinished() {

            }

            @Override
            public void responseFail(String errString) {
                // Failure text from the request is shown as a toast, and the list is not touched.
                CommonUtils.showToast(ctx, errString);
            }
        });
    }

    /**
     * Looks up the four child views once for each inflated row so that binding does not search the
     * tree again.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView peopleNum, title;
        ImageView cover, state;

        public Holder(View itemView) {
            super(itemView);
            peopleNum = itemView.findViewById(R.id.people_num);
            title = itemView.findViewById(R.id.title);
            cover = itemView.findViewById(R.id.cover);
            state = itemView.findViewById(R.id.state);
        }
    }
}
