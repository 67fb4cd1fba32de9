/*
 * Calls loadMore when scrolling stops near the end of the list, so more items can be requested
 * before the last one is reached.
 */
package site.timemachine.dictation.ui.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 滚动监听器，预留 n 个条目，上拉加载
 */
class RVLoadMoreListener(
    private val preloadCount: Int = 2,
    private val loadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动停止时，接近末尾则加载更多
            val lastVisiblePosition =
                recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
            // With preloadCount 2 and 20 items, stopping with position 18 last gives 20 >= 20 and
            // loads, while position 17 does not.
            if ((lastVisiblePosition + preloadCount) >= (recyclerView.adapter?.itemCount ?: 0)) {
                loadMore()
            }
        }

    }

}
