// Stand-in for Google Play Billing (com.android.billingclient.api): there is no Play store here, so the
// purchase sheet answers USER_CANCELED (unpaid). Only a test may put another PurchaseFlow in its place;
// a flow answering OK buys the product: the listener gets a Purchase, owned until consumeAsync.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    /** What the buyer does on the purchase sheet, as a BillingResponseCode; OK buys the product. */
    public interface PurchaseFlow {
        int onPurchaseSheet(ProductDetails productDetails);
    }

    private static final PurchaseFlow UNPAID = productDetails -> BillingResponseCode.USER_CANCELED;
    private static PurchaseFlow sPurchaseFlow = UNPAID;
    /** Bought and not yet consumed, across clients, as the store keeps them for the account. */
    private static final List<Purchase> OWNED = new ArrayList<>();

    /** For tests only: who answers the purchase sheet; null restores the default, which never pays. */
    public static void setPurchaseFlowForTests(PurchaseFlow flow) {
        sPurchaseFlow = flow == null ? UNPAID : flow;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener set, unlike the real Play Billing builder, which throws
         * IllegalArgumentException without a purchases-updated listener; here a null listener
         * fails only when a purchase result is posted.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Call startConnection first.");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Connects at once and always posts OK to the main looper, and
        // onBillingServiceDisconnected is never called; the real client binds to the Play service
        // and can report a failed setup.
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        if (connected) {
            for (Purchase p : OWNED) if (p.productType.equals(params.productType)) owned.add(p);
        }
        BillingResult r = connected ? result(BillingResponseCode.OK, "") : disconnected();
        main.post(() -> responseListener.onQueryPurchasesResponse(r, owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (connected) {
            for (QueryProductDetailsParams.Product p : params.productList) details.add(new ProductDetails(p.productId, p.productType));
        }
        BillingResult r = connected ? result(BillingResponseCode.OK, "") : disconnected();
        main.post(() -> responseListener.onProductDetailsResponse(r, details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return disconnected();
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        for (Purchase p : OWNED) {
            if (p.getSkus().contains(details.getProductId())) {
                main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), null));
                return result(BillingResponseCode.OK, "");
            }
        }
        main.post(() -> {
            int code = sPurchaseFlow.onPurchaseSheet(details);
            if (code != BillingResponseCode.OK) {
                listener.onPurchasesUpdated(result(code, "The purchase was not made."), null);
                return;
            }
            try {
                String token = UUID.randomUUID().toString();
                JSONObject json = new JSONObject()
                        .put("orderId", "GPA." + System.currentTimeMillis())
                        .put("packageName", activity.getPackageName())
                        .put("productId", details.getProductId())
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", token)
                        .put("quantity", 1);
                // No Play signing key exists here, so the purchase carries no signature.
                Purchase purchase = new Purchase(json.toString(), "");
                purchase.productType = details.getProductType();
                OWNED.add(purchase);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            } catch (JSONException e) {
                listener.onPurchasesUpdated(result(BillingResponseCode.ERROR, e.toString()), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        BillingResult r = disconnected();
        if (connected) {
            r = result(BillingResponseCode.ITEM_NOT_OWNED, "Nothing owned under this token.");
            for (Purchase p : OWNED) {
                if (p.getPurchaseToken().equals(token)) {
                    OWNED.remove(p);
                    r = result(BillingResponseCode.OK, "");
                    break;
                }
            }
        }
        BillingResult answer = r;
        main.post(() -> responseListener.onConsumeResponse(answer, token));
    }
}
