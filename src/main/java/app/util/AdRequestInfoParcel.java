/*
 * Carries one ad request's settings and device details as an immutable value that Android can pass
 * between processes. The constructor stores each argument, turning the two size and device-id
 * lists into unmodifiable views. writeToParcel writes every field into one headered record in
 * which each value is tagged with a numeric field id, and CREATOR supplies the reader that
 * Parcelable requires.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import app.analytics.ParcelWriter;
import app.client.AdRequestParcel;
import app.client.AdSizeParcel;
import app.client.VideoOptionsParcel;
import app.parcel.AbstractParcelable;

@ParametersAreNonnullByDefault
public final class AdRequestInfoParcel extends AbstractParcelable {
    /**
     * The Android Parcelable contract looks up this static field to rebuild instances from a
     * parcel, so any change to the ids or value types in writeToParcel changes the format it has
     * to read.
     */
    public static final Parcelable.Creator<AdRequestInfoParcel> CREATOR = new AdRequestInfoParcelCreator();
    /**
     * Written first, under field id 1, ahead of every other value.
     */
    public final int versionCode;
    public final Bundle bundleExtras;
    public final AdSizeParcel adSize;
    public final AdRequestParcel adRequest;
    public final String adUnitId;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String hostPackage;
    public final String referrerUrl;
    public final String webViewUserAgent;
    public final MediationConfigParcel mediationConfig;
    public final Bundle customTargeting;
    public final int orientation;
    /**
     * Stored exactly as passed, unlike allowedSizes and testDeviceIds, so it may be null and stays
     * shared with the caller.
     */
    public final List keywordList;
    public final Bundle networkExtras;
    public final boolean manualImpressions;
    public final int screenWidth;
    public final int screenHeight;
    public final float screenDensity;
    public final String userAgent;
    public final long timestamp;
    public final String contentLanguage;
    /**
     * Never null after construction: a null argument becomes an empty list, and anything else
     * becomes an unmodifiable view of the caller's list, so the caller's later changes still show
     * through.
     */
    public final List allowedSizes;
    public final String mediationAdapter;
    public final NativeAdOptionsParcel nativeAdOptions;
    public final long refreshRate;
    public final String cookieHeader;
    public final float fontScale;
    public final int sdkVersion;
    public final int deviceType;
    public final boolean isSecure;
    public final boolean tcfEnabled;
    public final String locale;
    public final String pubId;
    public final boolean isRewarded;
    public final int networkType;
    public final Bundle deviceExtras;
    public final String regionCode;
    public final VideoOptionsParcel videoOptions;
    public final boolean allowPersonalization;
    public final Bundle cookieExtras;
    public final String customPayload;
    public final String publisherUrl;
    public final String trackingUrl;
    public final boolean loggingEnabled;
    /**
     * Must hold only Integer values, because writeToParcel unboxes each element. A null list is
     * allowed and is left out of the parcel entirely.
     */
    public final List experimentIds;
    public final String contentAdsUrl;
    public final List excludedCategories;
    public final int creativeType;
    public final boolean debugMode;
    public final boolean locationEnabled;
    public final boolean testMode;
    /**
     * Typed as ArrayList rather than List and stored without wrapping, so it keeps the caller's
     * list and may be null.
     */
    public final ArrayList adSizesExtra;
    public final String clientSessionId;
    public final SignalsConfigParcel signalsConfig;
    public final String deviceIdentifier;
    public final Bundle signalExtras;
    /**
     * Declared last but written under field id 30, between nativeAdOptions and refreshRate. Like
     * allowedSizes, it is never null after construction.
     */
    public final List testDeviceIds;

    /**
     * All writes sit between beginHeader and finishHeader, which open and close one record, so any
     * new write must go between those two calls. Field ids rise in write order but skip 17, 22 to
     * 24, 32, 38 and 62, so each value is identified by its id rather than its position. The flags
     * argument is passed on only to nested Parcelable writes.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeBundle(parcel, 2, this.bundleExtras);
        ParcelWriter.writeParcelable(parcel, 3, this.adSize, flags);
        ParcelWriter.writeParcelable(parcel, 4, this.adRequest, flags);
        ParcelWriter.writeString(parcel, 5, this.adUnitId);
        ParcelWriter.writeParcelable(parcel, 6, this.applicationInfo, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.packageInfo, flags);
        ParcelWriter.writeString(parcel, 8, this.hostPackage);
        ParcelWriter.writeString(parcel, 9, this.referrerUrl);
        ParcelWriter.writeString(parcel, 10, this.webViewUserAgent);
        ParcelWriter.writeParcelable(parcel, 11, this.mediationConfig, flags);
        ParcelWriter.writeBundle(parcel, 12, this.customTargeting);
        ParcelWriter.writeInt(parcel, 13, this.orientation);
        ParcelWriter.writeList(parcel, 14, this.keywordList);
        ParcelWriter.writeBundle(parcel, 15, this.networkExtras);
        ParcelWriter.writeBoolean(parcel, 16, this.manualImpressions);
        ParcelWriter.writeInt(parcel, 18, this.screenWidth);
        ParcelWriter.writeInt(parcel, 19, this.screenHeight);
        ParcelWriter.writeFloat(parcel, 20, this.screenDensity);
        ParcelWriter.writeString(parcel, 21, this.userAgent);
        ParcelWriter.writeLong(parcel, 25, this.timestamp);
        ParcelWriter.writeString(parcel, 26, this.contentLanguage);
        ParcelWriter.writeList(parcel, 27, this.allowedSizes);
        ParcelWriter.writeString(parcel, 28, this.mediationAdapter);
        ParcelWriter.writeParcelable(parcel, 29, this.nativeAdOptions, flags);
        // testDeviceIds takes id 30 here even though it is the last field declared; when moving
        // code, keep the id rather than following declaration order.
        ParcelWriter.writeList(parcel, 30, this.testDeviceIds);
        ParcelWriter.writeLong(parcel, 31, this.refreshRate);
        ParcelWriter.writeString(parcel, 33, this.cookieHeader);
        ParcelWriter.writeFloat(parcel, 34, this.fontScale);
        ParcelWriter.writeInt(parcel, 35, this.sdkVersion);
        ParcelWriter.writeInt(parcel, 36, this.deviceType);
        ParcelWriter.writeBoolean(parcel, 37, this.isSecure);
        ParcelWriter.writeString(parcel, 39, this.locale);
        // tcfEnabled follows locale here (ids 39 and 40) although the constructor takes it before
        // sdkVersion, so write order follows the ids, not the parameter order.
        ParcelWriter.writeBoolean(parcel, 40, this.tcfEnabled);
        ParcelWriter.writeString(parcel, 41, this.pubId);
        ParcelWriter.writeBoolean(parcel, 42, this.isRewarded);
        ParcelWriter.writeInt(parcel, 43, this.networkType);
        ParcelWriter.writeBundle(parcel, 44, this.deviceExtras);
        ParcelWriter.writeString(parcel, 45, this.regionCode);
        ParcelWriter.writeParcelable(parcel, 46, this.videoOptions, flags);
        ParcelWriter.writeBoolean(parcel, 47, this.allowPersonalization);
        ParcelWriter.writeBundle(parcel, 48, this.cookieExtras);
        ParcelWriter.writeString(parcel, 49, this.customPayload);
        ParcelWriter.writeString(parcel, 50, this.publisherUrl);
        ParcelWriter.writeString(parcel, 51, this.trackingUrl);
        ParcelWriter.writeBoolean(parcel, 52, this.loggingEnabled);
        // When the list is null, nothing at all is written for id 53, not even a zero count. The
        // nested header opens and closes inside the outer record and must finish before the next
        // field is written.
        List list = this.experimentIds;
        if (list != null) {
            // Integer list field: element count followed by the values.
            int listHeaderPosition = ParcelWriter.beginHeader(parcel, 53);
            parcel.writeInt(list.size());
            for (int index = 0; index < list.size(); index++) {
                // Each element is unboxed, so a non-Integer element throws ClassCastException and
                // a null one throws NullPointerException, leaving the record partly written. For
                // example, [3, 7] is written as 2, 3, 7.
                parcel.writeInt(((Integer) list.get(index)).intValue());
            }
            ParcelWriter.finishHeader(parcel, listHeaderPosition);
        }
        ParcelWriter.writeString(parcel, 54, this.contentAdsUrl);
        ParcelWriter.writeList(parcel, 55, this.excludedCategories);
        ParcelWriter.writeInt(parcel, 56, this.creativeType);
        ParcelWriter.writeBoolean(parcel, 57, this.debugMode);
        ParcelWriter.writeBoolean(parcel, 58, this.locationEnabled);
        ParcelWriter.writeBoolean(parcel, 59, this.testMode);
        ParcelWriter.writeList(parcel, 60, this.adSizesExtra);
        ParcelWriter.writeString(parcel, 61, this.clientSessionId);
        ParcelWriter.writeParcelable(parcel, 63, this.signalsConfig, flags);
        ParcelWriter.writeString(parcel, 64, this.deviceIdentifier);
        ParcelWriter.writeBundle(parcel, 65, this.signalExtras);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }

    /**
     * Stores every argument as given, with no checks or copies, except the two lists wrapped
     * below. Parameter order differs from field order (testDeviceIds comes after nativeAdOptions,
     * tcfEnabled before sdkVersion), so positional callers must follow this signature.
     */
    public AdRequestInfoParcel(int versionCode, Bundle bundleExtras, AdSizeParcel adSize, AdRequestParcel adRequest, String adUnitId, ApplicationInfo applicationInfo, PackageInfo packageInfo, String hostPackage, String referrerUrl, String webViewUserAgent, MediationConfigParcel mediationConfig, Bundle customTargeting, int orientation, List keywordList, Bundle networkExtras, boolean manualImpressions, int screenWidth, int screenHeight, float screenDensity, String userAgent, long timestamp, String contentLanguage, List allowedSizes, String mediationAdapter, NativeAdOptionsParcel nativeAdOptions, List testDeviceIds, long refreshRate, String cookieHeader, float fontScale, boolean tcfEnabled, int sdkVersion, int deviceType, boolean isSecure, String locale, String pubId, boolean isRewarded, int networkType, Bundle deviceExtras, String regionCode, VideoOptionsParcel videoOptions, boolean allowPersonalization, Bundle cookieExtras, String customPayload, String publisherUrl, String trackingUrl, boolean loggingEnabled, List experimentIds, String contentAdsUrl, List excludedCategories, int creativeType, boolean debugMode, boolean locationEnabled, boolean testMode, ArrayList adSizesExtra, String clientSessionId, SignalsConfigParcel signalsConfig, String deviceIdentifier, Bundle signalExtras) {
        this.versionCode = versionCode;
        this.bundleExtras = bundleExtras;
        this.adSize = adSize;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.hostPackage = hostPackage;
        this.referrerUrl = referrerUrl;
        this.webViewUserAgent = webViewUserAgent;
        this.mediationConfig = mediationConfig;
        this.customTargeting = customTargeting;
        this.orientation = orientation;
        this.keywordList = keywordList;
        // A null list becomes the shared empty list; a non-null one is wrapped, not copied, so
        // writes through the view fail but the caller's own changes remain visible.
        this.testDeviceIds = testDeviceIds == null ? Collections.emptyList() : Collections.unmodifiableList(testDeviceIds);
        this.networkExtras = networkExtras;
        this.manualImpressions = manualImpressions;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.screenDensity = screenDensity;
        this.userAgent = userAgent;
        this.timestamp = timestamp;
        this.contentLanguage = contentLanguage;
        // Same null handling as testDeviceIds, so writeToParcel never receives null for ids 27 or
        // 30.
        this.allowedSizes = allowedSizes == null ? Collections.emptyList() : Collections.unmodifiableList(allowedSizes);
        this.mediationAdapter = mediationAdapter;
        this.nativeAdOptions = nativeAdOptions;
        this.refreshRate = refreshRate;
        this.cookieHeader = cookieHeader;
        this.fontScale = fontScale;
        this.tcfEnabled = tcfEnabled;
        this.sdkVersion = sdkVersion;
        this.deviceType = deviceType;
        this.isSecure = isSecure;
        this.locale = locale;
        this.pubId = pubId;
        this.isRewarded = isRewarded;
        this.networkType = networkType;
        this.deviceExtras = deviceExtras;
        this.regionCode = regionCode;
        this.videoOptions = videoOptions;
        this.allowPersonalization = allowPersonalization;
        this.cookieExtras = cookieExtras;
        this.customPayload = customPayload;
        this.publisherUrl = publisherUrl;
        this.trackingUrl = trackingUrl;
        this.loggingEnabled = loggingEnabled;
        // Stored as is; null is allowed and causes writeToParcel to omit id 53.
        this.experimentIds = experimentIds;
        this.contentAdsUrl = contentAdsUrl;
        this.excludedCategories = excludedCategories;
        this.creativeType = creativeType;
        this.debugMode = debugMode;
        this.locationEnabled = locationEnabled;
        this.testMode = testMode;
        this.adSizesExtra = adSizesExtra;
        this.clientSessionId = clientSessionId;
        this.signalsConfig = signalsConfig;
        this.deviceIdentifier = deviceIdentifier;
        this.signalExtras = signalExtras;
    }
}
