// Stand-in for the design library's AppBarLayout (served only as an .aar): a vertical bar at the top
// of the CoordinatorLayout stand-in. Dragging it up collapses it by scrolling the coordinator, unless
// its behavior's drag callback answers false.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public static class Behavior {

        public abstract static class DragCallback {
            public abstract boolean canDrag(AppBarLayout appBarLayout);
        }

        private DragCallback dragCallback;

        public void setDragCallback(DragCallback dragCallback) {
            this.dragCallback = dragCallback;
        }
    }

    private float lastY;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Behavior behavior = getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                ? ((CoordinatorLayout.LayoutParams) getLayoutParams()).getBehavior() : null;
        if (behavior != null && behavior.dragCallback != null && !behavior.dragCallback.canDrag(this)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View coordinator = (View) getParent();
            int offset = coordinator.getScrollY() - (int) (event.getRawY() - lastY);
            coordinator.scrollTo(0, Math.max(0, Math.min(getHeight(), offset)));
        }
        lastY = event.getRawY();
        return true;
    }
}
