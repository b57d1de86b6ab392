/*
 * Runs the cash-on-delivery OTP step. On view creation it reads the phone number, checkout data
 * and verify-order data from the fragment arguments, shows the amount, wires four single-digit PIN
 * fields, requests an OTP and starts a 30-second resend countdown. API calls run on an IO thread,
 * and their results arrive on the main thread. Submitting joins the four digits and verifies them.
 * A 200 status reports success to the listener held by the Checkout singleton and finishes the
 * activity. The countdown state is shared by startTimer, onResendOtpClick and onDestroyView.
 */
package com.lorsalix.sdk;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.api.models.VerifyOrderData;
import com.lorsalix.sdk.api.requests.SendOtpRequest;
import com.lorsalix.sdk.api.requests.VerifyOtpRequest;
import com.lorsalix.sdk.common.BaseFragment;
import com.lorsalix.sdk.common.rxandroid.schedulers.AndroidSchedulers;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CodFragment extends BaseFragment {


    public static final String TAG = "CodFragment";

    /**
     * Handles backspace across the PIN boxes. Delete pressed in an empty field other than the
     * first moves focus to the previous field and clears it, so the user can erase backwards.
     */
    public class PinOnKeyListener implements View.OnKeyListener {

        private int currentIndex;

        PinOnKeyListener(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {

            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (otpFields[currentIndex].getText().toString().isEmpty() && currentIndex != 0) {
                    otpFields[currentIndex - 1].requestFocus();
                    otpFields[currentIndex - 1].setText("");
                }
            }
            // Returning false lets the key event go on to the field's normal handling, so a
            // non-empty field still deletes its own character.
            return false;
        }
    }

    /**
     * Keeps each PIN field to one character and moves focus forward as digits arrive. The
     * constructor reads otpFields.length, so otpFields must be assigned before any watcher is
     * built.
     */
    public class PinTextWatcher implements TextWatcher {

        private int currentIndex;
        private boolean isFirst = false, isLast = false;
        private String newTypedString = "";


        PinTextWatcher(int currentIndex) {
            this.currentIndex = currentIndex;

            if (currentIndex == 0)
                this.isFirst = true;
            else if (currentIndex == otpFields.length - 1)
                this.isLast = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Captures only the characters this edit inserted. Typing 7 into a field holding 5
            // gives "7", and a deletion gives an empty string.
            newTypedString = s.subSequence(start, start + count).toString().trim();

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Pasting 1234 gives "1234" here, which is cut to its first character, 1. The field is
            // then rewritten to just that text, so a newly typed digit replaces the old one.
            String text = newTypedString;

            /* Detect paste event and set first char */
            if (text.length() > 1)
                text = String.valueOf(text.charAt(0));

            // The watcher detaches itself around setText, since setText would otherwise call back
            // into this same watcher and recurse.
            otpFields[currentIndex].removeTextChangedListener(this);
            otpFields[currentIndex].setText(text);
            // Keeps the cursor after the single character.
            otpFields[currentIndex].setSelection(text.length());
            otpFields[currentIndex].addTextChangedListener(this);

            // Only an entered digit moves focus on; clearing a field leaves focus where it is.
            if (text.length() == 1) {
                moveToNext();
            }

            // Submit turns green only when all four fields hold exactly one character, and gray
            // otherwise. These checks are hard-coded to indexes 0 to 3.
            if (otpFields[0].length() == 1 && otpFields[1].length() == 1 && otpFields[2].length() == 1 && otpFields[3].length() == 1) {
                Drawable drawable = AppCompatResources.getDrawable(getActivityCompositionRoot().getActivity(), R.drawable.bg_rounded_green_gk);
                CodFragment.this.submitOtpButton.setBackground(drawable);
            } else {
                Drawable drawable = AppCompatResources.getDrawable(getActivityCompositionRoot().getActivity(), R.drawable.bg_rounded_gray_gk);
                CodFragment.this.submitOtpButton.setBackground(drawable);

            }

        }

        /**
         * The last field has no successor, so focus stays there.
         */
        private void moveToNext() {
            if (!isLast)
                otpFields[currentIndex + 1].requestFocus();
        }

        private void moveToPrevious() {
            if (!isFirst)
                otpFields[currentIndex - 1].requestFocus();
        }


        private boolean isAllEditTextsFilled() {
            for (EditText editText : otpFields)
                if (editText.getText().toString().trim().length() == 0)
                    return false;
            return true;
        }

    }

    TextView errorTextView;
    TextView resendTimerText;
    LinearLayout resendTimerLayout;
    LinearLayout progressBar;
    /**
     * The four PIN fields in order, filled in showOTPDialog and indexed by each listener's
     * currentIndex.
     */
    EditText[] otpFields;
    Button resendOtpButton;
    Button submitOtpButton;
    private CheckoutData checkoutData;
    private VerifyOrderData verifyOrderData;
    // Store Phone number
    private String phoneNumber;
    /**
     * Subscription of the running countdown, or null when none is running.
     */
    private Disposable mResendTimer;
    /**
     * Seconds left on the resend countdown. It drops by one on each tick and is reset to 30 by
     * onResendOtpClick.
     */
    private int resendTimerSecond = 30;

    public CodFragment() {
        super(R.layout.gk_layout_cod);
    }

    /**
     * A failed request shows an error message; the user can resend once the countdown ends.
     */
    private void resendOTP() {
        setProgressBar(true);
        getActivityCompositionRoot().getApiService(checkoutData.getIsProduction())
                .resendOtpRequest(new SendOtpRequest(checkoutData, phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    // The spinner is hidden whatever the outcome. A successful resend only logs,
                    // and a failed one shows a retry message.
                    setProgressBar(false);
                    if (throwable != null) {
                        Log.d(TAG, "Error: " + throwable.getMessage());
                        errorTextView.setText("Something went wrong please retry.");
                        return;
                    }
                    Log.d(TAG, "OTP sent: " + response.toString());
                });
    }

    /**
     * Requests the first OTP for the phone number when the view is created. The flow matches
     * resendOTP, but it goes through sendOtpRequest.
     */
    private void sendOTP() {
        setProgressBar(true);
        getActivityCompositionRoot().getApiService(checkoutData.getIsProduction())
                .sendOtpRequest(new SendOtpRequest(checkoutData, phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    setProgressBar(false);
                    if (throwable != null) {
                        Log.d(TAG, "Error: " + throwable.getMessage());
                        errorTextView.setText("Something went wrong please retry.");
                        return;
                    }
                    Log.d(TAG, "OTP sent: " + response.toString());
                });
    }

    /**
     * true shows the progress overlay, and false removes it from the layout (GONE).
     */
    private void setProgressBar(Boolean status) {
        if (status) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showOTPDialog(View view) {
        EditText pin1EditText =  view.findViewById(R.id.editTextone);
        EditText pin2EditText =  view.findViewById(R.id.editTexttwo);
        EditText pin3EditText =  view.findViewById(R.id.editTextthree);
        EditText pin4EditText =  view.findViewById(R.id.editTextfour);

        // otpFields is filled before the watchers are created, because PinTextWatcher's
        // constructor reads its length.
        otpFields = new EditText[]{pin1EditText, pin2EditText, pin3EditText, pin4EditText};

        pin1EditText.addTextChangedListener(new PinTextWatcher(0));
        pin2EditText.addTextChangedListener(new PinTextWatcher(1));
        pin3EditText.addTextChangedListener(new PinTextWatcher(2));
        pin4EditText.addTextChangedListener(new PinTextWatcher(3));

        pin1EditText.setOnKeyListener(new PinOnKeyListener(0));
        pin2EditText.setOnKeyListener(new PinOnKeyListener(1));
        pin3EditText.setOnKeyListener(new PinOnKeyListener(2));
        pin4EditText.setOnKeyListener(new PinOnKeyListener(3));

        ((TextView)view.findViewById(R.id.otp_label)).setText("Enter the OTP you received on " + phoneNumber);
        ((TextView)view.findViewById(R.id.order_id)).setText("Order Id " + checkoutData.getLorsalixOid());

        // Resending also restarts the countdown; see onResendOtpClick.
        view.findViewById(R.id.resend_otp_btn).setOnClickListener(v -> onResendOtpClick());

        view.findViewById(R.id.submit_otp).setOnClickListener(v -> {
            setProgressBar(true);
            ((TextView)view.findViewById(R.id.error_text_view)).setText("");
            // Digits are joined in field order, so 4, 8, 1 and 5 give "4815". Empty fields add
            // nothing, so a partial entry sends a shorter string.
            String pin = pin1EditText.getText().toString() +
                    pin2EditText.getText().toString() +
                    pin3EditText.getText().toString() +
                    pin4EditText.getText().toString();

            getActivityCompositionRoot().getApiService(checkoutData.getIsProduction())
                    .verifyOtpRequest(new VerifyOtpRequest(checkoutData, pin, phoneNumber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response, throwable) -> {
                        setProgressBar(false);
                        if (throwable != null) {
                            Log.d(TAG, "Error: " + throwable.getMessage());
                            ((TextView)view.findViewById(R.id.error_text_view)).setText("Something went wrong please retry.");
                            return;
                        }
                        // Only status 200 counts as success. verifyOrderData from the arguments is
                        // turned into JSON with Gson, wrapped in a JSONObject and passed to the
                        // listener that Checkout.open stored, and then the activity closes.
                        if (response.getStatusCode() == 200) {
                            Checkout.getInstance().listener.onPaymentSuccess(new JSONObject(new Gson().toJson(verifyOrderData)));
                            getActivityCompositionRoot().getActivity().finish();
                            return;
                        }
                        // Any other status shows the server's message and leaves the fragment open
                        // for another try.
                        errorTextView.setText(response.getStatusMessage());
                    });
        });
    }
    /**
     * Counts resendTimerSecond down on the main thread, one step per second, and switches between
     * the countdown and the resend button.
     */
    private void startTimer() {
        // Observable ticks every second while the countdown has not gone below zero
        Observable<Long> timerObservable = Observable.interval(1, TimeUnit.SECONDS)
                .takeWhile(tick -> resendTimerSecond > -1);


        mResendTimer = timerObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Post-decrement: the first tick after a reset shows 30 and stores 29, so the
                    // display runs from 00:30 to 00:00 over 31 ticks.
                    int seconds = resendTimerSecond--;
                    // A negative value means the countdown is already past zero, so the
                    // subscription is disposed without touching the views.
                    if (seconds < 0) {
                        stopTimer();
                        return;
                    }
                    // Single digits get a leading zero, so 7 shows as 00:07 and 12 as 00:12.
                    if (seconds < 10) {
                        resendTimerText.setText("00:0" + seconds);
                    } else {
                        resendTimerText.setText("00:" + seconds);
                    }
                    // At zero the resend button appears and stopTimer ends the stream.
                    if (seconds == 0) {
                        resendTimerLayout.setVisibility(View.GONE);
                        resendOtpButton.setVisibility(View.VISIBLE);
                        stopTimer();
                    }  else {
                        // Each non-zero tick keeps the countdown visible and the resend button
                        // hidden.
                        resendTimerLayout.setVisibility(View.VISIBLE);
                        resendOtpButton.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Disposes the countdown in mResendTimer.
     */
    private void stopTimer() {
        // The null check makes repeated calls harmless, as happens with the zero tick and
        // onDestroyView.
        if (mResendTimer != null) {
            mResendTimer.dispose();
            mResendTimer = null;
        }
    }

    /**
     * Sends the resend request, then sets the countdown back to 30 before starting a new timer, so
     * the first tick shows 00:30.
     */
    public void onResendOtpClick() {
        resendOTP();
        resendTimerSecond = 30;
        startTimer();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // If the activity has no action bar yet, this fragment's toolbar becomes that bar;
        // otherwise the toolbar is hidden so two bars never show. Either way the up button is then
        // enabled.
        Toolbar toolbar = view.findViewById(R.id.lorsalix_toolbar);
        if (getActivityCompositionRoot().getActivity() != null) {
            if (getActivityCompositionRoot().getActivity().getSupportActionBar() == null) {
                getActivityCompositionRoot().getActivity().setSupportActionBar(toolbar);
            } else {
                toolbar.setVisibility(View.GONE);
            }
            getActivityCompositionRoot().getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getActivityCompositionRoot().getActivity().getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Initialise fields
        phoneNumber = requireArguments().getString("phone_number");
        // The arguments are read before any code below uses checkoutData or phoneNumber.
        // requireArguments throws if the fragment was created without a bundle.
        checkoutData = CodFragment.this.requireArguments().getParcelable("checkout_data");
        verifyOrderData = CodFragment.this.requireArguments().getParcelable("verify_order_data");

        try {
            // The total arrives as a string, so "499.5" shows as 499.50. A null or non-numeric
            // total throws, is caught and logged, and the amount view keeps its layout text.
            DecimalFormat df = new DecimalFormat("0.00");
            String amount = df.format( Double.parseDouble(checkoutData.getTotal()));
            ((TextView)view.findViewById(R.id.amount_cod)).setText("₹ " + amount);
        } catch (Exception e) {
            Log.e(TAG, "Json error:" + e.getMessage());
        }
        // These views must be found before showOTPDialog, sendOTP and startTimer run, because
        // setProgressBar and the callbacks write to them.
        progressBar = view.findViewById(R.id.progress_bar_cod);
        errorTextView = view.findViewById(R.id.error_text_view);
        resendTimerText = view.findViewById(R.id.resend_timer);
        resendTimerLayout = view.findViewById(R.id.resend_timer_layout);
        resendOtpButton = view.findViewById(R.id.resend_otp_btn);
        submitOtpButton = view.findViewById(R.id.submit_otp);
        showOTPDialog(view);
        sendOTP();
        startTimer();
    }

    @Override
    public void onDestroyView() {
        // Disposes the countdown before the view is torn down, so no later tick writes to detached
        // views.
        stopTimer();
        super.onDestroyView();
    }
}
