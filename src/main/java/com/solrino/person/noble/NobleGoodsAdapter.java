/*
 * Adapter for the noble goods cards. The card whose noble id matches selectedNoble is drawn with a
 * golden border, name, price color and bean icon, plus an open or renew flag chosen by openState.
 * Every other card is drawn in white with no flag. The price is the renew price when the user
 * already holds that same level, and the first-open price otherwise. setSelection and setUserLogin
 * carry the state in from outside, and only setSelection redraws the list.
 */
package com.solrino.person.noble;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.sharedbox.utils.DensityUtils;

public class NobleGoodsAdapter extends BaseListAdapter<DataNoble> {

    /**
     * Text color for the selected card's name and price.
     */
    private final int goldColor = Color.parseColor("#CFB185");
    /**
     * Opaque white in ARGB, used for the text of unselected cards.
     */
    private final int defaultColor = 0xFFFFFFFF;

    private DataNoble selectedNoble;
    /**
     * 100 shows the first-open flag and 200 the renew flag. Any other value leaves the flag's
     * visibility as the last bind set it on that selected card.
     */
    private int openState;
    private DataLogin userLogin;

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }

        DataNoble item = getItem(position);
        if (item == null) {
            return;
        }

        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Cards are matched by noble id, so a different DataNoble object with the same id still
        // counts as selected.
        if (selectedNoble != null && selectedNoble.getNobleId() == item.getNobleId()) {
            viewHolder.setBackgroundRes(R2.Id.border_v, R2.DrawableRes.rect_st_f0d19e_c5);
            viewHolder.setTextColor(R2.Id.goods_name, goldColor);
            TextView priceView = (TextView) viewHolder.findView(R2.Id.goods_price);
            Drawable beansDrawable = priceView.getContext().getDrawable(R2.DrawableRes.kl_icon_beans_golden);
            int padding = DensityUtils.drawableOffset;
            // The bounds shift the icon down by drawableOffset. For a 40×40 icon with an offset of
            // 4, the bounds are (0, 4, 40, 44). Bounds must be set before setCompoundDrawables,
            // because that call does not apply intrinsic bounds itself.
            beansDrawable.setBounds(0, padding, beansDrawable.getIntrinsicWidth(), beansDrawable.getIntrinsicHeight() + padding);
            priceView.setCompoundDrawables(beansDrawable, null, null, null);
            priceView.setTextColor(goldColor);
            if (openState == 100) {
                viewHolder.setVisible(R2.Id.open_flag, true);
                viewHolder.setTextRes(R2.Id.open_flag, R2.StringRes.person_noble_open_flag_first);
            } else if (openState == 200) {
                viewHolder.setVisible(R2.Id.open_flag, true);
                viewHolder.setTextRes(R2.Id.open_flag, R2.StringRes.person_noble_open_flag_renew);
            }
        } else {
            viewHolder.setBackgroundRes(R2.Id.border_v, R2.DrawableRes.rect_st_66e9e8e8_c5);
            viewHolder.setTextColor(R2.Id.goods_name, defaultColor);
            TextView priceView = (TextView) viewHolder.findView(R2.Id.goods_price);
            Drawable beansDrawable = priceView.getContext().getDrawable(R2.DrawableRes.kl_icon_beans_white);
            int padding = DensityUtils.drawableOffset;
            beansDrawable.setBounds(0, padding, beansDrawable.getIntrinsicWidth(), beansDrawable.getIntrinsicHeight() + padding);
            priceView.setCompoundDrawables(beansDrawable, null, null, null);
            priceView.setTextColor(defaultColor);
            // Unselected cards always hide the flag, so a flag left on a recycled selected card
            // does not carry over.
            viewHolder.setVisible(R2.Id.open_flag, false);
        }

        viewHolder.setTextOrHide(R2.Id.goods_name, item.getName());
        // A user at noble level 3 sees the renew price on the level 3 card and the first-open
        // price on every other card. The amount is formatted by
        // NumberFormatUtils.formatGroupedLong.
        String priceText = NumberFormatUtils.formatGroupedLong(userLogin != null
                && (userLogin.isNobleUser() || userLogin.isNobleRenewProtect())
                && userLogin.getUserNobleResp().getLevel() == item.getLevel() ?
                item.getRenewPrice() : item.getFirstOpenPrice());
        viewHolder.setTextOrHide(R2.Id.goods_price, priceText);
        ImageView goodsPic = (ImageView) viewHolder.findView(R2.Id.goods_pic);
        // A new 80×60 options object is built for every bind.
        ImageLoader2.getInstance().load(goodsPic, item.getPicUrl(),
                ImageOptions.create().resize(80, 60));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R2.Layout2.layout_noble_goods_item, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view, this);
        // Clicks are registered on container_fl, the card's container, rather than on the whole
        // item view.
        viewHolder.setOnClickListener(R2.Id.container_fl);
        return viewHolder;
    }

    /**
     * Rebinds the whole list, so the card that was selected before loses its highlight in the same
     * pass.
     */
    public void setSelection(DataNoble item, int state) {
        selectedNoble = item;
        openState = state;
        notifyDataSetChanged();
    }


    public DataNoble getSelectedNoble() {
        return selectedNoble;
    }

    public int getOpenState() {
        return openState;
    }

    /**
     * Takes effect only on the next bind, because no refresh is triggered here.
     */
    public void setUserLogin(DataLogin login) {
        userLogin = login;
    }
}
