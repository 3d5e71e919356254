/*
 * Callbacks a decor page uses to report upward: its fragment being ready, wearing or taking off an
 * item, a selected decor id, and a loaded list.
 */
package com.solrino.collect.decor;

import androidx.fragment.app.Fragment;

import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

public interface DecorCenterNavigator {
    void onTabFragmentReady(Fragment fragment);

    void onDecorWear(DataDecorCenterData data);

    void onDecorTakeOff(DataDecorCenterData data);

    void onDecorIdSelected(long id);

    void onDecorListLoaded(List<DataDecorCenterData> list);
}
