// Stand-in for the design library's CoordinatorLayout (served only as an .aar, its layout params
// called here by the short name d): stacks its children vertically; each child's layout params hold
// the child's behavior.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {

    /** The layout params: a(behavior) sets the behavior, b() gives it. */
    public static class d extends LinearLayout.LayoutParams {
        private AppBarLayout.Behavior behavior;

        public d(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void a(AppBarLayout.Behavior behavior) {
            this.behavior = behavior;
        }

        public AppBarLayout.Behavior b() {
            return behavior;
        }
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new d(getContext(), attrs);
    }
}
