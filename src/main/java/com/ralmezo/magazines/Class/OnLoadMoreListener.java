package com.ralmezo.magazines.Class;

/**
 * Called by a list adapter when its last row comes into view, to load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
