/*
 * Declares the Retrofit endpoints for youth mode: querying its configuration, switching its status
 * with an age, setting it by two passwords, and checking a password. Every call sends a
 * request-page header.
 */
package aldatec;

import com.solrino.base.network.ResponseNoData;
import com.solrino.response.ResponseYouthAgeConfig;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AldaTecApi {

    /**
     * Form-encoded, so status and age travel as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("user/youth/mode/status/update")
    Call<ResponseNoData> updateYouthStatus(@Header("request-page") String requestPage, @Field("status") int status, @Field("age") long age);

    /**
     * Here the header parameter comes last, not first as in the other three methods.
     */
    @FormUrlEncoded
    @POST("user/youth/mode/update/byPassword")
    Call<ResponseNoData> updateYouthPassword(@Field("status") int status, @Field("firstPwd") String pass1, @Field("secondPwd") String pass2, @Header("request-page") String requestPage);

    /**
     * A GET request with no body; the header is its only input.
     */
    @GET("user/youth/mode/query")
    Call<ResponseYouthAgeConfig> queryYouthConfig(@Header("request-page") String requestPage);

    @FormUrlEncoded
    @POST("user/youth/mode/password/check")
    Call<ResponseNoData> verifyPassword(@Header("request-page") String requestPage, @Field("password") String pass);
}
