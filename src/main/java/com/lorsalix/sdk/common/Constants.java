/*
 * Static constants only; CompositionRoot reads the four URLs, one for each API and environment.
 */
package com.lorsalix.sdk.common;

/**
 * API base URLs and the package names of the UPI apps the checkout can launch.
 */
public class Constants {

  // The payment and analytics APIs: the stand-in server on this machine (see README).
  public static final String BASE_URL = "http://127.0.0.1:8723/lorsalix/";
  /**
   * The dev URLs equal the production ones, so isProduction changes only which cached service
   * object is used, not where the calls go. Retrofit requires a base URL ending in a slash, and
   * each URL here has one.
   */
  public static final String DEV_BASE_URL = "http://127.0.0.1:8723/lorsalix/";
  public static final String BASE_URL_ANALYTICS = "http://127.0.0.1:8723/lorsalix-analytics/";
  public static final String DEV_BASE_URL_ANALYTICS = "http://127.0.0.1:8723/lorsalix-analytics/";

  /**
   * Twenty-one package names. The PayFrom values below run in the same order, one for each
   * package, but nothing in this class links the two lists, so adding an app means editing both.
   */
  public static final String BHIM_PACKAGE_NAME = "in.org.npci.upiapp";
  public static final String PAYTM_PACKAGE_NAME = "net.one97.paytm";
  public static final String GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
  public static final String PHONE_PAY_PACKAGE_NAME = "com.phonepe.app";
  public static final String AMAZON_PAY_PACKAGE_NAME = "in.amazon.mShop.android.shopping";
  public static final String AXIS_PAY_PACKAGE_NAME = "com.upi.axispay";
  public static final String SBI_PAY_PACKAGE_NAME = "com.sbi.upi";
  public static final String BARODA_PAY_PACKAGE_NAME = "com.bankofbaroda.upi";
  public static final String IMobileICICI_PACKAGE_NAME = "com.csam.icici.bank.imobile";
  public static final String KOTAK_MOBILE_PACKAGE_NAME = "com.msf.kbank.mobile";
  public static final String RBL_PAY_PACKAGE_NAME = "com.rblbank.upi";
  public static final String INDUS_PAY_PACKAGE_NAME = "com.mgs.induspsp";
  public static final String YES_PAY_PACKAGE_NAME = "com.YesBank";
  public static final String CITI_MOBILE_PACKAGE_NAME = "com.citiuat";
  public static final String DIGI_BANK_PACKAGE_NAME = "com.dbs.in.digitalbank";
  public static final String HSBC_PAY_PACKAGE_NAME = "com.mgs.hsbcupi";
  public static final String SIB_MIRROR_PACKAGE_NAME = "com.SIBMobile";
  public static final String MY_AIRTEL_PACKAGE_NAME = "com.myairtelapp";
  public static final String LOTZA_UPI_PACKAGE_NAME = "com.upi.federalbank.org.lotza";
  public static final String TRUE_CALLER_PACKAGE_NAME = "com.truecaller";
  public static final String MiPAY_PACKAGE_NAME = "com.mipay.in.wallet";

  /** The app a payment was started from, as sent in click analytics. */
  public enum PayFrom {
    /**
     * Declaration order fixes each ordinal, so reordering these values changes ordinal() for any
     * code that stores or compares it.
     */
    BHIM,
    Paytm,
    GooglePay,
    PhonePe,
    AmazonPay,
    AxisPay,
    SbiPay,
    BarodaPay,
    IMobileICICI,
    KotakMobile,
    RBLPay,
    IndusPay,
    YESPAY,
    CitiMobile,
    DigiBank,
    HSBCSimplyPay,
    SIBMirror,
    MyAirtelUpi,
    LotzaUPI,
    TrueCallerUpi,
    MiPay
  }
}
