/*
 * Adds a developer-menu row labelled "开启UI联调模式", whose click only shows a toast. It also carries a
 * Uri that callers can set and read; it is null until setUri is called.
 */
package devmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvazo.novels.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dev.DevFeatureItem;
import com.solrino.collect.dev.DevFeatureItemDefaults;

public class UiModuleItem implements DevFeatureItem {

    private static final String KEY = "ui_module";

    /**
     * Stays null until setUri is called; no method of this class reads it apart from getUri.
     */
    private Uri uri;

    public UiModuleItem() {
    }

    @Override
    public int getOrder() {
        // Sort key, placed between the theme item (90) and the dark-mode item (100).
        return 95;
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public boolean isEnabled(Context context) {
        // Enablement follows the shared default rule for this item's key.
        return DevFeatureItemDefaults.isEnabled(this, context);
    }

    @Override
    public View createView(Context context) {
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(context, 10);
        itemLayout.setPadding(padding, padding, padding, padding);
        // 0x7FFFFFFF gives a half-transparent white background, matching the sibling rows.
        itemLayout.setBackgroundColor(Integer.MAX_VALUE);

        TextView titleView = new TextView(context);
        titleView.setText("开启UI联调模式");
        titleView.setTextSize(16);
        titleView.setTextColor(ResourceUtils2.getColor(R.color.color_text_27292B));
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // Zero width with weight 1 lets the title take the remaining row width.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        titleView.setLayoutParams(titleParams);
        itemLayout.addView(titleView);

        return itemLayout;
    }

    @Override
    public void onClick(Context context) {
        // Clicking only shows a toast; no other state is changed.
        ToastUtils.showToast("UI联调模式功能待集成");
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
