/* Stand-in for the app store's billing module (the IPayService that ThirdPayManager forwards to; no
 * registry serves it): only the members that ThirdPayManager calls. The store has no prices of its own
 * here, so a goods query completes at once and each goods keeps the price the backend gave it; a
 * payment answers unpaid (canceled), and no order is ever pending. Only a test's own call to
 * answerPaid makes it pay: the store then tells the backend (the setting novels.api.base) that the
 * order is paid, as the store's server does, and answers success. */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;
import com.solrino.pay.PayResult;
import com.solrino.sharedbox.route.pay.IPayService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import goods.GoodsListCallback;

public final class StorePayService implements IPayService {

    private static volatile boolean paid;

    /** For tests only: whether the next payments are paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void loadGoods(List<? extends DataGoods> mallList, GoodsListCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void showPayPage(Activity context) {
    }

    @Override
    public void payOrder(Activity activity, DataGoods goods, DataOrder order, int payType, PayCallback payCallback, boolean showDialog) {
        if (paid && order != null && notifyPaid(order.getOrderNo())) {
            if (payCallback != null) {
                payCallback.onPayResult(new PayResult(PayResult.Status.SUCCESS, order.getOrderNo()));
            }
            return;
        }
        if (payCallback != null) {
            payCallback.onPayResult(new PayResult(PayResult.Status.CANCELED, "store billing unavailable"));
        }
    }

    @Override
    public void handleCallbackUri(Uri uri) {
    }

    @Override
    public boolean tryPay(Activity activity, int type, String orderNo, PayCallback callback) {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void queryPendingOrders() {
    }

    /** The store server's notice to the backend that the order is paid; whether the backend took it. */
    private static boolean notifyPaid(String orderNo) {
        boolean[] taken = new boolean[1];
        Thread post = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("novels.api.base")
                        + "order/store/notify").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("orderNo=" + orderNo).getBytes(StandardCharsets.UTF_8));
                }
                taken[0] = c.getResponseCode() == 200;
                c.disconnect();
            } catch (Exception e) {
                taken[0] = false;
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return taken[0];
    }
}
