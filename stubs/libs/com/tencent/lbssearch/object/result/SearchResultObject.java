// Stand-in for com.tencent.lbssearch (Tencent place search): the places found.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.List;

public class SearchResultObject extends BaseObject {
    public int count;
    public List<SearchResultData> data;

    public static class SearchResultData {
        public String title;
        public String address;
        public String city;
        public Location location;
    }
}
