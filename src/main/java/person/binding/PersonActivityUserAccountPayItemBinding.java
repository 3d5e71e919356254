/*
 * Binds an account pay item whose root is an RCRelativeLayout. It holds a bean icon, a price icon,
 * an inner LinearLayout, a second RCRelativeLayout used as the goods background, and price, remark
 * and title texts. Callers inflate the item layout or bind an existing view. Either way bind
 * resolves the seven children in a fixed order and throws on the first one missing, so a returned
 * binding has every field set. The views are public so callers can fill in item content and
 * styling directly, while the root is reached only through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class PersonActivityUserAccountPayItemBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;
    @NonNull
    public final ImageView beanIcon;
    @NonNull
    public final ImageView priceIcon;
    @NonNull
    public final LinearLayout itemLayout;
    /**
     * The root and this field have the same type but come from different sources: the root is the
     * view passed to bind, and this one is found by ID among the root's descendants.
     */
    @NonNull
    public final RCRelativeLayout goodsBackground;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView titleText;

    private PersonActivityUserAccountPayItemBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView beanIcon, @NonNull ImageView priceIcon, @NonNull LinearLayout itemLayout,
                                                    @NonNull RCRelativeLayout goodsBackground, @NonNull TextView priceText, @NonNull TextView remarkText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.beanIcon = beanIcon;
        this.priceIcon = priceIcon;
        this.itemLayout = itemLayout;
        this.goodsBackground = goodsBackground;
        this.priceText = priceText;
        this.remarkText = remarkText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PersonActivityUserAccountPayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static PersonActivityUserAccountPayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. Adding it by hand afterwards means bind always
        // receives the item root.
        View root = inflater.inflate(R.layout.person_activity_user_account_pay_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PersonActivityUserAccountPayItemBinding bind(@NonNull View rootView) {
        // There are seven lookups in order: bean icon, price icon, item layout, goods background,
        // price text, remark text, title text. Each one runs only after the one before it
        // succeeds. If the first four are found but tv_item_price is missing, id holds
        // tv_item_price, the remark and title are never searched for, and the exception names
        // tv_item_price.
        int id = R.id.iv_bean_icon;
        ImageView beanIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (beanIcon != null) {
            id = R.id.iv_item_price;
            ImageView priceIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (priceIcon != null) {
                id = R.id.ll_item;
                LinearLayout itemLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (itemLayout != null) {
                    id = R.id.rl_goods_bg;
                    // findChildViewById searches below the root, so this lookup cannot return the
                    // root itself even though the type matches.
                    RCRelativeLayout goodsBackground = (RCRelativeLayout)ViewBindings.findChildViewById(rootView, id);
                    if (goodsBackground != null) {
                        id = R.id.tv_item_price;
                        TextView priceText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (priceText != null) {
                            id = R.id.tv_item_remark_charge_des;
                            TextView remarkText = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (remarkText != null) {
                                id = R.id.tv_item_title;
                                TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // Only after all seven children are found is the root cast to
                                    // RCRelativeLayout. A root of a different type throws here.
                                    return new PersonActivityUserAccountPayItemBinding((RCRelativeLayout)rootView, beanIcon, priceIcon, itemLayout, goodsBackground, priceText, remarkText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
