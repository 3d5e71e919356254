package playback;

/**
 * 监听播放器的 某些 状态
 */
public interface PlayerStateListener {


    /**
     * 停止播放
     */
    void onStop();

    /**
     * 完成播放回调
     */
    void onComplete();

    /**
     * 开始播放回调
     */
    void onPrepared();


    /**
     * 暂停播放回调
     */
    void onPause();

    /**
     * 播放出错
     * @param erroCode errCode
     */
    void onError(int erroCode);
}
