// Stand-in for NumberProgressBar (its package holds sources only): a horizontal ProgressBar usable
// from a layout.
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Draws no number text, unlike NumberProgressBar.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
