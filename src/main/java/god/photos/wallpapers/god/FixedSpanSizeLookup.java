package god.photos.wallpapers.god;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives every cell of the grid the same number of spans.
 */
public class FixedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final int spanSize;

    public FixedSpanSizeLookup(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return spanSize;
    }
}
