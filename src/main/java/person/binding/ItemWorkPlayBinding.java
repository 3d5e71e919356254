/*
 * Binds a play list item inside a ConstraintLayout that shows three icons (lock, type and vip)
 * plus a title text and a func text. Inflating, with or without a parent, always hands the new
 * root to bind. bind fetches the five children in a fixed order and either returns a binding in
 * which all fields are set or throws a NullPointerException naming the first child it could not
 * find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemWorkPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView funcText;

    private ItemWorkPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lockIcon, @NonNull ImageView typeIcon, @NonNull ImageView vipIcon, @NonNull TextView titleText, @NonNull TextView funcText) {
        this.rootView = rootView;
        this.lockIcon = lockIcon;
        this.typeIcon = typeIcon;
        this.vipIcon = vipIcon;
        this.titleText = titleText;
        this.funcText = funcText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemWorkPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from returning the parent. When attachToParent is
        // true, the root is added to the parent separately, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.item_work_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemWorkPlayBinding bind(@NonNull View rootView) {
        // Each lookup searches beneath rootView and runs only after the one before it succeeds. id
        // always holds the ID currently being resolved. If the lock, type and vip icons are found
        // but tv_drama_play_title is missing, the method skips tv_func and reports
        // tv_drama_play_title.
        int id = R.id.iv_drama_play_lock;
        ImageView lockIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (lockIcon != null) {
            id = R.id.iv_drama_play_type;
            ImageView typeIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (typeIcon != null) {
                id = R.id.iv_drama_play_vip;
                ImageView vipIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (vipIcon != null) {
                    id = R.id.tv_drama_play_title;
                    TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.tv_func;
                        TextView funcText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (funcText != null) {
                            // The root is cast to ConstraintLayout only after all five views
                            // resolve, so a missing child is always reported before a wrong root
                            // type.
                            return new ItemWorkPlayBinding((ConstraintLayout)rootView, lockIcon, typeIcon, vipIcon, titleText, funcText);
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, with id left at that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
