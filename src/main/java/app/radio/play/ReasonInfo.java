/*
 * Carries a result code and message for a playback attempt, with one predicate per known code.
 */
package app.radio.play;

public class ReasonInfo {
    /** 空闲 */
    public final static int CODE_IDLE = 0;
    /** 正在加载 */
    public final static int CODE_LOADING = 1;
    /** 已取消 */
    public final static int CODE_CANCELLED = 2;
    /** 已跳过 */
    public final static int CODE_SKIPPED = 4;
    /** 未知错误 */
    public final static int CODE_UNKNOWN = -1;
    /**
     * Expected to hold one of the CODE_ constants; CODE_UNKNOWN (-1) or any other value makes all
     * four predicates return false.
     */
    public int code;
    public String msg;
    /**
     * Not set by the constructor and left out of toString, so it stays null unless assigned
     * directly.
     */
    public Object payload;

    public ReasonInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * 是否已取消
     */
    public boolean isCancelled() {
        return code == CODE_CANCELLED;
    }

    /** 是否正在加载 */
    public boolean isLoading() {
        return code == CODE_LOADING;
    }

    public boolean isSuccess() {
        return code == CODE_IDLE;
    }

    /** 是否已跳过 */
    public boolean isSkipped() {
        return code == CODE_SKIPPED;
    }

    @Override
    public String toString() {
        return "ReasonInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
