/*
 * Renders a mixed home feed of ShouyeForumBean entries in a RecyclerView, one row layout per
 * entry. getItemViewType returns each bean's list_type, and onCreateViewHolder inflates the
 * matching layout and records that type on the holder. onBindViewHolder then switches on the
 * recorded type to fill in forum posts, ads, auction and lot strips, topic banners and goods
 * strips. Forum post rows show a like counter using two shared icons. Tapping the counter sends a
 * like request through praise, which repaints that row directly. refreshPariseState marks a post
 * as liked in the backing list from outside and redraws every row.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.ScreenUtils;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.bean.RecommendItemBean;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.store.CustomImgLayout;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.activity.MasterClassActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Held by reference, not copied, so refreshPariseState changes the caller's beans in place; a
     * null list shows zero rows.
     */
    private List<ShouyeForumBean> list;

    private Context ctx;
    private LayoutInflater mInflater;
    /**
     * The unliked and liked thumb icons are created and bounded once here, then shared by every
     * forum row and by the praise callbacks.
     */
    private Drawable drawableNor;
    private Drawable drawableTrue;

    public CircleAdapter(Context ctx, List<ShouyeForumBean> list) {
        this.ctx = ctx;
        this.list = list;

        drawableNor = ctx.getResources().getDrawable(R.drawable.forum_prises_icon);
        // 这一步必须要做,否则不会显示.
        drawableNor.setBounds(0, 0, drawableNor.getMinimumWidth(), drawableNor.getMinimumHeight());

        drawableTrue = ctx.getResources().getDrawable(R.drawable.forum_prises_true_icon);
        // 这一步必须要做,否则不会显示.
        drawableTrue.setBounds(0, 0, drawableTrue.getMinimumWidth(), drawableTrue.getMinimumHeight());
    }

    /**
     * Only the first bean whose xinxi id matches is changed, and the loop stops there. Any
     * exception, such as a null id or a non-numeric like count, is swallowed. Because setIs_like
     * runs before the parse, a bad count leaves that bean liked with its old number and no redraw.
     */
    public void refreshPariseState(String xinxiId) {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (xinxiId.equals(list.get(i).getXinxi_id())) {
                    list.get(i).setIs_like(1);
                    // The count is stored as a string, so it is parsed and written back: "12"
                    // becomes "13".
                    int likeNum = Integer.parseInt(list.get(i).getLike_num());
                    list.get(i).setLike_num(String.valueOf(likeNum + 1));
                    // Rebinds every row, so the affected post repaints with the liked icon and the
                    // new count.
                    notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        // The inflater is rebuilt from ctx on each call. Rows are inflated against the parent
        // without attaching, so RecyclerView attaches them itself.
        mInflater = LayoutInflater.from(ctx);
        View convertView = null;
        // Each branch saves the view type on the holder, and onBindViewHolder reads it back from
        // there.
        if (2 == viewType) {
            convertView = mInflater.inflate(R.layout.shouye_advertisement, parent, false);
            holder = new RecyclerViewHolder(ctx, convertView);
            holder.setType(2);
        } else if (3 == viewType) {
            convertView = mInflater.inflate(R.layout.shouye_hot_auction_recommend, parent, false);
            holder = new RecyclerViewHolder(ctx, convertView);
            holder.setType(3);
        } else if (4 == viewType) {
            convertView = mInflater.inflate(R.layout.shouye_hot_lot, parent, false);
            holder = new RecyclerViewHolder(ctx, convertView);
            holder.setType(4);
        } else if (1 == viewType) {
            convertView = mInflater.inflate(R.layout.custom_img_layout, parent, false);
            holder = new RecyclerViewHolder(ctx, convertView);
            holder.setType(1);
        } else if (7 == viewType) {
            convertView = mInflater.inflate(R.layout.shouye_goods_area, parent, false);
            holder = new RecyclerViewHolder(ctx, convertView);
            holder.setType(7);
        } else if (8 == viewType) {
            convertView = mInflater.inflate(R.layout.shouye_goods_item, parent, false);
            holder = new RecyclerViewHolder(ctx, convertView);
            holder.setType(8);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final ShouyeForumBean shouyeForumBean = this.list.get(position);
        if (holder.getType() == 1) {

            // A post without user info is not bound at all, so none of its texts, icons or click
            // handlers are set here.
            if (shouyeForumBean.getUser_info() == null) {
                return;
            }
            CommonUtils.display(holder.getImageView(R.id.user_head_pic), shouyeForumBean.getUser_info().getHeadpic(), 36);
            CommonUtils.display(holder.getImageView(R.id.user_level), shouyeForumBean.getUser_info().getLevel_pic(), 0);
            holder.setText(R.id.user_name, shouyeForumBean.getUser_info().getNickname());
            holder.setText(R.id.create_time, shouyeForumBean.getCreate_time());
            holder.setText(R.id.desc, shouyeForumBean.getContent());
            holder.setText(R.id.title, shouyeForumBean.class_name);
            holder.setText(R.id.forum_see_count, shouyeForumBean.getXinxi_click());
            holder.setText(R.id.forum_share_count, shouyeForumBean.getShare_num());
            holder.setText(R.id.forum_dis_count, shouyeForumBean.getComment_num());
            holder.setText(R.id.forum_prise_count, shouyeForumBean.getLike_num());
            // Only 0 and 1 are handled: 0 gives the normal icon in black, 1 gives the liked icon
            // and highlight color, and any other value changes neither.
            if (shouyeForumBean.getIs_like() == 0) {
                holder.getTextView(R.id.forum_prise_count).setCompoundDrawables(drawableNor, null, null, null);
                holder.setTextColor(R.id.forum_prise_count, ctx.getResources().getColor(R.color.tangka_textColor_black));
            } else if (shouyeForumBean.getIs_like() == 1) {
                holder.setTextColor(R.id.forum_prise_count, ctx.getResources().getColor(R.color.text_sale_3));
                holder.getTextView(R.id.forum_prise_count).setCompoundDrawables(drawableTrue, null, null, null);
            }
            // A tap on the row body opens the post detail. A tap on the comment count opens the
            // same screen with the extra true argument.
            holder.setOnClickListener(R.id.forum_parent, (v) -> {
                PostDetailActivity.startIntent(ctx, shouyeForumBean.getXinxi_id());
            });
            // The holder is passed in so that the server reply can repaint this row's counter
            // directly.
            holder.setOnClickListener(R.id.forum_prise_count, (v) -> {
                praise(shouyeForumBean, holder);
            });
            holder.setOnClickListener(R.id.forum_dis_count, (v) -> {
                PostDetailActivity.startIntent(ctx, shouyeForumBean.getXinxi_id(), true);
            });
            ((CustomImgLayout) holder.getView(R.id.pic_layout)).setData(shouyeForumBean.getForum_pic(), shouyeForumBean);

            holder.setOnClickListener(R.id.forum_share_count, (v) -> {
                // The share popup receives the share fields, the share count view and its current
                // text, and the callback URL.
                CommonUtils.showSharePopwindow(ctx,
                        shouyeForumBean.getShare_info().getShare_thumb(),
                        shouyeForumBean.getShare_info().getShare_title(),
                        shouyeForumBean.getShare_info().getShare_description(),
                        shouyeForumBean.getShare_info().getShare_url(),
                        holder.getTextView(R.id.forum_share_count),
                        shouyeForumBean.getShare_num(),
                        shouyeForumBean.getShare_info().getCallback_url());
            });

        } else if (holder.getType() == 2) {
            // Ad row: the title, the thumbnail and a tap that opens html_url in the web activity.
            holder.getTextView(R.id.tv_ad_title).setText(shouyeForumBean.getPic_text());
            CommonUtils.display(holder.getImageView(R.id.iv_thumb_pic_ad), shouyeForumBean.getPic_path(), 5);
            holder.setOnClickListener(R.id.ll_article_item_ad, (v) -> {
                LoadingBannerWebActivity.startLodingIntent(ctx,
                        shouyeForumBean.getHtml_url(), null);
            });
        } else if (holder.getType() == 3) {
            LinearLayout footerView = (LinearLayout) holder.getView(R.id.ll_footer_view);
            // The single auction_info is wrapped in a one-element list, because the strip helper
            // takes a list.
            if (shouyeForumBean.auction_info != null) {
                RecommendItemBean recommendItemBean = shouyeForumBean.auction_info;
                List<RecommendItemBean> list = new ArrayList<>();
                list.add(recommendItemBean);
                CommonUtils.addHorizontalDataAuction(ctx, list, footerView);
            }
        } else if (holder.getType() == 4) {
            LinearLayout footerView = (LinearLayout) holder.getView(R.id.ll_footer_view);
            // The lot strip is filled only when the lot list has entries.
            if (!shouyeForumBean.getLots().isEmpty()) {
                CommonUtils.addHorizontalData(ctx, shouyeForumBean.getLots(), footerView);
            }
        } else if (holder.getType() == 7) {
            ImageView imageView = holder.getImageView(R.id.area_iv);
            if (shouyeForumBean.topic != null) {
                // The banner is scaled to the full screen width while keeping the image's aspect
                // ratio. For example, on a 1080 px screen a 750x300 image gets 1080*300/750 = 432
                // px. When either dimension is 0, the layout's own height is kept.
                if (shouyeForumBean.topic.title_image_width!=0 && shouyeForumBean.topic.title_image_height!=0){
                    int height = (ScreenUtils.getScreenWidth(ctx) * shouyeForumBean.topic.title_image_height) / shouyeForumBean.topic.title_image_width;

                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height));
                }

                CommonUtils.displayOri(imageView, shouyeForumBean.topic.thumb, 5);
            }
            // The listener is set even when topic is null, so topic is checked again at tap time.
            imageView.setOnClickListener((v) -> {
                if (shouyeForumBean.topic != null) {
                    MasterClassActivity.start(ctx, shouyeForumBean.topic.tid);
                }
            });
        } else if (holder.getType() == 8) {
            LinearLayout footerView = (LinearLayout) holder.getView(R.id.ll_footer_view);
            // The goods strip is built only when the goods list is non-empty.
            if (!shouyeForumBean.goods.isEmpty()) {
                DetailCommonUtil.addGoods(ctx, shouyeForumBean.goods, footerView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ShouyeForumBean shouyeForumBean = list.get(position);
        // The bean's list_type directly selects the branch in onCreateViewHolder.
        return shouyeForumBean.getList_type();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private void praise(ShouyeForumBean bean, RecyclerViewHolder holder) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("object_id", bean.getXinxi_id());
        // Posts the object id with the fixed type "2" to the like endpoint.
        parmas.put("type", "2");
        XutilsManager.getInstance(ctx).PostUrl(Config.IS_LIKE, parmas, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("result");
                    // Nothing changes unless result is "1".
                    if (result.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // add_score_msg is read before status. If the key is missing, a
                        // JSONException jumps to the catch, so neither the icon nor the dialog
                        // updates.
                        String add_score_msg = data.getString("add_score_msg");
                        if (data.getString("status").equals("1")) {
                            holder.setTextColor(R.id.forum_prise_count, ctx.getResources().getColor(R.color.text_sale_3));
                            holder.getTextView(R.id.forum_prise_count).setCompoundDrawables(drawableTrue, null, null, null);
                            // Only the view text changes; the bean keeps its count, so a like
                            // count of "12" is shown as "13" until the row is rebound.
                            int i = Integer.parseInt(bean.getLike_num());
                            holder.setText(R.id.forum_prise_count, i + 1 + "");
                        } else {
                            // For any status other than "1" the normal icon and color come back,
                            // and the count text is left as it is.
                            holder.setTextColor(R.id.forum_prise_count, ctx.getResources().getColor(R.color.tangka_textColor_black));
                            holder.getTextView(R.id.forum_prise_count).setCompoundDrawables(drawableNor, null, null, null);
                        }
                        // A score message is shown in a dialog whenever it is non-empty, whatever
                        // the status.
                        if (!TextUtils.isEmpty(add_score_msg)) {
                            new ThumbUpDialog(ctx, add_score_msg).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                // On failure the server message is shown as a toast, and the row is left
                // unchanged.
                CommonUtils.showToast(ctx, msg);
            }

            @Override
            public void responseFinished() {
            }
        });
    }
}
