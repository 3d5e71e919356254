/*
 * Binds the person_layout_person_read_open_vip layout, which is inflated straight into a
 * caller-supplied parent that then serves as the binding's root. bind finds the member icon,
 * background, button, title and title description by ID among the parent's children and stores
 * them. Lookups run in that order, and the first one missing ends the bind with a
 * NullPointerException naming its ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadOpenVipBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent was passed in, not a view from the
     * layout.
     */
    @NonNull
    private final View root;

    public final @NonNull AppCompatImageView memberIcon;

    public final @NonNull ShapeableImageView memberBg;

    public final @NonNull ImageView memberBtn;

    public final @NonNull TextView title;

    public final @NonNull TextView titleDescribe;

    private ReadOpenVipBinding(@NonNull View root, @NonNull AppCompatImageView memberIcon,
            @NonNull ShapeableImageView memberBg, @NonNull ImageView memberBtn,
            @NonNull TextView title, @NonNull TextView titleDescribe) {
        this.root = root;
        this.memberIcon = memberIcon;
        this.memberBg = memberBg;
        this.memberBtn = memberBtn;
        this.title = title;
        this.titleDescribe = titleDescribe;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ReadOpenVipBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required: the layout is attached to it directly and it becomes the root, so
        // null throws NullPointerException with message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the layout's views to parent; calling this twice on
        // one parent adds them twice.
        inflater.inflate(R.layout.person_layout_person_read_open_vip, parent);
        // Binding the parent, not the inflated view, means lookups search all of the parent's
        // children, so a view with a matching ID already in the parent could be picked up.
        return bind(parent);
    }

    @NonNull
    public static ReadOpenVipBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error naming its ID.
        int id;
        missingId: {
            id = R.id.img_member_icon;
            AppCompatImageView memberIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (memberIcon == null) {
                break missingId;
            }

            id = R.id.iv_member_bg;
            ShapeableImageView memberBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (memberBg == null) {
                break missingId;
            }

            id = R.id.iv_member_btn;
            ImageView memberBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (memberBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_title_describe;
            TextView titleDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleDescribe == null) {
                break missingId;
            }

            // rootView is stored uncast, so any View type works as this binding's root.
            return new ReadOpenVipBinding(rootView, memberIcon, memberBg, memberBtn, title,
                    titleDescribe);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
