/*
 * Shows a dialog after an audio recording, with a title, two buttons and, when a duration text is
 * given, a player button for the recorded file. The constructor keeps the default texts for any
 * null argument. onCreateView builds the view and the audio model, and setUiBeforShow attaches the
 * button listeners to the views found there. Each button reports its position (0 for left, 1 for
 * right) to the callback and then dismisses the dialog.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.utils.ViewFindUtils;

public class RecordingCompletedDialog extends BaseDialog<RecordingCompletedDialog> {

    private TextView tv_left;
    private TextView tv_right;
    private TextView txt_title;
    private onDiaClick onDiaClick;
    private String strTitle = "录制完成";
    /**
     * Duration text such as "12s"; when it is null or empty, the player button is hidden.
     */
    private String strContext;
    private String btnstr_l = "重新录制";
    private String btnstr_r = "立即发布";
    private String filePah;

    public RecordingCompletedDialog(Context context, onDiaClick onDiaClick, String strTitle, String strContext, String btnstr_l, String btnstr_r, String filePah) {
        super(context);
        this.onDiaClick = onDiaClick;

        if (strTitle != null) {
            this.strTitle = strTitle;
        }
        if (strContext != null) {
            this.strContext = strContext;
        }
        if (btnstr_r != null) {
            this.btnstr_r = btnstr_r;
        }
        if (btnstr_l != null) {
            this.btnstr_l = btnstr_l;
        }
        if (filePah != null) {
            this.filePah = filePah;
        }
    }


    @Override
    public View onCreateView() {
        // The dialog is 75% of the screen width and ignores outside touches.
        widthScale(0.75f);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(mContext, R.layout.dialog_recording_completed, null);
        tv_left = ViewFindUtils.find(inflate, R.id.tv_left);
        tv_right = ViewFindUtils.find(inflate, R.id.tv_right);
        txt_title = ViewFindUtils.find(inflate, R.id.txt_title);
        // White background with corners rounded by 5dp.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        txt_title.setText(strTitle);
        tv_left.setText(btnstr_l);
        tv_right.setText(btnstr_r);

        if (TextUtils.isEmpty(strContext)) {
            ViewFindUtils.find(inflate, R.id.audio_btn_body).setVisibility(View.GONE);
        } else {
            SingleAudioPlayerButton audioPlayerButton = ViewFindUtils.find(inflate, R.id.audio_btn_body);
            ViewFindUtils.find(inflate, R.id.audio_btn_body).setVisibility(View.VISIBLE);
            AudioModel audioModel = new AudioModel();

            audioModel.soundUrl = filePah;
            audioModel.progress = "0";
            audioModel.playState = "0";
            audioModel.play_title = "点击播放";

            // Every "s" is stripped and the rest is parsed as whole seconds, then multiplied by
            // 1000 for milliseconds: "12s" gives 12, so duration is "12000" and duration_format is
            // "12". Text that is not a number once the "s" is removed makes parseInt throw.
            audioModel.duration = String.valueOf(Integer.parseInt(strContext.replace("s", "")) * 1000);
            audioModel.duration_format = "" + Integer.parseInt(strContext.replace("s", ""));
            audioModel.isLocalVoice = true;
            audioPlayerButton.setAudioModel(audioModel);
        }

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Listeners go on the views found in onCreateView, so that view must already be built.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiaClick.onClick(0);
                dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiaClick.onClick(1);
                dismiss();

            }
        });
    }


    public interface onDiaClick {
        void onClick(int position);
    }
}
