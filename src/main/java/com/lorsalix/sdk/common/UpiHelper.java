package com.lorsalix.sdk.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lorsalix.sdk.PaymentOptions;
import com.lorsalix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class UpiHelper {

  /**
   * Returns package names as a raw List of Strings, one entry per resolved activity, so an app
   * exposing several matching activities appears more than once; callers only test membership, so
   * repeats do not change results. An empty list comes back when no app handles the intent.
   */
  static List getUpiAppPackages(PackageManager pm) {
    Intent intent = new Intent(Intent.ACTION_MAIN, null);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);

    intent.setAction(Intent.ACTION_VIEW);
    intent.setData(new Uri.Builder().scheme("upi").authority("pay").build());
    // MATCH_DEFAULT_ONLY limits results to activities whose filters include CATEGORY_DEFAULT.
    List<ResolveInfo> resolveInfos =
        pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

    List installUPIApps = new ArrayList();
    for (int i = 0; i < resolveInfos.size(); i++) {
      // Only the packageName of each resolved activity is kept; activity names are dropped.
      ActivityInfo resolveActivityInfo = resolveInfos.get(i).activityInfo;
      installUPIApps.add(resolveActivityInfo.packageName);
    }

    return installUPIApps;
  }

  /**
   * Output order follows paymentApps, not the installed list; a key given twice yields two
   * identical entries, an unrecognised key is skipped without error, and a null entry throws on
   * toLowerCase. For example, keys ["Tez", "foo", "paytm"] with only Google Pay installed give a
   * single Google Pay option.
   */
  public static ArrayList<PaymentOptions> getPaymentOptions(
      PackageManager pm, List<String> paymentApps) {
    ArrayList<PaymentOptions> paymentOptions = new ArrayList<>();
    // The handler list is fetched once and reused for every key instead of querying the
    // PackageManager per app.
    List installUPIApps = getUpiAppPackages(pm);
    for (String payFromItem : paymentApps) {
      // Lower-casing makes the keys case-insensitive, so "PhonePe" and "PHONEPE" both reach the
      // phonepe case; each case then checks its package constant and adds a PaymentOptions of
      // label, drawable, PayFrom value and package name.
      switch (payFromItem.toLowerCase()) {
        // The key upi selects the BHIM app, not UPI handlers in general.
        case "upi":
          {
            if (isAppInstalled(installUPIApps, Constants.BHIM_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "BHIM ",
                      R.drawable.gk_app_bhimpay,
                      Constants.PayFrom.BHIM,
                      Constants.BHIM_PACKAGE_NAME));
            }
            // Each case ends in break inside its braces, so a key never runs into the next app's
            // check.
            break;
          }
        case "paytm":
          {
            if (isAppInstalled(installUPIApps, Constants.PAYTM_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "Paytm",
                      R.drawable.gk_app_paytmpay,
                      Constants.PayFrom.Paytm,
                      Constants.PAYTM_PACKAGE_NAME));
            }
            break;
          }
        // The key tez selects Google Pay.
        case "tez":
          {
            if (isAppInstalled(installUPIApps, Constants.GOOGLE_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "Google Pay",
                      R.drawable.gk_app_gpay,
                      Constants.PayFrom.GooglePay,
                      Constants.GOOGLE_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "phonepe":
          {
            if (isAppInstalled(installUPIApps, Constants.PHONE_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "PhonePe",
                      R.drawable.gk_app_phonepe,
                      Constants.PayFrom.PhonePe,
                      Constants.PHONE_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "amazonpay":
          {
            if (isAppInstalled(installUPIApps, Constants.AMAZON_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "Amazon Pay",
                      R.drawable.gk_app_amazonpay,
                      Constants.PayFrom.AmazonPay,
                      Constants.AMAZON_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "axispay":
          {
            if (isAppInstalled(installUPIApps, Constants.AXIS_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "Axis Pay",
                      R.drawable.gk_app_axisbank,
                      Constants.PayFrom.AxisPay,
                      Constants.AXIS_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "sbipay":
          {
            if (isAppInstalled(installUPIApps, Constants.SBI_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "SBI Pay",
                      R.drawable.gk_app_sbibank,
                      Constants.PayFrom.SbiPay,
                      Constants.SBI_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "barodapay":
          {
            if (isAppInstalled(installUPIApps, Constants.BARODA_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "BHIM Baroda Pay",
                      R.drawable.gk_app_barodabank,
                      Constants.PayFrom.BarodaPay,
                      Constants.BARODA_PAY_PACKAGE_NAME));
            }
            break;
          }
        // Lower-casing the iMobileICICI string that getUpiAppName returns gives exactly this key,
        // so the two methods line up.
        case "imobileicici":
          {
            if (isAppInstalled(installUPIApps, Constants.IMobileICICI_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "iMobile by ICICI",
                      R.drawable.gk_app_icicibank,
                      Constants.PayFrom.IMobileICICI,
                      Constants.IMobileICICI_PACKAGE_NAME));
            }
            break;
          }
        case "kotakmobile":
          {
            if (isAppInstalled(installUPIApps, Constants.KOTAK_MOBILE_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "Kotak Mobile",
                      R.drawable.gk_app_kotakbank,
                      Constants.PayFrom.KotakMobile,
                      Constants.KOTAK_MOBILE_PACKAGE_NAME));
            }
            break;
          }
        case "rblpay":
          {
            if (isAppInstalled(installUPIApps, Constants.RBL_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "BHIM RBL Pay",
                      R.drawable.gk_app_rblbank,
                      Constants.PayFrom.RBLPay,
                      Constants.RBL_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "induspay":
          {
            if (isAppInstalled(installUPIApps, Constants.INDUS_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "BHIM Indus Pay",
                      R.drawable.gk_app_indusbank,
                      Constants.PayFrom.IndusPay,
                      Constants.INDUS_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "yespay":
          {
            if (isAppInstalled(installUPIApps, Constants.YES_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "BHIM YES PAY",
                      R.drawable.gk_app_yesbank,
                      Constants.PayFrom.YESPAY,
                      Constants.YES_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "citimobile":
          {
            if (isAppInstalled(installUPIApps, Constants.CITI_MOBILE_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "Citi Mobile",
                      R.drawable.gk_app_citibank,
                      Constants.PayFrom.CitiMobile,
                      Constants.CITI_MOBILE_PACKAGE_NAME));
            }
            break;
          }
        case "digibank":
          {
            if (isAppInstalled(installUPIApps, Constants.DIGI_BANK_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "digibank",
                      R.drawable.gk_app_digibank,
                      Constants.PayFrom.DigiBank,
                      Constants.DIGI_BANK_PACKAGE_NAME));
            }
            break;
          }
        case "hsbcsimplypay":
          {
            if (isAppInstalled(installUPIApps, Constants.HSBC_PAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "HSBC Simply Pay",
                      R.drawable.gk_app_hsbcbank,
                      Constants.PayFrom.HSBCSimplyPay,
                      Constants.HSBC_PAY_PACKAGE_NAME));
            }
            break;
          }
        case "sibmirror":
          {
            if (isAppInstalled(installUPIApps, Constants.SIB_MIRROR_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "SIB Mirror",
                      R.drawable.gk_app_sibbank,
                      Constants.PayFrom.SIBMirror,
                      Constants.SIB_MIRROR_PACKAGE_NAME));
            }
            break;
          }
        case "myairtelupi":
          {
            if (isAppInstalled(installUPIApps, Constants.MY_AIRTEL_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "MyAirtel UPI",
                      R.drawable.gk_app_airtelpay,
                      Constants.PayFrom.MyAirtelUpi,
                      Constants.MY_AIRTEL_PACKAGE_NAME));
            }
            break;
          }
        case "lotzaupi":
          {
            if (isAppInstalled(installUPIApps, Constants.LOTZA_UPI_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "BHIM LOTZA UPI",
                      R.drawable.gk_app_lotzapay,
                      Constants.PayFrom.LotzaUPI,
                      Constants.LOTZA_UPI_PACKAGE_NAME));
            }
            break;
          }
        case "truecaller":
          {
            if (isAppInstalled(installUPIApps, Constants.TRUE_CALLER_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "Truecaller",
                      R.drawable.gk_app_truecaller,
                      Constants.PayFrom.TrueCallerUpi,
                      Constants.TRUE_CALLER_PACKAGE_NAME));
            }
            break;
          }
        // Last case; any key not listed falls through the switch, which has no default branch, and
        // adds nothing.
        case "mipay":
          {
            if (isAppInstalled(installUPIApps, Constants.MiPAY_PACKAGE_NAME)) {
              paymentOptions.add(
                  new PaymentOptions(
                      "miPay",
                      R.drawable.gk_app_mipay,
                      Constants.PayFrom.MiPay,
                      Constants.MiPAY_PACKAGE_NAME));
            }
            break;
          }
      }
    }
    // Empty when no requested key is both recognised and installed, including when paymentApps is
    // empty.
    return paymentOptions;
  }

  /**
   * Maps a package name, compared case-insensitively, to the key string for that app; the first
   * matching branch wins and an unknown package returns an empty string. The returned casing
   * varies, e.g. "axisPay" or "Truecaller", but getPaymentOptions lower-cases its keys, so feeding
   * these back in still selects the same app: "axisPay" becomes axispay. A null argument throws.
   */
  public static String getUpiAppName(String appPackageName) {
    if (appPackageName.equalsIgnoreCase(Constants.PHONE_PAY_PACKAGE_NAME)) {
      return "phonepe";
    } else if (appPackageName.equalsIgnoreCase(Constants.PAYTM_PACKAGE_NAME)) {
      return "Paytm";
    } else if (appPackageName.equalsIgnoreCase(Constants.GOOGLE_PAY_PACKAGE_NAME)) {
      // Google Pay maps to tez and BHIM to upi, the same keys getPaymentOptions uses for them.
      return "tez";
    } else if (appPackageName.equalsIgnoreCase(Constants.BHIM_PACKAGE_NAME)) {
      return "upi";
    } else if (appPackageName.equalsIgnoreCase(Constants.AMAZON_PAY_PACKAGE_NAME)) {
      return "amazonpay";
    } else if (appPackageName.equalsIgnoreCase(Constants.AXIS_PAY_PACKAGE_NAME)) {
      return "axisPay";
    } else if (appPackageName.equalsIgnoreCase(Constants.SBI_PAY_PACKAGE_NAME)) {
      return "sbiPay";
    } else if (appPackageName.equalsIgnoreCase(Constants.IMobileICICI_PACKAGE_NAME)) {
      return "iMobileICICI";
    } else if (appPackageName.equalsIgnoreCase(Constants.KOTAK_MOBILE_PACKAGE_NAME)) {
      return "KotakMobile";
    } else if (appPackageName.equalsIgnoreCase(Constants.BARODA_PAY_PACKAGE_NAME)) {
      return "barodaPay";
    } else if (appPackageName.equalsIgnoreCase(Constants.RBL_PAY_PACKAGE_NAME)) {
      return "RBLPay";
    } else if (appPackageName.equalsIgnoreCase(Constants.INDUS_PAY_PACKAGE_NAME)) {
      return "IndusPay";
    } else if (appPackageName.equalsIgnoreCase(Constants.YES_PAY_PACKAGE_NAME)) {
      return "YESPAY";
    } else if (appPackageName.equalsIgnoreCase(Constants.CITI_MOBILE_PACKAGE_NAME)) {
      return "CitiMobile";
    } else if (appPackageName.equalsIgnoreCase(Constants.DIGI_BANK_PACKAGE_NAME)) {
      return "DigiBank";
    } else if (appPackageName.equalsIgnoreCase(Constants.HSBC_PAY_PACKAGE_NAME)) {
      return "HSBCSimplyPay";
    } else if (appPackageName.equalsIgnoreCase(Constants.SIB_MIRROR_PACKAGE_NAME)) {
      return "SIBMirror";
    }  else if (appPackageName.equalsIgnoreCase(Constants.MY_AIRTEL_PACKAGE_NAME)) {
      return "myAirtelUpi";
    } else if (appPackageName.equalsIgnoreCase(Constants.LOTZA_UPI_PACKAGE_NAME)) {
      return "LotzaUPI";
    } else if (appPackageName.equalsIgnoreCase(Constants.TRUE_CALLER_PACKAGE_NAME)) {
      return "Truecaller";
    } else if (appPackageName.equalsIgnoreCase(Constants.MiPAY_PACKAGE_NAME)) {
      return "miPay";
    } else {
      // An empty string, not null, marks an unmatched package, so callers can test the result with
      // isEmpty.
      return "";
    }
  }

  /**
   * Linear scan of the installed list per call, so getPaymentOptions makes one pass over the
   * handlers for each requested key; the case-insensitive comparison still matches packages whose
   * casing differs from the constants.
   */
  private static boolean isAppInstalled(List<String> installUPIApps, String package_name) {
    for (String packageName : installUPIApps) {
      if (packageName.equalsIgnoreCase(package_name)) {
        return true;
      }
    }
    return false;
  }
}
