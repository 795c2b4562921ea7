/*
 * Lists buyer evaluations with avatar, nickname, time, star rating, text, an optional seller
 * reply, the rated lot, and a strip of attached pictures and videos. The list can be appended for
 * paging or replaced as a whole, and each change notifies the ListView. getView binds a recycled
 * ViewHolder and wires taps to the poster's profile, the evaluation detail and the lot detail.
 * addLayoutImgs rebuilds the media strip on each bind, sizing four tiles per screen width through
 * setImageOrVideoSize. Tapping a tile plays a video or opens a viewer over all of the row's media.
 */
package com.torletix.sldc.shops.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.bean.ImageVideoBean;
import com.torletix.sldc.common.bigpic.ImageOrVideoActivity;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.activity.EvaluationDetailActivity;
import com.torletix.sldc.shops.bean.CommentSourceBean;
import com.torletix.sldc.shops.bean.EvaluateListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.ListUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy; addItems and updateItemsData change it in place, so
     * the caller sees those changes.
     */
    private List<EvaluateListBean> coll;

    public EvaluateAdapter(Activity context, List<EvaluateListBean> coll) {
        this.context = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends a further page to the end and redraws; items must not be null.
     */
    public void addItems(List<EvaluateListBean> items) {
        this.coll.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Clears the list and refills it, e.g. after a refresh, then redraws.
     */
    public void updateItemsData(List<EvaluateListBean> items) {
        this.coll.clear();
        this.coll.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final EvaluateListBean evaluateBean = coll.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_evaluate_adapter, null);
            holder = new ViewHolder();
            holder.cl_item = (LinearLayout) convertView.findViewById(R.id.cl_item);
            holder.ll_evaluate_images = (LinearLayout) convertView.findViewById(R.id.ll_evaluate_images);
            holder.tv_evaluate_des = (TextView) convertView.findViewById(R.id.tv_evaluate_des);
            holder.tv_evaluate_head_username = (TextView) convertView.findViewById(R.id.tv_evaluate_head_username);
            holder.tv_evaluate_timer = (TextView) convertView.findViewById(R.id.tv_evaluate_timer);
            holder.tv_lot_content = (TextView) convertView.findViewById(R.id.tv_lot_content);
            holder.iv_evaluate_head_icon = (ImageView) convertView.findViewById(R.id.iv_evaluate_head_icon);
            holder.iv_lot = (ImageView) convertView.findViewById(R.id.iv_lot);
            holder.rb_evaluate = (RatingBar) convertView.findViewById(R.id.rb_evaluate_);
            holder.view_lot_detail = convertView.findViewById(R.id.ll_lot_detail);
            holder.ll_reply_info = (LinearLayout) convertView.findViewById(R.id.ll_reply_info);
            holder.tv_reply_info = (TextView) convertView.findViewById(R.id.tv_reply_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The reply block is shown only when a reply exists with non-empty content. The replier's
        // nickname is rendered in dark grey before a colon, and the content follows as HTML.
        if (evaluateBean.getReply_info() != null && !TextUtils.isEmpty(evaluateBean.getReply_info().getContent())) {
            holder.ll_reply_info.setVisibility(View.VISIBLE);
            holder.tv_reply_info.setText(Html.fromHtml("<font color='#333333'>" + evaluateBean.getReply_info().getFrom_nickname() + ": </font>" + evaluateBean.getReply_info().getContent()));
        } else {
            holder.ll_reply_info.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(evaluateBean.getLot_name())) {
            holder.tv_lot_content.setText("" + evaluateBean.getLot_name());
        } else {
            holder.tv_lot_content.setText("");
        }

        // With no lot image the view is cleared, so a recycled row does not keep the previous
        // lot's picture.
        if (!TextUtils.isEmpty(evaluateBean.getLot_image())) {
            CommonUtils.display(holder.iv_lot, evaluateBean.getLot_image(), 5);
        } else {
            holder.iv_lot.setImageDrawable(null);
        }

        // The media strip is rebuilt before the rest of the row is bound; the getter for user info
        // must return non-null, since its fields are read without a check.
        addLayoutImgs(evaluateBean, holder);

        // The avatar is drawn at 45dp converted to pixels.
        CommonUtils.display2(holder.iv_evaluate_head_icon, evaluateBean.getUser_info().getHeadpic(), ScreenUtil.dip2px(45));
        holder.iv_evaluate_head_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0非匿名，1匿名
                if (1 != evaluateBean.getUser_info().getIs_anonymity()) {
                    PersonCenterActivity.start(context, evaluateBean.getUser_info().getUser_id());
                }
            }
        });
        holder.tv_evaluate_head_username.setText("" + evaluateBean.getUser_info().getNickname());
        // Tapping anywhere on the item opens the evaluation detail for this comment id, with an
        // empty second argument.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationDetailActivity.startIntent(context, evaluateBean.getComment_id(), "");
            }
        });
        //评价内容
        holder.tv_evaluate_des.setText(evaluateBean.getContent());
        holder.tv_evaluate_timer.setText(CommonUtils.getDate4(evaluateBean.getCreate_time()));
        // A point value from 0 to 100 maps to half-star steps. 0 gives 1 star, 25, 50 and 75 give
        // 2, 3 and 4, and values between give the half above the lower mark, e.g. 30 gives 2.5.
        // Any other number, such as 100, gives 5. An empty point gives 1 star, and a non-numeric
        // one is caught and leaves the bar as it is.
        if (TextUtils.isEmpty(evaluateBean.getPoint())) {
            holder.rb_evaluate.setStar(1.0f);
        } else {
            try {
                int point = Integer.parseInt(evaluateBean.getPoint());
                if (point == 0) {
                    holder.rb_evaluate.setStar(1.0f);
                } else if (point > 0 && point < 25) {
                    holder.rb_evaluate.setStar(1.5f);
                } else if (point == 25) {
                    holder.rb_evaluate.setStar(2.0f);
                } else if (point > 25 && point < 50) {
                    holder.rb_evaluate.setStar(2.5f);
                } else if (point == 50) {
                    holder.rb_evaluate.setStar(3.0f);
                } else if (point > 50 && point < 75) {
                    holder.rb_evaluate.setStar(3.5f);
                } else if (point == 75) {
                    holder.rb_evaluate.setStar(4.0f);
                } else if (point > 75 && point < 100) {
                    holder.rb_evaluate.setStar(4.5f);
                } else {
                    holder.rb_evaluate.setStar(5.0f);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Tapping the lot block opens that lot's auction detail screen.
        holder.view_lot_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionGoodsDetailActivity.startIntent(context, evaluateBean.getLot_id(), evaluateBean.getAuction_id());
            }
        });
        return convertView;
    }


    /**
     * Hides the strip when there are no sources. Otherwise it rebuilds one tile per source and
     * collects an ImageVideoBean per source for the full-screen viewer.
     */
    private void addLayoutImgs(EvaluateListBean info, ViewHolder viewHolder) {
        if (ListUtils.isEmpty(info.getSource())) {
            viewHolder.ll_evaluate_images.setVisibility(View.GONE);
        } else {
            viewHolder.ll_evaluate_images.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Tile size is a quarter of the screen width after 24dp of padding. Example: 1080px
            // wide at density 3 gives (1080 - 72) / 4 = 252px, and the tile itself is 252 - 18 =
            // 234px square.
            int ivSize = (dm.widthPixels - DimensUtils.dipToPx(context, 24)) / 4;
            int i = 0;
            // Tiles from the recycled row's previous evaluation are removed first, so they are not
            // added twice.
            viewHolder.ll_evaluate_images.removeAllViews();
            // Every tile's click listener captures this same list. By the time a tile can be
            // tapped the loop has finished, so the list holds all of the row's media.
            List<ImageVideoBean> imageVideoBeans = new ArrayList<>();
            for (final CommentSourceBean bean : info.getSource()) {
                final int finalI = i;
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_evaluate_image, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_item_evaluate_img);
                TextView tv_video_time = (TextView) inflate.findViewById(R.id.tv_video_time);
                FrameLayout fl_item_evaluate_img = (FrameLayout) inflate.findViewById(R.id.fl_item_evaluate_img);
                RelativeLayout rl_is_sp = (RelativeLayout) inflate.findViewById(R.id.rl_is_sp);

                setImageOrVideoSize(bean, imageView, tv_video_time, fl_item_evaluate_img, rl_is_sp, ivSize - DimensUtils.dipToPx(context, 6), ivSize - DimensUtils.dipToPx(context, 6));

                viewHolder.ll_evaluate_images.addView(inflate);
                ImageVideoBean imageVideoBean = new ImageVideoBean();
                imageVideoBean.setType(bean.getType());
                imageVideoBean.setPicUrl(bean.getPic_path());
                imageVideoBean.setVideoUrl(bean.getVideo_path());
                imageVideoBeans.add(imageVideoBean);

                inflate.setOnClickListener(v -> {
                    // Type "1" is a video and starts the player with its video path. Any other
                    // type opens the viewer over the whole media list.
                    if (bean.getType().equals("1")) {
                        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("url", bean.getVideo_path()));
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, ImageOrVideoActivity.class);
                        intent.putParcelableArrayListExtra("imageVideoBeans", (ArrayList<? extends Parcelable>) imageVideoBeans);
                        // The viewer receives a 1-based position: the first tile sends 1.
                        intent.putExtra("position", finalI + 1);
                        context.startActivity(intent);
                    }
                });
                i++;
            }
        }
    }

    /**
     * Sets the tile frame to width by height with a 6dp right gap. For videos it stretches the
     * play overlay over the tile and shows the duration text. It then loads the cover picture at
     * that size.
     */
    private void setImageOrVideoSize(CommentSourceBean bean, ImageView sdv_image, TextView tv_video_time, FrameLayout fl_item_evaluate_img, RelativeLayout rl_is_sp, int width, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, DimensUtils.dipToPx(context, 6), 0);
        fl_item_evaluate_img.setLayoutParams(layoutParams);

        // The overlay is hidden first and shown only for type "1", so non-video tiles never show
        // it.
        rl_is_sp.setVisibility(View.GONE);
        if (bean.getType().equals("1")) {
            rl_is_sp.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, height);
            rl_is_sp.setLayoutParams(layoutParams1);

            tv_video_time.setText(bean.getVideo_time());
        }

        // Both images and videos load pic_path here, so a video tile shows its cover picture.
        CommonUtils.display5(context, sdv_image, bean.getPic_path(), 5, width, height);
    }


    /**
     * Caches every view an evaluation row binds, including the reply block and the media strip
     * container.
     */
    static class ViewHolder {
        private LinearLayout cl_item;
        public ImageView iv_evaluate_head_icon;
        public TextView tv_evaluate_head_username;
        public TextView tv_evaluate_timer;
        public TextView tv_evaluate_des;
        public ImageView iv_lot;
        private LinearLayout ll_evaluate_images;
        private RatingBar rb_evaluate;
        public TextView tv_lot_content;
        private View view_lot_detail;
        private LinearLayout ll_reply_info;
        public TextView tv_reply_info;
    }

}
