/*
 * Binds the claw tips view: an icon, a title, content, tips text and a submit label. inflate
 * places the layout's views inside the given parent and binds that parent, so the parent is the
 * root. bind checks each of the five views in turn and throws on the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonClawTipsViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    private PersonClawTipsViewBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvContent, @NonNull TextView tvSubmit, @NonNull TextView tvTips,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvSubmit = tvSubmit;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonClawTipsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Enforces the @NonNull contract at run time, since the parent is both the inflation
        // target and the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value of this attaching inflate is not used; bind searches parent, which now
        // contains the new views.
        inflater.inflate(R.layout.person_claw_tips_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PersonClawTipsViewBinding bind(@NonNull View rootView) {

        int id;
        // For example, a root with ivIcon and tvContent but no tv_submit leaves id at tv_submit,
        // skips tv_tips and tv_title, and the thrown message names tv_submit.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is kept as given, with no cast, so any view type that contains these five
            // children is accepted.
            return new PersonClawTipsViewBinding(rootView, ivIcon, tvContent, tvSubmit, tvTips, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
