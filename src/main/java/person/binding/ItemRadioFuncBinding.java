/*
 * Holds typed references to the views of the item_radio_func layout: an image, three text views
 * and two plain views. inflate adds the layout's views directly into a parent supplied by the
 * caller. It then passes that parent to bind, which looks up each required child by id. bind
 * either builds the holder or throws, naming the first id it could not find. Because of this path,
 * the root kept here is the caller's container and not a separately inflated view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemRadioFuncBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView ivRole;

    @NonNull
    public final TextView hotNum;

    @NonNull
    public final TextView role;

    @NonNull
    public final TextView workList;

    @NonNull
    public final View divider;

    @NonNull
    public final View viewBg;

    private ItemRadioFuncBinding(@NonNull View rootView,
                                 @NonNull ShapeableImageView ivRole,
                                 @NonNull TextView hotNum,
                                 @NonNull TextView role,
                                 @NonNull TextView workList,
                                 @NonNull View divider,
                                 @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivRole = ivRole;
        this.hotNum = hotNum;
        this.role = role;
        this.workList = workList;
        this.divider = divider;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioFuncBinding bind(@NonNull View rootView) {
        // id is set before each lookup. When a lookup fails and breaks out of the labeled block,
        // id still holds the missing id, so the error can name that view.
        int id;
        missingId:
        {
            id = R.id.iv_role;
            ShapeableImageView ivRole = ViewBindings.findChildViewById(rootView, id);
            if (ivRole == null) {
                break missingId;
            }

            id = R.id.tv_hot_num;
            TextView hotNum = ViewBindings.findChildViewById(rootView, id);
            if (hotNum == null) {
                break missingId;
            }

            id = R.id.tv_role;
            TextView role = ViewBindings.findChildViewById(rootView, id);
            if (role == null) {
                break missingId;
            }

            id = R.id.tv_work_lsit;
            TextView workLsit = ViewBindings.findChildViewById(rootView, id);
            if (workLsit == null) {
                break missingId;
            }

            id = R.id.v_divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // This line runs only after all six lookups succeed. The arguments follow the
            // constructor's order. Three of them are TextViews, so swapping two would still
            // compile but would bind the wrong views.
            return new ItemRadioFuncBinding(rootView, ivRole, hotNum, role, workLsit, divide,
                    viewBg);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. For example,
        // a missing tv_hot_num is reported by name and not as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRadioFuncBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // parent must exist because the layout is inflated into it and then searched. Without a
        // container there is nothing to attach to and nothing for bind to look in.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the new views to parent, so bind then searches
        // parent's descendants for the required ids.
        inflater.inflate(R.layout.item_radio_func, parent);
        return ItemRadioFuncBinding.bind(parent);
    }
}
