package com.lorsalix.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The verified order: how the customer pays and what the status checks need. Returned as JSON to
 * the merchant when a cash-on-delivery order succeeds.
 */
public class VerifyOrderData implements Parcelable {
    /**
     * Absent in the JSON means false.
     */
    @SerializedName("merchant_user_verified")
    private boolean merchantUserVerified;
    /** Non-null once the customer's phone has passed an OTP check. */
    @SerializedName("otp_verified")
    private String otpVerified;
    @SerializedName("phone")
    private String phone;
    /** Keys of the UPI apps the merchant accepts, in the order to list them. */
    @SerializedName("uapp")
    private List<String> uapp;
    /** URL-encoded upi://pay link for the UPI apps. */
    @SerializedName("u_link")
    private String ulink;
    /**
     * Sent back in OrderStatusRequest when the payment state is checked.
     */
    @SerializedName("auth_token")
    private String authToken;

    /**
     * Same field order as writeToParcel; both must change together.
     */
    protected VerifyOrderData(Parcel in) {
        // The boolean travels as one byte: 1 for true, 0 for false.
        merchantUserVerified = in.readByte() != 0;
        otpVerified = in.readString();
        phone = in.readString();
        // A null list written by writeStringList comes back null here, so uapp may be null.
        uapp = in.createStringArrayList();
        ulink = in.readString();
        authToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (merchantUserVerified ? 1 : 0));
        dest.writeString(otpVerified);
        dest.writeString(phone);
        dest.writeStringList(uapp);
        dest.writeString(ulink);
        dest.writeString(authToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VerifyOrderData> CREATOR = new Creator<VerifyOrderData>() {
        @Override
        public VerifyOrderData createFromParcel(Parcel in) {
            return new VerifyOrderData(in);
        }

        @Override
        public VerifyOrderData[] newArray(int size) {
            return new VerifyOrderData[size];
        }
    };

    public boolean isMerchantUserVerified() {
        return merchantUserVerified;
    }

    public String getOtpVerified() {
        return otpVerified;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the list itself, so a caller's changes change this object.
     */
    public List<String> getUapp() {
        return uapp;
    }

    public String getUlink() {
        return ulink;
    }

    public String getAuthToken() {
        return authToken;
    }
}
