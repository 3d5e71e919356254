/*
 * Binds the export-user-info screen layout. bind looks up six required child views by id in a
 * fixed order and fails fast on the first one that is absent. The inflate overloads create the
 * layout and funnel into bind, so both paths enforce the same required views. The root must be a
 * RelativeLayout, and the two ViewStub fields are usable only while those stubs are still
 * uninflated in the hierarchy.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.ClearEditText;

/**
 * {@link ViewBinding} wrapper for {@link R.layout#activity_export_user_info}.
 * <p>
 * Convention: XML binding ID（android:id）使用 snake_case，
 * 本类暴露的 Java 字段名使用 camelCase。
 */
public final class ExportUserInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ClearEditText emailInput;

    @NonNull
    public final LinearLayout emailInputLayout;

    /**
     * Found via R.id.view_confirm_email. ViewStub.inflate removes the stub from its parent, so
     * bind must run before either stub is inflated, or the stub lookup fails.
     */
    @NonNull
    public final ViewStub confirmEmailStub;

    @NonNull
    public final ViewStub exportSuccessStub;

    private ExportUserInfoBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView closeButton,
            @NonNull Button nextButton,
            @NonNull ClearEditText emailInput,
            @NonNull LinearLayout emailInputLayout,
            @NonNull ViewStub confirmEmailStub,
            @NonNull ViewStub exportSuccessStub
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.confirmEmailStub = confirmEmailStub;
        this.exportSuccessStub = exportSuccessStub;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExportUserInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so on any failure it holds the first view that
        // could not be found. The order of these lookups is therefore the order in which missing
        // views get reported.
        int id = R.id.btn_close;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.btn_next;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
                id = R.id.et_input_email;
                ClearEditText emailInput = ViewBindings.findChildViewById(rootView, id);
                if (emailInput != null) {
                    id = R.id.ll_input_email_view;
                    LinearLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (emailInputLayout != null) {
                        id = R.id.view_confirm_email;
                        ViewStub confirmEmailStub = ViewBindings.findChildViewById(rootView, id);
                        if (confirmEmailStub != null) {
                            id = R.id.view_export_request_success;
                            ViewStub exportSuccessStub = ViewBindings.findChildViewById(rootView, id);
                            if (exportSuccessStub != null) {
                                // The cast throws ClassCastException when the inflated root is not
                                // a RelativeLayout, even if every child was found.
                                return new ExportUserInfoBinding(
                                        (RelativeLayout) rootView,
                                        closeButton,
                                        nextButton,
                                        emailInput,
                                        emailInputLayout,
                                        confirmEmailStub,
                                        exportSuccessStub
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_close and btn_next exist but et_input_email does not, id equals
        // R.id.et_input_email here. The message then ends with that id's resource name in
        // package:id/entry form, and the three later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static ExportUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExportUserInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent with attachToRoot false lets parent supply LayoutParams for the
        // XML layout attributes while still returning the layout's own root. Passing true would
        // return parent instead, which bind would then try to cast as this layout's root.
        View root = inflater.inflate(R.layout.activity_export_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
