// Stand-in for com.upyun.library (UpYun Android SDK): upload progress.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
