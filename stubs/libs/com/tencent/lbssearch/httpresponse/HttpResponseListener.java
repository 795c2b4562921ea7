// Stand-in for com.tencent.lbssearch (Tencent place search): receives a search answer.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {
    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String msg, Throwable throwable);
}
