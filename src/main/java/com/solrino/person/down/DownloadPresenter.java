/*
 * Builds queries on the download database and reports analytics events for the download screen.
 * Each query method gets the DownloadDbHelper instance, turns on show-all, sets a status filter
 * and a sort order, and returns a cursor. The caller must close that cursor;
 * getFirstDownloadShortcut is the only method here that reads and closes its own. The instance
 * query methods take their context from getAttachedContext, and the report methods read page and
 * token values from the view model.
 */
package com.solrino.person.down;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.utils.JsonUtils;
import com.solrino.collect.dbdownload.DbDownloadManager;
import com.solrino.collect.dbdownload.DownloadDbHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataShortcut;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.HashMap;

import logging.Logger2;
import stats.StatsAgent;

public class DownloadPresenter extends BaseMvpLifecycle<DownloadView> {

	private static final int TYPE_LIVE = 0;
	private static final int TYPE_RADIO_ONE = 1;
	private static final int TYPE_RADIO_SET = 2;
	/**
	 * Default filter, used whenever no type string is given.
	 */
	private static final int[] statusFilter = new int[]{
			-2,
			Integer.parseInt("2"),
			Integer.parseInt("1"),
			Integer.parseInt("0"),
			Integer.parseInt("3"),
	};

	/**
	 * Summarises the most recently modified download as a shortcut. The count is the number of
	 * rows the default filter returns, and the picture comes from the first row's JSON. Returns
	 * null when the query fails or finds no rows.
	 */
	public static DataShortcut getFirstDownloadShortcut(Context context) {

		Cursor cursor = queryLatestDownloads("", context);
		DataShortcut dataShortcut = null;

		if (cursor != null) {
			try {
			if (cursor.moveToFirst()) {
				dataShortcut = new DataShortcut();
				dataShortcut.setId(2);
				dataShortcut.setCount(cursor.getCount());

				String dataRadioDramaSetStr;
				DataLiveRoomInfo dataLiveRoomInfo = null;
				DataRadioDramaSet dataRadioDramaSet = null;
				String radioSetTypeStr = cursor.getString(cursor.getColumnIndex("extra_data_4"));
				dataRadioDramaSetStr = cursor.getString(cursor.getColumnIndex("extra_data_json"));

				// Uses the same type handling as the list adapter: empty means live. A non-numeric
				// value is not caught here, but the finally block still closes the cursor.
				if (TextUtils.isEmpty(radioSetTypeStr)) {
					radioSetTypeStr = String.valueOf(TYPE_LIVE);
				}
				int currentViewType = java.lang.Integer.parseInt(radioSetTypeStr);
				switch (currentViewType) {
					case TYPE_RADIO_ONE:
						try {
							// Parse errors are logged and leave the picture unset, so the shortcut
							// is still returned with its count.
							dataRadioDramaSet = JsonUtils.fromJson(dataRadioDramaSetStr, DataRadioDramaSet.class);
						} catch (Exception e) {
							Logger2.logMessage("MyDownloadFragment", "getMyFirstDownloadData dataRadioDramaSet " + dataRadioDramaSetStr);
						}
						if (dataRadioDramaSet != null) {
							// Both radio types take the cover from getRadioDramaResp; if that
							// response is missing, no picture is set.
							if (dataRadioDramaSet.getRadioDramaResp() != null) {
								dataShortcut.setPicUrl(dataRadioDramaSet.getRadioDramaResp().getCoverPic());
							}
						}
						break;
					case TYPE_RADIO_SET:
						try {
							dataRadioDramaSet = JsonUtils.fromJson(dataRadioDramaSetStr, DataRadioDramaSet.class);
						} catch (Exception e) {
							Logger2.logMessage("MyDownloadFragment", "getMyFirstDownloadData dataRadioDramaSet " + dataRadioDramaSetStr);
						}
						if (dataRadioDramaSet != null) {
							if (dataRadioDramaSet.getRadioDramaResp() != null) {
								dataShortcut.setPicUrl(dataRadioDramaSet.getRadioDramaResp().getCoverPic());
							}
						}
						break;
					case TYPE_LIVE:
					default:
						try {
							dataLiveRoomInfo = JsonUtils.fromJson(dataRadioDramaSetStr, DataLiveRoomInfo.class);
						} catch (Exception e) {
							Logger2.logMessage("MyDownloadFragment", "getMyFirstDownloadData dataLiveRoomInfo " + dataRadioDramaSetStr);
						}
						if (dataLiveRoomInfo != null) {
							// Live rows use the background picture.
							dataShortcut.setPicUrl(dataLiveRoomInfo.getBackPic());
						}
						break;
				}
			}
			} finally {
				// Closed in finally, so the cursor is released even if parsing throws.
				cursor.close();
			}
		}
		return dataShortcut;
	}

	/**
	 * Has no try, so database errors reach the caller; rows are sorted with the same orderBy
	 * arguments on _id as queryDownloadsById.
	 */
	public static Cursor queryAllDownloads(Context context) {
		DownloadDbHelper dbHelper = DownloadDbHelper.getInstance(context);
		dbHelper.setShowAll(true);
		DbDownloadManager.Query query = new DbDownloadManager.Query();
		query.setFilterByStatus(statusFilter);
		query.orderBy("_id", 2);

		return dbHelper.query(query);
	}

	/**
	 * The type string becomes the status filter: "1" gives {1}, "0" gives {0, -2}, and null or
	 * empty gives the default filter. Rows are sorted by last_modified_timestamp, and any
	 * Throwable from the query is logged and turned into a null return.
	 */
	public static Cursor queryLatestDownloads(String radioSetType, Context context) {
		DownloadDbHelper dbHelper = DownloadDbHelper.getInstance(context);
		dbHelper.setShowAll(true);
		DbDownloadManager.Query query = new DbDownloadManager.Query();

		// A non-numeric type makes parseInt throw here, outside the try below.
		if (!TextUtils.isEmpty(radioSetType)) {
			query.setFilterByStatus("0".equals(radioSetType) ?
				new int[]{
					Integer.parseInt(radioSetType),
					-2}
				: new int[]{Integer.parseInt(radioSetType)});
		} else {
			query.setFilterByStatus(statusFilter);
		}
		query.orderBy("last_modified_timestamp", 2);
		Cursor cursor = null;
		try {
			cursor = dbHelper.query(query);
		} catch (Throwable e) {
			Logger2.logError("MyDownloadFragment", "onRefresh throwable:", e);
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Uses the same filter rules as queryLatestDownloads but sorts by _id, and takes its context
	 * from getAttachedContext.
	 */
	public Cursor queryDownloadsById(String radioSetType) {
		DownloadDbHelper dbHelper = DownloadDbHelper.getInstance(getAttachedContext());

		dbHelper.setShowAll(true);

		DbDownloadManager.Query query = new DbDownloadManager.Query();
		if (!TextUtils.isEmpty(radioSetType)) {
			query.setFilterByStatus("0".equals(radioSetType) ?
				new int[]{
					Integer.parseInt(radioSetType),
					-2}
				: new int[]{Integer.parseInt(radioSetType)});
		} else {
			query.setFilterByStatus(statusFilter);
		}
		query.orderBy("_id", 2);

		Cursor cursor = null;
		try {
			cursor = dbHelper.query(query);
		} catch (Throwable e) {
			Logger2.logError("MyDownloadFragment", "onRefresh throwable:", e);
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Adds list options on top of the usual filter: setMode(2), distinct rows, and no restriction
	 * to visible items, sorted by _id.
	 */
	public Cursor queryDownloadsForList(String radioSetType) {
		DownloadDbHelper dbHelper = DownloadDbHelper.getInstance(getAttachedContext());

		dbHelper.setShowAll(true);

		DbDownloadManager.Query query = new DbDownloadManager.Query();
		// Net effect: a non-empty type uses the type filter, and anything else uses the default
		// filter.
		if (!TextUtils.isEmpty(radioSetType)) {
			if (!TextUtils.isEmpty(radioSetType)) {
				query.setFilterByStatus("0".equals(radioSetType) ?
						new int[]{
								Integer.parseInt(radioSetType),
								-2}
						: new int[]{Integer.parseInt(radioSetType)});
			} else {
				query.setFilterByStatus(statusFilter);
			}
		} else {
			query.setFilterByStatus(statusFilter);
		}
		query.setMode(2);
		query.orderBy("_id", 2);
		query.setDistinct(true);
		query.setOnlyVisible(false);

		Cursor cursor = null;
		try {
			cursor = dbHelper.query(query);
		} catch (Throwable e) {
			Logger2.logError("MyDownloadFragment", "onRefresh throwable:", e);
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Skips null input and reports only when a view model is present, sending the room id with the
	 * page and token.
	 */
	public void reportLiveWorkClick(DataLiveRoomInfo dataLiveRoomInfo) {
		if(dataLiveRoomInfo == null){
			return;
		}
	    if (isViewModelNotEmpty()) {
		    HashMap<String, String> map = new HashMap<>(1);
		    map.put("living_room", String.valueOf(dataLiveRoomInfo.getId()));
		    AnalyticsHelper.report("consume", "live_work_click", "1", map, this.getViewModel().getStatisticsPage(), this.getViewModel().getToken());
	    }
	}

	/**
	 * Sends the radio id, set id and set type, with the current page taken from the view model's
	 * tracking page name.
	 */
	public void reportRadioClick(DataRadioDramaSet widgetDramaSetSet) {
		if (widgetDramaSetSet == null) {
			return;
		}
		HashMap<String, String> map = new HashMap<>(4);
		map.put("radioId", String.valueOf(widgetDramaSetSet.getOriginRadioId()));
		map.put("radiosetId", String.valueOf(widgetDramaSetSet.getSetId()));
		map.put("setType", String.valueOf(widgetDramaSetSet.getType()));
		Analytics.getInstance().buildEvent("radio_play", "click_radio_indownload").setLevel("1").setCurrentPage(getViewModel().getTrackingPageName()).setExtras(map).send();

	}

	/**
	 * Reports the same item twice: first through StatsAgent with the page and source token added,
	 * then through Analytics with only the three ids.
	 */
	public void reportFileNotFound(DataRadioDramaSet widgetDramaSetSet) {
		if (isViewModelEmpty() || widgetDramaSetSet == null) {
			return;
		}

		HashMap<String, String> map = new HashMap<>(5);
		map.put("Um_Key_NowPage", this.getViewModel().getStatisticsPage());
		map.put("Um_Key_SourcePage", this.getViewModel().getToken());
		map.put("Um_Key_radioID", String.valueOf(widgetDramaSetSet.getOriginRadioId()));
		map.put("Um_Key_setID", String.valueOf(widgetDramaSetSet.getSetId()));
		map.put("Um_Key_setType",  String.valueOf(widgetDramaSetSet.getType()));
		StatsAgent.onEvent(getAttachedContext(), "Um_Event_download_file_not_found", map);

		// A new map is built for the second event, so its keys do not carry the first event's page
		// fields.
		map = new HashMap<>(3);
		map.put("radioId", String.valueOf(widgetDramaSetSet.getOriginRadioId()));
		map.put("radiosetId", String.valueOf(widgetDramaSetSet.getSetId()));
		map.put("setType", String.valueOf(widgetDramaSetSet.getType()));
		Analytics.getInstance().buildEvent(getAttachedContext(), "consume", "download_file_not_found").setLevel("1").setExtras(map).send();
	}
}
