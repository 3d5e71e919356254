/*
 * Keeps a card's background color in step with the skin. At construction, the inner
 * CardBackgroundHelper reads the resource id behind cardBackgroundColor, resolves it through
 * SkinCompatResources and sets it on the outer card. Each later applySkin resolves the same id
 * again and sets the color only when it differs from the last one applied.
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import res.R;
import skin.support.res.SkinCompatResources;
import helper.SkinSupportable;

public class SkinCardView extends CardView implements SkinSupportable {

    private final CardBackgroundHelper backgroundHelper;

    public SkinCardView(@NonNull Context context) {
        this(context, null);
    }

    public SkinCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new CardBackgroundHelper(this);
        backgroundHelper.applyAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    private class CardBackgroundHelper extends SkinHelper {

        private final SkinCardView cardView;
        /**
         * Stays 0 when the attribute is missing or holds a literal color rather than a resource
         * reference, since getResourceId then returns its default of 0.
         */
        @ColorRes
        private int backgroundResId = 0;
        /**
         * Last color set on the card, starting at 0. applySkin compares against it to skip
         * setCardBackgroundColor when the resolved color has not changed.
         */
        @ColorInt
        private int lastColor;

        CardBackgroundHelper(SkinCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void applySkin() {
            if (isInvalidResId(backgroundResId)) {
                return;
            }
            int color = SkinCompatResources.getColor(SkinCardView.this.getContext(), backgroundResId);
            if (lastColor != color) {
                lastColor = color;
                setCardBackgroundColor(color);
            }
        }

        public void applyAttributes(AttributeSet attrs, int defStyle) {
            // Reads the attribute through the project's CardView styleable and recycles the
            // TypedArray in finally even if reading throws. Calling applySkin afterwards puts the
            // skinned color in place as soon as the card is built.
            TypedArray ta = cardView.getContext().obtainStyledAttributes(
                    attrs, R.styleable.CardView, defStyle, 0);

            try {
                if (ta.hasValue(R.styleable.CardView_cardBackgroundColor)) {
                    backgroundResId = ta.getResourceId(R.styleable.CardView_cardBackgroundColor, 0);
                }
            } finally {
                ta.recycle();
            }
            applySkin();
        }

    }

}
