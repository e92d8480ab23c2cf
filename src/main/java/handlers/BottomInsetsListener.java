/*
 * Pads a view so its content clears the system bars at the bottom.
 */
package handlers;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the view's own padding and adds the system bars' bottom inset to it.
 */
public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    public final int left;
    public final int bottom;
    public final int right;

    public BottomInsetsListener(int left, int bottom, int right) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets bars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The padding given at construction is reapplied each time, so repeated insets don't
        // stack: a bottom of 16 plus a 48 inset gives 64 on every dispatch. Top padding is left as
        // it is, and the insets are returned unconsumed, so children still see them.
        view.setPadding(this.left, view.getPaddingTop(), this.right, this.bottom + bars.bottom);
        return windowInsetsCompat;
    }
}
