/*
 * Renders one audio clip as a tappable button whose look follows the string playState of its
 * AudioModel: "-1" loading, "0" idle, "1" playing, "2" paused, "3" unlocked. A tap is routed by
 * that state to the shared SingleAudioPlayManager to play, pause or resume. A clip that is not
 * local first goes through PersonDataModel.getAnswerState, and on failure the pay page opens
 * instead. A long press offers a replay that releases the player and starts the clip again.
 * EventBus messages drive redraws, the remaining-time text and playback after a payment.
 * setAudioModel must run before any tap or event, since every handler reads mAudioModel.
 */
package com.torletix.sldc.qa.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 播放一个声音剪辑的按钮UI
 */
public class SingleAudioPlayerButton extends RelativeLayout {

    /**
     * Shared, mutable state: click handlers and event handlers change playState on this same
     * object and also hand it to the manager, so every redraw reflects whatever the last writer
     * set.
     */
    private AudioModel mAudioModel;
    Context context;
    TextView mediaPlayerMoney;
    ImageView mediaPlayerStartIcon;
    TextView mediaPlayerSoundPlayTime;
    GifImageView iv_play_audio;
    TextView mediaPlayerSoundTime;
    private PersonDataModel personDataModel;

    public SingleAudioPlayerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registers in the constructor so events arrive even before attachment; onAttachedToWindow
        // checks isRegistered first because EventBus throws on a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
        personDataModel = new PersonDataModel(context);

        View rootView = inflate(context, R.layout.media_player_button, this);
        iv_play_audio = (GifImageView) rootView.findViewById(R.id.iv_play_audio);
        // Cached once from the inflated layout and cast, so the layout's image must be a GIF; the
        // state setters start, stop or rewind this one drawable.
        gifDrawable = (GifDrawable) iv_play_audio.getDrawable();
        mediaPlayerMoney = (TextView) rootView.findViewById(R.id.media_player_money);
        mediaPlayerSoundTime = (TextView) rootView.findViewById(R.id.media_player_sound_time);
        mediaPlayerStartIcon = (ImageView) rootView.findViewById(R.id.media_player_start_icon);
        mediaPlayerSoundPlayTime = (TextView) rootView.findViewById(R.id.media_player_sound_play_time);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In state "0" a long press does nothing; every other value, including "-1" and
                // "3", opens the replay dialog.
                switch (mAudioModel.playState) {
                    case "0":
                        break;
                    default:
                        CommonUtils.showFinalDialog(context, "重新播放", "", "确定", "取消", new DialogButtonInterface() {
                            @Override
                            public void onPosBtn() {
                                //切换新音频
                                SingleAudioPlayManager.newInstance().mAudioModel = null;
                                setNormalState();
                                // The current player is released before playWithModel is called
                                // again with the same model, so the request is not made while the
                                // old player is still held.
                                SingleAudioPlayManager.newInstance().releaseAudioPlayer();
                                // Marked "-1" and redrawn so the button shows the loading look
                                // while the manager starts the clip.
                                mAudioModel.playState = "-1";
                                changeAudioButtonUIByState();
                                SingleAudioPlayManager.newInstance().playWithModel(mAudioModel);
                            }

                            @Override
                            public void onNavBtn() {
                            }
                        });
                        break;
                }

                // Returning true consumes the long press, so Android does not also deliver the
                // onClick that follows it.
                return true;
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * @param playState -1:初始化; 0: 未播放; 1: 播放中; 2: 暂停 ; 3:已经支付
                 */
                switch (mAudioModel.playState) {
                    // Local voices play at once; other clips ask getAnswerState with object_id,
                    // and only onSuccess switches to loading and plays.
                    case "0":
                        if (mAudioModel.isLocalVoice) {
                            mAudioModel.playState = "-1";
                            changeAudioButtonUIByState();
                            SingleAudioPlayManager.newInstance().playWithModel(mAudioModel);
                        } else {
                            personDataModel.getAnswerState(new SuccessCallBack() {
                                @Override
                                public void onSuccess() {
                                    mAudioModel.playState = "-1";
                                    changeAudioButtonUIByState();
                                    SingleAudioPlayManager.newInstance().playWithModel(mAudioModel);
                                }

                                @Override
                                public void onFail(String msg) {
                                    // Playback stops and the pay page opens for this object_id;
                                    // position is stored under "pay_position", and the later
                                    // "语音支付成功" event carrying the same position starts playback.
                                    SingleAudioPlayManager.newInstance().stopPlay();
                                    CommonUtils.payStartPage(context, mAudioModel.object_id, "2");
                                    SharePreferenceUtil.setValue(context, "pay_position", mAudioModel.position);

                                }
                            }, mAudioModel.object_id);
                        }

                        break;
                    // Pause and resume leave playState untouched here; the button only changes its
                    // look when changeAudioButtonUIByState runs again, for example on "update_ui".
                    case "1":
                        SingleAudioPlayManager.newInstance().pausePlay();
                        break;
                    case "2":
                        SingleAudioPlayManager.newInstance().resumePlay();
                        break;
                    // A tap in state "-1" matches no case, so it is ignored just like "3".
                    case "3":
                        //已经解锁不做任何操作
                        break;
                }
            }
        });

    }

    GifDrawable gifDrawable;

    public SingleAudioPlayerButton(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard skips the first attach, because the constructor already registered; a view
        // that is detached and later reattached registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Redraws from the model, since no "update_ui" reached the button while it was detached.
        if (mAudioModel != null) changeAudioButtonUIByState();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from updating views that are off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Stores the model and redraws at once, so a recycled button shows the new clip's state
     * immediately.
     */
    public void setAudioModel(AudioModel audioModel) {
        mAudioModel = audioModel;
        changeAudioButtonUIByState();
    }

    /**
     * Leaves the time text as it was; while playing, "update_progress" events overwrite it with
     * the remaining seconds.
     */
    public void setPlayingState() {
        //播放中
        mediaPlayerStartIcon.setImageResource(R.drawable.truetreasure_play_press);
        iv_play_audio.setVisibility(VISIBLE);
        gifDrawable.start();
        mediaPlayerMoney.setVisibility(GONE);
        mediaPlayerSoundPlayTime.setText(mAudioModel.listen_num + "次收听");
    }

    /**
     * Stops the GIF on its current frame without rewinding, so resuming continues the animation
     * from there.
     */
    public void setPauseState() {
        //暂停中
        mediaPlayerStartIcon.setImageResource(R.drawable.truetreasure_play_normal);
        iv_play_audio.setVisibility(VISIBLE);
        gifDrawable.stop();
        mediaPlayerMoney.setVisibility(GONE);
        mediaPlayerSoundPlayTime.setText(mAudioModel.listen_num + "次收听");
    }
    /**
     * Rewinds the GIF to frame 0 and shows the full length, e.g. duration_format "15" gives "15s".
     */
    public void setNormalState() {
        //正常点播
        mediaPlayerStartIcon.setImageResource(R.drawable.truetreasure_play_normal);
        iv_play_audio.setVisibility(VISIBLE);
        gifDrawable.seekTo(0);
        gifDrawable.stop();
        mediaPlayerMoney.setVisibility(GONE);
        mediaPlayerSoundPlayTime.setText(mAudioModel.listen_num + "次收听");
        mediaPlayerSoundTime.setText(mAudioModel.duration_format + "s");
    }

    /**
     * Draws exactly as setNormalState does; state "3" differs from "0" only in that a tap is
     * ignored.
     */
    private void setIsPayState() {
        //设置成已解锁点播
        mediaPlayerStartIcon.setImageResource(R.drawable.truetreasure_play_normal);
        iv_play_audio.setVisibility(VISIBLE);
        gifDrawable.seekTo(0);
        gifDrawable.stop();
        mediaPlayerMoney.setVisibility(GONE);
        mediaPlayerSoundPlayTime.setText(mAudioModel.listen_num + "次收听");
        mediaPlayerSoundTime.setText(mAudioModel.duration_format + "s");
    }

    /**
     * Hides the GIF and reuses the money TextView to show the loading text.
     */
    private void setLoadingState() {
        //加载中
        mediaPlayerStartIcon.setImageResource(R.drawable.audio_loading);
        iv_play_audio.setVisibility(GONE);
        mediaPlayerMoney.setVisibility(VISIBLE);
        mediaPlayerMoney.setText("努力加载中...");
        mediaPlayerSoundPlayTime.setText(mAudioModel.listen_num + "次收听");
        mediaPlayerSoundTime.setText(mAudioModel.duration_format + "s");
    }

    /**
     * A playState outside "-1".."3" matches no case and leaves the views as they were.
     */
    public void changeAudioButtonUIByState() {
        /**
         * @param playState -1:初始化; 0: 未播放; 1: 播放中; 2: 暂停 ; 3:已支付
         */
        switch (mAudioModel.playState) {
            case "0":
                setNormalState();
                break;
            case "1":
                setPlayingState();
                break;
            case "2":
                setPauseState();
                break;
            case "3":
                setIsPayState();
                break;
            case "-1":
                setLoadingState();
                break;

        }
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("update_ui")) {
            Log.d("state", "rec");
            changeAudioButtonUIByState();
        }else if (msg.getMsg().equals("update_progress")) { //更新音频剩余时间
            if (mAudioModel.playState.equals("1")){
                // Remaining seconds use integer division, e.g. duration 65000 ms minus position
                // 20500 ms gives 44500, shown as "44s"; this only happens while the state is "1".
                mediaPlayerSoundTime.setText((SingleAudioPlayManager.newInstance().getDuration() - SingleAudioPlayManager.newInstance()
                        .getCurrentPosition())/1000+"s");
                iv_play_audio.setVisibility(VISIBLE);
            }
        }else if (msg.getMsg().equals("语音支付成功") && mAudioModel.position.equals(msg.getPos())) {
            // The idle look is drawn first, then playState becomes "-1" without a redraw, so the
            // button keeps looking idle while the manager receives a model marked loading.
            mAudioModel.playState = "0";
            mAudioModel.play_title = "点击播放";
            changeAudioButtonUIByState();
            mAudioModel.playState = "-1";
            SingleAudioPlayManager.newInstance().playWithModel(mAudioModel);
            Log.d("dialog4", "y");
            // The ThumbUpDialog appears only when the message carries non-empty extra text, which
            // becomes the dialog's content.
            if (msg.getE() != null && !msg.getE().equals("")) {
                ThumbUpDialog dia = new ThumbUpDialog(context, msg.getE());
                dia.show();
            }

            Log.d("dialog4", "y2");
        }else if (msg.getMsg().equals("update_num")){
            Log.d("caca23", mAudioModel.listen_num + "");
            changeAudioButtonUIByState();
        }

    }
}
