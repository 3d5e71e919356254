package chatroom;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.base.network.HttpClientManager;
import com.solrino.im.bean.ResponseImToken;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The chat module's requests to the backend.
 */
public class ChatRoomManager {

    private static final ChatRoomManager INSTANCE = new ChatRoomManager();

    private ChatApi service;

    public static ChatRoomManager getInstance() {
        return INSTANCE;
    }

    private ChatApi api() {
        if (service == null) {
            service = HttpClientManager.createService(ChatApi.class);
        }
        return service;
    }

    /**
     * Asks for the chat token of the current user (or visitor).
     */
    public ApiCall<ResponseImToken> getSelfImToken(String pageName, HomeBgAdapter<ResponseImToken> callback) {
        return new ApiCall<>(api().getSelfImToken(pageName), callback).enqueue();
    }

    interface ChatApi {
        @GET("im/token/query")
        Call<ResponseImToken> getSelfImToken(@Header("request-page") String pageName);
    }
}
