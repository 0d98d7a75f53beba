// Stand-in for XRecyclerView's custom footer callback
// (com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack, not served by the package registry):
// tells a footer set with XRecyclerView.setFootView which load-more state to show.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
