package com.solrino.im.chat.chatroom.groupchat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import resources.R;

/**
 * The chat room's rules, shown to a user who enters the room for the first time and from the
 * owner's menu; "got it" closes it.
 */
public class FirstEnterMyGuardChatDialog extends Dialog {

    private final String rule;

    public FirstEnterMyGuardChatDialog(Context context, String rule) {
        super(context);
        this.rule = rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_dialog_first_enter_guard_chat);
        ((TextView) findViewById(R.id.tv_rule)).setText(rule);
        findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
