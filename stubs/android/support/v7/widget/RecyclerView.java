/*
 * Stand-in for the support library's RecyclerView: makes and binds a holder for every item at
 * once, in a scrolling row or an N-column grid, with the item decorations' offsets as margins.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    private LinearLayoutManager layoutManager;
    private Adapter adapter;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<View> items = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        populate();
    }

    /** Items already made take the new offsets without being bound again. */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        for (View item : items) {
            applyOffsets(item);
        }
    }

    /** Sets the item's margins to the offsets of all the decorations. */
    private void applyOffsets(View item) {
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            decoration.getItemOffsets(offsets, item, this);
        }
        ((MarginLayoutParams) item.getLayoutParams())
                .setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
        item.requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        items.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        FrameLayout scroll = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll);
        LinearLayout row = list;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (!horizontal && position % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                list.addView(row);
            }
            // The support library passes the RecyclerView itself as the parent; here it is the
            // current row or list LinearLayout, and viewType is always 0.
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            LinearLayout.LayoutParams params = horizontal
                    ? new LinearLayout.LayoutParams(holder.itemView.getLayoutParams())
                    : new LinearLayout.LayoutParams(0, holder.itemView.getLayoutParams().height, 1);
            row.addView(holder.itemView, params);
            applyOffsets(holder.itemView);
            items.add(holder.itemView);
        }
        if (!horizontal && row != list) {
            row.setWeightSum(layoutManager.spanCount);
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }
}
