/*
 * Dialog that previews one decor with its image, name and a description that can end with an
 * expiry date; tapping anywhere on it dismisses it. The layout is inflated and bound in the
 * constructor, and onCreate installs it as the content view and draws edge to edge. Because of
 * this order, setData can be called before show().
 */
package com.solrino.collect.decor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;

import app.config.AppResources;
import util.time.TimeUtils;

public class DecorPreviewDialog extends Dialog {

    private ImageView ivPreview;
    private TextView nameView;
    private TextView descView;
    private View rootView;

    public DecorPreviewDialog(@NonNull Context context) {
        // Passes theme 0; the other constructor always applies the EdgeToEdgeDialog style.
        this(context, 0);
    }

    public DecorPreviewDialog(@NonNull Context context, int themeResId) {
        super(context, AppResources.StyleRes.EdgeToEdgeDialog);
        // Inflating and binding here, rather than in onCreate, means the views already exist when
        // setData runs before the dialog is shown.
        rootView = View.inflate(getContext(), AppResources.LayoutRes.decor_dialog_preview, null);
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        ivPreview = rootView.findViewById(AppResources.IdRes.iv_decor_preview);
        nameView = rootView.findViewById(AppResources.IdRes.tv_decor_name);
        descView = rootView.findViewById(AppResources.IdRes.tv_decor_desc);
    }

    /**
     * Shows the image at 130×130 and sets the name. The description is desName, then a newline and
     * the expiry line when expiredTime is positive, with expiredTime formatted as milliseconds
     * using a date-only pattern. An empty desName with a positive expiredTime gives text that
     * starts with a newline.
     */
    public void setData(String img, String decorName, String desName, long expiredTime) {
        ImageLoader.getInstance().display(ivPreview, img, ImageOptions.getDefault().size(130, 130));
        nameView.setText(decorName);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(desName)) {
            sb.append(desName);
        }
        // A zero or negative expiredTime adds no expiry line.
        if (expiredTime > 0) {
            Context context = getContext();

            sb.append("\n");
            sb.append(
                    context.getString(
                            AppResources.StringRes.decor_medal_time,
                            TimeUtils.formatMillis(expiredTime, context.getString(AppResources.StringRes.date_format_without_time))));
        }
        descView.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);

        // With a window present, content is laid out behind the system bars, matching the
        // edge-to-edge style.
        Window window = getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }

        // Clicks on the whole root view dismiss the dialog.
        rootView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

}
