/*
 * Loads the staff list and the selection limit from ApiServiceHolder and forwards them to
 * EditMasterView. It also sends the chosen entries' ids back when saving. Every callback touches
 * the view only when isViewModelNotEmpty() is true. A failed load falls back to empty rule text
 * and a limit of DEFAULT_LIMIT. A save closes the screen only when the response reports success.
 */
package com.solrino.person.edit.master;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.person.network.data.DataSaveStaff;
import com.solrino.person.network.data.DataUserDramaMaster;
import com.solrino.person.network.response.ResponseUserDramaMaster;

import app.person.api.ApiServiceHolder;

import java.util.ArrayList;
import java.util.List;

public class EditMasterPresenter extends BaseMvpLifecycle<EditMasterView> {

    /**
     * Used as the fallback limit after a failed load and as the adapter's starting maximum.
     */
    public static final int DEFAULT_LIMIT = 5;

    public void loadMasterStaff() {
        ApiServiceHolder.getInstance().queryUserDramaMaster(this.getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseUserDramaMaster>() {
            @Override
            public void onErrorResult(Throwable throwable) {
                if (isViewModelNotEmpty()) {
                    getViewModel().hideSkeletonScreen();
                    getViewModel().reloadData();
                    // On failure the rule text is cleared, the limit falls back to 5 and the count
                    // is 0, so the header still shows a valid label.
                    getViewModel().setLimitInfo("", DEFAULT_LIMIT, 0);
                    getViewModel().setLoadingVisible(true);
                }
            }

            @Override
            public void onSuccess(ResponseUserDramaMaster response) {
                if (isViewModelNotEmpty()) {
                    getViewModel().hideSkeletonScreen();
                    getViewModel().reloadData();
                    // If the response is null or not successful, only the skeleton is hidden and
                    // the data reloaded; the list and the limit are left as they were.
                    if (response != null) {
                        if (response.isSuccess()) {
                            DataUserDramaMaster data = response.getData();
                            if (data != null) {
                                List<DataMasterStaff> allStaffList = data.getDramaMasterStaffRespList();
                                // Counts the entries already checked on the server; with 4 entries
                                // of which 2 are checked, listSize is 2 and checkedList holds
                                // those two.
                                int listSize = 0;
                                if (allStaffList != null && allStaffList.size() > 0) {
                                    List<DataMasterStaff> checkedList = new ArrayList<>();
                                    for (DataMasterStaff dataBoard : allStaffList) {
                                        if (dataBoard.isChecked()) {
                                            listSize++;
                                            checkedList.add(dataBoard);
                                        }
                                    }
                                    getViewModel().setLoadingVisible(false);
                                    // The same checkedList object becomes the adapter's selection
                                    // and is edited in place by its clicks.
                                    getViewModel().setMasterStaffList(allStaffList, checkedList);
                                } else {
                                    getViewModel().setLoadingVisible(true);
                                }
                                // Runs after the list is set, and also when the list is empty,
                                // with a count of 0.
                                getViewModel().setLimitInfo(data.getCopyWriting(), data.getLimitNum(), listSize);
                            } else {
                                getViewModel().setLoadingVisible(true);
                            }
                        }
                    }
                }
            }
        });
    }

    public void saveMasterStaff(List<DataMasterStaff> list) {
        // A null or empty selection sends no request and shows no loading indicator.
        if (list != null && list.size() > 0) {
            List<Integer> staffList = new ArrayList<>();
            for (DataMasterStaff dataBoard : list) {
                // Ids are sent in the order the entries sit in the selected list.
                staffList.add(dataBoard.getId());
            }
            DataSaveStaff staff = new DataSaveStaff(staffList);
            // The loading indicator shown here is dismissed in both callbacks below.
            getViewModel().showDefaultLoading();
            ApiServiceHolder.getInstance().updateMasterStaff(this.getViewModel().getTrackingPageName(), staff,
                    new BaseResponseObserver<ResponseNoData>() {
                        @Override
                        public void onErrorResult(Throwable throwable) {
                            if (isViewModelNotEmpty()) {
                                getViewModel().dismissLoading();
                            }
                        }

                        @Override
                        public void onSuccess(ResponseNoData responseNoData) {
                            if (isViewModelNotEmpty()) {
                                getViewModel().dismissLoading();
                                if (responseNoData != null) {
                                    if (responseNoData.isSuccess()) {
                                        // The screen closes only on a successful response; any
                                        // other result just hides the loading indicator and keeps
                                        // the screen open.
                                        getViewModel().onSaveSuccess();
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
