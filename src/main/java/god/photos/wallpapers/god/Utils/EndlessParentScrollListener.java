package god.photos.wallpapers.god.Utils;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Listens to the NestedScrollView that holds the grid and asks for the next page once its bottom is
 * reached; it asks again only after the grid has grown.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final RecyclerView.LayoutManager layoutManager;
    private int previousTotal = 0;
    private int currentPage = 0;

    public EndlessParentScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View content = v.getChildAt(v.getChildCount() - 1);
        if (content == null || scrollY < content.getMeasuredHeight() - v.getMeasuredHeight()) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        if (totalItemCount > previousTotal) {
            previousTotal = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
