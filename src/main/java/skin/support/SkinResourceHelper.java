package skin.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.AppContextHolder;
import skin.support.res.SkinCompatResources;

/**
 * The app's skin shortcuts: each takes a resource id and resolves it against the skin in use
 * (night resources while a skin is loaded).
 */
public class SkinResourceHelper {

    protected SkinResourceHelper() {
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    /** Applies the skin in use to a view built in code, and to the skin-aware views under it. */
    public static void applySkin(Context context, View view) {
        if (view != null) {
            SkinCompatManager.applySkin(view);
        }
    }

    /** The skin's colour for a colour resource. */
    public static int getColor(int colorRes) {
        return SkinCompatResources.getColor(context(), colorRes);
    }

    /** The skin's drawable for a drawable resource. */
    public static Drawable getDrawable(int drawableRes) {
        return SkinCompatResources.drawable(context(), drawableRes);
    }

    /** Sets the view's background colour from a colour resource. */
    public static void setBackgroundColor(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(SkinCompatResources.getColor(view.getContext(), colorRes));
        }
    }

    /** Sets an ImageView's image, or another view's background, from a drawable resource. */
    public static void setImageOrBackground(View view, int drawableRes) {
        if (view == null) {
            return;
        }
        Drawable drawable = SkinCompatResources.drawable(view.getContext(), drawableRes);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /** Sets a TextView's hint colour from a colour resource. */
    public static void setHintTextColor(TextView view, int colorRes) {
        if (view != null) {
            view.setHintTextColor(SkinCompatResources.getColorStateList(view.getContext(), colorRes));
        }
    }

    /** Sets the view's background from a drawable resource. */
    public static void setBackgroundResource(View view, int drawableRes) {
        if (view != null) {
            view.setBackground(SkinCompatResources.drawable(view.getContext(), drawableRes));
        }
    }

    /** Sets a TextView's text colour from a colour resource. */
    public static void setTextColor(View view, int colorRes) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(SkinCompatResources.getColorStateList(view.getContext(), colorRes));
        }
    }
}
