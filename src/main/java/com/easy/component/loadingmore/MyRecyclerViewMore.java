/*
 * A RecyclerView that wraps the caller's adapter in a header-and-footer adapter and starts a
 * load-more when scrolling stops at the last item. The scroll listener records the last visible
 * position on each scroll. When scrolling becomes idle, only state 2 moves to 1, shows the footer
 * spinner and calls the listener. The caller then calls showPullUpHint to allow another load or
 * showNoMore to stop. The footer row is only added or removed through setCanLoadMore.
 */
package com.easy.component.loadingmore;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

//自定义RecyclerView
public class MyRecyclerViewMore extends RecyclerView {

    public HeaderAndFooterRecyclerViewAdapter adapter;

    public OnLoadMoreListener loadMoreListener;
    /**
     * Records the last value passed to setCanLoadMore; the scroll listener's load check does not
     * read it.
     */
    public boolean canLoadMore = false;
    public MoreView footerView;
    /**
     * 2 means a load may start, 1 means a load is running and 3 means there is no more data.
     */
    public int loadState;


    /**
     * 数据变化时发送取消事件，结束当前的触摸
     */
    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // When the wrapped adapter's data changes, sends an ACTION_CANCEL through this view's
            // own dispatch so any touch in progress ends.
            dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }
    };

    public MyRecyclerViewMore(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 如果还没有添加FooterView，则添加
     */
    public final void addFooterIfNeeded() {
        // Once the wrapper holds any footer nothing more is added, so repeated calls add the
        // footer only once.
        if (adapter.getFootersCount() != 0)
            return;
        adapter.addFooterView(footerView.getFooterView());
    }

    public final void init(Context context, AttributeSet attrs) {
        adapter = new HeaderAndFooterRecyclerViewAdapter();

        //装饰者模式添加FooterView
        footerView = new BaseMoreView(context);
        // Handing the wrapper to super means the overridden setAdapter below never replaces it;
        // later adapters are placed inside it.
        super.setAdapter(adapter);
        loadState = HasLoadState;
        // Runs after loadState is set to 2 and leaves it at 3, so no load fires until
        // showPullUpHint or setHasLoadMore(true) is called.
        setHasLoadMore(false);//默认不可以加载更多
        addOnScrollListener(new RecyclerViewOnScrollListener());
    }

    /**
     * 通知结果接收者，开始进行上拉加载
     */
    public final void notifyOnLoadMore() {
        // Called from the idle scroll callback just after loadState becomes 1.
        loadMoreListener.onLoadMore();
    }

    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * 每列最后一个可见item的位置
         */
        public int[] lastPositions;
        /**
         * 最后一个可见item的位置
         */
        public int lastVisibleItem;
        /**
         * 当前滑动状态
         */
        public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            scrollState = newState;
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Counts attached children; with none, no load is attempted.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // 判断是否能加载更多
            if (visibleItemCount > 0) {
                // Example: with 20 items in the layout manager, footer included, total - 1 is 19,
                // so a load fires only if the latest onScrolled reported position 19 or more as
                // last visible.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 1
                        && loadState == HasLoadState) {
                    // Setting 1 before notifying blocks repeat triggers from later idle events
                    // until the caller resets the state.
                    loadState = LoadingState;
                    showLoading();
                    notifyOnLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    // Allocated once with the span count, then refilled in place on each scroll.
                    lastPositions = new int[manager.getSpanCount()];
                }
                manager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItem = findMax(lastPositions);

            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        /**
         * 找到数组中最大的元素
         */
        public final int findMax(int[] lastPositions) {
            // Expects at least one element; for last positions 10, 12, 11 across three spans it
            // returns 12.
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
    }

    private static final int HasLoadState = 2;
    private static final int LoadingState = 1;

    /**
     * SHOW
     * 上拉加载
     */
    public void showLoading() {
        footerView.showLoading();
    }

    /*
     *
     * 没有更多了
     */
    public void showNoMore() {
        // 3 is neither 2 nor 1, so the idle check stops starting loads.
        loadState = 3;
        footerView.showNoMore();
    }

    /**
     * 上拉
     */
    public void showPullUpHint() {
        // 2 means more can load: the next scroll to the bottom loads again.
        loadState = HasLoadState;
        footerView.showPullUpHint();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        try {
            // Removing first keeps a second call with the same adapter from registering the
            // observer twice; any exception from this removal is swallowed.
            adapter.unregisterAdapterDataObserver(dataObserver);
        } catch (Exception ignored) {
        }
        adapter.registerAdapterDataObserver(dataObserver);
        // The wrapper, not this view, holds the caller's adapter.
        this.adapter.setAdapter(adapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Adds the footer only when enabling and none is present.
        if (canLoadMore && adapter.getFootersCount() == 0) {
            addFooterIfNeeded();
        }
        if (!this.canLoadMore && adapter.getFootersCount() > 0) {
            // Removes the one footer view this class created when disabling.
            adapter.removeFooterView(footerView.getFooterView());
        }
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        // Sets the footer's text and loadState with it: 2 (more to load) or 3 (no more).
        if (hasLoadMore) {
            //是否能加载更多
            showPullUpHint();
        } else {
            showNoMore();
        }
    }

    /**
     * 加载更多
     *
     * @param listener 被通知加载更多的接收者
     */
    public void setOnLoadListener(OnLoadMoreListener listener) {
        // A null listener is ignored, so any earlier listener stays in place.
        if (listener != null) {
            this.loadMoreListener = listener;
        }
    }

    public MyRecyclerViewMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyRecyclerViewMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
}
