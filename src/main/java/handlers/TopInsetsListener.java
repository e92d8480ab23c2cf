/*
 * Pads a view so its content clears the system bars at the top.
 */
package handlers;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the view's own padding and adds the system bars' top inset to it.
 */
public final class TopInsetsListener implements OnApplyWindowInsetsListener {
    public final Activity activity;
    public final int left;
    public final int top;
    public final int right;
    public final int kind;

    public TopInsetsListener(Activity activity, int left, int top, int right, int kind) {
        this.activity = activity;
        this.left = left;
        this.top = top;
        this.right = right;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets bars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The padding given at construction is reapplied each time, so insets don't accumulate: a
        // top of 8 with a 63 inset gives 71 on every dispatch. Bottom padding stays as it is, and
        // the insets go on unconsumed.
        view.setPadding(this.left, this.top + bars.top, this.right, view.getPaddingBottom());
        return windowInsetsCompat;
    }
}
