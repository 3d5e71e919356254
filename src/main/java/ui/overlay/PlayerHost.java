package ui.overlay;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.BaseActivity;

/**
 * A page that can carry the floating mini player: it hands its container to the player's
 * listener and tells the player its state.
 */
public interface PlayerHost {

    BaseActivity getHostActivity();

    /** Hands container to the listener, which lays the player into it. */
    void attachContainer(LinearLayout container);

    FrameLayout getContainer();

    void setListener2(PlayerHostListener listener);

    PlayerHostListener getListener();

    boolean isLandscape();

    int getOrientation();

    boolean isLocked();

    boolean isVisible();

    boolean isRapidClick(long delay);

    void release();
}
