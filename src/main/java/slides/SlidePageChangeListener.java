/*
 * Scales each carousel page's height by how far the page lies from the centred position.
 */
package slides;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.brasazo.appnew.SlidesLoadCallback;

/**
 * The carousel's page transformer: the current page is full size and its neighbours are scaled
 * down, so they show smaller beside it.
 */
public class SlidePageChangeListener implements ViewPager2.PageTransformer {
    public SlidePageChangeListener(SlidesLoadCallback callback) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Distance is clamped to 1: position 0 gives 1.0, ±0.5 gives 0.925, and ±1 or farther
        // gives 0.85; the width is left unscaled.
        float scale = 0.85f + 0.15f * (1 - Math.min(1, Math.abs(position)));
        page.setScaleY(scale);
    }
}
