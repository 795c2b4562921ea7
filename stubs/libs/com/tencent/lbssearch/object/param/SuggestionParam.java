// Stand-in for com.tencent.lbssearch (Tencent place search): keyword suggestion request.
package com.tencent.lbssearch.object.param;

public class SuggestionParam {
    public String keyword;

    public SuggestionParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
