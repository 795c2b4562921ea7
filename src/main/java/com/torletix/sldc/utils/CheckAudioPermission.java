package com.torletix.sldc.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Whether recording really works: some systems grant the permission but give no audio. Trying a
 * short recording also makes the system ask for the permission.
 */
public class CheckAudioPermission {
    public static boolean isHasPermission(Context context) {
        int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1024));
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) return false;
            short[] buffer = new short[Math.max(size, 1024) / 2];
            if (record.read(buffer, 0, buffer.length) <= 0) return false;
            record.stop();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) record.release();
        }
    }
}
