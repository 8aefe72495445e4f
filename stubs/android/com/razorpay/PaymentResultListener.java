// STAND-IN for the Razorpay checkout library: the served releases need AndroidX / newer Play
// services, which cannot mix with the support library, and payment is a billing service that is
// not rebuilt here. Written from MainActivity, which implements this.
package com.razorpay;

/** Implemented by the activity that opens Checkout, to hear how the payment ended. */
public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
