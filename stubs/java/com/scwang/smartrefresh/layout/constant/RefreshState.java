// Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState (SmartRefreshLayout library).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, RefreshFinish, Loading
}
