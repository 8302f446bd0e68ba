// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout library, not served by any registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void setEnableLoadMore(boolean enabled);

    void setNoMoreData(boolean noMoreData);
}
