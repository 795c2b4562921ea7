/*
 * Process-wide singleton that owns one MediaRecorder writing AAC in ADTS format to a new
 * UUID-named file under the directory given at creation. onPrepare creates the directory and
 * starts recording, and only then notifies AudioStateListener. cancelRecord stops and deletes the
 * file, while releaseRecorder stops but keeps it so getFilPath can hand it on.
 */
package com.torletix.sldc.qa.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorderManager {
    /**
     * Gates getMaxAmplitude; cleared at the start of each onPrepare and set only after start
     * returned.
     */
    private boolean isPrepared;
    private String mDir;
    private String mPath;

    private MediaRecorder mAudioRecord;
    private static AudioRecorderManager instance;

    private AudioRecorderManager(String dir) {
        this.mDir = dir;
    }

    private AudioStateListener mStateListener;

    //准备接口
    public interface AudioStateListener {
        void onPrepare();
    }

    public void setAudioStateListener(AudioStateListener listener) {
        this.mStateListener = listener;
    }

    /**
     * The dir argument is used only by the call that creates the instance; later calls return it
     * unchanged.
     */
    public static AudioRecorderManager getInstance(String dir) {
        if (instance == null) {
            synchronized (AudioRecorderManager.class) {
                if (instance == null) {
                    instance = new AudioRecorderManager(dir);
                }
            }
        }
        return instance;
    }

    public void onPrepare() {
        isPrepared = false;

        try {
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = generateFileName();
            File file = new File(dir, fileName);
            mPath = file.getAbsolutePath();
            this.mAudioRecord = new MediaRecorder();
            //设置输出文件
            this.mAudioRecord.setOutputFile(mPath);
            //设置音频一些源
            this.mAudioRecord.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置音频输出格式
            this.mAudioRecord.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            //设置音频编码格式
            this.mAudioRecord.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //准备
            this.mAudioRecord.prepare();
            this.mAudioRecord.start();
            isPrepared = true;
            if (mStateListener != null) {
                mStateListener.onPrepare();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException the recorder is released and the listener is not called, though
            // mPath still names the file that was never written.
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".aac";
    }

    public float getMaxAmplitude() {
        if (isPrepared) {
            // Scales the 16-bit peak into the 0 to 1 range, so 16384 gives 0.5.
            return (1.0f * mAudioRecord.getMaxAmplitude()) / 32768.0f;
        }
        return 0;
    }

    public void cancelRecord() {
        releaseRecorder();
        // mPath is cleared only when the file existed, so getFilPath returns null after such a
        // cancel.
        if (mPath != null) {
            File file = new File(mPath);
            if (file.exists()) {
                file.delete();
                mPath = null;
            }
        }
    }

    public void releaseRecorder() {
        if (mAudioRecord != null) {
            try {
                // MediaRecorder.stop throws when no valid audio was captured, as with very short
                // takes; each call is guarded so the field is still nulled.
                mAudioRecord.stop();
            } catch (Exception e) {
            }
            try {
                mAudioRecord.release();
            } catch (Exception e) {
            }
            mAudioRecord = null;
        }
    }

    public String getFilPath() {
        return mPath;
    }
}
