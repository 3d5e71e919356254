/*
 * Wraps each request of the NovelApi service in an ApiCall bound to the caller's observer, through
 * one shared LiveApi instance. Every request method first asks getService for the service and
 * builds a Retrofit Call from the matching NovelApi method. It then hands that Call and the
 * observer to ApiCall and returns whatever call() returns. The service is created on the first
 * getService call and then reused by all requests.
 */
package api.novel

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import app.api.model.RankBookListResponse
import app.homepage.response.BookCategoryListResp
import app.homepage.response.BookCollectionListResp
import app.homepage.response.BookTagListResp
import app.homepage.response.RecommendListResp
import app.homepage.response.UserMenuResp
import retrofit2.Call

class LiveApi {
	companion object {
		// 懒加载单例：第一次访问 instance 时创建
		private val instanceLazy: Lazy<LiveApi> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
			LiveApi()
		}

		/**
		 * getInstance and getInstanceLazy read the same lazy value, so both return the one shared
		 * instance.
		 */
		fun getInstance() = instanceLazy.value

		fun getInstanceLazy() = instanceLazy.value
	}

	// 服务接口实例，懒加载
	private var service: NovelApi? = null

	// 获取服务，首次调用时创建
	fun getService(): NovelApi? {
		// The service is built only while the field is null, so later calls reuse the first one;
		// while it stays null, the request methods pass a null Call to ApiCall.
		if (service == null) {
			service = HttpClientManager.createSecondaryService(NovelApi::class.java)
		}
		return service
	}

	fun requestDetail(userId: String?, observer: BaseResponseObserver<UserMenuResp?>?): ApiCall<UserMenuResp>? {
		val call = getService()?.getUserMenu(userId)
		return ApiCall(call, observer).call()
	}

	fun requestRecommend(type: String?, partitionId: Long? = null, cursor: Int? = null, callback: BaseResponseObserver<RankBookListResponse?>): ApiCall<RankBookListResponse>? {
		val call: Call<RankBookListResponse>? = getService()?.getRankingNovelInfo(type, partitionId, cursor)
		return ApiCall(call, callback).call()
	}

	fun requestFeed(type: String?, partitionId: Int, callback: BaseResponseObserver<BookCategoryListResp?>): ApiCall<BookCategoryListResp>? {
		val call = getService()?.getCategoryList(type, partitionId)
		return ApiCall(call, callback).call()
	}

	fun requestTopics(title: String?, subTitle: String?, page: Long?, pageSize: Int, callback: BaseResponseObserver<RecommendListResp?>): ApiCall<RecommendListResp>? {
		val call: Call<RecommendListResp>? = getService()?.getRecommendPartitions(title, subTitle, page, pageSize)
		return ApiCall(call, callback).call()
	}

	fun requestUserRooms(type: String?, userId: Long?, pageNum: Int?, pageSize: Int?, callback: BaseResponseObserver<BookCollectionListResp?>): ApiCall<BookCollectionListResp> {
		val call = getService()?.getCollectList(type, userId, pageNum, pageSize)
		return ApiCall(call, callback).call()
	}

	fun requestPlayback(name: String?, tagId: String?, page: Int, callback: BaseResponseObserver<BookTagListResp?>): ApiCall<BookTagListResp> {
		val call: Call<BookTagListResp>? = getService()?.getTagList(name, tagId, page)
		return ApiCall(call, callback).call()
	}

	fun requestRoomPage(partitionId: String?, statuses: Int?, snippet: String?, page: Int?, status: String?, userId: Long?, roomType: Int?, entranceId: Long?, callback: BaseResponseObserver<BookCollectionListResp?>): ApiCall<BookCollectionListResp> {
		// entranceId is narrowed with toInt, which keeps only the low 32 bits: 4294967297 becomes
		// 1, and null stays null.
		val call = getService()?.searchCategories(partitionId, statuses, snippet, page, status, userId, roomType, entranceId?.toInt())
		return ApiCall(call, callback).call()
	}
}
