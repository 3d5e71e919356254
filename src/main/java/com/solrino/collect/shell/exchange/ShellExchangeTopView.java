/*
 * Header showing a mall item's title image, picture, optional tag icon, name and type. The
 * confirmation form calls the two-argument setData, which shows the plain name. The result view
 * passes a count, which is folded into the name through a format string.
 */
package com.solrino.collect.shell.exchange;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppResources;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.shell.network.data.DataShellMall;

public class ShellExchangeTopView extends ConstraintLayout {

    private ImageView titleImage;
    private ImageView giftImage;
    private ImageView giftIconImage;
    private TextView giftNameText;
    private TextView giftTypeText;

    public ShellExchangeTopView(Context context) {
        this(context, null);
    }

    public ShellExchangeTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child layout is inflated into this view and its children
     * are found once.
     */
    public ShellExchangeTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(AppResources.LayoutRes.shell_dialog_exchange_top, this, true);
        titleImage = findViewById(AppResources.IdRes.iv_shell_title);
        giftImage = findViewById(AppResources.IdRes.iv_shell_gift_image);
        giftIconImage = findViewById(AppResources.IdRes.iv_shell_gift_icon);
        giftNameText = findViewById(AppResources.IdRes.tv_shell_gift_name);
        giftTypeText = findViewById(AppResources.IdRes.tv_shell_gift_type);
    }

    /**
     * A count of 0 selects the plain-name branch of the three-argument setData.
     */
    public void setData(int resId, DataShellMall mall) {
        setData(resId, 0L, mall);
    }

    /**
     * A null item is ignored and leaves whatever was shown before. A positive count passes the
     * name and the count, for example 3, to the format string; zero or a negative count shows the
     * name alone.
     */
    public void setData(int resId, long count, DataShellMall mall) {
        if (mall == null) {
            return;
        }
        titleImage.setImageResource(resId);
        if (count > 0) {
            giftNameText.setText(
                    String.format(
                            getResources().getString(AppResources.StringRes.shell_exchange_goods),
                            mall.getName(),
                            count));
        } else {
            giftNameText.setText(mall.getName());
        }

        giftTypeText.setText(mall.getItemName());
        // The main picture is loaded resized to 88 by 88.
        int imageSize = 88;
        ImageOptions options = ImageOptions.create().resize(imageSize, imageSize);

        ImageLoader2.getInstance().display(giftImage, mall.getPic(), options);
        // The tag icon appears only when a tag picture URL is set, at height 13 with its width
        // following the image. Otherwise it is GONE, so it takes no space.
        if (!TextUtils.isEmpty(mall.getTagPic())) {
            giftIconImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance()
                    .display(
                            giftIconImage,
                            mall.getTagPic(),
                            ImageOptions.create().height(13).autoWidth());
        } else {
            giftIconImage.setVisibility(View.GONE);
        }
    }
}
