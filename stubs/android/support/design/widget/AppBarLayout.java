// Stand-in for the design library's AppBarLayout (served only as an .aar, its drag callback called
// here by the short name Behavior.a): a vertical bar at the top of the CoordinatorLayout stand-in.
// Dragging it up collapses it by scrolling the coordinator, unless its behavior's drag callback
// answers false.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public static class Behavior {

        /** The drag callback. */
        public abstract static class a {
            public abstract boolean canDrag(AppBarLayout appBarLayout);
        }

        private a dragCallback;

        public void setDragCallback(a dragCallback) {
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
        Behavior behavior = getLayoutParams() instanceof CoordinatorLayout.d
                ? ((CoordinatorLayout.d) getLayoutParams()).b() : null;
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
