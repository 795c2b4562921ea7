// Stand-in for com.tencent.lbssearch (Tencent place search): no network. Places come only from the setting
// "tencent.places" (system property: entries "title|address|city|lat|lng" separated by ';'); a search answers, on
// the main thread, those matching the keyword (title, address or city), the city region (unless autoExtend) and the
// nearby radius, up to the page size.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.List;

public class TencentSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    static List<SearchResultObject.SearchResultData> places() {
        List<SearchResultObject.SearchResultData> list = new ArrayList<>();
        String setting = System.getProperty("tencent.places", "");
        for (String entry : setting.split(";")) {
            String[] f = entry.split("\\|");
            if (f.length < 5) continue;
            SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
            d.title = f[0].trim();
            d.address = f[1].trim();
            d.city = f[2].trim();
            d.location = new Location().lat(Float.parseFloat(f[3].trim())).lng(Float.parseFloat(f[4].trim()));
            list.add(d);
        }
        return list;
    }

    private static boolean matches(SearchResultObject.SearchResultData d, String keyword) {
        return keyword == null || keyword.isEmpty() || d.title.contains(keyword) || d.address.contains(keyword)
                || (!d.city.isEmpty() && (d.city.contains(keyword) || keyword.contains(d.city)));
    }

    private static double distance(Location a, Location b) {
        double la1 = Math.toRadians(a.lat), la2 = Math.toRadians(b.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * Matching runs in memory over the configured places, where the real SDK sends a request to
     * Tencent's web service, so onFailure is never called and the answer's status stays 0.
     */
    public void search(SearchParam param, HttpResponseListener listener) {
        SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<>();
        for (SearchResultObject.SearchResultData d : places()) {
            if (result.data.size() >= param.pageSize) break;
            if (!matches(d, param.keyword)) continue;
            if (param.region != null && !param.region.autoExtend && param.region.city != null && !d.city.isEmpty()
                    && !(d.city.contains(param.region.city) || param.region.city.contains(d.city))) continue;
            if (param.nearby != null && param.nearby.point != null && distance(param.nearby.point, d.location) > param.nearby.r) continue;
            result.data.add(d);
        }
        answer(result, listener);
    }

    public void suggestion(SuggestionParam param, HttpResponseListener listener) {
        SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<>();
        for (SearchResultObject.SearchResultData d : places()) {
            if (matches(d, param.keyword)) result.data.add(d);
        }
        answer(result, listener);
    }

    private void answer(final SearchResultObject result, final HttpResponseListener listener) {
        result.count = result.data.size();
        result.message = "query ok";
        handler.post(() -> listener.onSuccess(0, result));
    }
}
