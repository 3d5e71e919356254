package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import helper.SkinSupportable;

public class SkinBottomNavigationView extends BottomNavigationView implements SkinSupportable {
    /**
     * Only the two-argument constructor creates this helper. Views built through the other
     * constructors keep it null, so applySkin does nothing and DevImageDialog finds no background.
     */
    private BackgroundTintHelper backgroundTintHelper;

    public SkinBottomNavigationView(@NonNull Context context) {
        super(context);
    }

    public SkinBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    public SkinBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }

}
