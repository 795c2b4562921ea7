package com.torletix.sldc.common.interfaces;

import org.json.JSONException;

/**
 * Result of a request made through XutilsManager: responseOk with the parsed answer, responseFail with the
 * server's message, and responseFinished once the request is over.
 */
public interface CallBackListener<T> {
    void responseOk(T t) throws JSONException;

    void responseFail(String message);

    void responseFinished();
}
