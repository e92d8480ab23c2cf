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

    public BottomInsetsListener(int i, int i2, int i3) {
        this.left = i;
        this.bottom = i2;
        this.right = i3;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets bars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(this.left, view.getPaddingTop(), this.right, this.bottom + bars.bottom);
        return windowInsetsCompat;
    }
}
