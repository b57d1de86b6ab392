/*
 * Carries the merchant's order as Gson-mapped fields and moves it between components as a
 * Parcelable. Only platform and isProduction have setters, so they can be filled in after the JSON
 * is parsed; every other field is fixed once Gson or a Parcel sets it.
 */
package com.lorsalix.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The order a merchant passes to Checkout.open, parsed from its JSON; handed to LorsaLixActivity
 * in the intent.
 */
public class CheckoutData implements Parcelable {
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("lorsalix_oid")
    private String lorsalixOid;
    @SerializedName("mid")
    private String mid;
    @SerializedName("moid")
    private String moid;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("total")
    private String total;
    @SerializedName("phone")
    private String phone;
    /** Package name of a UPI app to launch directly, without the app list. */
    @SerializedName("upi_app_package")
    private String upiApp;
    @SerializedName("platform")
    private String platform;
    /**
     * Boxed, so it stays null when the JSON has no is_production key; passing it where a boolean
     * is expected, as getApiService(boolean) takes, throws NullPointerException while it is null.
     */
    @SerializedName("is_production")
    private Boolean isProduction;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding a field at different
     * positions in the two methods shifts every later string into the wrong field.
     */
    protected CheckoutData(Parcel in) {
        requestId = in.readString();
        lorsalixOid = in.readString();
        mid = in.readString();
        moid = in.readString();
        orderType = in.readString();
        total = in.readString();
        phone = in.readString();
        upiApp = in.readString();
        platform = in.readString();
        // readValue paired with writeValue keeps null distinct from false, which a plain byte
        // could not; the class loader is what readValue uses to rebuild the value.
        isProduction = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(lorsalixOid);
        dest.writeString(mid);
        dest.writeString(moid);
        dest.writeString(orderType);
        dest.writeString(total);
        dest.writeString(phone);
        dest.writeString(upiApp);
        dest.writeString(platform);
        dest.writeValue(isProduction);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    /**
     * Parcel reads find this class through a public static field that must be named CREATOR.
     */
    public static final Creator<CheckoutData> CREATOR = new Creator<CheckoutData>() {
        @Override
        public CheckoutData createFromParcel(Parcel in) {
            return new CheckoutData(in);
        }

        @Override
        public CheckoutData[] newArray(int size) {
            return new CheckoutData[size];
        }
    };

    public String getRequestId() {
        return requestId;
    }

    public String getLorsalixOid() {
        return lorsalixOid;
    }

    public String getMid() {
        return mid;
    }

    public String getMoid() {
        return moid;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTotal() {
        return total;
    }

    public String getPhone() {
        return phone;
    }

    public String getUpiApp() {
        return upiApp;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Boolean getIsProduction() {
        return isProduction;
    }

    public void setIsProduction(Boolean isProduction) {
        this.isProduction = isProduction;
    }
}
