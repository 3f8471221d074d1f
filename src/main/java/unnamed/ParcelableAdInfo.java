/*
 * Immutable record of many ad request fields, filled by one constructor and flattened by
 * writeToParcel into a Parcel, where each field is tagged with a numeric id. Two of its lists are
 * wrapped as unmodifiable views, while the other lists and all bundles are kept exactly as passed
 * in. Instances are rebuilt through CREATOR, so the ids written here and the ids read there must
 * stay in step.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableAdInfo extends SafeParcelBase {
    /**
     * The Parcelable.Creator that rebuilds instances from a parcel; any change to the ids or value
     * types written in writeToParcel has to be matched by the reader behind it.
     */
    public static final Parcelable.Creator<ParcelableAdInfo> CREATOR = new ParcelableFactory(26);
    public final int version;
    public final Bundle extras;
    public final RequestData requestData;
    public final SizeData sizeData;
    public final String unitId;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String requestId;
    public final String sessionToken;
    public final String versionName;
    public final VersionData versionData;
    public final Bundle metadata;
    public final int layoutFlags;
    /**
     * Stored as passed, unlike readOnlyItems and readOnlyEntries, so it may be null and still
     * reflects later changes made through the caller's list.
     */
    public final List images;
    /**
     * Never null: a null itemList becomes an empty list, otherwise this is an unmodifiable view
     * over the caller's list, which still shows later changes the caller makes to it.
     */
    public final List readOnlyItems;
    public final Bundle settings;
    public final boolean testMode;
    public final int screenWidth;
    public final int screenHeight;
    public final float density;
    public final String category;
    public final long timestamp;
    public final String label;
    public final List readOnlyEntries;
    public final String description;
    public final OptionsData optionsData;
    public final long duration;
    public final String channel;
    public final float scale;
    public final boolean enabled;
    public final int width;
    public final int height;
    public final boolean isTablet;
    public final String bidId;
    public final String token;
    public final boolean isRewarded;
    public final int mode;
    public final Bundle options;
    public final String source;
    public final ExtraData extraData;
    public final boolean hasConsent;
    public final Bundle params;
    public final String origin;
    public final String locale;
    public final String region;
    public final boolean isCached;
    public final List names;
    public final String format;
    public final List entries;
    public final int priority;
    public final boolean visible;
    public final boolean foldable;
    public final boolean isTest;
    public final ArrayList customActions;
    public final String reference;
    public final SignalData signalData;
    public final String signal;
    public final Bundle attributes;

    /**
     * Parameter order differs from field order. entryList comes before optionsData and itemList
     * after it, and enabled sits between scale and width. Swapping the same-typed ArrayList or
     * String arguments would compile without any error.
     */
    public ParcelableAdInfo(int version, Bundle extras, RequestData requestData, SizeData sizeData, String unitId,
            ApplicationInfo applicationInfo, PackageInfo packageInfo, String requestId, String sessionToken,
            String versionName, VersionData versionData, Bundle metadata, int layoutFlags, ArrayList images,
            Bundle settings, boolean testMode, int screenWidth, int screenHeight, float density, String category,
            long timestamp, String label, ArrayList entryList, String description, OptionsData optionsData,
            ArrayList itemList, long duration, String channel, float scale, boolean enabled, int width, int height,
            boolean isTablet, String bidId, String token, boolean isRewarded, int mode, Bundle options,
            String source, ExtraData extraData, boolean hasConsent, Bundle params, String origin, String locale,
            String region, boolean isCached, ArrayList names, String format, ArrayList entries, int priority,
            boolean visible, boolean foldable, boolean isTest, ArrayList customActions, String reference,
            SignalData signalData, String signal, Bundle attributes) {
        this.version = version;
        this.extras = extras;
        this.requestData = requestData;
        this.sizeData = sizeData;
        this.unitId = unitId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.requestId = requestId;
        this.sessionToken = sessionToken;
        this.versionName = versionName;
        this.versionData = versionData;
        this.metadata = metadata;
        this.layoutFlags = layoutFlags;
        this.images = images;
        this.readOnlyItems = itemList == null ? Collections.emptyList() : Collections.unmodifiableList(itemList);
        this.settings = settings;
        this.testMode = testMode;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.density = density;
        this.category = category;
        this.timestamp = timestamp;
        this.label = label;
        // Same null-to-empty wrapping as readOnlyItems, applied to entryList.
        this.readOnlyEntries = entryList == null ? Collections.emptyList() : Collections.unmodifiableList(entryList);
        this.description = description;
        this.optionsData = optionsData;
        this.duration = duration;
        this.channel = channel;
        this.scale = scale;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.isTablet = isTablet;
        this.bidId = bidId;
        this.token = token;
        this.isRewarded = isRewarded;
        this.mode = mode;
        this.options = options;
        this.source = source;
        this.extraData = extraData;
        this.hasConsent = hasConsent;
        this.params = params;
        this.origin = origin;
        this.locale = locale;
        this.region = region;
        this.isCached = isCached;
        this.names = names;
        this.format = format;
        this.entries = entries;
        this.priority = priority;
        this.visible = visible;
        this.foldable = foldable;
        this.isTest = isTest;
        this.customActions = customActions;
        this.reference = reference;
        this.signalData = signalData;
        this.signal = signal;
        this.attributes = attributes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opens the outer object header. The returned start position is needed by
        // finishObjectHeader at the end to close it, so no path through this method may skip that
        // call.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each fixed-size field is a header carrying its id and byte size, followed by the raw
        // value: 4 for int, float and boolean, 8 for long. The declared size must match what the
        // following write puts in the parcel.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        ParcelWriter.writeParcelable(parcel, 3, this.requestData, i);
        ParcelWriter.writeParcelable(parcel, 4, this.sizeData, i);
        // writeString takes the id as its last argument, unlike the other helper calls; keep that
        // order when adding strings.
        ParcelWriter.writeString(parcel, this.unitId, 5);
        ParcelWriter.writeParcelable(parcel, 6, this.applicationInfo, i);
        ParcelWriter.writeParcelable(parcel, 7, this.packageInfo, i);
        ParcelWriter.writeString(parcel, this.requestId, 8);
        ParcelWriter.writeString(parcel, this.sessionToken, 9);
        ParcelWriter.writeString(parcel, this.versionName, 10);
        ParcelWriter.writeParcelable(parcel, 11, this.versionData, i);
        ParcelWriter.writeBundle(parcel, 12, this.metadata);
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(this.layoutFlags);
        ParcelWriter.writeTypedList(parcel, 14, this.images);
        ParcelWriter.writeBundle(parcel, 15, this.settings);
        ParcelWriter.writeHeader(parcel, 16, 4);
        // Booleans are stored as int 1 or 0 under a 4-byte header.
        parcel.writeInt(this.testMode ? 1 : 0);
        // Ids are not contiguous: 17, 22 to 24, 32, 38 and 62 are never written. A new field needs
        // an id the reader agrees on.
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.screenWidth);
        ParcelWriter.writeHeader(parcel, 19, 4);
        parcel.writeInt(this.screenHeight);
        ParcelWriter.writeHeader(parcel, 20, 4);
        parcel.writeFloat(this.density);
        ParcelWriter.writeString(parcel, this.category, 21);
        // timestamp is a long, so its header declares 8 bytes; duration at id 31 follows the same
        // rule.
        ParcelWriter.writeHeader(parcel, 25, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeString(parcel, this.label, 26);
        // readOnlyEntries goes under id 27 and readOnlyItems under id 30, with description and
        // optionsData between them. This follows the constructor's parameter order, not the field
        // order.
        ParcelWriter.writeTypedList(parcel, 27, this.readOnlyEntries);
        ParcelWriter.writeString(parcel, this.description, 28);
        ParcelWriter.writeParcelable(parcel, 29, this.optionsData, i);
        ParcelWriter.writeTypedList(parcel, 30, this.readOnlyItems);
        ParcelWriter.writeHeader(parcel, 31, 8);
        parcel.writeLong(this.duration);
        ParcelWriter.writeString(parcel, this.channel, 33);
        ParcelWriter.writeHeader(parcel, 34, 4);
        parcel.writeFloat(this.scale);
        ParcelWriter.writeHeader(parcel, 35, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writeHeader(parcel, 36, 4);
        parcel.writeInt(this.height);
        ParcelWriter.writeHeader(parcel, 37, 4);
        parcel.writeInt(this.isTablet ? 1 : 0);
        ParcelWriter.writeString(parcel, this.bidId, 39);
        // enabled is written with id 40 after bidId, not beside scale where the constructor takes
        // it; ids ascend through the whole method, whatever the field order.
        ParcelWriter.writeHeader(parcel, 40, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, this.token, 41);
        ParcelWriter.writeHeader(parcel, 42, 4);
        parcel.writeInt(this.isRewarded ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 43, 4);
        parcel.writeInt(this.mode);
        ParcelWriter.writeBundle(parcel, 44, this.options);
        ParcelWriter.writeString(parcel, this.source, 45);
        ParcelWriter.writeParcelable(parcel, 46, this.extraData, i);
        ParcelWriter.writeHeader(parcel, 47, 4);
        parcel.writeInt(this.hasConsent ? 1 : 0);
        ParcelWriter.writeBundle(parcel, 48, this.params);
        ParcelWriter.writeString(parcel, this.origin, 49);
        ParcelWriter.writeString(parcel, this.locale, 50);
        ParcelWriter.writeString(parcel, this.region, 51);
        ParcelWriter.writeHeader(parcel, 52, 4);
        parcel.writeInt(this.isCached ? 1 : 0);
        // names is written as a string list, so its elements must be strings even though the field
        // is a raw List.
        ParcelWriter.writeStringList(parcel, 53, this.names);
        ParcelWriter.writeString(parcel, this.format, 54);
        ParcelWriter.writeTypedList(parcel, 55, this.entries);
        ParcelWriter.writeHeader(parcel, 56, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 57, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 58, 4);
        parcel.writeInt(this.foldable ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 59, 4);
        parcel.writeInt(this.isTest ? 1 : 0);
        ParcelWriter.writeTypedList(parcel, 60, this.customActions);
        ParcelWriter.writeString(parcel, this.reference, 61);
        ParcelWriter.writeParcelable(parcel, 63, this.signalData, i);
        ParcelWriter.writeString(parcel, this.signal, 64);
        ParcelWriter.writeBundle(parcel, 65, this.attributes);
        // Must be the last write, because anything written after it falls outside the object whose
        // size this call completes.
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
