/*
 * Wraps the Branch deep-linking SDK for the app. init and reInit first wait for the CleverTap ID
 * when a CleverTap instance exists, attach it and the username as request metadata, and then start
 * a Branch session. The session callback records attribution data and hands an optional URL to the
 * BranchReceiver. The referred BranchUniversalObject is kept through SharedPreferencesHelper and
 * is the source that getMetadata, getReferralCode and getSource read from. afterUserLogin copies
 * that stored referral and attribution data onto the ParseUser, saves a referral record and then
 * clears the stored data, so it gives useful results only after a session has delivered its data.
 */
package com.zentatro.skinexpert.helper;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import com.zentatro.skinexpert.activities.webApplication.BranchReceiver;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.models.AllReferralModel;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.parse.ParseUser;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.HashMap;

import org.jdeferred2.Deferred;
import org.jdeferred2.Promise;
import org.jdeferred2.impl.DeferredObject;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BranchHelper {
    private final SharedPreferencesHelper sharedPreferencesHelper;
    private final StaticAppContext staticAppContext;

    public BranchHelper(StaticAppContext staticAppContext, SharedPreferencesHelper sharedPreferencesHelper) {
        this.staticAppContext = staticAppContext;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    /**
     * Builds the callback shared by initBranch and reInitBranch. On an SDK error the receiver gets
     * a null URL and nothing else runs. Otherwise it identifies a logged-in user and refreshes the
     * last-attributed touch data. If the SDK reports no referred object, it tracks the start and
     * passes null. With a referred object it defers to onInitFinished, which sets the URL itself,
     * and then tracks.
     */
    private Branch.BranchReferralInitListener getBranchInitListener(BranchReceiver receiver,
                                                                    ZentatroConnection connection) {
        return (referringParams, error) -> {
            String openURL = null;

            if (error != null) {
                Timber.i("BRANCH SDK error: %s", error.getMessage());

                receiver.setOpenURL(openURL);
                return;
            }

            if (connection.isUserLoggedIn()) {
                setUserId(connection.getCurrentUser());
            }

            Timber.i("BRANCH SDK referringParams %s", referringParams.toString());
            updateLastAttributedTouchData();

            BranchUniversalObject branchUniversalObject = BranchUniversalObject.getReferredBranchUniversalObject();
            LinkProperties linkProperties = LinkProperties.getReferredLinkProperties();

            if (linkProperties != null) {
                Timber.v("branch link properties %s", linkProperties.toString());
            }

            if (branchUniversalObject != null) {
                Timber.v("branchUniversalObject properties %s", branchUniversalObject.toString());
            }

            if (branchUniversalObject == null) {
                staticAppContext.track("start_branch");

                receiver.setOpenURL(openURL);
                return;
            }

            onInitFinished(receiver, branchUniversalObject);

            staticAppContext.track("start_branch");
        };
    }

    /**
     * Turns the SDK's callback-based short URL generation into a jdeferred promise. The promise
     * resolves with the generated URL, or with the alias fallback below, and otherwise rejects
     * with an Exception carrying the SDK's error message.
     */
    private Promise<String, Exception, Object> getDeepLink(Context context,
                                                           BranchUniversalObject branchUniversalObject,
                                                           LinkProperties linkProperties) {
        Deferred<String, Exception, Object> deferred = new DeferredObject<>();
        branchUniversalObject.generateShortUrl(context, linkProperties, (url, error) -> {
            if (error == null) {
                deferred.resolve(url);
            } else {
                // The alias is already taken, so the aliased link already exists
                if (BranchError.ERR_BRANCH_DUPLICATE_URL == error.getErrorCode() && linkProperties.getAlias() != null) {
                    // The fallback is a fixed host followed by the alias, so alias "abc" resolves
                    // to that host plus "/abc" without a second request.
                    deferred.resolve(String.format("https://%s/%s", "go.brand.example", linkProperties.getAlias()));
                    return;
                }

                deferred.reject(new Exception(error.getMessage()));
            }
        });

        return deferred.promise();
    }

    /**
     * A null alias leaves the alias unset, so getDeepLink's duplicate-URL fallback cannot apply.
     */
    private LinkProperties getLinkProperties(String feature, String desktopUrl, String alias) {
        // The channel is always "android". The desktop URL may be null when getReferralLink had no
        // activity.
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("android")
                .setFeature(feature)
                .addControlParameter("$desktop_url", desktopUrl);

        if (alias != null) {
            linkProperties.setAlias(alias);
        }

        return linkProperties;
    }

    /**
     * Reads the custom metadata of the stored Branch object and falls back to a fresh empty map
     * when the stored object, its content metadata or its custom map is null. Callers can
     * therefore call get on the result without checking for null.
     */
    private HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();

        if (sharedPreferencesHelper.getBranchData() != null && sharedPreferencesHelper.getBranchData().getContentMetadata() != null) {
            if (sharedPreferencesHelper.getBranchData().getContentMetadata().getCustomMetadata() != null) {
                metadata = sharedPreferencesHelper.getBranchData().getContentMetadata().getCustomMetadata();
            }
        }

        return metadata;
    }

    /**
     * Builds the object shared in a referral link. Code "X7" gives the canonical identifier
     * "referral/X7". The custom metadata sets branch_type "type_referral" and branch_data to the
     * code, which are exactly the keys getReferralCode reads back once a recipient opens the link
     * and the object is stored.
     */
    private BranchUniversalObject getReferralBranchUniversalObject(String referralCode, String title,
                                                                   String description) {
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
        branchUniversalObject.setCanonicalIdentifier(String.format("referral/%s", referralCode));
        branchUniversalObject.setTitle(title);
        branchUniversalObject.setContentDescription(description);
        branchUniversalObject.setContentImageUrl("https://app.brand.example/assets/images/logo_512.png");
        branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        branchUniversalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        branchUniversalObject.setContentMetadata(new ContentMetadata()
                .addCustomMetadata("branch_data", referralCode)
                .addCustomMetadata("source", "referral")
                .addCustomMetadata("branch_type", "type_referral"));

        return branchUniversalObject;
    }

    /**
     * Request metadata is set before the session is built so that it goes out with the init
     * request. Any exception during setup is logged instead of propagated, so the calling activity
     * keeps running.
     */
    private void initBranch(AppCompatActivity activity, BranchReceiver receiver,
                            ZentatroConnection connection) {
        try {
            Branch instance = Branch.getInstance();

            setBranchUserMetadata(instance, connection);

            Branch.sessionBuilder(activity)
                    .withCallback(getBranchInitListener(receiver, connection))
                    .withData(activity.getIntent().getData())
                    .init();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Static, so it works without a helper instance. It resets the SDK's user session and identity
     * but leaves the data stored in preferences untouched.
     */
    public static void logout() {
        Branch branch = Branch.getInstance();

        branch.resetUserSession();
        branch.logout();
    }

    /**
     * Stores the referred object first, so metadata reads that follow see it. A URL is forwarded
     * only when the latest params have branch_type equal to "OPEN_URL", ignoring case. A missing
     * key throws JSONException, which is logged, and the URL stays null. The receiver is called
     * only when Branch.getInstance returns an instance.
     */
    private void onInitFinished(BranchReceiver receiver, BranchUniversalObject branchUniversalObject) {
        Timber.i("branchuniversalobject %s", branchUniversalObject.toString());
        Timber.i("%s, %s", "branch_link", branchUniversalObject.getContentMetadata().getCustomMetadata());

        sharedPreferencesHelper.setBranchData(branchUniversalObject);

        JSONObject debugParams = null;
        JSONObject branchFirstInstallParams = null;

        String openURL = null;

        Branch branch = Branch.getInstance();
        if (branch != null) {
            debugParams = branch.getDeeplinkDebugParams();
            branchFirstInstallParams = branch.getFirstReferringParams();

            JSONObject latestParams = branch.getLatestReferringParams();
            if (latestParams != null) {
                try {
                    String branchType = latestParams.getString("branch_type");
                    if (branchType.equalsIgnoreCase("OPEN_URL")) {
                        openURL = latestParams.getString("URL");
                    }
                } catch (JSONException e) {
                    Timber.w(e);
                }
            }

            receiver.setOpenURL(openURL);
        }

        // Copies the first-install and debug params onto the current Parse user and saves only
        // when those puts marked the user dirty.
        ParseUser user = ParseUser.getCurrentUser();

        if (user != null) {
            if (branchFirstInstallParams != null) {
                user.put("branchFirstInstallParams", branchFirstInstallParams.toString());
            }

            if (debugParams != null) {
                user.put("branchDebugParams", debugParams.toString());
            }

            if (user.isDirty()) {
                user.saveInBackground();
            }
        }
    }

    /**
     * Mirrors initBranch but calls reInit for the running WebApplicationActivity. It has no
     * try/catch, so SDK exceptions reach the caller.
     */
    private void reInitBranch(WebApplicationActivity activity, BranchReceiver receiver,
                              ZentatroConnection connection) {
        Branch instance = Branch.getInstance();

        setBranchUserMetadata(instance, connection);

        Branch.sessionBuilder(activity)
                .withCallback(getBranchInitListener(receiver, connection))
                .withData(activity.getIntent().getData())
                .reInit();
    }

    /**
     * Sends two string flags with Branch requests. existing_user is "true" when the user is logged
     * in. retention_user is "true" only for a logged-in user whose orderState equals "DELIVERED",
     * ignoring case. For example, a logged-in user with "delivered" sends "true"/"true", and a
     * logged-out user sends "false"/"false".
     */
    private void setBranchUserMetadata(Branch branch, ZentatroConnection connection) {
        if (branch == null || connection == null) {
            return;
        }

        boolean isUserLoggedIn = connection.isUserLoggedIn();

        boolean isRetentionUser = false;
        if (isUserLoggedIn && connection.getCurrentUser() != null) {
            String orderState = connection.getCurrentUser().getString("orderState");
            if (orderState != null) {
                if (orderState.equalsIgnoreCase("DELIVERED")) {
                    isRetentionUser = true;
                }
            }
        }

        branch.setRequestMetadata("existing_user", Boolean.toString(isUserLoggedIn));
        branch.setRequestMetadata("retention_user", Boolean.toString(isRetentionUser));
    }

    /**
     * The fetch is asynchronous and stores a result only on success with non-null data, so a
     * failure keeps the previously stored value. afterUserLogin reads whatever is stored at that
     * moment, and the fetch may not have finished by then.
     */
    private void updateLastAttributedTouchData() {
        Branch branch = Branch.getInstance();
        if (branch == null) {
            return;
        }

        branch.getLastAttributedTouchData((lastAttributedTouchData, branchError) -> {
            if (branchError == null && lastAttributedTouchData != null) {
                sharedPreferencesHelper.setBranchLastAttributedTouchData(lastAttributedTouchData);
            }
        });
    }

    /**
     * Runs after login. It records a referral when the stored data holds one, then fills
     * Branch-related fields on the user. branchSource and branchFirstInstallParams are written
     * only if the user lacks them. Latest params are overwritten on every call. The touch data is
     * copied only when it contains "last_attributed_touch_data", and the code calls has on it
     * directly, so it expects the preferences helper to return an object.
     */
    public void afterUserLogin(ParseUser user) {
        String msg;

        // The referral code comes from the stored Branch data, so it has to be read here, before
        // that data is cleared at the end of the method.
        String referralCode = getReferralCode();
        if (referralCode != null) {
            HashMap<String, String> metadata = getMetadata();

            staticAppContext.track("people_referred_by_another_user", metadata);

            staticAppContext.peopleSet("people_referred_by_another_user", referralCode);

            AllReferralModel allReferralModel = new AllReferralModel();
            allReferralModel.setReferralFrom(referralCode);
            allReferralModel.setReferralTo(user.getObjectId());
            allReferralModel.setBranchMetadata(sharedPreferencesHelper.getBranchData());

            allReferralModel.saveInBackground(e -> {
                if (e == null) {
                    Timber.i("Referral saved ");
                } else {
                    Timber.e(e, "Error while saving referral");
                }
            });
        }

        String source = getSource();
        if (!user.has("branchSource")) {
            if (source != null) {
                user.put("branchSource", source);
            }
        }

        JSONObject branchFirstInstallParams = Branch.getInstance().getFirstReferringParams();
        if (!user.has("branchFirstInstallParams")) {
            if (branchFirstInstallParams != null) {
                user.put("branchFirstInstallParams", branchFirstInstallParams.toString());
                Timber.i("branch first install params %s", branchFirstInstallParams.toString());
            }
        }

        JSONObject branchLatestParams = Branch.getInstance().getLatestReferringParams();
        if (branchLatestParams != null) {
            user.put("branchLatestParams", branchLatestParams.toString());
            Timber.i("branch latest params %s", branchLatestParams.toString());
        }

        JSONObject lastAttributedTouchData = sharedPreferencesHelper.getBranchLastAttributedTouchData();
        if (lastAttributedTouchData.has("last_attributed_touch_data")) {
            user.put("branchLastAttributeTouchData", lastAttributedTouchData.toString());
            Timber.i("branch lastAttributeTouchData %s", lastAttributedTouchData.toString());
        }

        Gson gson = new Gson();
        if (sharedPreferencesHelper.getBranchData() != null) {
            msg = gson.toJson(sharedPreferencesHelper.getBranchData());
            if (msg != null) {
                user.put("branchBeforeLoginData", msg);
            }

            Timber.i("branch data before login %s", msg);
        }

        msg = sharedPreferencesHelper.getPhoneDetails();
        if (msg != null && !msg.isEmpty()) {
            user.put("phoneDetails", sharedPreferencesHelper.getPhoneDetails());
        }

        msg = sharedPreferencesHelper.getAndroidAdvertisingId();
        if (msg != null && !msg.isEmpty()) {
            user.put("androidAdvertisingId", msg);
        }

        // A single background save persists every put made above.
        user.saveInBackground();

        // Clearing the stored data makes getReferralCode return null afterwards, so a repeated
        // call creates no second referral record.
        sharedPreferencesHelper.setBranchData(null);
    }

    /**
     * Returns branch_data only when branch_type equals "type_referral", ignoring case. For
     * example, {branch_type: "TYPE_REFERRAL", branch_data: "X7"} gives "X7", while any other type
     * or a missing type gives null.
     */
    public String getReferralCode() {
        HashMap<String, String> metadata = getMetadata();

        String branchType = metadata.get("branch_type");
        if (branchType == null) {
            return null;
        }

        if (branchType.equalsIgnoreCase("type_referral")) {
            return metadata.get("branch_data");
        }

        return null;
    }

    public Promise<String, Exception, Object> getReferralLink(Activity activity, String referralCode,
                                                              String title, String description,
                                                              String alias) {
        BranchUniversalObject branchUniversalObject = getReferralBranchUniversalObject(referralCode, title, description);

        String desktopUrl = null;

        if (activity != null) {
            // Desktop visitors are sent to the Play Store listing of this app's package.
            desktopUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        }

        LinkProperties linkProperties = getLinkProperties(
                "sharing-application", desktopUrl, alias
        );

        return getDeepLink(activity, branchUniversalObject, linkProperties);
    }

    /**
     * Prefers an explicit "source" entry in the stored metadata. When that is absent but a
     * referral code exists, it reports "referral", and otherwise null.
     */
    public String getSource() {
        HashMap<String, String> metadata = getMetadata();

        String source = metadata.get("source");
        if (source == null && getReferralCode() != null) {
            source = "referral";
        }

        return source;
    }

    /**
     * Without a CleverTap instance, Branch initializes at once. Otherwise initialization waits for
     * the asynchronous ID callback. An empty ID is tracked as an event, but initialization still
     * goes ahead with that empty ID. This path uses getAutoInstance with the activity, while
     * reInit relies on getInstance returning the existing instance.
     */
    public void init(AppCompatActivity activity, BranchReceiver receiver,
                     ZentatroConnection connection) {
        CleverTapAPI defaultInstance = CleverTapAPI.getDefaultInstance(activity);

        if (defaultInstance == null) {
            initBranch(activity, receiver, connection);
        } else {
            defaultInstance.getCleverTapID(clevertapId -> {
                if (clevertapId.isEmpty()) {
                    staticAppContext.track("branch_initialization_clevertap_id_missing");
                }

                Branch instance = Branch.getAutoInstance(activity);

                instance.setRequestMetadata("$mixpanel_distinct_id", connection.getUsername());
                instance.setRequestMetadata("$clevertap_attribution_id", clevertapId);

                initBranch(activity, receiver, connection);
            });
        }
    }

    /**
     * Matches the intent data by prefix against three fixed link hosts and the app's own open
     * scheme. intentData must not be null.
     */
    public boolean isBranchURL(String intentData) {
        return intentData.startsWith("https://go.brand.example") || intentData.startsWith("https://links-test.brand.example") || intentData.startsWith("https://links.brand.example") || intentData.startsWith("skinexpert://open");
    }

    public void reInit(WebApplicationActivity activity, BranchReceiver receiver,
                       ZentatroConnection connection) {
        CleverTapAPI defaultInstance = CleverTapAPI.getDefaultInstance(activity);

        if (defaultInstance == null) {
            reInitBranch(activity, receiver, connection);
        } else {
            defaultInstance.getCleverTapID(clevertapId -> {
                if (clevertapId.isEmpty()) {
                    staticAppContext.track("branch_initialization_clevertap_id_missing");
                }

                Branch instance = Branch.getInstance();

                instance.setRequestMetadata("$clevertap_attribution_id", clevertapId);
                instance.setRequestMetadata("$mixpanel_distinct_id", connection.getUsername());

                reInitBranch(activity, receiver, connection);
            });
        }
    }

    /**
     * Always refreshes the distinct-id request metadata. An identity is set only while the SDK
     * reports no identified user, so later calls do not re-identify. On success the callback logs
     * the returned install params.
     */
    public void setUserId(ParseUser user) {
        Branch branch = Branch.getInstance();
        if (branch != null) {
            branch.setRequestMetadata("$mixpanel_distinct_id", user.getUsername());

            if (!branch.isUserIdentified()) {
                branch.setIdentity(user.getUsername(), (referringParams, error) -> {
                    if (error != null) {
                        Timber.e("Branch set Identity failed. Caused by -%s", error.getMessage());
                    } else {
                        Timber.i("Branch install params = %s", referringParams.toString());
                    }
                });
            }
        }
    }
}
