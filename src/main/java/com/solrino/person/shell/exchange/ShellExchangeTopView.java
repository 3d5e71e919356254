/*
 * Header view of the shell exchange dialog. It inflates its own layout when constructed and shows
 * an item's title image, name, item name, picture and optional tag badge. setData fills every part
 * in one call. The two-argument form shows the bare name, while a positive count is folded into
 * the name.
 */
package com.solrino.person.shell.exchange;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.person.R;
import com.solrino.collect.shell.network.data.DataShellMall;

public class ShellExchangeTopView extends ConstraintLayout {

    private ImageView titleImage;
    private ImageView giftImage;
    private ImageView giftIcon;
    private TextView giftNameText;
    private TextView giftTypeText;

    public ShellExchangeTopView(Context context) {
        this(context, null);
    }

    public ShellExchangeTopView(Context context, @Nullable AttributeSet atts) {
        this(context, atts, 0);
    }

    /**
     * Every constructor ends here, so the child views are bound before any setData call.
     */
    public ShellExchangeTopView(Context context, @Nullable AttributeSet atts, int defaultStyle) {
        super(context, atts, defaultStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shell_dialog_exchange_top, this, true);
        titleImage = (ImageView) findViewById(R.id.iv_shell_title);
        giftImage = (ImageView) findViewById(R.id.iv_shell_gift_image);
        giftIcon = (ImageView) findViewById(R.id.iv_shell_gift_icon);
        giftNameText = (TextView) findViewById(R.id.tv_shell_gift_name);
        giftTypeText = (TextView) findViewById(R.id.tv_shell_gift_type);
    }

    public void setData(int titleRes, DataShellMall data) {
        setData(titleRes, 0, data);
    }

    /**
     * Null data returns early and leaves the earlier content in place. With giftNum 3 the name
     * comes from the shell_exchange_goods format with the item name and 3; with 0 or less the
     * plain name is shown.
     */
    public void setData(int titleRes, long giftNum, DataShellMall data) {
        if (data == null) {
            return;
        }
        titleImage.setImageResource(titleRes);
        if (giftNum > 0) {
            giftNameText.setText(
                    String.format(
                            getResources().getString(R.string.shell_exchange_goods),
                            data.getName(), giftNum));
        } else {
            giftNameText.setText(data.getName());
        }
        giftTypeText.setText(data.getItemName());
        ImageLoader.getInstance().displayImage(giftImage,
                data.getPic(),
                ImageOptions.create()
                        .setSize(88, 88));
        // The badge is shown only when a tag picture URL exists. Otherwise it is hidden, so a
        // later call without a tag removes a badge set by an earlier call.
        if (!TextUtils.isEmpty(data.getTagPic())) {
            giftIcon.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(giftIcon,
                    data.getTagPic(),
                    ImageOptions.create()
                            .setCornerRadius(13)
                            .setCenterCrop());
        } else {
            giftIcon.setVisibility(GONE);
        }
    }
}
