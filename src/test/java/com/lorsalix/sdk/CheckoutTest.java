/*
 * Drives the checkout end to end under Robolectric, the way a merchant activity starts it, with
 * the listener's answers recorded as strings. Because Robolectric doesn't launch activities on its
 * own, open() takes the intent the merchant started and builds LorsaLixActivity from it. RxJava's
 * io work runs inline on the test thread and computation timers wait on a TestScheduler that
 * later() moves forward, so polling is stepped explicitly. install() and upiAnswer() stand in for
 * UPI apps on the device and their results, and the StandInServer API lets tests read a sent OTP,
 * mark an order paid or read the analytics events.
 */
package com.lorsalix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorsalix.sdk.common.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.LorsalixApi;
import standin.StandInServer;

/**
 * The checkout as a merchant program starts it, against the stand-in payment API; a plain
 * Application hosts it, as in any merchant's app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutTest {

    /**
     * Each listener callback is appended as "success <json>" or "error <message>", so tests can
     * check order and count. An empty list means no callback has come yet.
     */
    private final List<String> answers = new ArrayList<>();
    private final LorsaLixPaymentListner listener = new LorsaLixPaymentListner() {
        @Override public void onPaymentSuccess(JSONObject response) {
            answers.add("success " + response);
        }

        @Override public void onPaymentError(String error) {
            answers.add("error " + error);
        }
    };
    /**
     * Becomes the computation scheduler in setUp; nothing timed runs until later() moves it.
     */
    private final TestScheduler time = new TestScheduler();
    private LorsalixApi api;
    private Activity merchant;

    @Before
    public void setUp() throws Exception {
        // The server is reset here and again in tearDown; a test that edits its data, as the uapp
        // test does, relies on that.
        StandInServer server = StandInServer.start();
        server.reset();
        api = server.lorsalix();
        // Calls run in turn on the test thread; timers wait for the test to move time on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        // A plain Activity is the merchant. Checkout.open starts from it, and its shadow hands
        // back the started intent.
        merchant = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so the inline and test schedulers don't carry into
        // other test classes.
        RxJavaPlugins.reset();
        StandInServer.start().reset();
    }

    /**
     * request_id is "req-" plus moid, so order(..., "o-1003", ...) gives the "req-o-1003" the
     * analytics test expects.
     */
    private static JSONObject order(String oid, String moid, String type, String total) throws Exception {
        return new JSONObject().put("request_id", "req-" + moid).put("lorsalix_oid", oid).put("mid", "m-1")
                .put("moid", moid).put("order_type", type).put("total", total);
    }

    /** Opens the checkout as a merchant does and shows the screen it starts. */
    private LorsaLixActivity open(JSONObject order) {
        // false is the last argument in every call here. The next started intent is taken from the
        // merchant and used to build the checkout activity.
        Checkout.getInstance().open(merchant, listener, order, false);
        Intent started = shadowOf(merchant).getNextStartedActivity();
        ActivityController<LorsaLixActivity> controller = Robolectric.buildActivity(LorsaLixActivity.class, started).setup();
        idle();
        return controller.get();
    }

    /**
     * Runs everything queued on the main looper, so UI work and callbacks posted there finish
     * before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the test clock, firing any timers now due, then drains the main looper. The polling
     * tests step five seconds at a time, once per poll.
     */
    private void later(int seconds) {
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    private static void install(String pkg) {
        ComponentName upiActivity = new ComponentName(pkg, pkg + ".Pay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("upi");
        filter.addDataAuthority("pay", null);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(upiActivity);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(upiActivity, filter);
        } catch (Exception e) {
            // The shadow call declares a checked exception, which is rethrown as AssertionError so
            // a setup failure fails the test.
            throw new AssertionError(e);
        }
    }

    /** The UPI app answers the launch intent as the UPI intent convention says. */
    private static void upiAnswer(LorsaLixActivity checkout, int resultCode, String response) {
        // Consumes the intent the checkout started for a result and returns resultCode. A null
        // response sends no data intent, as when the app is cancelled.
        Intent launched = shadowOf(checkout).getNextStartedActivityForResult().intent;
        shadowOf(checkout).receiveResult(launched, resultCode, response == null ? null : new Intent().putExtra("response", response));
        idle();
    }

    private JSONObject upiDirect(String oid) throws Exception {
        // With upi_app_package set, tests answer the UPI launch straight after open(), with no
        // list click.
        return order(oid, "o-1001", "upi", "499.00").put("upi_app_package", Constants.PHONE_PAY_PACKAGE_NAME);
    }

    @Test
    public void invalidOrderIsReportedWithoutAScreen() throws Exception {
        // An empty mid leads to an error callback and no screen started.
        Checkout.getInstance().open(merchant, listener, order("LX1001", "o-1001", "upi", "499.00").put("mid", ""), false);

        assertEquals(List.of("error invalid merchant id"), answers);
        assertNull(shadowOf(merchant).getNextStartedActivity());
    }

    @Test
    public void cashOnDeliveryAsksForTheOtpTheServerSent() throws Exception {
        LorsaLixActivity checkout = open(order("LX1002", "o-1002", "cod", "349.50"));
        assertEquals("₹ 349.50", ((TextView) checkout.findViewById(R.id.amount_cod)).getText().toString());
        // The phone number in the label comes from the server's data for order LX1002.
        assertEquals("Enter the OTP you received on 9000000002", ((TextView) checkout.findViewById(R.id.otp_label)).getText().toString());
        String otp = api.sentOtp("LX1002");

        // Picks a wrong code that is sure to differ from the real one: "0000", or "1111" when the
        // real code is "0000".
        typeOtp(checkout, otp.equals("0000") ? "1111" : "0000");
        assertEquals("Incorrect OTP, please try again", ((TextView) checkout.findViewById(R.id.error_text_view)).getText().toString());
        assertTrue(answers.isEmpty());

        typeOtp(checkout, otp);
        assertEquals(1, answers.size());
        // The success payload carries the phone the OTP was sent to.
        assertEquals("9000000002", new JSONObject(answers.get(0).substring("success ".length())).getString("phone"));
        assertTrue(checkout.isFinishing());
    }

    private static void typeOtp(LorsaLixActivity checkout, String otp) {
        // Four boxes, one character each, so the OTP must be exactly four characters long.
        int[] boxes = {R.id.editTextone, R.id.editTexttwo, R.id.editTextthree, R.id.editTextfour};
        for (int i = 0; i < 4; i++) {
            ((EditText) checkout.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        checkout.findViewById(R.id.submit_otp).performClick();
        idle();
    }

    @Test
    public void upiAppsAreListedAndTheOrderIsPolledUntilPaid() throws Exception {
        install(Constants.PAYTM_PACKAGE_NAME);
        // PhonePe is installed after Paytm, yet Paytm ends up second, so the list doesn't follow
        // install order.
        install(Constants.PHONE_PAY_PACKAGE_NAME);
        LorsaLixActivity checkout = open(order("LX1001", "o-1001", "upi", "499.00"));
        RecyclerView list = checkout.findViewById(R.id.upi_app_list);
        list.measure(0, 0);
        // A RecyclerView creates view holders only after layout; without it
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 1000);
        // The server's order of apps, those installed only.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_text_view);
        assertEquals("Paytm", second.getText().toString());
        // The options as the fragment's saved arguments carry them, through a parcel.
        Parcel parcel = Parcel.obtain();
        // Writes the fragment's arguments to a parcel and reads them back. readBundle needs
        // PaymentOptions' class loader to rebuild the list.
        checkout.getSupportFragmentManager().findFragmentByTag(UpiFragment.TAG).requireArguments().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ArrayList<PaymentOptions> restored = parcel.readBundle(PaymentOptions.class.getClassLoader()).getParcelableArrayList("payment_options");
        parcel.recycle();
        assertEquals(Constants.PayFrom.Paytm, restored.get(1).getPayFrom());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // peek leaves the intent in the queue for upiAnswer to consume.
        Intent launched = shadowOf(checkout).peekNextStartedActivityForResult().intent;
        assertEquals(Constants.PAYTM_PACKAGE_NAME, launched.getPackage());
        // The UPI link carries the order total as am and the order id as tr.
        assertEquals("upi://pay?pa=skinexpert@upi&pn=Skin%20Expert&am=499.00&tr=LX1001&cu=INR", launched.getDataString());
        upiAnswer(checkout, Activity.RESULT_OK, "txnId=T1&responseCode=00&Status=SUCCESS&txnRef=LX1001");
        // A success answer from the app doesn't end the checkout; the progress bar shows while the
        // order is polled.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.progress_bar_upi).getVisibility());

        // Two polls over ten seconds find the order unpaid, so no callback comes yet.
        later(5);
        later(5);
        assertTrue(answers.isEmpty());
        api.markPaid("LX1001");
        // The first poll after markPaid reports success and finishes the checkout.
        later(5);
        assertEquals(1, answers.size());
        JSONObject paid = new JSONObject(answers.get(0).substring("success ".length()));
        assertEquals("PAID", paid.getJSONObject("data").getString("payment_status"));
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void unpaidOrderTimesOutAfterTwentyFivePolls() throws Exception {
        LorsaLixActivity checkout = open(upiDirect("LX1001"));
        upiAnswer(checkout, Activity.RESULT_OK, "Status=success&ApprovalRefNo=A1");

        // 24 polls pass with no answer; the 25th ends in a timeout error.
        for (int poll = 0; poll < 24; poll++) later(5);
        assertTrue(answers.isEmpty());
        later(5);
        assertEquals(List.of("error Capture Order Timeout"), answers);
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void pollingStopsWhenTheCheckoutIsDestroyed() throws Exception {
        Checkout.getInstance().open(merchant, listener, upiDirect("LX1001"), false);
        // The controller is kept so the test can destroy the activity later.
        ActivityController<LorsaLixActivity> controller = Robolectric.buildActivity(LorsaLixActivity.class, shadowOf(merchant).getNextStartedActivity()).setup();
        idle();
        upiAnswer(controller.get(), Activity.RESULT_OK, "Status=success&ApprovalRefNo=A1");

        // After destroy, a paid order and a further poll produce no callback, so polling ends with
        // the activity.
        controller.pause().stop().destroy();
        api.markPaid("LX1001");
        later(5);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aVerifiedOrderWithoutItsUpiAppsIsReportedAndEnds() throws Exception {
        // Removes "uapp" from the first stored order. Opening then yields an error, and the
        // checkout finishes; only the "error " prefix is checked.
        StandInServer.start().data("lorsalix").getAsJsonArray("orders").get(0).getAsJsonObject().remove("uapp");
        LorsaLixActivity listed = open(order("LX1001", "o-1001", "upi", "499.00"));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("error "));
        assertTrue(listed.isFinishing());
    }

    @Test
    public void cancelledOrFailedUpiAnswerEndsTheCheckout() throws Exception {
        // Two separate checkouts: a cancelled result gives "Payment cancelled." and a FAILURE
        // status gives "Transaction failed.".
        upiAnswer(open(upiDirect("LX1001")), Activity.RESULT_CANCELED, null);
        upiAnswer(open(upiDirect("LX1001")), Activity.RESULT_OK, "txnId=T2&responseCode=ZD&Status=FAILURE");

        assertEquals(List.of("error Payment cancelled.", "error Transaction failed."), answers);
    }

    @Test
    public void nonGkOrderIsUpdated() throws Exception {
        // This order has no lorsalix_oid, mid or total, yet it succeeds on open without any input.
        JSONObject order = new JSONObject().put("request_id", "req-9").put("moid", "o-2001").put("order_type", "non-gk");
        LorsaLixActivity checkout = open(order);

        assertEquals(1, answers.size());
        JSONObject updated = new JSONObject(answers.get(0).substring("success ".length()));
        // The update reports CONFIRMED and echoes the request_id that was sent.
        assertEquals("CONFIRMED", updated.getJSONObject("data").getString("order_status"));
        assertEquals("req-9", updated.getJSONObject("data").getString("request_id"));
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void backThenYesCancels() throws Exception {
        LorsaLixActivity checkout = open(order("LX1002", "o-1002", "cod", "349.50"));
        // Back opens a confirm dialog; its yes button ends the checkout with the cancel error.
        checkout.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        assertEquals(List.of("error Payment cancelled by user by pressing back button."), answers);
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void analyticsEventsReachTheServer() throws Exception {
        // A verified merchant user needs no OTP: success without the OTP screen.
        LorsaLixActivity checkout = open(order("LX1003", "o-1003", "cod", "199.00"));
        assertEquals(1, answers.size());
        assertTrue(checkout.isFinishing());

        List<JsonObject> events = api.events();
        // Exactly one event is recorded, and it is otp_dialog_load even though no OTP screen
        // appears.
        assertEquals(1, events.size());
        JsonObject event = events.get(0);
        assertEquals("otp_dialog_load", event.get("event_type").getAsString());
        // A cod order is reported with payment_method "instant".
        assertEquals("instant", event.get("payment_method").getAsString());
        assertEquals("LX1003", event.get("lorsalix_oid").getAsString());
        assertEquals("req-o-1003", event.get("request_id").getAsString());
        assertEquals("3.30.1", event.get("app_version").getAsString());
        assertEquals("native_android", event.get("platform").getAsString());
        // The event name is sent under event_type, with no "event" key.
        assertFalse(event.has("event"));
    }
}
