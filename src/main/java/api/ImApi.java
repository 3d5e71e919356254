package api;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.base.network.HttpClientManager;
import com.solrino.response.ResponseOfficalMessageDetail;
import com.solrino.response.ResponsePiaPraiseMessage;

/**
 * The message pages' requests over ApiService: official messages and the inbox's comments and
 * likes.
 */
public class ImApi {

    private static final ImApi INSTANCE = new ImApi();

    private ApiService service;

    private ImApi() {
    }

    public static ImApi getInstance() {
        return INSTANCE;
    }

    private ApiService api() {
        if (service == null) {
            service = HttpClientManager.createService(ApiService.class);
        }
        return service;
    }

    /**
     * One page of the official messages of sender sendUid sent before requestTime.
     */
    public ApiCall<ResponseOfficalMessageDetail> getOfficalMessageDetail(long sendUid, long requestTime, int pageNo,
                                                                         int pageSize, String pageName,
                                                                         HomeBgAdapter<ResponseOfficalMessageDetail> callback) {
        return new ApiCall<>(api().getOfficialMessageDetail(sendUid, requestTime, pageNo, pageSize, pageName), callback).enqueue();
    }

    public ApiCall<ResponsePiaPraiseMessage> queryCommentMessages(int pageNo, int pageSize, String pageName,
                                                                  HomeBgAdapter<ResponsePiaPraiseMessage> callback) {
        return new ApiCall<>(api().getCommentMessageList(pageNo, pageSize, pageName), callback).enqueue();
    }

    public ApiCall<ResponsePiaPraiseMessage> queryPraiseMessages(int pageNo, int pageSize, String pageName,
                                                                 HomeBgAdapter<ResponsePiaPraiseMessage> callback) {
        return new ApiCall<>(api().getLikeMessageList(pageNo, pageSize, pageName), callback).enqueue();
    }
}
