/*
 * Binds a merge layout whose views are inflated straight into a parent the caller supplies, which
 * then serves as the binding's root. inflate adds the layout's children to that parent and calls
 * bind on it. bind looks up five children by id in order, and the first one not found ends the
 * search with a NullPointerException naming it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * View binding for the merge layout person_layout_person_earnings_read.
 */
public final class EarningsLayoutBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; through inflate this is the parent, because a merge
     * layout has no root of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View bgLeft;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvCurrencyName;

    private EarningsLayoutBinding(@NonNull View rootView, @NonNull View bgLeft,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivIcon,
            @NonNull TextView tvCurrency, @NonNull TextView tvCurrencyName) {
        this.rootView = rootView;
        this.bgLeft = bgLeft;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvCurrency = tvCurrency;
        this.tvCurrencyName = tvCurrencyName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check fails fast with the message parent, because the NonNull annotation is
        // not enforced at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root argument, this two-argument inflate attaches the merged children to
        // parent itself, so no addView step follows.
        inflater.inflate(R.layout.person_layout_person_earnings_read, parent);
        // If bind then throws for a missing id, the children inflated above stay in parent.
        return bind(parent);
    }

    @NonNull
    public static EarningsLayoutBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept in id.
        int id;
        missingId: {
            // No cast of rootView is made, so any view type is accepted as long as every child id
            // is found beneath it.
            id = R.id.bg_left;
            View bgLeft = ViewBindings.findChildViewById(rootView, id);
            if (bgLeft == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_currency_name;
            TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            return new EarningsLayoutBinding(rootView, bgLeft, ivArrow, ivIcon, tvCurrency,
                    tvCurrencyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
