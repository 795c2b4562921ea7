/*
 * Builds and shows a bottom popup that offers social sharing plus optional item actions such as
 * collect, delete, settings, feedback, report, QR code and poster. Callers set flags through the
 * nested Builder, call create, then show. show inflates and displays the popup, and setLayout
 * decides which rows are visible and wires their clicks. Share rows hand off to actionShareBack,
 * which sends a web link through the Umeng ShareAction and, on success, records a statistics event
 * and calls the bean's callback URL. Other rows forward to a ShareActionContract, taken from the
 * one passed to the Builder or from the context itself, and then close the popup.
 */
package com.torletix.sldc.utils.shareutil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareDialogBuilder {
    private final Context ctx;
    private final boolean isDetail;
    private final boolean isNormal;
    private ShareActionContract shareActionContract;
    private ShareInfoBean shareInfoBean;
    private boolean isShowDel;
    private boolean isShowSetting;
    private boolean isShowFeedBack;
    private boolean isShowComplaints;
    /**
     * 0 hides the collect row, 1 shows it as collect and 2 shows it as cancel collect; any other
     * value leaves the row as the layout has it.
     */
    private int isShowCollect;
    private boolean isShowPoster;
    private boolean isShare;
    /**
     * Inverted flag: true hides the QR code row, and false, the default, shows it.
     */
    private boolean brCodeUrl;
    /**
     * Assigned by show; setLayout's click handlers and actionShareBack dismiss this instance, so
     * show must run before any row can be tapped.
     */
    private PopupWindow popupWindow;
    /**
     * When non-empty, passed with the statistics event that is recorded after a successful share.
     */
    private String source;


    /**
     * Copies every Builder value, so later changes to the Builder do not affect an instance that
     * was already created.
     */
    public ShareDialogBuilder(Builder builder) {
        isDetail = builder.isDetail;
        isShowDel = builder.isShowDel;
        isShowCollect = builder.isShowCollect;
        isShowSetting = builder.isShowSetting;
        isShowFeedBack = builder.isShowFeedBack;
        isShowComplaints = builder.isShowComplaints;
        isShowPoster = builder.isShowPoster;
        ctx = builder.ctx;
        shareActionContract = builder.shareActionContract;
        shareInfoBean = builder.shareInfoBean;
        isShare = builder.isShare;
        brCodeUrl = builder.brCodeUrl;
        isNormal = builder.isNormal;
        source = builder.source;
    }

    /**
     * ctx must be an Activity, because its window is cast and dimmed to alpha 0.5 while the popup
     * is up; the dismiss listener restores alpha 1. The rows are set up in setLayout after the
     * popup is already on screen.
     */
    public void show() {
        popupWindow = new PopupWindow(ctx);
        View view = LayoutInflater.from(ctx).inflate(R.layout.pop_share_new_red, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background drawable, together with outside-touchable and focusable,
        // lets a tap outside the popup or the back key dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams lp = ((Activity) ctx).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) ctx).getWindow().setAttributes(lp);
        popupWindow.setContentView(view);
        View rootview = ((Activity) ctx).getWindow().getDecorView();
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        // The popup is anchored to the decor view at the bottom, full width, with its height
        // wrapping the inflated layout.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        // Taps on the top area, or on any part of the root that no child consumes, close the
        // popup.
        ll_top.setOnClickListener(view14 -> popupWindow.dismiss());
        view.setOnClickListener(view12 -> popupWindow.dismiss());
        // Every dismissal path ends here, so the window dim is undone whichever row or key closed
        // the popup.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = ((Activity) ctx).getWindow().getAttributes();
            lp1.alpha = 1f;
            ((Activity) ctx).getWindow().setAttributes(lp1);
            popupWindow.dismiss();
        });
        setLayout(view);
    }

    /**
     * Uses the flags copied from the Builder to show or hide each row and to fill in the title,
     * and attaches a click handler to every row, whether it is visible or not.
     */
    private void setLayout(View view) {
        TextView share_get_money = (TextView) view.findViewById(R.id.share_get_money);
        View mark_view = view.findViewById(R.id.mark_view);
        TextView share_get_money_description = (TextView) view.findViewById(R.id.share_get_money_description);
        LinearLayout ll_sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_circle = (LinearLayout) view.findViewById(R.id.ll_circle);
        LinearLayout ll_br_code = (LinearLayout) view.findViewById(R.id.ll_br_code);
        LinearLayout ll_share_shoucang = (LinearLayout) view.findViewById(R.id.ll_share_shoucang);
        ImageView iv_share_shoucang = (ImageView) view.findViewById(R.id.iv_share_shoucang);
        TextView tv_share_shoucang = (TextView) view.findViewById(R.id.tv_share_shoucang);
        LinearLayout ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        LinearLayout ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        LinearLayout ll_share_feedback = (LinearLayout) view.findViewById(R.id.ll_share_feedback);
        LinearLayout ll_share_complaints = (LinearLayout) view.findViewById(R.id.ll_share_complaints);
        LinearLayout ll_share_poster = (LinearLayout) view.findViewById(R.id.ll_share_poster);
        TextView bottom_dialog_cancel_tv = (TextView) view.findViewById(R.id.bottom_dialog_cancel_tv);
        ImageView iv_share_poster = (ImageView) view.findViewById(R.id.iv_share_poster);


        if (!brCodeUrl) {
            ll_br_code.setVisibility(View.VISIBLE);
        } else {
            ll_br_code.setVisibility(View.GONE);
        }
        // Normal mode shows a plain title. Otherwise shareInfoBean must be non-null, because its
        // intro and may_gain fill the header.
        if (isNormal) {
            share_get_money_description.setVisibility(View.GONE);
            share_get_money.setText("分享到");
            mark_view.setVisibility(View.GONE);
        } else {
            share_get_money_description.setVisibility(View.VISIBLE);
            share_get_money_description.setText(shareInfoBean.share_intro);
            // For example, a may_gain of "12.5" gives the title 分享赚佣金12.5元, while an empty or null
            // may_gain leaves out the amount.
            if (!TextUtils.isEmpty(shareInfoBean.may_gain)) {
                share_get_money.setText("分享赚佣金" + shareInfoBean.may_gain + "元");
            } else {
                share_get_money.setText("分享赚佣金");
            }
            mark_view.setVisibility(View.GONE);
        }


        // The item-action rows are only changed in detail mode; outside it they keep whatever
        // visibility the layout gives them.
        if (isDetail) {
            if (isShowDel) {
                ll_del.setVisibility(View.VISIBLE);
            } else {
                ll_del.setVisibility(View.GONE);
            }
            switch (isShowCollect) {
                case 0:
                    ll_share_shoucang.setVisibility(View.GONE);
                    break;
                case 1:
                    ll_share_shoucang.setVisibility(View.VISIBLE);
                    tv_share_shoucang.setText("收藏");
                    iv_share_shoucang.setBackgroundResource(R.drawable.share_shoucang);
                    break;
                case 2:
                    ll_share_shoucang.setVisibility(View.VISIBLE);
                    tv_share_shoucang.setText("取消收藏");
                    iv_share_shoucang.setBackgroundResource(R.drawable.mine_mycollectionno);
                    break;
            }
            if (isShowSetting) {
                ll_setting.setVisibility(View.VISIBLE);
            } else {
                ll_setting.setVisibility(View.GONE);
            }
            if (isShowFeedBack) {
                ll_share_feedback.setVisibility(View.VISIBLE);
            } else {
                ll_share_feedback.setVisibility(View.GONE);
            }
            if (isShowComplaints) {
                ll_share_complaints.setVisibility(View.VISIBLE);
            } else {
                ll_share_complaints.setVisibility(View.GONE);
            }
            if (isShowPoster) {
                ll_share_poster.setVisibility(View.VISIBLE);
                // The poster icon is hidden when the stored flag is empty or equals "1", and any
                // other non-empty value leaves it visible. The poster click below stores "1" under
                // the same key, so after the first poster tap the icon stays hidden on later
                // shows.
                String CREATE_POSTER = SharePreferenceUtil.getString(ctx, "CREATE_POSTER", "CREATE_POSTER");
                if (!TextUtils.isEmpty(CREATE_POSTER)) {
                    if (CREATE_POSTER.equals("1")) {
                        iv_share_poster.setVisibility(View.GONE);
                    }
                } else {
                    iv_share_poster.setVisibility(View.GONE);
                }
            } else {
                ll_share_poster.setVisibility(View.GONE);
            }
        }
        //隐藏分享布局
        if (isShare) {
            ll_sina.setVisibility(View.VISIBLE);
            ll_weixin.setVisibility(View.VISIBLE);
            ll_circle.setVisibility(View.VISIBLE);
        } else {
            ll_sina.setVisibility(View.GONE);
            ll_weixin.setVisibility(View.GONE);
            ll_circle.setVisibility(View.GONE);
        }
        // The three share rows pass the same bean fields and differ only in the platform.
        // shareInfoBean must be non-null when one of them is tapped, even in normal mode.
        ll_sina.setOnClickListener(v ->
                actionShareBack(popupWindow, SHARE_MEDIA.SINA, shareInfoBean.getShare_thumb(), ctx, shareInfoBean.getShare_title(), shareInfoBean.getShare_description(), shareInfoBean.getShare_url(), shareInfoBean.getCallback_url()));
        ll_weixin.setOnClickListener(v ->
                actionShareBack(popupWindow, SHARE_MEDIA.WEIXIN, shareInfoBean.getShare_thumb(), ctx, shareInfoBean.getShare_title(), shareInfoBean.getShare_description(), shareInfoBean.getShare_url(), shareInfoBean.getCallback_url()));
        ll_circle.setOnClickListener(v ->
                actionShareBack(popupWindow, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfoBean.getShare_thumb(), ctx, shareInfoBean.getShare_title(), shareInfoBean.getShare_description(), shareInfoBean.getShare_url(), shareInfoBean.getCallback_url()));
        // Unlike the other rows, the QR code row prefers the contract passed to the Builder and
        // falls back to the context. The instanceof test on shareActionContract is true only when
        // it is non-null. If neither is a contract, the popup just closes.
        ll_br_code.setOnClickListener(view1 -> {
            if (shareActionContract instanceof ShareActionContract) {
                shareActionContract.BrCode();
            } else if (ctx instanceof ShareActionContract) {
                ((ShareActionContract) ctx).BrCode();
            }
            popupWindow.dismiss();
        });
        // Collect, delete, settings, feedback, report and poster all check the context first and
        // then the Builder's contract.
        ll_share_shoucang.setOnClickListener(view1 -> {
            if (ctx instanceof ShareActionContract) {
                ((ShareActionContract) ctx).collect();
            } else if (shareActionContract instanceof ShareActionContract) {
                shareActionContract.collect();
            }
            popupWindow.dismiss();
        });
        ll_del.setOnClickListener(view1 -> {
            if (ctx instanceof ShareActionContract) {
                ((ShareActionContract) ctx).delete();
            } else if (shareActionContract instanceof ShareActionContract) {
                shareActionContract.delete();
            }
            popupWindow.dismiss();
        });
        ll_setting.setOnClickListener(view1 -> {
            if (ctx instanceof ShareActionContract) {
                ((ShareActionContract) ctx).setting();
            } else if (shareActionContract instanceof ShareActionContract) {
                shareActionContract.setting();
            }
            popupWindow.dismiss();
        });
        ll_share_feedback.setOnClickListener(view1 -> {
            if (ctx instanceof ShareActionContract) {
                ((ShareActionContract) ctx).feedBack();
            } else if (shareActionContract instanceof ShareActionContract) {
                shareActionContract.feedBack();
            }
            popupWindow.dismiss();
        });
        ll_share_complaints.setOnClickListener(view1 -> {
            if (ctx instanceof ShareActionContract) {
                ((ShareActionContract) ctx).report();
            } else if (shareActionContract instanceof ShareActionContract) {
                shareActionContract.report();
            }
            popupWindow.dismiss();
        });
        ll_share_poster.setOnClickListener(view1 -> {
            if (ctx instanceof ShareActionContract) {
                ((ShareActionContract) ctx).createPosterDialog();
            } else if (shareActionContract instanceof ShareActionContract) {
                shareActionContract.createPosterDialog();
            }
            popupWindow.dismiss();
            // Written after the contract call, this marks the poster feature as used for the icon
            // check in the detail block above.
            SharePreferenceUtil.setValue(ctx, "CREATE_POSTER", "1", "CREATE_POSTER");
        });
        bottom_dialog_cancel_tv.setOnClickListener(view13 -> popupWindow.dismiss());
    }

    /**
     * Closes the popup first, then builds a web share of url with a title, thumbnail and
     * description, and launches it for the given platform on the Activity found behind mContext.
     */
    private void actionShareBack(PopupWindow popupWindow, SHARE_MEDIA share_media, String share_icon, Context mContext, String share_title, String share_text, String url, String callback_url) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        UMImage image;
        // A non-empty thumb string is used as the image source; otherwise the app icon resource is
        // used.
        if (!TextUtils.isEmpty(share_icon)) {
            image = new UMImage(mContext, share_icon);
        } else {
            image = new UMImage(mContext, R.mipmap.icon);
        }
        // An empty or null description is replaced by a single space, so the web share always
        // carries some description text.
        if (TextUtils.isEmpty(share_text)) {
            share_text = " ";
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(share_title);
        web.setThumb(image);
        web.setDescription(share_text);
        // scanForActivity returns null when mContext neither is nor wraps an Activity.
        new ShareAction(scanForActivity(mContext)).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Only a successful share reaches this point. Event 700 is recorded with source,
                // and only when source is non-empty.
                if (!TextUtils.isEmpty(source)) {
                    BurialPointStatisticsTool.DoCountEvent(mContext, 700, source);
                }
                // A non-empty callback_url is requested with an empty parameter map, and the
                // response is only checked for a score message.
                if (!TextUtils.isEmpty(callback_url)) {
                    HashMap resultMap = new HashMap<>();
                    XutilsManager.getInstance(mContext).GetUrl(callback_url, resultMap, new CallBackListener<JSONObject>() {
                        @Override
                        public void responseOk(JSONObject result) {
                            try {
                                // The thumb-up dialog appears only when the response has a
                                // non-null data object whose add_score_msg is a non-empty string;
                                // a missing key simply shows nothing.
                                if (!result.isNull("data")) {
                                    JSONObject data = result.getJSONObject("data");
                                    if (!data.isNull("add_score_msg")) {
                                        String add_score_msg = data.getString("add_score_msg");
                                        if (!add_score_msg.isEmpty()) {
                                            new ThumbUpDialog(mContext, add_score_msg).show();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // JSON errors, such as data not being an object, are printed and
                                // otherwise ignored.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void responseFail(String error) {

                        }

                        @Override
                        public void responseFinished() {

                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Errors and cancellations only show a toast; neither one calls the callback URL
                // or records the event.
                CommonUtils.showToast(mContext, "分享失败啦");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                CommonUtils.showToast(mContext, "分享取消了");
            }
        }).share();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. It returns
     * null for a null context or for one that wraps no Activity.
     */
    private Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Collects the settings for one popup. Every flag defaults to false and isShowCollect to 0, so
     * by default the share rows are hidden, the QR code row is shown, and in detail mode every
     * optional action row is hidden.
     */
    public static class Builder {
        private boolean isDetail;
        private Context ctx;
        private boolean isNormal;
        private ShareActionContract shareActionContract;
        private ShareInfoBean shareInfoBean;
        private boolean isShowDel;
        private boolean isShowSetting;
        private boolean isShowFeedBack;
        private boolean isShowComplaints;
        private int isShowCollect;
        private boolean isShowPoster;
        private boolean isShare;
        private boolean brCodeUrl;
        private String source;

        /**
         * Without a contract, a row click reaches an action only if ctx itself implements
         * ShareActionContract.
         */
        public Builder(boolean isDetail, Context ctx, boolean isNormal) {
            this.isDetail = isDetail;
            this.ctx = ctx;
            this.isNormal = isNormal;
        }

        public Builder(boolean isDetail, Context ctx, ShareActionContract shareActionContract, boolean isNormal) {
            this.isDetail = isDetail;
            this.ctx = ctx;
            this.shareActionContract = shareActionContract;
            this.isNormal = isNormal;
        }

        public Builder setDel(boolean isShowDel) {
            this.isShowDel = isShowDel;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setCollect(int isShowCollect) {
            this.isShowCollect = isShowCollect;
            return this;
        }

        public Builder setSetting(boolean isShowSetting) {
            this.isShowSetting = isShowSetting;
            return this;
        }

        public Builder setFeedBack(boolean isShowFeedBack) {
            this.isShowFeedBack = isShowFeedBack;
            return this;
        }

        public Builder setComplaints(boolean isShowComplaints) {
            this.isShowComplaints = isShowComplaints;
            return this;
        }

        @Deprecated
        public Builder setPoster(boolean isShowPoster) {
            this.isShowPoster = isShowPoster;
            return this;
        }

        public Builder setShareBean(ShareInfoBean shareInfoBean) {
            this.shareInfoBean = shareInfoBean;
            return this;
        }

        public Builder setShare(boolean isShare) {
            this.isShare = isShare;
            return this;
        }

        public Builder setBrCodeUrl(boolean brCodeUrl) {
            this.brCodeUrl = brCodeUrl;
            return this;
        }


        /**
         * Each call makes a new instance that holds a snapshot of the current settings; show must
         * then be called on it to display the popup.
         */
        public ShareDialogBuilder create() {
            return new ShareDialogBuilder(this);
        }
    }
}
