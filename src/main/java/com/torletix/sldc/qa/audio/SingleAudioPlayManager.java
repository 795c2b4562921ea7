/*
 * Process-wide player that plays one AudioModel at a time through a single reused MediaPlayer and
 * reports changes over EventBus. playWithModel returns the previous model to NORMAL, makes the new
 * model current and calls playAudio, which loads soundUrl asynchronously. When preparation
 * finishes, playback starts, listen_num goes up, and a runnable posts update_progress and stores
 * progress about once a second. Pause, stop, resume and completion write playState on the current
 * model and post update_ui, so listeners read the model rather than the messages.
 */
package com.torletix.sldc.qa.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.torletix.sldc.common.utils.Msg;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放管理器
 * 1.播放音乐
 */
public class SingleAudioPlayManager {
    private MediaPlayer mAudioPlayer;
    /**
     * Current model; the prepare, completion, pause, stop and resume paths all write to it, so it
     * must be set before playAudio, as playWithModel does.
     */
    public AudioModel mAudioModel;
    private static SingleAudioPlayManager audioPlayerManager;
    private SingleAudioPlayManager() {
    }

    public static SingleAudioPlayManager newInstance() {
        if (audioPlayerManager == null) {
            synchronized (SingleAudioPlayManager.class) {
                if (audioPlayerManager == null)
                    audioPlayerManager = new SingleAudioPlayManager();
            }

        }
        return audioPlayerManager;

    }
    public  void playAudio(final AudioModel model) {
        if (mAudioPlayer == null) {
            mAudioPlayer = new MediaPlayer();
            mAudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // marks the model NORMAL.
                    mAudioPlayer.reset();

                    return false;
                }
            });
        } else {
            // Reset returns the reused player to idle so setDataSource can be called again.
            mAudioPlayer.reset();
        }
        //更改模型的状态
        try {
            mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mAudioPlayer.setDataSource(model.soundUrl);
            mAudioPlayer.prepareAsync();
            mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //开始播放

                    mp.start();
                    // Uses mAudioModel, not the argument, so the model that is current when
                    // preparation finishes is the one marked.
                    mAudioModel.playState = PlayStateCallback.PLAYING;
                    mAudioModel.listen_num=mAudioModel.listen_num+1;
                    EventBus.getDefault().post(new Msg("update_num"));
                    EventBus.getDefault().post(new Msg("update_ui"));
                    mHandler.removeCallbacks(CoutDownTimeRunable);
                    // The first progress poll comes after 500 ms, then once a second from the
                    // runnable; removing first keeps a single polling chain.
                    mHandler.postDelayed(CoutDownTimeRunable,500);

                }
            });
            mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mAudioModel.playState = PlayStateCallback.NORMAL;
                    mAudioModel.progress="0";
                    EventBus.getDefault().post(new Msg("update_ui"));
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public void pausePlay() {
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
            //播放状态置位暂停
            mAudioModel.playState = PlayStateCallback.PAUSE;
            EventBus.getDefault().post(new Msg("update_ui"));
        }
    }


    public void stopPlay() {
        // Acts only while playing, so a paused player keeps its PAUSE state.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop();
            //播放状态置为NORMAL
            mAudioModel.playState = PlayStateCallback.NORMAL;
            EventBus.getDefault().post(new Msg("update_ui"));
        }
    }


    public void resumePlay() {
        if (mAudioPlayer != null) {
            // Continues from where pause left off and restarts the progress poll after one second.
            mAudioPlayer.start();
            mAudioModel.playState = PlayStateCallback.PLAYING;
            EventBus.getDefault().post(new Msg("update_ui"));
            EventBus.getDefault().post(new Msg("update_progress"));
            mHandler.removeCallbacks(CoutDownTimeRunable);
            mHandler.postDelayed(CoutDownTimeRunable, 1000);
        }
    }

    public void releaseAudioPlayer() {
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }

    public  boolean isPlaying() {
        if (mAudioPlayer != null) {
            return mAudioPlayer.isPlaying();
        }
        return false;
    }

    public  int getCurrentPosition() {
        // Reports 0 whenever not playing, including while paused.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            return mAudioPlayer.getCurrentPosition();
        }
        return 0;
    }
    public  int getDuration() {
        // duration must hold an integer string; a null or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(mAudioModel.duration);
    }


    public void playWithModel(AudioModel model) {

        if (model == null) return;
        // The previous model goes back to NORMAL with progress 0 so its UI stops showing playback
        // before the switch.
        if (mAudioModel != null) {
            mAudioModel.playState = PlayStateCallback.NORMAL;
            mAudioModel.progress="0";
            EventBus.getDefault().post(new Msg("update_ui"));
        }
        mAudioModel = model;
        //设置相关状态信息
        playAudio(model);
    }
    private Handler mHandler = new Handler();
    /**
     * Reposts itself only while isPlaying is true, so the chain ends on pause, stop or completion
     * until onPrepared or resumePlay starts it again.
     */
    private Runnable CoutDownTimeRunable = new Runnable() {
        @Override
        public void run() {
            // 如果播放还没有完成
            if (isPlaying()) {
                Log.d("runnable",getDuration()+"runnable -is running"+getCurrentPosition());
                EventBus.getDefault().post(new Msg("update_progress"));
                mAudioModel.progress= String.valueOf(getCurrentPosition());
                //每秒查看进度
                mHandler.postDelayed(CoutDownTimeRunable, 1000);
            }

        }
    };
}
