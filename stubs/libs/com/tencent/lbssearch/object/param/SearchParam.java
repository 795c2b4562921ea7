// Stand-in for com.tencent.lbssearch (Tencent place search): place search request (keyword, city region, nearby circle, page size).
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class SearchParam {
    public String keyword;
    public Region region;
    public Nearby nearby;
    public int pageSize = 10;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam region(Region region) {
        this.region = region;
        return this;
    }

    public SearchParam boundary(Region region) {
        this.region = region;
        return this;
    }

    public SearchParam boundary(Nearby nearby) {
        this.nearby = nearby;
        return this;
    }

    public SearchParam page_size(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public static class Region {
        public String city;
        public boolean autoExtend = true;

        public Region poi(String city) {
            this.city = city;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }

    public static class Nearby {
        public Location point;
        public int r = 1000;

        public Nearby point(Location point) {
            this.point = point;
            return this;
        }

        public Nearby r(int r) {
            this.r = r;
            return this;
        }
    }
}
