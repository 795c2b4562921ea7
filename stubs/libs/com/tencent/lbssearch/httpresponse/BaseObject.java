// Stand-in for com.tencent.lbssearch (Tencent place search): base of a search answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
