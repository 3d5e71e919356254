/* Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves: only the members the app calls. */
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** The service chat screen: shows its title and the user it serves; no agent answers here. */
public class ServiceMessageActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(title == null ? "" : title);
        setContentView(view);
    }
}
