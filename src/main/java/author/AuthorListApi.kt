/*
 * Declares the Retrofit GET request for the author list, paged by page number or by last id.
 */
package author

import com.solrino.read.accesory.author.network.data.ResponseDataAuthorList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The author list endpoint that AuthorListRepository calls.
 */
interface AuthorListApi {

    /**
     * Retrofit leaves out any query parameter whose argument is null, so every filter is optional.
     */
    @GET("author/list")
    fun getAuthorList(
        @Query("keyword") keyword: String?,
        @Query("uid") userId: Long?,
        @Query("pageNo") page: Int?,
        @Query("sort") sort: String?,
        @Query("lastId") lastId: Long?
    ): Call<ResponseDataAuthorList>
}
