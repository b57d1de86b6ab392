/*
 * Runs one checkout. It reads the CheckoutData extra and calls the API to update a non-gk order or
 * to verify the order. Verification then completes a COD order, opens a COD OTP fragment, launches
 * a named UPI app directly, or lists UPI apps to choose from. A UPI app's reply comes back through
 * the activity result launcher and is parsed. A success starts polling the order status every 5
 * seconds until it reads PAID or times out. Final outcomes reach Checkout.getInstance().listener
 * as onPaymentSuccess or onPaymentError, followed by finish(). Poll timers live in
 * compositeDisposable, which is cleared before each new timer and disposed when the checkout ends.
 */
package com.lorsalix.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lorsalix.sdk.api.AnalyticsApiService;
import com.lorsalix.sdk.api.ApiService;
import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.api.models.VerifyOrderData;
import com.lorsalix.sdk.api.requests.OrderStatusRequest;
import com.lorsalix.sdk.api.requests.VerifyOrderRequest;
import com.lorsalix.sdk.api.requests.analytics.CodLoadRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiAppClickRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiLoadRequest;
import com.lorsalix.sdk.common.BaseActivity;
import com.lorsalix.sdk.common.UpiHelper;
import com.lorsalix.sdk.common.rxandroid.schedulers.AndroidSchedulers;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements the adapter listener, so a tap on a listed UPI app arrives in onUpiAppClick.
 */
public class LorsaLixActivity extends BaseActivity implements UpiAppListAdapter.UpiAppListAdapterListener {

    /**
     * Read from the intent in setupViewModel; every API and analytics request below is built from
     * it.
     */
    private CheckoutData checkoutData;
    /**
     * Set from the verification response. It supplies the UPI link, auth token and phone used by
     * launchUpiApp and checkOrderStatus, so those need verifyOrder to have succeeded first.
     */
    private VerifyOrderData verifyOrderData;
    String logTag = LorsaLixActivity.class.getSimpleName();

    private ApiService apiService;
    private AnalyticsApiService analyticsApiService;

    private CompositeDisposable compositeDisposable;

    /**
     * Built only in the list flow; positions reported by the adapter index into it.
     */
    private ArrayList<PaymentOptions> paymentOptions;

    /**
     * Registered in onCreate; launching a UPI app through it delivers that app's result to
     * upiPaymentDataOperation.
     */
    private ActivityResultLauncher<Intent> upiPaymentActivityResultLauncher;
    /**
     * Counts re-polls scheduled since the last successful UPI reply; it is reset to 0 there and
     * compared against 24 in checkOrderStatus.
     */
    int pollCount = 0;

    /**
     * Set when the 10-second fallback poll fires with no UPI apps listed; while true the poll
     * timeout is not applied.
     */
    boolean pollTimedOut = false;

    /**
     * True when checkoutData names a UPI app that is launched without the list. A cancellation,
     * failure or lost connection then ends the checkout instead of showing a toast.
     */
    boolean directUpiFlow = false;

    boolean isActive = false;

    /**
     * The layout must contain progress_bar_main and fragment_container_view, which setProgressBar
     * and addFragment look up.
     */
    public LorsaLixActivity() {
        super(R.layout.gk_activity_main);
    }

    /**
     * Used for order type non-gk: no verification or payment UI is shown, and the update result
     * alone decides success or error.
     */
    public void updateNonGkOrder() {
        setProgressBar(Boolean.TRUE);
        apiService.updateNonGkOrder(checkoutData.getRequestId(), checkoutData.getMoid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((updateOrderResponse, throwable) -> {
                    setProgressBar(Boolean.FALSE);
                    if (throwable != null) {
                        Log.d(logTag, "Error: " + throwable.getMessage());
                        String errorMessage = throwable.getMessage();
                        if (throwable.getMessage() == null) {
                            errorMessage = "";
                        }
                        Checkout.getInstance().listener.onPaymentError(errorMessage);
                        finish();
                        return;
                    }
                    String jsonData = "";
                    if (updateOrderResponse != null) {
                        // The response's toString() output is parsed as JSON for the listener, so
                        // it must render as a JSON object.
                        jsonData = updateOrderResponse.toString();
                    }
                    Checkout.getInstance().listener.onPaymentSuccess(new JSONObject(jsonData));
                    finish();
                });
    }

    @Override
    public void onUpiAppClick(int position) {
        // position comes from the adapter and indexes paymentOptions. directUpiFlow stays false in
        // this flow, so a failed launch leaves the list on screen.
        launchUpiApp(paymentOptions.get(position).getPkg(), verifyOrderData);
        triggerPaymentOptionClickAnalytics(paymentOptions.get(position).getPayFrom().name());
    }

    /**
     * Verifies the order and picks the next step from the order type: cod completes or asks for an
     * OTP, and any other type goes to UPI.
     */
    public void verifyOrder() {
        setProgressBar(Boolean.TRUE);
        apiService.verifyOrderRequest(new VerifyOrderRequest(checkoutData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((verifyOrderApiResponse, throwable) -> {
                    setProgressBar(Boolean.FALSE);
                    if (throwable != null) {
                        Log.d(logTag, "Error: " + throwable.getMessage());
                        String errorMessage = throwable.getMessage();
                        if (throwable.getMessage() == null) {
                            errorMessage = "";
                        }
                        Checkout.getInstance().listener.onPaymentError(errorMessage);
                        finish();
                        return;
                    }
                    // Only a non-null response with a code other than 200 is an error here; a null
                    // response falls through, and the next call on it throws into the catch below,
                    // which reports the error to the listener.
                    if (!(verifyOrderApiResponse == null) && !(verifyOrderApiResponse.getStatusCode() == 200)) {
                        Log.d(logTag, "Error: " + verifyOrderApiResponse.getStatusMessage());
                        String errorMessage = verifyOrderApiResponse.getStatusMessage();
                        if (verifyOrderApiResponse.getStatusMessage() == null) {
                            errorMessage = "";
                        }
                        Checkout.getInstance().listener.onPaymentError(errorMessage);
                        finish();
                        return;
                    }
                    try {
                         Log.d(logTag, "Verify success: " + verifyOrderApiResponse.toString());
                        verifyOrderData = verifyOrderApiResponse.getData();

                        // The comparison ignores case; every order type other than cod takes the
                        // UPI branch below.
                        if (checkoutData.getOrderType().equalsIgnoreCase("cod")) {
                            Log.d(logTag, "otpverified: " + verifyOrderData.getOtpVerified());
                            // A verified merchant user or an OTP value already present skips the
                            // OTP screen. The verification data itself, serialised with Gson, is
                            // the success payload.
                            if (verifyOrderData.isMerchantUserVerified() || verifyOrderData.getOtpVerified() != null) {
                                triggerOtpPaymentDialogLoadAnalytics("instant");
                                Checkout.getInstance().listener.onPaymentSuccess(new JSONObject(new Gson().toJson(verifyOrderData)));
                                finish();
                            } else {
                                // CodFragment receives both data objects and the phone through its
                                // arguments bundle.
                                Bundle argsBundle = new Bundle();
                                argsBundle.putParcelable("verify_order_data", verifyOrderData);
                                argsBundle.putParcelable("checkout_data", checkoutData);
                                argsBundle.putString("phone_number", verifyOrderData.getPhone());
                                addFragment(R.id.fragment_container_view, CodFragment.class, CodFragment.TAG, argsBundle);
                                triggerOtpPaymentDialogLoadAnalytics("otp");
                            }
                        } else {
                            // A named UPI app (non-null and non-empty) skips the list: it is
                            // launched at once, and load analytics report mode instant with 0
                            // apps.
                            if (checkoutData.getUpiApp() != null && !checkoutData.getUpiApp().isEmpty()) {
                                directUpiFlow = true;
                                launchUpiApp(checkoutData.getUpiApp(), verifyOrderData);
                                triggerUpiPaymentDialogLoadAnalytics("instant", 0);
                                triggerPaymentOptionClickAnalytics(UpiHelper.getUpiAppName(checkoutData.getUpiApp()));
                            } else {
                                directUpiFlow = false;
                                // UpiHelper builds the options from the package manager and
                                // verifyOrderData.getUapp(). The list goes to UpiFragment and is
                                // kept here for onUpiAppClick.
                                paymentOptions = UpiHelper.getPaymentOptions(getPackageManager(), verifyOrderData.getUapp());
                                Bundle argsBundle = new Bundle();
                                argsBundle.putParcelable("verify_order_data", verifyOrderData);
                                argsBundle.putParcelable("checkout_data", checkoutData);
                                argsBundle.putParcelableArrayList("payment_options", paymentOptions);
                                addFragment(R.id.fragment_container_view, UpiFragment.class, UpiFragment.TAG, argsBundle);
                                triggerUpiPaymentDialogLoadAnalytics("upi", paymentOptions.size());
                                // With no app to choose, one poll without the loader is scheduled
                                // after 10 seconds. clear() first drops any earlier timer, so only
                                // this one is pending.
                                if (paymentOptions.size() == 0) {
                                    Disposable disposable = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                         pollTimedOut = true;
                                         checkOrderStatus(false);
                                         });
                                    compositeDisposable.clear();
                                    compositeDisposable.add(disposable);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // An exception with no message is reported with an empty string.
                        Log.e(logTag, "Json error: " + ex.getMessage());
                        Checkout.getInstance().listener.onPaymentError(ex.getMessage() == null ? "" : ex.getMessage());
                        finish();
                    }
                });
    }

    private void setProgressBar(Boolean show) {
        View pb = findViewById(R.id.progress_bar_main);
        if (show) {
            pb.setVisibility(View.VISIBLE);
        } else {
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the intent and chooses the first call. Without a listener there is no one to notify,
     * so the activity just closes; a missing checkout_data is reported before closing. The
     * isProduction flag selects which API and analytics services the composition root returns.
     */
    private void setupViewModel() {
        checkoutData = getIntent().getParcelableExtra("checkout_data");
        if (Checkout.getInstance().listener == null) {
            finish();
            return;
        }
        if (checkoutData == null) {
            Checkout.getInstance().listener.onPaymentError("invalid checkout data");
            finish();
            return;
        }
        apiService = getActivityCompositionRoot().getApiService(checkoutData.getIsProduction());
        analyticsApiService = getActivityCompositionRoot().getAnalyticsApiService(checkoutData.getIsProduction());

        // A null order type is not non-gk and goes to verifyOrder.
        if (checkoutData.getOrderType() != null && checkoutData.getOrderType().equalsIgnoreCase("non-gk")) {
            updateNonGkOrder();
        } else {
            verifyOrder();
        }
    }

    /**
     * The link from verification is URL-decoded before parsing; setPackage pins the intent to the
     * chosen app. A failure is logged; in the direct flow it ends the checkout with an error, from
     * the list the user stays on this screen.
     */
    void launchUpiApp(String selectedPackage, VerifyOrderData verifyOrderData) {
        try {
            Uri uri = Uri.parse(URLDecoder.decode(verifyOrderData.getUlink(), "UTF-8"));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage(selectedPackage);
            upiPaymentActivityResultLauncher.launch(intent);
        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage());
            if (directUpiFlow) {
                Checkout.getInstance().listener.onPaymentError(ex.getMessage() == null ? "" : ex.getMessage());
                finish();
            }
        }
    }

    /**
     * Polls the order status once and, unless the order is PAID or the poll has timed out,
     * schedules itself again after 5 seconds. showLoader is passed unchanged to every repeat.
     */
    private void checkOrderStatus(boolean showLoader) {
        Log.d(logTag, "checkOrderStatus::::::::::");
        // The direct flow has no list on screen, so it uses the main spinner. The list flow swaps
        // the app list for its own spinner only when showLoader is true, as after a successful UPI
        // reply, but not for the 10-second fallback.
        if (directUpiFlow) {
            setProgressBar(Boolean.TRUE);
        } else if (showLoader) {
            View pb = findViewById(R.id.progress_bar_upi);
            pb.setVisibility(View.VISIBLE);
            findViewById(R.id.select_any_app).setVisibility(View.GONE);
            findViewById(R.id.upi_app_list).setVisibility(View.GONE);
        }
        // The request carries verifyOrderData's auth token and phone, so it can only be built
        // after a successful verification.
        apiService.checkOrderStatus(new OrderStatusRequest(checkoutData, verifyOrderData.getAuthToken(), verifyOrderData.getPhone())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((orderStatusResponse, throwable) -> {
                    if (throwable != null) {
                        Log.d(logTag, "Error: " + throwable.getMessage());
                        String errorMessage = throwable.getMessage();
                        if (throwable.getMessage() == null) {
                            errorMessage = "";
                        }
                        Checkout.getInstance().listener.onPaymentError(errorMessage);
                        finish();
                        return;
                    }
                    if (!(orderStatusResponse == null) && !(orderStatusResponse.getStatusCode() == 200)) {
                        Log.d(logTag, "Error: " + orderStatusResponse.getStatusMessage());
                        String errorMessage = orderStatusResponse.getStatusMessage();
                        if (orderStatusResponse.getStatusMessage() == null) {
                            errorMessage = "";
                        }
                        Checkout.getInstance().listener.onPaymentError(errorMessage);
                        finish();
                        return;
                    }
                    Log.d(logTag, "checkOrderStatus api call success: " + orderStatusResponse.toString());
                    // Only a payment status equal to PAID, ignoring case, counts as paid, and the
                    // whole response serialised with Gson is the payload. dispose() cancels any
                    // pending poll timer before finishing.
                    if (orderStatusResponse.getData() != null && orderStatusResponse.getData().getPaymentStatus() != null && orderStatusResponse.getData().getPaymentStatus().equalsIgnoreCase("PAID")) {
                        Checkout.getInstance().listener.onPaymentSuccess(new JSONObject(new Gson().toJson(orderStatusResponse)));
                        compositeDisposable.dispose();
                        finish();
                    } else if (!pollTimedOut && pollCount > 24) {
                        // The timeout is checked only after a response has been examined. With
                        // pollCount counted from 0, an unpaid 26th response (pollCount 25, about
                        // 125 seconds of waiting) ends it. It is skipped once the 10-second
                        // fallback has fired.
                        Checkout.getInstance().listener.onPaymentError("Capture Order Timeout");
                        compositeDisposable.dispose();
                        finish();
                    } else {
                        // Any other status, including a missing one, waits 5 seconds, increments
                        // pollCount and polls again. clear() keeps at most one timer pending;
                        // unlike dispose(), it leaves the container usable for the next add.
                        Disposable disposable = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                            pollCount++;
                            checkOrderStatus(showLoader);
                        });
                        compositeDisposable.clear();
                        compositeDisposable.add(disposable);
                    }
                });
    }


    /**
     * Back and the toolbar home button both ask for confirmation: yes reports a cancellation and
     * closes, no only dismisses the dialog.
     */
    private void handleBackButton() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.gk_alert_dialog);
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                Checkout.getInstance().listener.onPaymentError("Payment cancelled by user by pressing back button.");
                // Disposing stops any pending poll timer, so no further poll starts after the
                // cancellation.
                compositeDisposable.dispose();
                finish();
            }
        });
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Called after show(), so the size applies to the dialog's window as shown: full width,
        // with height fitted to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            handleBackButton();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; the only selection handled is android.R.id.home in
        // onOptionsItemSelected.
        return true;
    }

    @Override public void onBackPressed() {
        // Routed to the same confirmation dialog as the toolbar home button instead of closing at
        // once.
        handleBackButton();
    }


    /**
     * setupViewModel starts the first network call before the launcher and compositeDisposable are
     * assigned, so both must be in place before that call's callback uses them. The androidx rule
     * that registerForActivityResult runs before the activity starts is met by calling it here.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();

        // Every outcome is reduced to a one-element list. It holds the app's response extra when
        // the app returned RESULT_OK with data, and otherwise the marker nothing, which parses as
        // a cancellation.
        upiPaymentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Log.e("main ", "response " + result.getResultCode());
            if (result.getResultCode() == Activity.RESULT_OK) {
              // a transaction was performed; its response is returned here
                Intent data = result.getData();
                if (data != null) {
                    // getStringExtra can return null; upiPaymentDataOperation turns null into
                    // discard, which also parses as a cancellation.
                    String response = data.getStringExtra("response");
                    Log.e("UPI", "onActivityResult: " + response);
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(response);
                    upiPaymentDataOperation(dataList);
                } else {
                    Log.e("UPI", "onActivityResult: " + "Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
            } else {
                Log.e("UPI", "onActivityResult: " + "Return data is null"); //when user simply back without payment
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("nothing");
                upiPaymentDataOperation(dataList);
            }
        });

        isActive = true;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Parses the UPI app's reply, a query string such as
     * txnId=1&Status=SUCCESS&ApprovalRefNo=AB12. Pieces are split on & and =; Status is
     * lower-cased to success and ApprovalRefNo (or txnRef) is kept as AB12, so this reply starts
     * polling. Any piece without a value, as in nothing, discard or Status= (the trailing empty
     * part is dropped by split), sets the cancellation message. Nothing is parsed while offline.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(LorsaLixActivity.this)) {
            String str = data.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: " + str);
            String paymentCancel = "";
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            String response[] = str.split("&");
            for (int i = 0; i < response.length; i++) {
                String equalStr[] = response[i].split("=");
                // If a value itself contains =, only the part before the second = is kept.
                if (equalStr.length >= 2) {
                    if (equalStr[0].equalsIgnoreCase("Status")) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].equalsIgnoreCase("ApprovalRefNo") || equalStr[0].equalsIgnoreCase("txnRef")) {
                        approvalRefNo = equalStr[1];
                    }
                } else {
                    paymentCancel = "Payment cancelled by user.";
                }
            }

            // success is checked first, so a stray piece without = cannot override it. Polling
            // restarts with a fresh count and with the timeout active.
            if (status.equals("success")) {
                Log.e("UPI", "payment successfull: " + approvalRefNo);
                pollCount = 0;
                pollTimedOut = false;
                checkOrderStatus(true);
            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Log.e("UPI", "payment cancelled: " + approvalRefNo);
                if (!directUpiFlow) {
                    Toast.makeText(LorsaLixActivity.this, "Payment cancelled. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Checkout.getInstance().listener.onPaymentError("Payment cancelled.");
                    compositeDisposable.dispose();
                    finish();
                }
            } else {
                // Any other status, such as Status=FAILURE giving failure, is treated as a failed
                // transaction, with the same toast or close split as a cancellation.
                Log.e("UPI", "payment failed: " + approvalRefNo);
                if (!directUpiFlow) {
                    Toast.makeText(LorsaLixActivity.this, "Transaction failed. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Checkout.getInstance().listener.onPaymentError("Transaction failed.");
                    compositeDisposable.dispose();
                    finish();
                }
            }
        } else {
            Log.e("UPI", "Internet connection  not available");
            if (!directUpiFlow) {
                Toast.makeText(LorsaLixActivity.this, "Internet connection failed. Please check connection and try again", Toast.LENGTH_SHORT).show();
            } else {
                Checkout.getInstance().listener.onPaymentError("Internet connection not available.");
                compositeDisposable.dispose();
                finish();
            }
        }

    }

    /**
     * Online only when an active network exists and reports connected, connecting-or-connected and
     * available; a missing ConnectivityManager or network counts as offline.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override protected void onDestroy() {
        isActive = false;
        // Disposing stops a pending poll timer from calling checkOrderStatus after the activity is
        // gone.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The host app's versionName for analytics, or an empty string if the package lookup throws.
     */
    private String getAppVersion() {
        try {
            return (getPackageManager().getPackageInfo(getPackageName(), 0)).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Analytics calls are fire and forget: results and failures are only logged and never reach
     * the checkout listener. The catch covers building and subscribing; the response arrives
     * later, in the callback.
     */
    private void triggerUpiPaymentDialogLoadAnalytics(String mode, int countApps) {
        String platform = checkoutData.getPlatform();
        String orderType = checkoutData.getOrderType();
        String mid = checkoutData.getMid();
        String lorsaLixOid = checkoutData.getLorsalixOid();
        String requestId = checkoutData.getRequestId();

        try {
            String appVersion = getAppVersion();
            analyticsApiService.triggerOnLoadAnalytics(new UpiLoadRequest("page_load", mode, String.valueOf(countApps),
                    orderType, mid, lorsaLixOid, requestId, appVersion, platform)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((analyticsResponse, throwable) -> {
                        if (throwable != null) {
                            Log.d(logTag, "Error in analytics api call: " + throwable.getMessage());
                            return;
                        }
                        if (!(analyticsResponse.getStatusCode() == 200)) {
                            String errorMessage = analyticsResponse.getStatusMessage();
                            if (analyticsResponse.getStatusMessage() == null) {
                                errorMessage = "";
                            }
                            Log.d(logTag, "Error in analytics api response: " + errorMessage);
                            return;
                        }
                        Log.d(logTag, "Success in analytics api call: ");
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clickTarget is a PayFrom name for a listed app, or the app name UpiHelper derives from the
     * package in the direct flow.
     */
    private void triggerPaymentOptionClickAnalytics(String clickTarget) {
        String platform = checkoutData.getPlatform();
        String orderType = checkoutData.getOrderType();
        String mid = checkoutData.getMid();
        String lorsaLixOid = checkoutData.getLorsalixOid();
        String requestId = checkoutData.getRequestId();

        try {
            String appVersion = getAppVersion();
            analyticsApiService.triggerOnClickAnalytics(new UpiAppClickRequest("click", clickTarget, orderType, mid, lorsaLixOid, requestId, appVersion, platform)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((analyticsResponse, throwable) -> {
                        if (throwable != null) {
                            Log.d(logTag, "Error in analytics api call: " + throwable.getMessage());
                            return;
                        }
                        if (!(analyticsResponse.getStatusCode() == 200)) {
                            String errorMessage = analyticsResponse.getStatusMessage();
                            if (analyticsResponse.getStatusMessage() == null) {
                                errorMessage = "";
                            }
                            Log.d(logTag, "Error in analytics api response: " + errorMessage);
                            return;
                        }
                        Log.d(logTag, "Success in analytics click api call: ");
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * paymentMethod is instant when COD completes without an OTP and otp when CodFragment is
     * shown.
     */
    private void triggerOtpPaymentDialogLoadAnalytics(String paymentMethod) {
        String platform = checkoutData.getPlatform();
        String orderType = checkoutData.getOrderType();
        String mid = checkoutData.getMid();
        String lorsaLixOid = checkoutData.getLorsalixOid();
        String requestId = checkoutData.getRequestId();
        try {
            String appVersion = getAppVersion();
            analyticsApiService.triggerOnShowOtpDialogAnalytics(new CodLoadRequest("otp_dialog_load", paymentMethod, orderType, mid,
                    lorsaLixOid, requestId, appVersion, platform)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((analyticsResponse, throwable) -> {
                        if (throwable != null) {
                            Log.d(logTag, "Error in analytics api call: " + throwable.getMessage());
                            return;
                        }
                        if (!(analyticsResponse.getStatusCode() == 200)) {
                            String errorMessage = analyticsResponse.getStatusMessage();
                            if (analyticsResponse.getStatusMessage() == null) {
                                errorMessage = "";
                            }
                            Log.d(logTag, "Error in analytics api response: " + errorMessage);
                            return;
                        }
                        Log.d(logTag, "Success in analytics click api call: ");
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
