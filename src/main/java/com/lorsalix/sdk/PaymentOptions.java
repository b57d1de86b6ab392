/*
 * Parcelable description of one UPI payment option: a display name, an image resource id, its
 * PayFrom value and the package to launch. Lists of these travel to UpiFragment in a Bundle, and
 * LorsaLixActivity reads getPkg and getPayFrom on a tap, so every field must survive the parcel
 * round trip.
 */
package com.lorsalix.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsalix.sdk.common.Constants;

public class PaymentOptions implements Parcelable {
    private String name;
    /**
     * Drawable resource id; the adapter passes it to ImageView.setImageResource.
     */
    private int img;
    private Constants.PayFrom payFrom;
    private String pkg;

    public PaymentOptions(String name, int img, Constants.PayFrom payFrom, String pkg) {
        this.name = name;
        this.img = img;
        this.payFrom = payFrom;
        this.pkg = pkg;
    }

    /**
     * The read order must match writeToParcel.
     */
    protected PaymentOptions(Parcel in) {
        name = in.readString();
        img = in.readInt();
        payFrom = (Constants.PayFrom) in.readValue(Constants.PayFrom.class.getClassLoader());
        pkg = in.readString();
    }

    public static final Creator<PaymentOptions> CREATOR = new Creator<PaymentOptions>() {
        @Override
        public PaymentOptions createFromParcel(Parcel in) {
            return new PaymentOptions(in);
        }

        @Override
        public PaymentOptions[] newArray(int size) {
            return new PaymentOptions[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public String getPkg() {
        return pkg;
    }

    public Constants.PayFrom getPayFrom() {
        return payFrom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setPayFrom(Constants.PayFrom payFrom) {
        this.payFrom = payFrom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout read back by the Parcel constructor.
     * writeValue carries the PayFrom enum, and a null value as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(img);
        dest.writeValue(payFrom);
        dest.writeString(pkg);
    }
}
