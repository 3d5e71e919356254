/*
 * Adds a developer-menu row labelled "切换主题" ("switch theme"); clicking it restarts MainActivity as
 * the root of a fresh task and then shows a toast. Unlike the sibling items, its enablement is a
 * fixed value rather than the shared default rule.
 */
package devmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvazo.novels.R;
import com.belvazo.novels.homepage.MainActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dev.DevFeatureItem;

public class ThemeSwitchItem implements DevFeatureItem {

    private static final String KEY = "theme_switch";

    @Override
    public int getOrder() {
        return 90;
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public boolean isEnabled(Context context) {
        // Always reports false, whatever the context.
        return false;
    }

    @Override
    public View createView(Context context) {
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(context, 10);
        itemLayout.setPadding(padding, padding, padding, padding);
        // 0x7FFFFFFF is half-transparent white, the same background as the other rows.
        itemLayout.setBackgroundColor(Integer.MAX_VALUE);

        TextView titleView = new TextView(context);
        titleView.setText("切换主题");
        titleView.setTextSize(16);
        titleView.setTextColor(ResourceUtils2.getColor(R.color.color_text_27292B));
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // Zero width with weight 1 makes the title fill the row.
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
        // Only an Activity context triggers the restart; any other context makes the click do
        // nothing, including the toast.
        if (!(context instanceof Activity)) {
            return;
        }

        // Restart the home screen in a fresh task
        Intent homeIntent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
        // together they finish the existing task's activities so MainActivity starts as its root.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(homeIntent);

        ToastUtils.showToast("主题切换功能待完善");
    }
}
