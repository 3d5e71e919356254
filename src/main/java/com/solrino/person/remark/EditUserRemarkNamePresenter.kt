/*
 * Keeps the state for editing a user's remark name. parseArguments copies the request page, target
 * uid and nick name from the launching Bundle. saveContent then sends them with the new text
 * through MineApiModel, showing loading, and finishes the view with a result when the request
 * succeeds.
 */
package com.solrino.person.remark

import android.os.Bundle
import com.solrino.base.baseclass.BaseScopePresenter
import com.solrino.person.personal.center.theme.net.MineApiModel

class EditUserRemarkNamePresenter : BaseScopePresenter<RemarkView>() {

    private var requestPage: String? = null
    /**
     * Stays 0 when the Bundle lacks key_to_uid, because Bundle.getLong returns 0 for a missing
     * key.
     */
    private var toUid: Long = 0

    fun getNickName(): String? = nickName
    private var nickName: String? = null


    fun parseArguments(bundle: Bundle) {
        requestPage = bundle.getString("key_request_page")
        toUid = bundle.getLong("key_to_uid")
        nickName = bundle.getString("key_nick_name")
    }

    /**
     * 保存用户修改的备注名称
     */
    fun saveContent(content: String?) {
        requestData(showLoading = true,
            request = {
                MineApiModel.setUserRemarkName(requestPage, toUid, content)
            },
            successCallback = {
                viewModel?.finishWithResult()
            }
        )
    }
}
