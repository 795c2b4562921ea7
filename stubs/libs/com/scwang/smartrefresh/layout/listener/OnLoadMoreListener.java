// Stand-in for com.scwang.smartrefresh 1.1.x (SmartRefreshLayout): pull-up load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
