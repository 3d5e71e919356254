package tracker;

/**
 * 支付埋点状态：进入支付流程前的入口子场景，支付页读取后随订单上报
 */
public class PayTracker {

    private static final PayTracker INSTANCE = new PayTracker();

    private String subScene;

    private PayTracker() {
    }

    public static PayTracker getInstance() {
        return INSTANCE;
    }

    public String getSubScene() {
        return subScene;
    }

    public void setSubScene(String subScene) {
        this.subScene = subScene;
    }
}
