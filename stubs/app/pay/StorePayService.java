/* Stand-in for the app store's billing module (the IPayService that ThirdPayManager forwards to; no
 * registry serves it): only the members that ThirdPayManager calls. The store has no prices of its own
 * here, so a goods query completes at once and each goods keeps the price the backend gave it; a
 * payment answers unpaid (canceled), and no order is ever pending. */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;
import com.solrino.pay.PayResult;
import com.solrino.sharedbox.route.pay.IPayService;

import java.util.List;

import goods.GoodsListCallback;

public final class StorePayService implements IPayService {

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
}
