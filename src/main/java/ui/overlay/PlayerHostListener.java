package ui.overlay;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The mini player as its host page sees it.
 */
public interface PlayerHostListener {

    boolean isEnabled();

    /** Lays the player into container. */
    void addContainerToLayout(LinearLayout container);

    /** Called when view (a list footer, ...) changes, so the player keeps clear of it. */
    void onViewChanged(View view, int heightAdjustPx, boolean isPlayerShow, boolean isUseExampleHeight);
}
