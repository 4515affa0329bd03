/*
 * Encodes search tracking data as an underscore-separated string and decodes it again. toString
 * writes each set field behind a one-letter marker, and parse splits a string and routes each
 * segment by its first letter. Segments that parse does not recognise are kept verbatim in
 * unparsedParts and appended at the end by toString, so none are dropped on a round trip. The
 * class is also Parcelable: writeToParcel and CREATOR handle the six fields in one fixed order.
 */
package com.sankuai.meituan.search.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sankuai.common.utils.NumberParser;
import com.sankuai.meituan.search.utils.SearchKeyBuilder;

import java.util.Arrays;
import java.util.List;

public class SearchTrackKey implements Parcelable {
    public static final int DEFAULT_BUSINESS = SearchKeyBuilder.buildKey(8, 0, 0L);

    /**
     * 搜索业务定义 <p/>
     * Default: {@link SearchTrackKey#DEFAULT_BUSINESS}
     */
    public int businessCode = DEFAULT_BUSINESS;
    public String modelId;
    public String wordId;
    public String extraInfo;
    public String tagValue;

    /**
     * Holds unrecognised segments, each with its leading "_" (for example "_zq_y1"), ready to be
     * appended as is.
     */
    private String unparsedParts;

    public SearchTrackKey() {
    }

    public SearchTrackKey(int businessCode, String modelId, String wordId, String extraInfo, String tagValue, String unparsedParts) {
        this.businessCode = businessCode;
        this.modelId = modelId;
        this.wordId = wordId;
        this.extraInfo = extraInfo;
        this.tagValue = tagValue;
        this.unparsedParts = unparsedParts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the constructor call in CREATOR.createFromParcel; reordering
     * either side shifts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(businessCode);
        dest.writeString(modelId);
        dest.writeString(wordId);
        dest.writeString(extraInfo);
        dest.writeString(tagValue);
        dest.writeString(unparsedParts);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Zero-pads the code to six digits. For example, businessCode 42 with modelId "12" and
        // wordId "7" gives "_b000042_m12_w7".
        builder.append("_b").append(String.format("%06d", businessCode));
        if (!TextUtils.isEmpty(modelId)) {
            builder.append("_m").append(modelId);
        }
        if (!TextUtils.isEmpty(wordId)) {
            builder.append("_w").append(wordId);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            builder.append("_x").append(extraInfo);
        }
        if (!TextUtils.isEmpty(tagValue)) {
            builder.append("_t").append(tagValue);
        }
        if (!TextUtils.isEmpty(unparsedParts)) {
            builder.append(unparsedParts);
        }
        return builder.toString();
    }

    public static SearchTrackKey parse(String keyStr) {
        if (!TextUtils.isEmpty(keyStr)) {
            // A leading "_" yields an empty first element, which is skipped below. Strings made
            // only of underscores, such as "__", split into an empty array, and the method returns
            // null.
            String[] keyArray = keyStr.split("_");
            List<String> parts = Arrays.asList(keyArray);
            parts.remove(null);
            if (!parts.isEmpty()) {
                SearchTrackKey trackKey = new SearchTrackKey();
                for (String part : parts) {
                    if (TextUtils.isEmpty(part)) {
                        continue;
                    }
                    // Only the first character picks the field, and a repeated marker overwrites
                    // the earlier value. The b segment is parsed with DEFAULT_BUSINESS passed as
                    // the fallback.
                    if (part.startsWith("b")) {
                        trackKey.businessCode = NumberParser.parseInt(part.substring(1), DEFAULT_BUSINESS);
                    } else if (part.startsWith("m")) {
                        trackKey.modelId = part.substring(1);
                    } else if (part.startsWith("w")) {
                        trackKey.wordId = part.substring(1);
                    } else if (part.startsWith("x")) {
                        trackKey.extraInfo = part.substring(1);
                    } else if (part.startsWith("t")) {
                        trackKey.tagValue = part.substring(1);
                    } else {
                        // return unknown parts as original input, avoid losing information
                        trackKey.unparsedParts = (trackKey.unparsedParts == null ? "" : trackKey.unparsedParts) + "_" + part;
                    }
                }
                // Unknown parts move to the end: parse("_zq_b000042") keeps "_zq", so toString
                // returns "_b000042_zq".
                return trackKey;
            }
        }
        // Reached for null or empty input and for input that splits into no segments.
        return null;
    }

    public static final Parcelable.Creator<SearchTrackKey> CREATOR = new Parcelable.Creator<SearchTrackKey>() {

        @Override
        public SearchTrackKey createFromParcel(Parcel source) {
            return new SearchTrackKey(source.readInt(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public SearchTrackKey[] newArray(int size) {
            return new SearchTrackKey[size];
        }
    };
}
