package com.easy.component.loadingmore;

/**
 * 定义了能被{@link MyRecyclerViewMore} 通知加载更多的接口
 */
public interface OnLoadMoreListener {
    /**
     * 当滑动到底部并且可以加载更多的时候执行此方法。
     */
    void onLoadMore();
}
