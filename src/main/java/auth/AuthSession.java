package auth;

public interface AuthSession {
    /**
     * The states a session can report; getState returns one of these four.
     */
    enum AuthState {
        SIGNED_IN,//登录态
        TOKEN_UPDATED,//Token已更新
        TOKEN_INVALID,//Token失效
        SIGNED_OUT,//退出登录
    }
    String getToken();//获取Token
    AuthState getState();//获取当前鉴权状态
}
