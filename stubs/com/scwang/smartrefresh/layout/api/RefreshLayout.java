// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the layout type handed to OnRefreshListener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
