// STAND-IN for the Razorpay checkout library: the served releases need AndroidX / newer Play
// services, which cannot mix with the support library, and payment is a billing service that is
// not rebuilt here. Written from the calls MainActivity.payFee makes; only those members exist.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Payment checkout. No payment can be taken here: open() always ends unpaid, reporting
 * onPaymentError to the activity (when it is a PaymentResultListener) on the main looper.
 * Nothing ever reports success.
 */
public class Checkout {
    private static final int PAYMENT_UNAVAILABLE = 0;

    /** The checkout shows no page here, so the image is not used. */
    public void setImage(int image) {
    }

    public void open(final Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_UNAVAILABLE,
                        "Payment service is not available");
            }
        });
    }
}
