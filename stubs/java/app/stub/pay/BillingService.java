// Stand-in for the payment SDKs (Alipay, WeChat Pay; billing services, not rebuilt): it takes no money.
// Each payment ends on the main looper, as the SDKs' callbacks do, unpaid with a message unless a
// test's own call set the next one paid (payNext).
package app.stub.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class BillingService {

    /** A payment's outcome. */
    public interface Result {
        void onPaid(String tradeNo);

        void onUnpaid(String tradeNo, String message);
    }

    private static boolean paidNext;

    /** The order of the last payment asked for (tests). */
    public static String lastTradeNo;

    private BillingService() {
    }

    /** Tests: the next payment is paid. */
    public static void payNext() {
        paidNext = true;
    }

    /** Pays the order tradeNo. */
    public static void pay(Activity activity, String tradeNo, Result result) {
        lastTradeNo = tradeNo;
        boolean paid = paidNext;
        paidNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                result.onPaid(tradeNo);
            } else {
                result.onUnpaid(tradeNo, "订单 " + tradeNo + " 未支付");
            }
        });
    }
}
