/*
 * Builds a share poster for an activity, course or live lecture from an InitModel poster bean.
 * getView inflates the layout, stores each view in a field and then calls showUI, which picks the
 * layout variant from share_type and fills in text, images and a QR code of the share URL. onClick
 * wires the save and share buttons. Both render the poster RelativeLayout with the inherited
 * createImage and write it with saveImage, so onClick depends on fields that getView assigns and
 * must run after it. Share passes the saved file on to PosterShareDialog.
 */
package com.torletix.sldc.utils.shareutil;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.qa.course.model.InitModel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class ActivityPosterDialog extends BasePosterDialog {

    private ImageView brCode;
    private TextView shareUserName, shareReason, activityTeacherName,
            activityTeacherDesc, activityName, activityStartTime, activityJoinTime,
            activityAddress, timeDesc, pressQrCode;
    private Context ctx;
    private RelativeLayout poster;
    private InitModel.DetailInitBean.Poster shareBean;
    private ImageView shareBackGround;

    private ImageView save, share;
    private LinearLayout courseDescLin;
    private TextView aphorismTv;
    private LinearLayout activityDescLin;
    private ImageView shareUserPic;
    private ImageView shareActivityPic;

    public ActivityPosterDialog(Context context, InitModel.DetailInitBean.Poster shareBean) {
        super(context);
        this.ctx = context;
        this.shareBean = shareBean;
    }

    @Override
    public View getView() {
        View inflate = View.inflate(ctx, R.layout.activity_poster_dialog, null);
        courseDescLin = inflate.findViewById(R.id.course_desc_lin);
        aphorismTv = inflate.findViewById(R.id.aphorism_tv);
        // The font is loaded from the app assets each time the view is built, so that font file
        // must be present in assets.
        aphorismTv.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "gkaip0m.ttf"));
        activityDescLin = inflate.findViewById(R.id.activity_desc_lin);
        shareBackGround = inflate.findViewById(R.id.share_back_ground);
        save = inflate.findViewById(R.id.save);
        share = inflate.findViewById(R.id.share);
        shareUserPic = inflate.findViewById(R.id.share_user_pic);
        shareActivityPic = inflate.findViewById(R.id.share_activity_pic);
        brCode = inflate.findViewById(R.id.br_code);
        shareUserName = inflate.findViewById(R.id.share_user_name);
        shareReason = inflate.findViewById(R.id.share_reason);
        activityTeacherName = inflate.findViewById(R.id.activity_teacher_name);
        activityTeacherDesc = inflate.findViewById(R.id.activity_teacher_desc);
        activityName = inflate.findViewById(R.id.activity_name);
        activityStartTime = inflate.findViewById(R.id.activity_start_time);
        activityJoinTime = inflate.findViewById(R.id.activity_join_time);
        activityAddress = inflate.findViewById(R.id.activity_address);
        timeDesc = inflate.findViewById(R.id.time_desc);
        poster = inflate.findViewById(R.id.poster);
        pressQrCode = inflate.findViewById(R.id.press_qr_code);
        // showUI runs last because it reads every field assigned above.
        showUI();
        return inflate;
    }

    @Override
    public void onClick() {
        save.setOnClickListener(view -> {
            // The toast appears only when saveImage returns a path, but the dialog is dismissed
            // either way.
            if (saveImage(ctx, createImage(poster)) != null) {
                ToastUtils.showMiddleToast(ctx, "保存成功", 1000);
            }
            dismiss();
        });
        share.setOnClickListener(view -> {
            PosterShareDialog shareDialog = new PosterShareDialog(ctx);
            // The poster is rendered and saved again here, so sharing writes a new image file
            // instead of reusing one from a previous save.
            shareDialog.show(new java.io.File(saveImage(ctx, createImage(poster))));
            dismiss();
        });
    }

    void showUI() {
        // The cast requires the picture's parent to be a RelativeLayout. Width is the screen width
        // minus 125dp and height is fixed at 150dp; for example, a 1080px-wide screen at density 3
        // gives 1080 - 375 = 705px by 450px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareActivityPic.getLayoutParams();
        layoutParams.width = ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(125);
        layoutParams.height = ScreenUtil.dip2px(150);
        shareActivityPic.setLayoutParams(layoutParams);
        // share_type must be non-null. "1" selects the activity layout, "2" the course layout, and
        // any other value, including an empty string, the live lecture layout.
        if (shareBean.share_type.equals("1")) {
            shareBackGround.setBackgroundResource(R.drawable.activity_share_bg);
            activityDescLin.setVisibility(View.VISIBLE);
            courseDescLin.setVisibility(View.GONE);
            shareReason.setText("分享给你的活动,邀请你参加。");
            activityStartTime.setText(shareBean.activity_time);
            activityJoinTime.setText(shareBean.format_startline_at);
            activityAddress.setText(shareBean.addr_info);
        } else if (shareBean.share_type.equals("2")) {
            shareBackGround.setBackgroundResource(R.drawable.activity_share_bg);
            courseDescLin.setVisibility(View.VISIBLE);
            activityDescLin.setVisibility(View.GONE);
            pressQrCode.setText(shareBean.press_qrcode);
            shareReason.setText("分享给你一门好课，邀你一起学习成长。");
        } else {
            shareBackGround.setBackgroundResource(R.drawable.activity_share_bg);
            courseDescLin.setVisibility(View.VISIBLE);
            activityDescLin.setVisibility(View.GONE);
            pressQrCode.setText(shareBean.press_qrcode);
            shareReason.setText("分享给你的讲座直播，邀请你观看。");
            timeDesc.setText(shareBean.live_format_date);
            // INVISIBLE keeps the teacher name's space in the layout. Its text is still set
            // further down.
            activityTeacherName.setVisibility(View.INVISIBLE);
        }
        // The sharer's avatar and nickname come from the stored user preferences, not from the
        // poster bean.
        CommonUtils.display2(shareUserPic, SharePreferenceUtil.getString(ctx, "headpic"), 40);
        shareUserName.setText(SharePreferenceUtil.getString(ctx, "nickname"));
        CommonUtils.display(shareActivityPic, shareBean.share_thumb, 3);
        activityName.setText(shareBean.share_title);
        activityTeacherName.setText(shareBean.sub_title);
        activityTeacherDesc.setText(shareBean.share_description);
        // The QR code encodes share_url, so scanning the saved image opens the shared page.
        brCode.setImageBitmap(QRCodeUtils.createQRCode(shareBean.share_url));
        aphorismTv.setText(shareBean.aphorism);
    }
}
