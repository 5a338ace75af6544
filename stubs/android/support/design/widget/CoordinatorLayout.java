// Stand-in for the design library's CoordinatorLayout (served only as an .aar): stacks its children
// vertically; each child's layout params hold the child's behavior.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {

    public static class LayoutParams extends LinearLayout.LayoutParams {
        private AppBarLayout.Behavior behavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setBehavior(AppBarLayout.Behavior behavior) {
            this.behavior = behavior;
        }

        public AppBarLayout.Behavior getBehavior() {
            return behavior;
        }
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children stack vertically; the library's CoordinatorLayout overlaps them like a
        // FrameLayout.
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
