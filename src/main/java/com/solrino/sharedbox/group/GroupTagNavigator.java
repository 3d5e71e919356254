/*
 * Opens the destination for a group tag: its own link when one is set, or else the group detail
 * page by id. A null tag does nothing.
 */
package com.solrino.sharedbox.group;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.common.utils.JumpUtils;
import com.solrino.data.home.tag.DataTag;

import app.jump.JumpServiceHub;

public class GroupTagNavigator {
    public static void openTag(Context ctx, DataTag groupInfo) {
        if (groupInfo != null) {
            // A null or empty link falls back to the detail page.
            if (TextUtils.isEmpty(groupInfo.getLink())) {
                JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(ctx, groupInfo.getId());
            } else {
                JumpUtils.openLink(ctx, groupInfo.getLink());
            }
        }
    }

    // source 与 filteredType 当前未使用
    public static void openTagFiltered(Context ctx, DataTag groupInfo, String source, GroupType filteredType) {
        // Routes exactly as openTag does.
        if (groupInfo != null) {
            if (TextUtils.isEmpty(groupInfo.getLink())) {
                JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(ctx, groupInfo.getId());
            } else {
                JumpUtils.openLink(ctx, groupInfo.getLink());
            }
        }
    }
}
