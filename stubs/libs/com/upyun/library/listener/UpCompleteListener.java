// Stand-in for com.upyun.library (UpYun Android SDK): end of an upload; result is the form-API JSON.
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
