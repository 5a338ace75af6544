// Stand-in for material-dialogs' MaterialDialog (served only as an .aar): a Dialog showing the
// content text and a horizontal progress bar.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Lays itself out in code as content text over a horizontal progress bar on a window coloured with
 * backgroundColor; titleColor ignores its argument, and setProgress only moves the bar.
 */
public class MaterialDialog extends Dialog {
    private final ProgressBar progressBar;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView content = new TextView(builder.context);
        content.setText(builder.content);
        content.setTextColor(builder.contentColor);
        layout.addView(content);
        progressBar = new ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(builder.max);
        progressBar.setIndeterminate(builder.indeterminate);
        progressBar.setProgressTintList(ColorStateList.valueOf(builder.widgetColor));
        layout.addView(progressBar);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        setCancelable(builder.cancelable);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private boolean indeterminate;
        private int max;
        private int backgroundColor;
        private int contentColor;
        private int widgetColor;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /** This dialog has no title. */
        public Builder titleColor(int color) {
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            widgetColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
