package com.lorsalix.sdk;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.common.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * UPI screen: lists the installed UPI apps in the order given; a tap goes to the activity, which
 * launches the app.
 */
public class UpiFragment extends BaseFragment {

    public static final String TAG = "UpiFragment";

    public UpiFragment() {
        // The layout is inflated by Fragment from this id; onViewCreated looks up its views by id.
        super(R.layout.gk_layout_upi);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Both arguments must be set by whoever creates the fragment; requireArguments throws if
        // there are none.
        CheckoutData checkoutData = requireArguments().getParcelable("checkout_data");
        // payment_options must be present: a missing list comes back null and makes isEmpty below
        // throw.
        ArrayList<PaymentOptions> paymentOptions = requireArguments().getParcelableArrayList("payment_options");

        // A null checkout or a total that is not a number leaves the amount text as the layout has
        // it; only a log line records it.
        try {
            // "0.00" always gives two decimals, e.g. a total of "1499.5" shows as ₹ 1499.50 and
            // "20" as ₹ 20.00.
            DecimalFormat df = new DecimalFormat("0.00");
            String amount = df.format(Double.parseDouble(checkoutData.getTotal()));
            ((TextView) view.findViewById(R.id.amount_upi)).setText("₹ " + amount);
        } catch (Exception e) {
            Log.e(TAG, "Json error:" + e.getMessage());
        }
        // With no app to pick, the activity checks the order status later on its own.
        if (paymentOptions.isEmpty()) {
            ((TextView) view.findViewById(R.id.select_any_app)).setText("No UPI app found on this phone.");
        }
        RecyclerView upiAppList = view.findViewById(R.id.upi_app_list);
        upiAppList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The hosting activity must implement UpiAppListAdapterListener, or this cast throws
        // ClassCastException.
        upiAppList.setAdapter(new UpiAppListAdapter(paymentOptions,
                (UpiAppListAdapter.UpiAppListAdapterListener) requireActivity()));
    }
}
