// Stand-in for the support library's RecyclerView (served only as an .aar): it shows every item that
// the adapter gives, in the grid or row of its layout manager, scrolls when they overflow, and hands
// touches to the listeners added with addOnItemTouchListener.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends FrameLayout {

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }

    private Adapter<ViewHolder> adapter;
    private LinearLayoutManager layoutManager;
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final Map<View, Integer> positions = new HashMap<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        this.adapter = (Adapter<ViewHolder>) adapter;
        populate();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        Rect bounds = new Rect();
        for (View item : positions.keySet()) {
            item.getDrawingRect(bounds);
            offsetDescendantRectToMyCoords(item, bounds);
            if (bounds.contains((int) x, (int) y)) {
                return item;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        Integer position = positions.get(child);
        return position == null ? -1 : position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Lays out every item: lines of spanCount cells, stacked along the orientation. */
    private void populate() {
        // Items are built only here, when the adapter or layout manager is set. Unlike
        // RecyclerView, later changes to the adapter's data are never shown.
        removeAllViews();
        positions.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        int span = layoutManager.spanCount;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout lines = new LinearLayout(getContext());
        lines.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(lines);
        addView(scroller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout line = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                line.setWeightSum(span);
                lines.addView(line, horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                        horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
            }
            // Every position gets a newly created holder with view type 0. RecyclerView instead
            // asks the adapter for each item's type, and creates and binds only the items in view,
            // reusing holders.
            ViewHolder holder = adapter.onCreateViewHolder(line, 0);
            adapter.onBindViewHolder(holder, position);
            positions.put(holder.itemView, position);
            if (span > 1) {
                ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
                line.addView(holder.itemView, new LinearLayout.LayoutParams(0,
                        own != null ? own.height : LayoutParams.WRAP_CONTENT, 1));
            } else {
                line.addView(holder.itemView);
            }
        }
    }
}
