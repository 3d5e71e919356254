/*
 * buildPaymentTitle ignores paymentService and always returns an empty string.
 */
package app.core;

public final class PaymentTextHelper {

    /**
     * 默认实现返回空字符串。
     */
    public static String buildPaymentTitle(PaymentService paymentService) {
        return "";
    }
}
