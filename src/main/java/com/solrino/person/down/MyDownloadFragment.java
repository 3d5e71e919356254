/*
 * Shows the user's downloads from a database Cursor in a DownloadCursorAdapter inside a swipe
 * layout that refreshes once on start. reloadData swaps in a fresh cursor and copies each row into
 * downloadList. Row clicks read values that the adapter stored as view tags. With no itemListener
 * they act by download status: play, open, pause or delete files. With a listener set they only
 * toggle selection. Long presses ask the hosting MyDownloadActivity for a delete dialog, and the
 * title-bar counts are recomputed 500 ms after binding and after most clicks.
 */
package com.solrino.person.down;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.shared.AppContextHolder;
import logging.Logger2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StoragePaths;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StorageChecker;
import com.solrino.collect.dbdownload.DownOptBean;
import com.solrino.collect.dbdownload.DownloadDbHelper;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadFragment extends
        BaseMVPFragment<DownloadPresenter>
        implements
        com.solrino.person.down.DownloadView, OnRefreshListener,
        OnLoadMoreListener, DownloadCursorAdapter.EmptyStateListener,
        AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    /**
     * Passed as the source page whenever a live room is opened from this list.
     */
    public static final String PAGE_TAG = "Android_MyDownloadFragment";
    protected static final String LOG_TAG = "MyDownloadFragment";

    private SwipeToLoadLayout swipeLayout;
    private ListView listView;


    /**
     * Rebuilt from the cursor on every reloadData. takeSelectedItems returns a copy of it.
     */
    private List<DownOptBean> downloadList = new ArrayList<>();
    private Handler handler;


    /**
     * Passed to every query. A change through setFilter only takes effect on the next reloadData
     * or count.
     */
    private String filter = "";
    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;

    private DownloadCursorAdapter adapter;
    private DownItemListener itemListener;

    /**
     * Counts the rows of queryDownloadsForList and closes the cursor. A null cursor counts as 0.
     */
    public int getCompletedCount() {
        Cursor result = getPresenter4().queryDownloadsForList(filter);
        int count = result == null ? 0 : result.getCount();
        if (result != null) {
            result.close();
        }
        return count;
    }


    /**
     * Same pattern using queryDownloadsById, always closing the cursor it opened.
     */
    public int getDownloadingCount() {
        Cursor result = getPresenter4().queryDownloadsById(filter);
        int count = result == null ? 0 : result.getCount();
        if (result != null) {
            result.close();
        }
        return count;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R2.layout2.fragment_my_download, null);
        // bindViews must run first because setupRefresh uses the swipeLayout it finds.
        bindViews(view);
        setupRefresh();
        return view;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter();
    }

    @Override
    public String getPageName2() {
        return getClass().getSimpleName();
    }

    @Override
    public String getStatisticsPage() {
        // Reports the host activity's statistics page when the host is a BaseView, else the
        // default.
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getStatisticsPage();
        }
        return super.getStatisticsPage();
    }

    private void bindViews(View view) {
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R2.id.swipeToLoadLayout);
        listView = (ListView) view.findViewById(R2.id.swipe_target);
        emptyView = view.findViewById(R2.id.empty_view);
        emptyIcon = (ImageView) emptyView.findViewById(R2.id.empty_icon);
        emptyIcon.setImageDrawable(getResources().getDrawable(R2.drawable.base_icon_empty_dynamic));
        emptyText = (TextView) emptyView.findViewById(R2.id.empty_tv);
        // Queues the first title-bar count update.
        refreshTabCounts();
    }

    /**
     * The handler is bound to the Looper of the first calling thread. Each call posts a separate
     * update, and none is cancelled. The update runs both queries 500 ms later on that thread and
     * passes -1 as the third value.
     */
    public void refreshTabCounts() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof MyDownloadActivity) {
                    ((MyDownloadActivity) getActivity())
                            .updateTitleBar(getDownloadingCount(),
                                    getCompletedCount(), -1);
                }
            }
        }, 500);
    }

    /**
     * Refresh starts enabled and load-more disabled. reloadData later turns refreshing off and
     * disables refresh.
     */
    private void setupRefresh() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(false);

        // Posted so that setRefreshing(true) runs after the layout has been attached.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    /**
     * The first call builds the adapter around the cursor, wires the listeners and sets the empty
     * state from the row count. Later calls only swap the cursor.
     */
    @Override
    public void reloadData() {
        Cursor cursor = DownloadPresenter.queryLatestDownloads(filter, getContext());
        int count = cursor == null ? 0 : cursor.getCount();
        if (adapter == null) {
            adapter = new DownloadCursorAdapter(getContext(), cursor, this, true);
            adapter.setEmptyStateListener(this);
            listView.setAdapter(adapter);
            adapter.setShowFooter(isHostReady());
            listView.setOnItemLongClickListener(this);
            listView.setOnItemClickListener(this);
            setEmptyState(count == 0);
        } else {
            // swapCursor hands back the previous cursor without closing it, so it is closed here.
            Cursor oldCursor = adapter.swapCursor(cursor);
            if (oldCursor != null) {
                oldCursor.close();
            }
        }
        swipeLayout.setRefreshing(false);
        swipeLayout.setRefreshEnabled(false);
        // A null cursor gives count 0, so the short-circuit keeps isClosed from being called on
        // null.
        if (count <= 0 || cursor.isClosed() || !cursor.moveToFirst()) {
            downloadList.clear();
        } else {
            downloadList.clear();
            do {
                long roomId = 0;
                // Parsed as a long when present, so it must hold digits. An empty or null value
                // leaves the id 0.
                String extra_data_id = cursor.getString(cursor.getColumnIndex("extra_data_id"));
                if (!TextUtils.isEmpty(extra_data_id)) {
                    roomId = Long.parseLong(extra_data_id);
                }
                // These hold the row's status value and _id value, not column positions.
                int statusIndex = cursor.getInt(cursor.getColumnIndex("status"));
                int idIndex = cursor.getInt(cursor.getColumnIndex("_id"));
                String extraData4 = cursor.getString(cursor.getColumnIndex("extra_data_4"));
                // extra_data_4 goes into the slot that onItemClick fills with the type tag.
                DownOptBean downOptBean = new DownOptBean(statusIndex, roomId, idIndex,extraData4);
                downloadList.add(downOptBean);
            } while (cursor.moveToNext());
        }

        MyDownloadActivity downloadActivity = null;
        if (getActivity() instanceof MyDownloadActivity) {
            downloadActivity = (MyDownloadActivity) getActivity();
        }

        if (downloadActivity == null) {
            return;
        }

        // Hides the activity's title layout when no rows were loaded. This is skipped when the
        // host is not a MyDownloadActivity.
        if (downloadList == null || downloadList.size() == 0) {
            downloadActivity.setTitleLayoutVisible(false);
        } else {
            downloadActivity.setTitleLayoutVisible(true);
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the application context when detached, so queries and toasts still receive
        // a Context.
        return getActivity() == null ? AppContextHolder.getInstance().getContext() : getActivity();
    }

    public void clearDownloadList() {
        downloadList.clear();
        // reloadData clears and refills the list again, so it ends up matching the current query.
        reloadData();
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void resetAdapter() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every call flips the adapter's select-all state. When getIt is true it returns a copy of
     * every loaded row, regardless of which rows are selected.
     */
    public List<DownOptBean> takeSelectedItems(boolean getIt) {
        if (adapter != null) {
            adapter.toggleSelectAll();
            adapter.notifyDataSetInvalidated();
        }
        if (!getIt) {
            return null;
        }
        List<DownOptBean> beans = new ArrayList<>(downloadList);
        return beans;
    }

    /**
     * The listener is stored first. Each call with an adapter present also flips edit mode, even
     * when the listener is null.
     */
    public void setItemListener(DownItemListener itemListener) {
        this.itemListener = itemListener;
        if(adapter == null){
            Logger2.log(LOG_TAG, "mDownloadListAdapter isEmpty");
            return;
        }
        adapter.toggleEditMode();
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onEmptyRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While the host is ready the adapter shows a footer, so the last position is the footer
        // and is ignored. For example, 5 rows plus the footer give a count of 6, and position 5 is
        // skipped.
        if (isHostReady()) {
            if (position == (adapter.getCount() - 1))
                return;
        }
        // These tags are set by the adapter. The status and id casts unbox an Integer and a Long,
        // so both tags must be present. An empty type defaults to "0".
        int resStatus = (int) view.findViewById(R2.id.iv_work_cover).getTag();//状态
        String resType = (String) view.findViewById(R2.id.pwcv_cover_view).getTag();//类型
        long roomId = (long) view.findViewById(R2.id.ll_down_left_msg).getTag();//roomId
        String resStatusStr = (String) view.findViewById(R2.id.ll_progress_msg).getTag();
        resType = TextUtils.isEmpty(resType) ? "0" : resType;

        Logger2.log(LOG_TAG, "DownloadStatus = " + resStatus + ", DownloadType = " + resType + ", resStatusStr = " + resStatusStr + ", contentId = " + roomId);

        // In edit mode the tap reports the row and toggles its selection instead of acting on the
        // download.
        if (itemListener != null) {
            int id2 = (int) view.findViewById(R2.id.tv_room_title).getTag();
            DownOptBean optBean = new DownOptBean(resStatus,roomId,id2,resType);
            itemListener.onItemSelected(id, optBean);
            adapter.toggleSelect(id);
            adapter.notifyDataSetChanged();
        } else {
            // Status 8 plays the item. A local file first requests storage access and plays only
            // in granted().
            if (resStatus == 8) {
                //下载完成点击播放
                Object tag = view.findViewById(R2.id.fl_desc).getTag();
                if ("0".equals(resType)) {//直播
                    if (tag instanceof DataLiveRoomInfo) {
                        final DataLiveRoomInfo roomInfo = ((DataLiveRoomInfo) tag);
                        boolean isLocalFile = StorageChecker.isLocalFile(roomInfo.getVideoLocalUrl());
                        Logger2.log(LOG_TAG, "onItemClick : roomType path = " + roomInfo.getVideoLocalUrl());
                        if (isLocalFile) {
                            StoragePaths.getInstance().requestRoomAccess(new SoftReference<>(getActivity())
                                    , true, new PermissionCallback() {
                                @Override
                                public void granted() {
                                    openLiveRoom(getContext(), roomInfo);
                                }
                            });
                            // The return skips refreshTabCounts at the end, because playback waits
                            // for the permission callback.
                            return;
                        } else {
                            openLiveRoom(getContext(), roomInfo);
                        }
                    } else {
                        Logger2.log(LOG_TAG, "onItemClick : roomType dataRoomInfo is null");
                    }

                } else if ("1".equals(resType) || "2".equals(resType) || "3".equals(resType)) {//电台
                    if (tag instanceof DataRadioDramaSet) {
                        final DataRadioDramaSet radioDramaSet = ((DataRadioDramaSet) tag);
                        boolean isLocalFile = StorageChecker.isLocalFile(radioDramaSet.getSetAudioUrl());
                        Logger2.log(LOG_TAG, "onItemClick : radioType path = " + radioDramaSet.getSetAudioUrl());
                        if (isLocalFile) {
                            StoragePaths.getInstance().requestRadioAccess(new SoftReference<>(getActivity())
                                    , true, new PermissionCallback() {
                                @Override
                                public void granted() {
                                    playRadioDrama(getContext(), true, radioDramaSet, roomId);
                                }
                            });
                            return;
                        } else {
                            playRadioDrama(getContext(), false, radioDramaSet, roomId);
                        }
                    } else {
                        Logger2.log(LOG_TAG, "onItemClick : radioType radioDramaSet is null");
                    }
                }
            } else if (resStatus == 4) {
                // Status 4 deletes the record by list id. For type "0" it opens the room only when
                // the status text parses to 3, and that text must be numeric.
                DownloadDbHelper.getInstance(view.getContext()).deleteRecord(id);

                if ("0".equals(resType)) {
                    if (!TextUtils.isEmpty(resStatusStr)) {
                        Object tag = view.findViewById(R2.id.fl_desc).getTag();
                        DataLiveRoomInfo roomInfo = ((DataLiveRoomInfo) tag);
                        openLiveRoomByStatus(Integer.parseInt(resStatusStr), view.getContext(), roomInfo);
                    }

                }
            } else if (resStatus == 2 || resStatus == 1) {//下载中,等待中点击暂停
                // Statuses 1 and 2 pause the record.
                DownloadDbHelper.getInstance(view.getContext()).pauseRecord(id);
            } else if (resStatus == 16) {
                //删除文件
                DownloadFileHelper.getInstance().deleteDownloadFiles(resType, roomId);
                DownloadDbHelper.getInstance(view.getContext()).updateRecord(id);
                if ("0".equals(resType)) {
                    Object tag = view.findViewById(R2.id.fl_desc).getTag();
                    DataLiveRoomInfo roomInfo = ((DataLiveRoomInfo) tag);
                    if (!TextUtils.isEmpty(resStatusStr)) {
                        openLiveRoomByStatus(Integer.parseInt(resStatusStr), view.getContext(), roomInfo);
                    }
                }
            }
            // Runs after every branch that did not return early.
            refreshTabCounts();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Always returns true, which consumes the long press, so no click follows. The footer row
        // is ignored the same way as in onItemClick.
        if (isHostReady()) {
            if (position == (adapter.getCount() - 1))
                return true;
        }
        // Only outside edit mode. The host must be a MyDownloadActivity for the cast below to
        // work.
        if (itemListener == null) {
            int id2 = (int) view.findViewById(R2.id.tv_room_title).getTag();
            long roomId = (long) view.findViewById(R2.id.ll_down_left_msg).getTag();
            String typeStr = (String) view.findViewById(R2.id.pwcv_cover_view).getTag();
            int statusIndex = (int) view.findViewById(R2.id.iv_work_cover).getTag();
            DownOptBean optBean = new DownOptBean(statusIndex, roomId, id2, typeStr);
            if (getActivity() != null) {
                ArrayList<DownOptBean> downOptBeans = new ArrayList<>();
                downOptBeans.add(optBean);

                ((MyDownloadActivity) getActivity()).showDeleteDialog(downOptBeans, false);
            }
        }

        return true;
    }

    /**
     * 直播点击状态跳转处理
     */
    private void openLiveRoomByStatus(int resStatus, Context context, DataLiveRoomInfo roomInfo) {
        // Only status 3 opens the room. Any other value does nothing.
        if (resStatus == 3) {
            ServiceLocator.getInstance().getLiveModuleService().openLiveRoom(context, roomInfo, PAGE_TAG);
        }
    }

    /**
     * 启动直播页面
     */
    private void openLiveRoom(Context context, DataLiveRoomInfo roomInfo) {
        // Opens the room and reports the click only when both the context and the room info are
        // present.
        if (context == null || roomInfo == null) {
            return;
        }
        JumpServiceHub.getInstance().getLiveJumpService().openLiveRoom(context, PAGE_TAG, roomInfo);
        if (getPresenter4() != null) {
            getPresenter4().reportLiveWorkClick(roomInfo);
        }
    }

    /**
     * 播放电台
     */
    private void playRadioDrama(Context context, boolean existsUnZip, DataRadioDramaSet dataRadioDramaSet, long roomId) {
        // A zip still on disk sends the item to extraction even if the other files exist.
        // Otherwise a complete download plays right away. An incomplete one with no zip shows the
        // deleted message and reports the file as missing.
        if (context == null || dataRadioDramaSet == null) {
            return;
        }
        boolean hasZipFile = DownloadFileHelper.getInstance().hasZipFile(existsUnZip,roomId);
        if(hasZipFile){
            Logger2.log(LOG_TAG,"\u538b\u7f29\u6587\u4ef6\u8fd8\u5b58\u5728\uff0c\u4e0a\u6b21\u89e3\u538b\u6ca1\u5b8c\u6210 id = " + roomId);
        }
        if(!hasZipFile && DownloadFileHelper.getInstance().isDownloadComplete(existsUnZip, roomId)){
            JumpServiceHub.getInstance().getRadioJumpService().playRadioSet(context, roomId, dataRadioDramaSet.getRadioDramaId());
            getPresenter4().reportRadioClick(dataRadioDramaSet);
        }else{//解压
            // isHiddenPath is passed as the showUnzipProgress argument.
            boolean result = DownloadFileHelper.getInstance().unzipIfExists(existsUnZip, roomId,dataRadioDramaSet.isHiddenPath());
            if(result){
                ToastUtils.showToast(context,context.getString(R2.string.waiting_unzip_download),1);
            }else{
                ToastUtils.showToast(context,context.getString(R2.string.be_delete_download),1);
                if(getPresenter4() != null){
                    getPresenter4().reportFileNotFound(dataRadioDramaSet);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Host readiness can change while the fragment is paused, so footer visibility is
        // reapplied on each resume.
        super.onResume();
        if(adapter!= null){
            adapter.setShowFooter(isHostReady());
        }
    }

}
