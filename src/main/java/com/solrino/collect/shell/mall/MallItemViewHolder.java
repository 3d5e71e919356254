/*
 * Draws one mall item card: the goods picture, an optional tag picture, two text lines and the
 * grouped price, plus two extras that appear only on the selected card. For item type 8 the
 * selected card shows the signed-in user's avatar, and for an item with a gift card id the
 * selected card shows an instructions icon whose clicks go to the listener. The adapter passes its
 * selected position to each bind, and the holder compares it with its own adapter position.
 */
package com.solrino.collect.shell.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.live.network.entity.data.DataLogin;

import app.core.ServiceLocator;

public class MallItemViewHolder extends RecyclerView.ViewHolder {

    ShapeableImageView avatarView;
    ImageView goodsImage;
    ImageView durationTag;
    TextView descriptionView;
    TextView nameView;
    TextView priceView;
    ImageView instructionsIcon;
    View cardView;
    MallItemListener listener;

    /**
     * Built once per holder and reused for every bind: the tag with corner radius 13, the avatar
     * at 57 by 57 with a placeholder, and the goods image at 88 by 88.
     */
    private ImageOptions tagOptions;
    private ImageOptions avatarOptions;
    private ImageOptions goodsOptions;

    public MallItemViewHolder(@NonNull View itemView) {
        super(itemView);
        cardView = itemView.findViewById(AppResources.IdRes.cl_card_shell_mall);
        avatarView = itemView.findViewById(AppResources.IdRes.iv_shell_avatar);
        goodsImage = itemView.findViewById(AppResources.IdRes.iv_shell_goods);
        durationTag = itemView.findViewById(AppResources.IdRes.iv_shell_goods_duration);
        instructionsIcon = itemView.findViewById(AppResources.IdRes.iv_shell_goods_instructions);
        nameView = itemView.findViewById(AppResources.IdRes.tv_shell_goods_name);
        descriptionView = itemView.findViewById(AppResources.IdRes.tv_shell_goods_description);
        priceView = itemView.findViewById(AppResources.IdRes.tv_shell_price);
        tagOptions = ImageOptions.builder()
                .cornerRadius(13)
                .build();
        avatarOptions = ImageOptions.builder()
                .size(57, 57)
                .placeholder(AppResources.DrawableRes.pic_me_avatar)
                .build();
        goodsOptions = ImageOptions.builder()
                .size(88, 88)
                .build();
    }

    public void bindItem(DataShellMall item, int selectedPos) {
        // Selection is found by comparing this holder's current adapter position with selectedPos,
        // so a bind with selectedPos -1 hides both extras.
        int position = getAdapterPosition();
        cardView.setSelected(position == selectedPos);

        if (item.getItemType() == 8
                && position == selectedPos) {
            avatarView.setVisibility(View.VISIBLE);
            // With no signed-in account, the default avatar drawable is set directly and nothing
            // is loaded.
            DataLogin accountInfo = ServiceLocator.getInstance().getAccountService().getAccount();
            if (accountInfo != null) {
                ImageLoader2.getInstance()
                        .load(avatarView, accountInfo.getAvatar(), avatarOptions);
            } else {
                avatarView.setImageDrawable(ContextCompat.getDrawable(avatarView.getContext(),
                        AppResources.DrawableRes.pic_me_avatar));
            }
        } else {
            avatarView.setVisibility(View.GONE);
        }

        // A gift card id of 0 or less never shows the icon, even on the selected card.
        if (item.getGiftCardId() > 0 && position == selectedPos) {
            instructionsIcon.setVisibility(View.VISIBLE);
        } else {
            instructionsIcon.setVisibility(View.GONE);
        }

        ImageLoader2.getInstance()
                .load(goodsImage, item.getPic(), goodsOptions);

        // An empty or null tag picture hides the tag view, so a recycled card does not keep an old
        // tag.
        if (!TextUtils.isEmpty(item.getTagPic())) {
            durationTag.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance()
                    .load(durationTag, item.getTagPic(), tagOptions);
        } else {
            durationTag.setVisibility(View.GONE);
        }

        // descriptionView shows getItemName, while nameView below shows getName.
        descriptionView.setText(item.getItemName());

        nameView.setText(item.getName());

        priceView.setText(NumberFormatUtils.formatGroupedLong(item.getPrice()));

        // A new click listener is set on each bind so that it captures the current item, and it
        // reads the listener field at click time, so a later setListener still takes effect.
        instructionsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getGiftCardId() > 0) {
                    MallItemListener mallItemListener = listener;
                    if (mallItemListener != null) {
                        mallItemListener.onGiftCardClick(item.getGiftCardId());
                    }
                }
            }
        });
    }

    public void setListener(MallItemListener listener) {
        this.listener = listener;
    }
}
