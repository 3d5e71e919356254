/*
 * Builds a developer-menu row that shows whether dark mode is on ("深色模式: 开启" for on, "关闭" for off)
 * and toggles it when clicked, through the DarkModeManager singleton. createView stores the row's
 * title TextView as the row's tag. onClick switches the skin and color mode, then finds that tag
 * among the children of ll_dynamic_features and rewrites the label from the manager's new state.
 * The refresh therefore depends on createView having run for a row inside that container.
 */
package devmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvazo.novels.R;
import com.belvazo.novels.darkmode.DarkModeManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dev.DevFeatureItem;
import com.solrino.collect.dev.DevFeatureItemDefaults;

public class DarkModeSwitchItem implements DevFeatureItem {

    private static final String KEY = "dark_mode_switch";

    @Override
    public int getOrder() {
        // Sort key for this item; the sibling items in this package return 90 and 95.
        return 100;
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public boolean isEnabled(Context context) {
        // Enablement is decided by the shared default rule for this item's key rather than fixed
        // here.
        return DevFeatureItemDefaults.isEnabled(this, context);
    }

    @Override
    public View createView(Context context) {
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(context, 10);
        itemLayout.setPadding(padding, padding, padding, padding);
        // Integer.MAX_VALUE is 0x7FFFFFFF, read as ARGB: white with alpha 127, so about half
        // transparent.
        itemLayout.setBackgroundColor(Integer.MAX_VALUE);

        TextView titleView = new TextView(context);
        titleView.setText("深色模式: " + (DarkModeManager.Companion.getInstance().isDarkAppColorMode() ? "开启" : "关闭"));
        titleView.setTextSize(16);
        titleView.setTextColor(ResourceUtils2.getColor(R.color.color_text_27292B));
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // Zero width with weight 1 lets the title take all the horizontal space left in the row.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        titleView.setLayoutParams(titleParams);
        itemLayout.addView(titleView);

        // The title view is kept as tag so onClick can refresh its text
        itemLayout.setTag(titleView);

        return itemLayout;
    }

    @Override
    public void onClick(Context context) {
        DarkModeManager darkModeManager = DarkModeManager.Companion.getInstance();
        boolean isDarkMode = darkModeManager.isDarkAppColorMode();
        // The current mode is read before any change, so each click flips it.
        if (isDarkMode) {
            // The skin is switched before the color mode is recorded; the same order is used when
            // turning dark mode on.
            darkModeManager.restoreDefaultSkin();
            darkModeManager.setSelectAndColorMode(context, -1, 0);
        } else {
            if (darkModeManager.hasDarkSkinResources()) {
                darkModeManager.loadDarkSkin();
                darkModeManager.setSelectAndColorMode(context, -1, 1);
            } else {
                // Without dark skin resources the method returns early, so nothing changes and the
                // label keeps its old text.
                ToastUtils.showToast("深色模式资源不存在");
                return;
            }
        }

        // With a non-Activity context the mode still changes, but the label is not refreshed until
        // the row is rebuilt.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View itemsContainer = activity.findViewById(R.id.ll_dynamic_features);
            if (itemsContainer != null && itemsContainer instanceof LinearLayout) {
                LinearLayout container = (LinearLayout) itemsContainer;
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    // The first child whose tag is a TextView is treated as this row, so this must
                    // stay the only row tagged that way.
                    if (child.getTag() instanceof TextView) {
                        TextView titleView = (TextView) child.getTag();
                        // The mode is read again after the switch, so the label shows the
                        // manager's actual state.
                        boolean newMode = DarkModeManager.Companion.getInstance().isDarkAppColorMode();
                        titleView.setText("深色模式: " + (newMode ? "开启" : "关闭"));
                        break;
                    }
                }
            }
        }
    }
}
