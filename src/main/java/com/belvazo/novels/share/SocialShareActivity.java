/*
 * Shows a bottom-anchored share sheet in a five-column grid, listing five share platforms and,
 * when the options allow it, a report entry. onCreate sizes the window, injects the routed extras
 * and inflates the layout. initView then sets up the grid and the cancel button, and initData
 * builds the list and attaches the adapter. Tapping an entry calls sharePlatform, which records
 * the chosen platform on the share info and either hands it to SocialShareManager or opens the
 * report screen; the sheet then closes. Activity results are forwarded to the same manager.
 */
package com.belvazo.novels.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvazo.novels.R;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.read.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交分享窗口
 */
@Route(path = "/ch/share")
public final class SocialShareActivity extends FragmentActivity {

    private RecyclerView shareRecyclerView;

    private SharePlatformAdapter shareAdapter;

    /**
     * Filled by ARouter during inject in onCreate; null when the intent has no extras.
     */
    @Autowired(name = SHARE_DATA_EXTRA)
    public com.solrino.router.share.UxSocialShareInfo socialShareInfo;

    @Autowired(name = OPTIONS_DATA_EXTRA)
    public com.solrino.router.share.UxShareDisplayBtnOptions displayBtnOptions;

    private TextView tvShareCancel;

    private List<com.belvazo.novels.share.ShareItemData> shareData = new ArrayList<>();

    /**
     * Empty holder with a private constructor; COMPANION is its only instance.
     */
    public static final class Companion {
        private Companion() {

        }

    }

    /**
     * Type value for the report entry, kept apart from the platform types 1 to 5 so sharePlatform
     * can tell them apart.
     */
    public static final int SHARE_REPORT_TYPE = 100;

    public static final String SHARE_DATA_EXTRA = "share_data";

    public static final String OPTIONS_DATA_EXTRA = "options_data";

    public static final Companion COMPANION = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup comes before super.onCreate: the sheet sits at the bottom with no decor
        // padding, full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(-1, -2);
        super.onCreate(savedInstanceState);
        // Injection must precede initData, which reads displayBtnOptions to decide on the report
        // entry.
        ARouter.getInstance().inject(SocialShareActivity.this);
        setContentView(R.layout.activity_social_share);

        // initView must run first because initData attaches the adapter to the recycler view that
        // initView finds.
        initView();
        initData();
    }


    private void initData() {

        shareData.add(new com.belvazo.novels.share.ShareItemData(R.drawable.icon_share_weibo, R.string.share_weibo, 1));
        shareData.add(new com.belvazo.novels.share.ShareItemData(R.drawable.icon_share_wechat, R.string.share_wechat, 2));
        shareData.add(new com.belvazo.novels.share.ShareItemData(R.drawable.icon_share_wechat_circle, R.string.share_wechat_circle, 3));
        shareData.add(new com.belvazo.novels.share.ShareItemData(R.drawable.icon_share_qq, R.string.share_qq, 4));
        shareData.add(new com.belvazo.novels.share.ShareItemData(R.drawable.icon_share_qzone, R.string.share_qq_qzone, 5));
        // Integer.valueOf(0).equals tolerates a null options object or a null visibility, so only
        // an explicit 0 adds the report entry; with five columns it lands alone on a second row.
        if (Integer.valueOf(0).equals(displayBtnOptions == null ? null : displayBtnOptions.getReportVisibility())) {
            shareData.add(new com.belvazo.novels.share.ShareItemData(R.drawable.icon_share_report, R.string.reader_report, SHARE_REPORT_TYPE));
        }
        shareAdapter = new SharePlatformAdapter();
        if (shareRecyclerView != null) {
            shareRecyclerView.setAdapter(shareAdapter);
        }
        if (shareAdapter != null) {
            shareAdapter.setData(shareData);
        }
        if (shareAdapter != null) {
            shareAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int position) {
                    // The bounds check skips positions outside the list, and the sheet closes
                    // after any tap.
                    if (position < shareData.size()) {
                        sharePlatform(shareData.get(position));
                    }
                    finish();
                }

                @Override
                public void onItemLongClick(View v, int position) {
                }
            });
        }
    }

    private void initView() {
        shareRecyclerView = (RecyclerView) findViewById(R.id.share_recycler_view);
        tvShareCancel = (TextView) findViewById(R.id.tv_share_cancel);
        // Five columns match the five platform entries.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        if (shareRecyclerView != null) {
            shareRecyclerView.setLayoutManager(layoutManager);
        }

        if (tvShareCancel != null) {
            tvShareCancel.setOnClickListener(view -> finish());
        }
    }


    /**
     * 分享到哪个平台
     *
     * @param clickData 分享的平台类型
     */
    private void sharePlatform(com.belvazo.novels.share.ShareItemData clickData) {
        int shareType = clickData.getShareType();
        // Each platform case stores its type on the share info, then takes that platform's share
        // type from the options, falling back to 1 when no options were passed; with a null share
        // info the platform is not recorded but doShare still runs.
        switch (shareType) {
            case 1:
                if (null != socialShareInfo) {
                    socialShareInfo.setSharePlatform(1);
                }
                doShare(displayBtnOptions != null ? displayBtnOptions.getWeiboShareType() : 1);
                break;
            case 2:
                if (null != socialShareInfo) {
                    socialShareInfo.setSharePlatform(2);
                }
                doShare(displayBtnOptions != null ? displayBtnOptions.getWechatShareType() : 1);
                break;
            case 3:
                if (null != socialShareInfo) {
                    socialShareInfo.setSharePlatform(3);
                }
                doShare(displayBtnOptions != null ? displayBtnOptions.getWechatCircleShareType() : 1);
                break;
            case 4:
                if (null != socialShareInfo) {
                    socialShareInfo.setSharePlatform(4);
                }
                doShare(displayBtnOptions != null ? displayBtnOptions.getQqShareType() : 1);
                break;
            case 5:
                if (null != socialShareInfo) {
                    socialShareInfo.setSharePlatform(5);
                }
                doShare(displayBtnOptions != null ? displayBtnOptions.getQzoneShareType() : 1);
                break;
            case SHARE_REPORT_TYPE:
                // The report screen gets the share info's report data, or null when there is no
                // share info.
                ReportUtils.Companion.jumpToReport(this, socialShareInfo == null ? null : socialShareInfo.getReportInfo());
                break;
            default:
                break;
        }
    }

    private void doShare(final int shareType) {
        // Only share type 1 starts a share; with any other value the tap just closes the sheet.
        if (shareType == 1) {
            SocialShareManager.Companion.getInstance().share(this, socialShareInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that results from a launched share flow reach SocialShareManager together
        // with this activity.
        SocialShareManager.Companion.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

}
