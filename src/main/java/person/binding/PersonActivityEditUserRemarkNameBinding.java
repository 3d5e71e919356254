/*
 * Gives typed access to the views of the person_activity_edit_user_remark_name layout, whose root
 * is a LinearLayout. The layout holds an EditText, a TitleBar and four text views. The inflate
 * overloads create the layout, optionally add it to a parent, and then call bind. bind resolves
 * the six ids in order and throws naming the first one that is absent. Callers get the root from
 * getRoot and use the public fields to read the edit box or update the labels.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonActivityEditUserRemarkNameBinding implements ViewBinding {
    /**
     * Stored as LinearLayout because bind casts the root to that type once every child is found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText content;

    /**
     * TitleBar is a custom view type. Because the lookup is generic, a view with the tb_title id
     * but of a different class would fail on assignment and not report as missing.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView nickNameHit;

    private PersonActivityEditUserRemarkNameBinding(@NonNull LinearLayout rootView,
                                                    @NonNull EditText content,
                                                    @NonNull TitleBar titleBar,
                                                    @NonNull TextView count, @NonNull TextView hint,
                                                    @NonNull TextView nickName,
                                                    @NonNull TextView nickNameHit) {
        this.rootView = rootView;
        this.content = content;
        this.titleBar = titleBar;
        this.count = count;
        this.hint = hint;
        this.nickName = nickName;
        this.nickNameHit = nickNameHit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonActivityEditUserRemarkNameBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the result is a detached view that uses the
        // layout's own default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonActivityEditUserRemarkNameBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root itself, whether or not a
        // parent is given. The parent contributes only layout params.
        View root = inflater.inflate(R.layout.person_activity_edit_user_remark_name, parent,
                false);
        // addView runs only when requested. Asking to attach without a parent makes addView throw
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonActivityEditUserRemarkNameBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the failure path can name the exact view that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.et_content;
            // The EditText is resolved first, then the title bar, then the four text views. A
            // layout missing several of these ids reports only the first one in this sequence.
            EditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tb_title;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.tv_nick_name_hit;
            TextView nickNameHit = ViewBindings.findChildViewById(rootView, id);
            if (nickNameHit == null) {
                break missingId;
            }

            // This line is reached only if all six lookups returned views. Four of the arguments
            // are TextViews, so their position must match the constructor's parameter order or the
            // fields will point at the wrong labels.
            return new PersonActivityEditUserRemarkNameBinding((LinearLayout) rootView, content,
                    titleBar, count, hint, nickName, nickNameHit);
        }
        // The numeric id is converted to its package:type/entry name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
