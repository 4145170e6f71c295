/*
 * Draws, over the top of a RecyclerView, a copy of the header of the section that holds the first
 * visible row, so that header stays pinned while the list scrolls. isHeaderPredicate marks the
 * adapter positions that are headers. onDrawOver walks back from the first visible row to the
 * nearest header, makes and binds a separate view holder for it through the adapter, measures it,
 * and caches it with its position. The adapter observer and the layout listener drop that cache so
 * it is rebuilt. When the next header reaches the pinned one, the next header pushes the copy up,
 * optionally fading it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds the adapter position and holder of the last header built. It is reused only when both
     * the position and the view type still match; null forces a rebuild on the next draw.
     */
    public Pair<Integer, ? extends RecyclerView.ViewHolder> cachedHeader;
    public final boolean fadeEnabled;
    /**
     * Takes an adapter position and returns true when that row is a header.
     */
    public final Function1<Integer, Boolean> isHeaderPredicate;

    /**
     * The observer is registered only on the adapter set at construction. For the cache to clear
     * on data changes, the adapter must be set before this decoration is created.
     */
    public StickyHeaderDecoration(@NotNull RecyclerView parent, boolean fadeEnabled, @NotNull Function1 isHeader, int flags) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(isHeader, "isHeader");
        // Bit 2 of flags forces the fade off whatever the argument says. For example, flags 2
        // gives false, and flags 0 keeps the argument.
        fadeEnabled = (flags & 2) != 0 ? false : fadeEnabled;
        this.fadeEnabled = fadeEnabled;
        this.isHeaderPredicate = isHeader;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new HeaderAdapterObserver(this));
        }

        parent.addOnLayoutChangeListener(new HeaderLayoutListener(this));
        parent.addOnItemTouchListener(new HeaderTouchListener(this));
    }

    @Override
    public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(c, parent, state);
        View topChild = parent.getChildAt(0);
        // An empty list has no first child, and nothing is drawn.
        if (topChild == null) {
            return;
        }
        int currentHeaderPos = parent.getChildAdapterPosition(topChild);
        // A first child with no adapter position, such as one being removed, stops the draw.
        if (currentHeaderPos == -1) {
            return;
        }

        View header = null;
        if (parent.getAdapter() != null) {
            // Walk back to the closest header at or above the top child
            int pos = currentHeaderPos;
            while (!isHeaderPredicate.invoke(pos).booleanValue()) {
                if (--pos < 0) {
                    pos = -1;
                    break;
                }
            }

            if (pos != -1) {
                RecyclerView.Adapter typeAdapter = parent.getAdapter();
                Integer viewType = typeAdapter == null ? null : typeAdapter.getItemViewType(pos);
                if (viewType != null) {
                    int type = viewType;
                    boolean samePosition = this.cachedHeader != null && this.cachedHeader.first.intValue() == pos;
                    boolean sameType = false;
                    if (samePosition) {
                        RecyclerView.ViewHolder cachedHolder = this.cachedHeader == null ? null : this.cachedHeader.second;
                        sameType = cachedHolder != null && cachedHolder.getItemViewType() == type;
                    }

                    if (sameType) {
                        RecyclerView.ViewHolder cachedHolder = this.cachedHeader == null ? null : this.cachedHeader.second;
                        header = cachedHolder == null ? null : cachedHolder.itemView;
                    } else {
                        RecyclerView.Adapter createAdapter = parent.getAdapter();
                        RecyclerView.ViewHolder headerHolder;
                        if (createAdapter == null) {
                            headerHolder = null;
                        } else {
                            // The holder is made and bound straight through the adapter and is
                            // never attached to the RecyclerView, so it is drawn only through the
                            // canvas.
                            headerHolder = createAdapter.createViewHolder(parent, type);
                        }

                        if (headerHolder != null) {
                            RecyclerView.Adapter bindAdapter = parent.getAdapter();
                            if (bindAdapter != null) {
                                bindAdapter.onBindViewHolder(headerHolder, pos);
                            }

                            View headerView = headerHolder.itemView;
                            Intrinsics.checkNotNullExpressionValue(headerView, "headerHolder.itemView");
                            // The header takes the full width minus padding and its own natural
                            // height.
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
                            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);
                            headerView.measure(childWidthSpec, childHeightSpec);
                            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                            this.cachedHeader = new Pair<>(pos, headerHolder);
                        }

                        header = headerHolder != null ? headerHolder.itemView : null;
                    }
                }
            }
        }

        if (header == null) {
            return;
        }

        // Find the child that touches the bottom of the drawn header
        int direction = header.getBottom() + parent.getPaddingTop();
        int childCount = parent.getChildCount();
        View nextHeader = null;
        if (childCount > 0) {
            int i = 0;

            do {
                ++i;
                View child = parent.getChildAt(i - 1);
                Rect rect = new Rect();
                parent.getDecoratedBoundsWithMargins(child, rect);
                if (rect.bottom > direction && rect.top <= direction) {
                    nextHeader = child;
                    break;
                }
            } while (i < childCount);
        }

        if (nextHeader == null) {
            return;
        }

        // When that child is a header, the copy is drawn so its bottom meets the next header's
        // top. For example, with a height of 40, padding 0 and the next top at 25, it is drawn at
        // y -15. The fade alpha is (top - padding) / next height * 255; for example, 25 / 50 gives
        // 127.
        if (isHeaderPredicate.invoke(parent.getChildAdapterPosition(nextHeader)).booleanValue()) {
            int paddingTop = parent.getPaddingTop();
            c.save();
            if (!this.fadeEnabled) {
                // Without the fade, drawing is clipped to the pinned band below the top padding,
                // so the part pushed above it is cut off.
                c.clipRect(0, paddingTop, c.getWidth(), paddingTop + header.getHeight());
            } else {
                RectF rectF = new RectF(0.0F, 0.0F, (float) c.getWidth(), (float) c.getHeight());
                int fade = (int) ((float) (nextHeader.getTop() - paddingTop) / (float) nextHeader.getHeight() * 255.0F);
                c.saveLayerAlpha(rectF, fade);
            }

            c.translate(0.0F, (float) (nextHeader.getTop() - header.getHeight()));
            header.draw(c);
            // saveLayerAlpha added a second save, so the fade path restores twice, to balance both
            // saves.
            if (this.fadeEnabled) {
                c.restore();
            }

            c.restore();
            return;
        }

        // When no header is near, the copy is drawn pinned just below the top padding.
        c.save();
        c.translate(0.0F, (float) parent.getPaddingTop());
        header.draw(c);
        c.restore();
    }

    /** The list changed: the cached header is stale. */
    static final class HeaderAdapterObserver extends RecyclerView.AdapterDataObserver {
        final StickyHeaderDecoration decoration;

        HeaderAdapterObserver(StickyHeaderDecoration decoration) {
            this.decoration = decoration;
        }

        @Override
        public void onChanged() {
            // Only a full notifyDataSetChanged clears the cache through this observer; range
            // notifications reach the base class's no-op methods.
            decoration.cachedHeader = null;
        }
    }

    static final class HeaderLayoutListener implements View.OnLayoutChangeListener {
        final StickyHeaderDecoration decoration;

        HeaderLayoutListener(StickyHeaderDecoration decoration) {
            this.decoration = decoration;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Any layout change, such as a new width, drops the cache, because the cached header
            // was measured for the old size.
            decoration.cachedHeader = null;
        }
    }

    /** The drawn header takes no touches: they reach the rows below it. */
    static final class HeaderTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        final StickyHeaderDecoration decoration;

        HeaderTouchListener(StickyHeaderDecoration decoration) {
            this.decoration = decoration;
        }
    }
}
