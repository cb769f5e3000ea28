package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for com.jcodecraeer:xrecyclerview's XRecyclerView (not served by any registry): a
 * support RecyclerView with pull-to-refresh and load-more, both enabled until switched off. It
 * draws no header or footer; the refreshing and loading states only hold back repeat calls.
 */
public class XRecyclerView extends RecyclerView {

    /** Downward drag, in dp, that a release at the top must exceed to start a refresh. */
    private static final int PULL_DISTANCE_DP = 60;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private LoadingListener loadingListener;
    /** Set when onRefresh is called, cleared by refreshComplete. */
    private boolean refreshing;
    /** Set when onLoadMore is called, cleared by loadMoreComplete. */
    private boolean loadingMore;
    private float downY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /**
     * Watches every touch, including those a row consumes: releasing a downward drag longer than
     * PULL_DISTANCE_DP while the list cannot scroll further up starts one refresh.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getRawY() - downY;
                if (pullRefreshEnabled && !refreshing && loadingListener != null && !canScrollVertically(-1)
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * When scrolling stops with the last row visible, and the rows do not all fit on screen, one
     * load-more starts.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !loadingMoreEnabled || loadingMore || refreshing || loadingListener == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int count = layoutManager.getItemCount();
        if (count > layoutManager.getChildCount() && layoutManager.findLastVisibleItemPosition() == count - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }
}
