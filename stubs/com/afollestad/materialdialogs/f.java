// Stand-in for material-dialogs' MaterialDialog under the short names the code calls (served only
// as an .aar): a Dialog showing the content text and a horizontal progress bar.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class f extends Dialog {
    private final ProgressBar progressBar;

    private f(a builder) {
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

    /** setProgress(progress). */
    public void a(int progress) {
        progressBar.setProgress(progress);
    }

    /** The builder. */
    public static class a {
        private final Context context;
        private CharSequence content;
        private boolean indeterminate;
        private int max;
        private int backgroundColor;
        private int contentColor;
        private int widgetColor;
        private boolean cancelable = true;

        public a(Context context) {
            this.context = context;
        }

        /** content(text). */
        public a b(CharSequence content) {
            this.content = content;
            return this;
        }

        /** progress(indeterminate, max). */
        public a a(boolean indeterminate, int max) {
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        /** backgroundColor(color). */
        public a d(int color) {
            backgroundColor = color;
            return this;
        }

        /** titleColor(color): this dialog has no title. */
        public a b(int color) {
            return this;
        }

        /** contentColor(color). */
        public a c(int color) {
            contentColor = color;
            return this;
        }

        /** widgetColor(color). */
        public a a(int color) {
            widgetColor = color;
            return this;
        }

        /** cancelable(cancelable). */
        public a a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** show(). */
        public f c() {
            f dialog = new f(this);
            dialog.show();
            return dialog;
        }
    }
}
