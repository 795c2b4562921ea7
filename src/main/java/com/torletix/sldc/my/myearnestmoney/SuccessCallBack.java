/*
 * Reports an asynchronous model call's outcome: success, or failure with a displayable message.
 */
package com.torletix.sldc.my.myearnestmoney;

import java.io.Serializable;

public interface SuccessCallBack extends Serializable {
    void onSuccess();

    void onFail(String error);
}
