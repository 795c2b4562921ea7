// Stand-in for com.scwang.smartrefresh 1.1.x (SmartRefreshLayout): pull-down refresh listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
