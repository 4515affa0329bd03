/*
 * Checks SearchTrackKey and SearchKeyBuilder: how the business number is built, how a key is
 * written as tagged parts and read back by parse, and that a Parcel round trip keeps every part.
 */
package com.sankuai.meituan.search.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.sankuai.meituan.search.utils.SearchKeyBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "ste" tracking key: its number, its written form and its way through an intent. */
@RunWith(RobolectricTestRunner.class)
public class SearchTrackKeyTest {

    @Test
    public void businessNumberPacksTypeDigitAndBase() {
        // Reads as 3×100000 + 12×10 + 5: the second argument leads, the third fills the four
        // middle digits and the first is the last digit; -1 fills the middle as 9999.
        assertEquals(300125, SearchKeyBuilder.buildKey(5, 3, 12L));
        assertEquals(399995, SearchKeyBuilder.buildKey(5, 3, -1L));
        // The digit counts only for type 3; a type or base out of 0-9 becomes 0 or 8.
        assertEquals(100002, SearchKeyBuilder.buildKey(2, 1, 12L));
        // Both are out of range: 10 becomes 0 in front and 12 becomes 8 at the end, so the whole
        // number is 8.
        assertEquals(8, SearchKeyBuilder.buildKey(12, 10, 0L));
    }

    @Test
    public void formatPadsBusinessAndLeavesOutEmptyParts() {
        SearchTrackKey key = new SearchTrackKey(42, "m1", null, "x1", "", null);
        // The business part is padded to six digits, and null or empty parts leave no tag.
        assertEquals("_b000042_mm1_xx1", key.toString());
    }

    @Test
    public void parseReadsTaggedPartsAndKeepsUnknownOnesLast() {
        SearchTrackKey key = SearchTrackKey.parse("_b300125_zfoo_mmod_wword_xext_ttag");
        assertEquals(300125, key.businessCode);
        assertEquals("mod", key.modelId);
        assertEquals("word", key.wordId);
        assertEquals("ext", key.extraInfo);
        assertEquals("tag", key.tagValue);
        // Known parts are written in a fixed order, so the unknown z part moves to the end.
        assertEquals("_b300125_mmod_wword_xext_ttag_zfoo", key.toString());
    }

    @Test
    public void parseGivesDefaultBusinessForBadDigitsAndNullForNothing() {
        // Non-digits after b, or no b at all, give DEFAULT_BUSINESS; only empty or null text gives
        // no key.
        assertEquals(SearchTrackKey.DEFAULT_BUSINESS, SearchTrackKey.parse("_bxy_mm").businessCode);
        assertEquals(SearchTrackKey.DEFAULT_BUSINESS, SearchTrackKey.parse("_mm").businessCode);
        assertNull(SearchTrackKey.parse(""));
        assertNull(SearchTrackKey.parse(null));
    }

    @Test
    public void parcelKeepsEveryPart() {
        SearchTrackKey key = SearchTrackKey.parse("_b000007_mmod_wword_xext_ttag_zfoo");
        Parcel parcel = Parcel.obtain();
        key.writeToParcel(parcel, 0);
        // Rewinds so reading starts where writing began.
        parcel.setDataPosition(0);
        SearchTrackKey read = SearchTrackKey.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(key.toString(), read.toString());
    }
}
