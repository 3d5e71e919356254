/*
 * Collects the page arguments through chained setters. launch then builds a postcard for the
 * /ch/memberRecharge route, adds each argument as an extra, and navigates with the given context.
 * Anything not set goes out as its default: zero for the numbers, and null for the page name and
 * the bean expiry.
 */
package payment;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the membership pay page for a goods item, with the page it came from and the honey-bean
 * offer shown there.
 */
public class PayPageLauncher {

    private long goodsId;
    private int pageType;
    private String pageName;
    private int rechargeType;
    private int source;
    private int beanCost;
    private int beanAmount;
    private String beanExpiredTime;

    /**
     * Returns a new launcher, so values carry over only if the same instance is reused.
     */
    public static PayPageLauncher builder() {
        return new PayPageLauncher();
    }

    public PayPageLauncher setGoodsId(long goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public PayPageLauncher setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public PayPageLauncher setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public PayPageLauncher setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
        return this;
    }

    public PayPageLauncher setSource(int source) {
        this.source = source;
        return this;
    }

    /**
     * Sets all three bean values at once; they travel as bean_cost, bean_amount and
     * bean_expired_time.
     */
    public PayPageLauncher setBeanInfo(int beanCost, int beanAmount, String expiredTime) {
        this.beanCost = beanCost;
        this.beanAmount = beanAmount;
        this.beanExpiredTime = expiredTime;
        return this;
    }

    public void launch(Context context) {
        // rechargeType travels under the key intent_type, not under a key named after it.
        Postcard postcard = ARouter.getInstance().build("/ch/memberRecharge")
                .withInt("intent_type", rechargeType)
                .withLong("goods_id", goodsId)
                .withInt("page_type", pageType)
                .withString("page_name", pageName)
                .withInt("source", source)
                .withInt("bean_cost", beanCost)
                .withInt("bean_amount", beanAmount)
                .withString("bean_expired_time", beanExpiredTime);
        postcard.navigation(context);
    }
}
