package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Play in-app billing helper, which needs Google Play on a device. It keeps the
 * owned SKUs in memory and answers on the main thread after each call returns, as the service does.
 * It answers unpaid: a purchase is refused unless a test's own call to setPaid(true) has made it
 * paid; then the purchase succeeds and its SKU stays owned until consumed.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    private static boolean paid;
    private static final Set<String> owned = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean disposed;
    private int pending;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /** For tests only: true lets purchases succeed, false refuses them and forgets every SKU. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
        if (!isPaid) {
            owned.clear();
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        answer(new Runnable() {
            public void run() {
                setupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return pending > 0;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        answer(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                        new Inventory(owned));
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, final String extraData)
            throws IabAsyncInProgressException {
        // This never throws IabAsyncInProgressException, unlike the real helper, which refuses a
        // second async call while one is pending.
        answer(new Runnable() {
            public void run() {
                if (!paid) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Not paid."), null);
                    return;
                }
                owned.add(sku);
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku, extraData));
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        answer(new Runnable() {
            public void run() {
                if (purchase != null && owned.remove(purchase.getSku())) {
                    listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
                } else {
                    listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Nothing owned to consume."));
                }
            }
        });
    }

    /** Purchases finish through their listener here, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, unlike the real helper, which returns true for its own purchase request
        // code.
        return false;
    }

    public void disposeWhenFinished() {
        disposed = true;
    }

    private void answer(final Runnable reply) {
        pending++;
        handler.post(new Runnable() {
            public void run() {
                pending--;
                if (!disposed) {
                    reply.run();
                }
            }
        });
    }
}
