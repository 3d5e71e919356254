/*
 * Holds, in one lazily created shared instance, the tag, group and target screen chosen for the
 * next publish action, and starts that screen with a media type. Each setter that picks a tag or
 * group calls reset first, so values from an earlier choice never carry over; setGroupName and
 * setTagFromId write over the current state without clearing it. When no target is stored, or the
 * stored target equals defaultActivity, the launch adds the static mainTab and defaultSubTab so
 * the main screen opens on those tabs.
 */
package com.solrino.collect.publish;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.shared.AppContextHolder;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;

public class PublishState {
    public static String KEY_ACTIVE_TAB = "active_tab";
    public static String KEY_MAIN_SUB_TAB = "main_sub_tab";
    public static String lastTab;
    //首页主Tab
    public static int mainTab;
    //首页子Tab
    public static String defaultSubTab = "main_follow";
    public static final String KEY_MEDIA_TYPE = "media_type";
    /**
     * Built from the app package name when the instance is created, so the fallback target is the
     * main activity inside this package; setDefaultActivity replaces it.
     */
    public String defaultActivity = AppContextHolder.getInstance().getContext().getPackageName() + ".main.MainActivity";

    private static PublishState instance;

    private DataTag tag;
    private DataCategoryLabel category;
    private long groupId;
    private String groupName;
    private String targetClassName;
    private boolean enabled;

    private PublishState() {

    }

    /**
     * Falls back to defaultActivity for a null or empty target, so the ComponentName built at
     * launch always gets a class name.
     */
    private String getTargetClassName() {
        if (TextUtils.isEmpty(targetClassName)) {
            return defaultActivity;
        }

        return targetClassName;
    }

    public static PublishState getInstance() {
        if (instance == null) {
            instance = new PublishState();
        }

        return instance;
    }

    /**
     * Leaves category, enabled and defaultActivity untouched.
     */
    public void reset() {
        this.groupId = 0;
        this.tag = null;
        this.targetClassName = null;
        this.groupName = null;
    }

    public long getGroupId() {
        return groupId;
    }

    public DataCategoryLabel getCategory() {
        return category;
    }

    public DataTag getTag() {
        return tag;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * A target saved by setTag holds the defaultActivity value of that moment; if
     * setDefaultActivity changes it later, the saved target no longer counts as default.
     */
    public boolean isDefaultTarget() {
        return TextUtils.isEmpty(targetClassName) || defaultActivity.equals(targetClassName);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void launchPublishActivity(Context context, int mediaType) {
        String targetClassName = getInstance().getTargetClassName();
        ComponentName componentName = new ComponentName(context,targetClassName);
        Intent publishIntent = new Intent();
        publishIntent.setComponent(componentName);
        publishIntent.putExtra(PublishState.KEY_MEDIA_TYPE, mediaType);
        // Tab extras go only to the default screen; a custom target receives just the media type.
        if (isDefaultTarget()) {
            Bundle extras = new Bundle();
            extras.putInt(PublishState.KEY_ACTIVE_TAB, PublishState.mainTab);
            extras.putString(PublishState.KEY_MAIN_SUB_TAB, PublishState.defaultSubTab);
            publishIntent.putExtras(extras);
        }

        // CLEAR_TOP with SINGLE_TOP brings an instance of the target that is already in the task
        // to the front and removes the activities above it, instead of stacking a second copy.
        publishIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(publishIntent);
    }

    public void setGroupId(long groupId) {
        reset();
        this.groupId = groupId;
    }

    public void setTag(DataTag tag) {
        setTagAndTarget(tag, defaultActivity);
    }

    public void setTagAndTarget(DataTag tag, String targetClassName) {
        reset();
        this.tag = tag;
        this.targetClassName = targetClassName;
    }

    public void setTagGroupAndTarget(DataTag tag, long groupId, String targetClassName) {
        reset();
        this.tag = tag;
        this.groupId = groupId;
        this.targetClassName = targetClassName;
    }

    public void setDefaultActivity(String defaultActivity) {
        this.defaultActivity = defaultActivity;
    }

    /**
     * Does not call reset, so it must run after setGroupId or a setTag method, which would
     * otherwise clear the name.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 根据id和名称设置标签，id无效或名称为空时清除标签，并使用默认页面
     * @param tagId 标签id
     * @param tagName 标签名称
     * @param groupId 圈子id
     */
    public void setTagFromId(int tagId, String tagName, long groupId) {
        this.groupId = groupId;
        if (tagId > 0 && !TextUtils.isEmpty(tagName)) {
            DataTag tag = new DataTag();
            tag.setId(tagId);
            tag.setName(tagName);
            this.tag = tag;
        } else {
            this.tag = null;
        }
        // Without reset, groupName stays from before, and the target becomes the current default
        // even when the tag is cleared.
        this.targetClassName = defaultActivity;
    }


}
