package com.solrino.collect.dynamic.util

import android.widget.TextView
import app.api.CommentApi
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData
import com.solrino.collect.dynamic.view.SparkButton
import com.solrino.unitydata.DynamicModel
import res.R

/**
 * Like actions on feed items.
 */
object DynamicEventUtils {

    /**
     * Sends the like state the button was just toggled to (1 like, 2 unlike, as the comment page
     * sends it) for the item's content; on success the model's state and count and the count text
     * follow, and onLiked gets the new state.
     */
    @JvmStatic
    fun handleLike(
        pageName: String?,
        itemType: Int,
        dynamicModel: DynamicModel?,
        sparkButton: SparkButton?,
        likeText: TextView?,
        onLiked: (Boolean) -> Unit
    ) {
        val model = dynamicModel ?: return
        val isLike = sparkButton?.isChecked ?: (model.isLike != 1)
        CommentApi.getInstance().likeContent(model.id, itemType, model.id, if (isLike) 1 else 2, "Android_$pageName",
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onSuccess(response: ResponseNoData?) {
                    model.isLike = if (isLike) 1 else 0
                    model.likeCount = if (isLike) model.likeCount + 1 else maxOf(0L, model.likeCount - 1)
                    if (model.likeCount > 0) {
                        likeText?.text = model.likeCount.toString()
                    } else {
                        likeText?.setText(R.string.comment_common_zan)
                    }
                    onLiked(isLike)
                }

                override fun onErrorResult(throwable: Throwable) {
                    sparkButton?.isChecked = !isLike
                }
            })
    }
}
