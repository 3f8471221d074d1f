/*
 * Runs one of many small background jobs for a vessel-information app, chosen by a numeric label
 * fixed when the object is built. The jobs include server lookups against base URLs held by an
 * Accumulator, license activation and validation, free-trial and device registration, purchase
 * checks, and merging server search results into the local ship database. Each instance carries
 * three untyped slots (target, data, extra) whose concrete types depend on the label. The
 * coroutine machinery calls invoke, which uses create to build a fresh copy with the same label
 * and slots and then runs invokeSuspend on that copy, where the slots are cast back and the job
 * runs. Results come back either as the return value or by writing into holder objects, observable
 * values set through setValue, or SharedPreferences.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.alvatia.shipinfo.ui.schedule.SchedulePortMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

// Coroutine body shared by several background tasks; label selects the task.
public final class ShipDataLoader extends BaseContinuation implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in invoke, create and invokeSuspend; create and invokeSuspend must cast
     * the slots to the same types for a given label, or a ClassCastException is thrown.
     */
    public final int label;
    /**
     * Main object the task reads from or writes its result into, such as a ResultHolder, a
     * UserHolder or a LicenseVerifier, depending on the label.
     */
    public Object target;
    /**
     * Usually the Accumulator that supplies server base URLs (mainUrl, portsUrl, licenseUrl,
     * recsUrl), but a list, a view model, a fragment, a Context or a string for some labels.
     */
    public final Object data;
    /**
     * Usually the string argument of the job (user name, company name, license key, locode, search
     * text), or preferences, an activity or a tag source for some labels.
     */
    public final Object extra;

    /**
     * Builds the label 11 port lookup, in which extra is the locode and target is the ResultHolder
     * that receives the parsed PortInfo or null.
     */
    public ShipDataLoader(String str, ResultHolder resultHolder, SchedulePortMap vesselFragment, Continuation continuation) {
        // The 2 passed to the base class matches the two arguments (scope, completion) that invoke
        // accepts.
        super(2, continuation);
        this.label = 11;
        this.extra = str;
        this.target = resultHolder;
        this.data = vesselFragment;
    }

    /**
     * Stores each argument in the slot of the same name; create uses it for labels 0, 3, 8, 9, 10,
     * 12, 16 and 18.
     */
    public ShipDataLoader(Object target, Object data, Object extra, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    /**
     * The boolean is not read; it only gives this overload a signature distinct from the one
     * below, so target can come first and data third, as labels 13 and 14 need.
     */
    public ShipDataLoader(Object target, String extra, Object data, Continuation continuation, int label, boolean swapped) {
        super(2, continuation);
        this.label = label;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Takes data first and target third; create selects it for labels 4, 5 and 17 by passing a
     * String as the second argument.
     */
    public ShipDataLoader(Object data, String extra, Object target, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.data = data;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Puts the Accumulator in data and the second argument in target; create uses it for labels 2,
     * 6 and 15.
     */
    public ShipDataLoader(Accumulator accumulator, Object target, Object extra, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.data = accumulator;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Entry point called with the coroutine scope and completion; every branch runs a fresh copy
     * made by create.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        int task = this.label;
        Unit unit = Unit.INSTANCE;
        // Labels 4, 5, 6, 15 and 16 pass on invokeSuspend's value (an error string, a Boolean or a
        // logged Integer); the others return Unit whatever the body produced.
        switch (task) {
            case 0:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 2:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 3:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 4:
                return ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
            case 5:
                return ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
            case 6:
                return ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
            case 8:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 9:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 10:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 11:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 12:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 13:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 14:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 15:
                return ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
            case 16:
                return ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
            case 17:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            default:
                ((ShipDataLoader) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Copies this task for a new continuation, casting each slot to the type that the label's
     * branch in invokeSuspend expects; the value argument is not read.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int task = this.label;
        Object extra = this.extra;
        Object data = this.data;
        // Any label without its own case here, 18 included, is rebuilt as label 18, the
        // purchase-check job.
        switch (task) {
            case 0:
                return new ShipDataLoader((UserHolder) this.target, (Accumulator) data, (String) extra, continuation, 0);
            case 2:
                return new ShipDataLoader((Accumulator) data, (BillingActivity) this.target, (SharedPreferences) extra, continuation, 2);
            case 3:
                return new ShipDataLoader((DeviceInfoProvider) this.target, (Accumulator) data, (BillingActivity) extra, continuation, 3);
            case 4:
                return new ShipDataLoader((Object) (Accumulator) data, (String) extra, (Object) (ArrayList) this.target, continuation, 4);
            case 5:
                return new ShipDataLoader((Object) (Accumulator) data, (String) extra, (Object) (LicenseVerifier) this.target, continuation, 5);
            case 6:
                return new ShipDataLoader((Accumulator) data, (License) this.target, (LicenseVerifier) extra, continuation, 6);
            case 8:
                return new ShipDataLoader((ResultHolder) this.target, (Accumulator) data, (String) extra, continuation, 8);
            case 9:
                return new ShipDataLoader((ResultHolder) this.target, (Accumulator) data, (CharSequence) extra, continuation, 9);
            case 10:
                return new ShipDataLoader((ShipSource) this.target, (RestorePurchasesFragment) data, (ResultHolder) extra, continuation, 10);
            case 11:
                return new ShipDataLoader((String) extra, (ResultHolder) this.target, (SchedulePortMap) data, continuation);
            case 12:
                return new ShipDataLoader((VesselSearchViewModel) this.target, (List) data, (String) extra, continuation, 12);
            case 13:
                return new ShipDataLoader((ShipInfoDatabase) this.target, (String) extra, (VesselSearchViewModel) data, continuation, 13, false);
            case 14:
                return new ShipDataLoader((VesselSearchViewModel) this.target, (String) extra, (String) data, continuation, 14, false);
            case 15:
                return new ShipDataLoader((Accumulator) data, (ResultHolder) this.target, (TrackSource) extra, continuation, 15);
            case 16:
                return new ShipDataLoader((VesselRating) this.target, (Accumulator) data, (TrackSource) extra, continuation, 16);
            case 17:
                return new ShipDataLoader((NickViewModel) data, (String) extra, (UserHolder) this.target, continuation, 17);
            default:
                return new ShipDataLoader((BillingPurchaseVerifier) this.target, (Context) data, (String) extra, continuation, 18);
        }
    }

    /**
     * Runs the job for the current label on whichever thread the caller dispatched to; most
     * branches block on network or database calls.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // The whole body sits in one try so that checked exceptions from MessageDigest, URLEncoder
        // and JSONObject escape unwrapped through sneakyThrow.
        try {
            int task = this.label;
            Object extra = this.extra;
            Object data = this.data;
            Unit unit = Unit.INSTANCE;
            switch (task) {
                // Label 0 looks up the numeric user id for the account string in extra and stores
                // it in the UserHolder.
                case 0:
                    Checks.check(result);
                    ((UserHolder) this.target).userId = ((Accumulator) data).fetchUserId((String) extra);
                    return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                case 1:
                    Checks.check(result);
                    UserAccountDialog accountDialog = (UserAccountDialog) data;
                    UserNickHost userNickHost = accountDialog.listener;
                    String account = (String) extra;
                    long userId = ((UserHolder) this.target).userId;
                    account.getClass();
                    userNickHost.getClass();
                    GoogleMapWrapper googleMapWrapper = (GoogleMapWrapper) userNickHost.listener;
                    ComponentActivityBase componentActivityBase = (ComponentActivityBase) googleMapWrapper.activity;
                    Log.d("Ship Info Users", account);
                    if (userId > 0) {
                        SharedPreferences sharedPreferences = componentActivityBase.getSharedPreferences(PrefsNameProvider.prefsName(componentActivityBase), 0);
                        sharedPreferences.getClass();
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putLong("AUSER_ID", userId);
                        edit.apply();
                        ((UserListener) googleMapWrapper.userListener).refresh();
                    } else {
                        JobsHolder jobsHolder = new JobsHolder(googleMapWrapper);
                        Bundle bundle = new Bundle();
                        bundle.putString("ACC", account);
                        EditNickFragment editNickFragment = new EditNickFragment(jobsHolder);
                        editNickFragment.setArguments(bundle);
                        editNickFragment.show(componentActivityBase.getFragmentManagerCompat(), "USER_NICK");
                    }
                    accountDialog.dismiss(false, false);
                    return unit;
*/
                case 2:
                    // Label 2 asks the main server whether a free trial is still allowed for this
                    // device and saves the answer as FREE_TRIAL in the preferences passed in
                    // extra.
                    Checks.check(result);
                    Accumulator accumulator = (Accumulator) data;
                    String androidId = Settings.Secure.getString(((BillingActivity) this.target).getContentResolver(), "android_id");
                    // getClass() on a null Android ID throws NullPointerException here, which ends
                    // the task through the outer catch.
                    androidId.getClass();
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    Charset charset = StandardCharsets.UTF_8;
                    // Only an MD5 digest of the UTF-8 Android ID, joined and normalized by
                    // UrlBuilder, is sent as id, not the raw ID.
                    String idHash = UrlBuilder.normalize(UrlBuilder.joinBytes(UrlBuilder.digestString(charset, androidId, charset, md5), "", 30));
                    String freeTrialResponse = BaseHandler.httpGet(accumulator.mainUrl + "/ft.php?id=" + idHash + "&mode=c");
                    boolean freeTrial;
                    // A null response, like a parse error below, counts as trial allowed, so
                    // network failure stores true.
                    if (freeTrialResponse == null) {
                        freeTrial = true;
                    } else {
                        Log.d("Free trial", freeTrialResponse);
                        try {
                            // Only a numeric freeTrial equal to 1 gives true; for example
                            // {"freeTrial":0} stores false, while a missing key throws and falls
                            // back to true.
                            freeTrial = new JSONObject(freeTrialResponse).getInt("freeTrial") == 1;
                        } catch (Exception e) {
                            String message = e.getMessage();
                            if (message == null) {
                                message = "unknown";
                            }
                            Log.e("Free Trial check", "Error on json :".concat(message));
                            freeTrial = true;
                        }
                    }
                    SharedPreferences sharedPreferences2 = (SharedPreferences) extra;
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    edit2.putBoolean("FREE_TRIAL", freeTrial);
                    edit2.apply();
                    return unit;
                // Label 3 registers device details with the main server and records when that was
                // last done.
                case 3:
                    Checks.check(result);
                    DeviceInfoProvider deviceInfoProvider = (DeviceInfoProvider) this.target;
                    // The device JSON is built once for the log and again for the request body.
                    Log.d("ShipInfoUID", deviceInfoProvider.buildDeviceInfoJson());
                    Accumulator accumulator2 = (Accumulator) data;
                    String deviceInfoJson = deviceInfoProvider.buildDeviceInfoJson();
                    String devResponse = BaseHandler.httpPost(accumulator2.mainUrl + "/devs.php", deviceInfoJson);
                    // The server reply is stored as AV only when a response arrives, in the
                    // preferences file named for the activity held in extra.
                    if (devResponse != null) {
                        Context activityContext = (BillingActivity) extra;
                        Log.d("ShipInfoUID", devResponse);
                        SharedPreferences sharedPreferences3 = activityContext.getSharedPreferences(PrefsNameProvider.prefsName(activityContext), 0);
                        sharedPreferences3.getClass();
                        SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                        edit3.putString("AV", devResponse);
                        edit3.apply();
                    }
                    // LAST_DEV is written whether or not the post succeeded, as milliseconds since
                    // the epoch from Date.getTime.
                    Context context = deviceInfoProvider.context;
                    SharedPreferences preferences = PrefsNameProvider.getPreferences(context);
                    preferences.getClass();
                    SharedPreferences.Editor edit4 = preferences.edit();
                    edit4.putLong("LAST_DEV", new Date().getTime());
                    edit4.apply();
                    return unit;
                // Label 4 searches companies by name and appends one CompanyResult per array
                // element to the ArrayList in target.
                case 4:
                    Checks.check(result);
                    Accumulator accumulator3 = (Accumulator) data;
                    String companyName = (String) extra;
                    companyName.getClass();
                    try {
                        // trim leading and trailing whitespace before encoding
                        int end = companyName.length() - 1;
                        boolean startFound = false;
                        int start = 0;
                        // Characters with code 32 or lower count as blanks; for example "  Acme
                        // Ltd " moves start from 0 to 2 and end from 10 to 9, giving "Acme Ltd",
                        // which encodes to "Acme+Ltd"; an all-blank name leaves start at end + 1
                        // and yields an empty string.
                        while (start <= end) {
                            char charAt = companyName.charAt(!startFound ? start : end);
                            boolean isSpace = Integer.compare(charAt, 32) <= 0;
                            if (!startFound) {
                                if (!isSpace) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else {
                                if (!isSpace) {
                                    break;
                                }
                                end--;
                            }
                        }
                        companyName = URLEncoder.encode(companyName.subSequence(start, end + 1).toString(), "utf-8");
                    } catch (Exception e) {
                        // If encoding fails, the untrimmed, unencoded name is put into the URL.
                        Log.e("Ship Info Server API", "Urlencoding ".concat(companyName));
                        Log.e("Ship Info Server API", String.valueOf(e.getMessage()));
                    }
                    String companyJson = BaseHandler.httpGet(accumulator3.portsUrl + "/company.php?nm=" + companyName + "&a=list");
                    try {
                        // A null or malformed response throws inside this try, so the list is left
                        // unchanged or, if an element fails part way, keeps the results added
                        // before it.
                        JSONArray companyArray = new JSONArray(companyJson);
                        int companyCount = companyArray.length();
                        for (int index = 0; index < companyCount; index++) {
                            JSONObject companyObject = companyArray.getJSONObject(index);
                            String name = companyObject.getString("name");
                            int count = companyObject.getInt("cnt");
                            String logo = companyObject.getString("logo");
                            ArrayList arrayList = (ArrayList) this.target;
                            name.getClass();
                            logo.getClass();
                            arrayList.add(new CompanyResult(count, name, logo));
                        }
                        return unit;
                    } catch (Exception e) {
                        // On failure the task returns Log.e's Integer result instead of Unit,
                        // which invoke passes on to the caller.
                        return new Integer(Log.e("CompanySearch", String.valueOf(e.getMessage())));
                    }
                // Label 5 activates the license key in extra for this device and returns an error
                // message, or null once a License was built from the response.
                case 5:
                    LicenseVerifier licenseVerifier = (LicenseVerifier) this.target;
                    Checks.check(result);
                    Accumulator accumulator4 = (Accumulator) data;
                    String licenseKey = (String) extra;
                    licenseKey.getClass();
                    // The request body is {"id": deviceId, "key": licenseKey}, posted to
                    // licenseUrl with a=act.
                    String activateUrl = UrlBuilder.join(accumulator4.licenseUrl, "/license.php?a=act");
                    String deviceId = licenseVerifier.getTarget();
                    // The verifier must already hold a device id; a null id ends the task before
                    // any request is made.
                    if (deviceId == null) {
                        Checks.throwUninitialized("deviceId");
                        throw null;
                    }
                    JSONObject activateJson = new JSONObject();
                    activateJson.put("id", deviceId);
                    activateJson.put("key", licenseKey);
                    String activateBody = activateJson.toString();
                    activateBody.getClass();
                    String activateResponse = BaseHandler.httpPost(activateUrl, activateBody);
                    String error;
                    // Outcomes: no response gives "Empty response"; a non-blank error field is
                    // returned as sent; a reply whose data block cannot be parsed gives "Incorrect
                    // response".
                    if (activateResponse == null) {
                        error = "Empty response";
                    } else {
                        try {
                            // A reply without an error key throws here; that is logged and treated
                            // like an empty error, so parsing goes on to the data block.
                            error = new JSONObject(activateResponse).getString("error");
                        } catch (Exception e) {
                            UrlBuilder.logException(e, "CL json");
                            error = null;
                        }
                        if (error == null || StringUtils.isBlank(error)) {
                            License license;
                            try {
                                // The data object must contain COMPANY, EXP, TST and SIGN; a
                                // missing key throws and leaves license null.
                                JSONObject licenseData = new JSONObject(activateResponse).getJSONObject("data");
                                String company = licenseData.getString("COMPANY");
                                long expires = licenseData.getLong("EXP");
                                int test = licenseData.getInt("TST");
                                String signature = licenseData.getString("SIGN");
                                company.getClass();
                                signature.getClass();
                                license = new License(licenseKey, company, expires, test, signature);
                            } catch (Exception e) {
                                UrlBuilder.logException(e, "ClData");
                                license = null;
                            }
                            if (license == null) {
                                error = "Incorrect response";
                            } else {
                                // The license is stored only when verify succeeds for the current
                                // device id, but the error stays null either way once a License
                                // was built.
                                if (license.verify(licenseVerifier.getTarget())) {
                                    Log.d("License", "OK");
                                    LicenseVerifier.Companion.storeLicense(licenseVerifier, license.getData());
                                }
                                error = null;
                            }
                        }
                    }
                    return error;
                // Label 6 revalidates a stored license with the server and returns a Boolean
                // telling whether it is still valid.
                case 6:
                    LicenseVerifier licenseVerifier2 = (LicenseVerifier) extra;
                    Checks.check(result);
                    Accumulator accumulator5 = (Accumulator) data;
                    String secret = ((License) this.target).secret;
                    String validateResponse;
                    // With a blank secret no request is made and the result is false, without
                    // calling reset.
                    if (StringUtils.isBlank(secret)) {
                        validateResponse = null;
                    } else {
                        String validateUrl = UrlBuilder.join(accumulator5.licenseUrl, "/license.php?a=val");
                        JSONObject validateJson = new JSONObject();
                        String validateDeviceId = licenseVerifier2.getTarget();
                        if (validateDeviceId == null) {
                            Checks.throwUninitialized("deviceId");
                            throw null;
                        }
                        validateJson.put("id", validateDeviceId);
                        validateJson.put("secret", secret);
                        String validateBody = validateJson.toString();
                        validateBody.getClass();
                        validateResponse = BaseHandler.httpPost(validateUrl, validateBody);
                    }
                    Log.d("license", String.valueOf(validateResponse));
                    Boolean valid;
                    // An empty or absent reply also gives false without reset; only a reply that
                    // fails to parse or to verify clears the verifier through reset.
                    if (validateResponse != null && validateResponse.length() != 0) {
                        License parsed = LicenseParser.parse(validateResponse);
                        if (parsed == null) {
                            licenseVerifier2.reset();
                            valid = Boolean.FALSE;
                        } else {
                            // A verified reply replaces the stored license data with the new copy,
                            // so the expiry and signature follow the server.
                            boolean verify = parsed.verify(licenseVerifier2.getTarget());
                            if (verify) {
                                LicenseVerifier.Companion.storeLicense(licenseVerifier2, parsed.getData());
                            } else {
                                licenseVerifier2.reset();
                            }
                            valid = verify;
                        }
                    } else {
                        valid = Boolean.FALSE;
                    }
                    return valid;
                case 8:
                    // Label 8 fetches a port list, appending extra to the URL as given, so the
                    // caller must pass text that is already URL safe; the raw body, possibly null,
                    // goes into the ResultHolder.
                    Checks.check(result);
                    ((ResultHolder) this.target).value = BaseHandler.httpGet(((Accumulator) data).portsUrl + "/ports.php?list=" + ((String) extra));
                    return unit;
                // Label 9 searches ports by free text, URL-encoding it, and stores the raw
                // response or null in the ResultHolder.
                case 9:
                    Checks.check(result);
                    ResultHolder resultHolder = (ResultHolder) this.target;
                    Accumulator accumulator6 = (Accumulator) data;
                    String portText = ((CharSequence) extra).toString();
                    portText.getClass();
                    resultHolder.value = BaseHandler.httpGet(accumulator6.portsUrl + "/ports.php?text=" + URLEncoder.encode(portText, "utf-8"));
                    return unit;
                // Label 10 reports the outcome of a subscription restore into the fragment's
                // result text.
                case 10:
                    ResultHolder resultHolder2 = (ResultHolder) extra;
                    RestorePurchasesFragment restorePurchasesFragment = (RestorePurchasesFragment) data;
                    Checks.check(result);
                    ShipSource shipSource = (ShipSource) this.target;
                    boolean found = shipSource.enabled;
                    // The subscribed flag is set only when the source is enabled; a failed check
                    // here never sets it to false.
                    if (found) {
                        BillingLifecycle.subscribed.setValue(found);
                    }
                    restorePurchasesFragment.appendResult("Subscription validation: ".concat(!shipSource.enabled ? "Failed\n\n" : "OK"));
                    // The holder's value is cast to CharSequence and must not be null, or this
                    // line throws NullPointerException.
                    if (((CharSequence) resultHolder2.value).length() > 0) {
                        restorePurchasesFragment.appendResult((String) resultHolder2.value);
                    }
                    return unit;
                // Label 11 fetches details for the port whose locode is in extra from the
                // VpsServerV4 host.
                case 11:
                    Checks.check(result);
                    AppConfig appConfig = AppConfig.getInstance();
                    appConfig.getClass();
                    String vpsServer = appConfig.getString("VpsServerV4");
                    vpsServer.concat("/regs");
                    vpsServer.concat("/pos");
                    vpsServer.concat("/db");
                    // Only the "/extra" base is used by the request below.
                    String extraServer = vpsServer.concat("/extra");
                    vpsServer.concat("/revs");
                    vpsServer.concat("/cl");
                    String locode = (String) extra;
                    locode.getClass();
                    String portJson = BaseHandler.httpGet(extraServer + "/ports.php?locode=" + locode);
                    ResultHolder resultHolder3 = (ResultHolder) this.target;
                    PortInfo portInfo;
                    if (portJson != null) {
                        try {
                            // Only the first element of the returned array is parsed; an empty
                            // array or bad JSON throws and leaves the result null.
                            JSONObject portObject = new JSONArray(portJson).getJSONObject(0);
                            portObject.getClass();
                            portInfo = PortParser.fromJson(portObject);
                        } catch (Exception e) {
                            portInfo = null;
                        }
                    } else {
                        portInfo = null;
                    }
                    // The holder always receives a value, null whenever the request or the parsing
                    // failed.
                    resultHolder3.value = portInfo;
                    return unit;
                // Label 12 publishes the list in data as the current vessel list.
                case 12:
                    Checks.check(result);
                    VesselSearchViewModel fleetHolder = (VesselSearchViewModel) this.target;
                    List list = (List) data;
                    fleetHolder.vessels.setValue(list);
                    return unit;
                // Label 13 runs a ship search against the local database and the search server,
                // then merges server hits into the database.
                case 13:
                    Checks.check(result);
                    ShipInfoDatabase shipInfoDatabase = (ShipInfoDatabase) this.target;
                    String searchText = (String) extra;
                    // The two empty strings are passed as further search arguments, so only the
                    // text narrows the local search.
                    ArrayList localShips = shipInfoDatabase.searchShips(searchText, "", "");
                    AppConfig searchConfig = AppConfig.getInstance();
                    searchConfig.getClass();
                    // URLEncoder encodes spaces as "+", which is replaced so the query uses "%20";
                    // for example "Blue Star" becomes "Blue%20Star".
                    String searchJson = BaseHandler.httpGet(UrlBuilder.join(searchConfig.getString("ServerV7"), "/search") + "/search.php?text=" + URLEncoder.encode(StringUtils.trim(searchText).toString(), "utf-8").replace("+", "%20"));
                    ((VesselSearchViewModel) data).getClass();
                    ArrayList remoteShips = new ArrayList();
                    if (searchJson != null) {
                        try {
                            JSONArray shipArray = new JSONArray(searchJson);
                            int shipCount = shipArray.length();
                            for (int index = 0; index < shipCount; index++) {
                                JSONObject shipJson = shipArray.getJSONObject(index);
                                PromoData promoData = new PromoData();
                                // imo and mmsi must be numeric; any bad element throws, and the
                                // ships parsed before it are kept.
                                promoData.imoNo = shipJson.getLong("imo");
                                promoData.mmsi = shipJson.getLong("mmsi");
                                String shipName = shipJson.getString("name");
                                shipName.getClass();
                                // A blank server name leaves the PromoData's own default name in
                                // place.
                                if (!StringUtils.isBlank(shipName)) {
                                    promoData.shipName = shipName;
                                }
                                String flagCode = shipJson.getString("flag");
                                flagCode.getClass();
                                // Flag codes are upper-cased with Locale.ROOT so the result does
                                // not depend on the device language.
                                String flag = flagCode.toUpperCase(Locale.ROOT);
                                flag.getClass();
                                promoData.country = flag;
                                String shipType = shipJson.getString("type");
                                shipType.getClass();
                                // org.json returns the text "null" for a JSON null, so that
                                // literal is skipped and shipType keeps its default.
                                if (!shipType.equals("null")) {
                                    promoData.shipType = shipType;
                                }
                                remoteShips.add(promoData);
                            }
                        } catch (Exception e) {
                            UrlBuilder.logException(e, "VD from Json");
                        }
                    }
                    // Each server hit is handled in one of two ways, depending on whether the
                    // local result list already holds an equal PromoData entry.
                    if (!remoteShips.isEmpty()) {
                        String dbTag = shipInfoDatabase.logTag;
                        int remoteCount = remoteShips.size();
                        for (int index = 0; index < remoteCount; index++) {
                            PromoData remoteShip = (PromoData) remoteShips.get(index);
                            // indexOf relies on PromoData.equals to match a server hit with a
                            // local entry.
                            if (localShips.indexOf(remoteShip) != -1) {
                                SQLiteDatabase sqLiteDatabase = shipInfoDatabase.database;
                                // With no open database the known ship is only logged; it is not
                                // updated.
                                if (sqLiteDatabase == null) {
                                    Log.e(dbTag, shipInfoDatabase.dbNullMessage);
                                } else {
                                    long imo = remoteShip.imoNo;
                                    // A ship that is in the results but not in the database table
                                    // is inserted whole; an existing row is updated in place.
                                    if (!shipInfoDatabase.shipExists(imo)) {
                                        shipInfoDatabase.saveShip(remoteShip);
                                    } else {
                                        String exNames = shipInfoDatabase.getExNames(imo);
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("SHIP_NAME", remoteShip.shipName);
                                        String fullName = remoteShip.shipName;
                                        String upperCase = fullName.toUpperCase(Locale.ROOT);
                                        upperCase.getClass();
                                        // EX_NAMES is written only when the upper-case name is not
                                        // found in the existing ex-names text.
                                        if (!StringUtils.contains(exNames, upperCase, false)) {
                                            contentValues.put("EX_NAMES", fullName);
                                        }
                                        // The row is chosen by its IMO number; the flag is then
                                        // updated from the country code.
                                        sqLiteDatabase.update("ALL_FLEET", contentValues, HashMixer.withPrefix(imo, "IMO_NO="), null);
                                        shipInfoDatabase.updateFlagByCountry(imo, remoteShip.country);
                                        // YEAR_COMPL and GT are merged with empty values into the
                                        // stored extra data, and the result is merged back key by
                                        // key below only when it is not empty.
                                        String otherDetails = ShipInfoDatabase.mergeDataField(ShipInfoDatabase.mergeDataField(shipInfoDatabase.getMoreData(imo), "YEAR_COMPL", ""), "GT", "");
                                        if (otherDetails != null && otherDetails.length() != 0) {
                                            String details = shipInfoDatabase.getMoreData(imo);
                                            // Extra data is a "|" separated list of key=value
                                            // cells; a cell without "=" has no second part, so
                                            // get(1) throws and that cell is skipped.
                                            for (String cell : StringUtils.split(otherDetails, new String[]{"|"})) {
                                                List pair = StringUtils.split(cell, new String[]{"="});
                                                try {
                                                    details = ShipInfoDatabase.mergeDataField(details, (String) pair.get(0), (String) pair.get(1));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            shipInfoDatabase.saveMoreString(imo, details);
                                        }
                                    }
                                }
                            } else {
                                // A country code with a known flag name is replaced by that name
                                // before the ship is stored; an unknown code stays as sent.
                                String flagName = shipInfoDatabase.getFlagName(remoteShip.country);
                                if (flagName.length() != 0) {
                                    remoteShip.country = flagName;
                                }
                                localShips.add(remoteShip);
                                shipInfoDatabase.saveShip(remoteShip);
                                // The saved row is read back by IMO; if it is missing or has
                                // another name, the name and a non-empty type are written again.
                                List stored = shipInfoDatabase.queryShips(new String[]{String.valueOf(remoteShip.imoNo)}, "", "", true);
                                boolean sameName;
                                // An exception while comparing counts as the same name, so no
                                // update is made.
                                try {
                                    sameName = !stored.isEmpty() ? ((PromoData) stored.get(0)).shipName.equals(remoteShip.shipName) : false;
                                } catch (Exception e) {
                                    UrlBuilder.logException(e, dbTag);
                                    sameName = true;
                                }
                                if (!sameName) {
                                    shipInfoDatabase.updateShipName(remoteShip.imoNo, remoteShip.shipName);
                                    if (remoteShip.shipType.length() > 0) {
                                        shipInfoDatabase.updateShipType(remoteShip.imoNo, remoteShip.shipType);
                                    }
                                }
                            }
                        }
                        // The merged local list ends up sorted by ship name in natural String
                        // order, so upper-case letters sort before lower-case ones.
                        Collections.sort(localShips, (first, second) -> ((PromoData) first).shipName.compareTo(((PromoData) second).shipName));
                    }
                    return unit;
                // Label 14 loads the ships in the user's saved fleet and publishes them in the
                // order their ids were saved.
                case 14:
                    Checks.check(result);
                    VesselSearchViewModel fleet = (VesselSearchViewModel) this.target;
                    ShipInfoDatabase fleetDatabase = fleet.queryBuilder;
                    fleetDatabase.getClass();
                    FleetAdsHelper fleetAdsHelper = fleet.adsHelper;
                    fleetAdsHelper.getClass();
                    // Fleet ids come as one comma-separated string of IMO numbers; an empty string
                    // publishes an empty list without touching the database.
                    String fleetIds = fleetAdsHelper.getFleetIds();
                    String selection = (String) extra;
                    String ordering = (String) data;
                    ordering.getClass();
                    List fleetShips;
                    if (fleetIds.length() == 0) {
                        fleetShips = Collections.EMPTY_LIST;
                    } else {
                        // Each id must parse as a long below, or NumberFormatException ends the
                        // task.
                        String[] ids = StringUtils.split(fleetIds, new String[]{","}).toArray(new String[0]);
                        ids.getClass();
                        // extra and data are passed on as the query's filter and ordering
                        // arguments; the result must be an ArrayList, because it is sorted in
                        // place.
                        fleetShips = (ArrayList) fleetDatabase.queryShips(ids, selection, ordering, true);
                        if (ids.length > 1) {
                            // keep the order in which the ids are stored
                            HashMap positions = new HashMap();
                            for (int index = 0; index < ids.length; index++) {
                                // For example "300,100,200" maps 300 to 0, 100 to 1 and 200 to 2,
                                // so rows returned as 100, 200, 300 are sorted back to 300, 100,
                                // 200.
                                positions.put(Long.parseLong(ids[index]), index);
                            }
                            // Every returned ship's IMO must be among the ids, because a missing
                            // key unboxes null and throws.
                            java.util.Comparator comparator = (first, second) -> Integer.compare((Integer) positions.get(((PromoData) first).imoNo), (Integer) positions.get(((PromoData) second).imoNo));
                            if (fleetShips.size() > 1) {
                                Collections.sort(fleetShips, comparator);
                            }
                        }
                    }
                    // The list is published even when it is the shared empty list, which must not
                    // be modified.
                    fleet.vessels.setValue(fleetShips);
                    return unit;
                // Label 15 posts the record body held in the ResultHolder as a new user record and
                // logs the reply.
                case 15:
                    Checks.check(result);
                    ResultHolder resultHolder4 = (ResultHolder) this.target;
                    Accumulator accumulator7 = (Accumulator) data;
                    String recordBody = (String) resultHolder4.value;
                    String recordResult = "";
                    String newRecordUrl = UrlBuilder.join(accumulator7.recsUrl, "/urecs.php?request=new");
                    // A null body sends nothing, and the log then shows "Res: " with an empty
                    // result.
                    if (recordBody != null) {
                        String recordResponse = BaseHandler.httpPost(newRecordUrl, recordBody);
                        if (recordResponse != null) {
                            recordResult = recordResponse;
                        }
                    }
                    // The Integer returned by Log.d is the value invoke returns for this label.
                    return new Integer(Log.d(((TrackSource) extra).tag, "Res: ".concat(recordResult)));
                // Label 16 sends a user's rating for a vessel and logs the server reply.
                case 16:
                    Checks.check(result);
                    VesselRating rateRecord = (VesselRating) this.target;
                    JSONObject rateJson = new JSONObject();
                    String rateBody = "";
                    try {
                        rateJson.put("user_id", rateRecord.userId);
                        rateJson.put("imo", rateRecord.imo);
                        // The rate is cast to int before it goes into the JSON, alongside user_id
                        // and imo.
                        rateJson.put("rate", (int) rateRecord.rate);
                        String rateString = rateJson.toString();
                        rateString.getClass();
                        rateBody = rateString;
                    } catch (Exception ignored) {
                    }
                    // If building the JSON failed, the request is still posted with an empty body.
                    String rateResponse = BaseHandler.httpPost(((Accumulator) data).recsUrl + "/urecs.php?request=set_rate", rateBody);
                    String rateResult = rateResponse != null ? rateResponse : "";
                    return new Integer(Log.d(((TrackSource) extra).tag, "Res: ".concat(rateResult)));
                // Label 17 publishes the user id from the holder together with the name in extra
                // as the current user.
                case 17:
                    Checks.check(result);
                    ((NickViewModel) data).userState.setValue(new UserRecord(((UserHolder) this.target).userId, (String) extra));
                    return unit;
                // Label 18 finishes a purchase check and updates the app-wide subscribed flag.
                default:
                    Context billingContext = (Context) data;
                    Checks.check(result);
                    BillingPurchaseVerifier billingPurchaseVerifier = (BillingPurchaseVerifier) this.target;
                    // Only an accepted purchase saves the purchase dump and writes the tsub value;
                    // a rejected one only logs the verifier's validation log.
                    if (billingPurchaseVerifier.accepted) {
                        BillingPurchaseVerifier.saveDump(billingPurchaseVerifier.purchaseTime, billingContext, (String) extra);
                        SharedPreferences billingPreferences = PrefsNameProvider.getPreferences(billingContext);
                        String deviceInfo = new DeviceInfoProvider(billingContext, 0).buildDeviceInfoJson();
                        MessageDigest deviceDigest = MessageDigest.getInstance("MD5");
                        Charset utf8 = StandardCharsets.UTF_8;
                        // tsub holds an MD5 digest of the current device-info JSON, joined by
                        // UrlBuilder into a string, not the JSON itself.
                        String deviceHash = UrlBuilder.joinToString(UrlBuilder.digestString(utf8, deviceInfo, utf8, deviceDigest), "", 30);
                        billingPreferences.getClass();
                        SharedPreferences.Editor edit5 = billingPreferences.edit();
                        edit5.putString("tsub", deviceHash);
                        edit5.apply();
                    } else {
                        Log.e("BillingLifecycle-V6", "validation error: ".concat(billingPurchaseVerifier.validationLog));
                    }
                    // Unlike label 10, this sets the flag in both cases, so a rejected purchase
                    // clears a previous true.
                    BillingLifecycle.subscribed.setValue(billingPurchaseVerifier.accepted);
                    Log.e("BillingLifecycle-V6", "purchase validation: " + billingPurchaseVerifier.accepted);
                    return unit;
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown as is, not wrapped, so callers see the same
            // checked or unchecked exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so any Throwable passes through unchecked;
        // the method never returns, and its RuntimeException return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }
}
