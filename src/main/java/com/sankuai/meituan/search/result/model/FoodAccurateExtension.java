/*
 * Extends AccurateExtension with two lists: entrance cards and business entries. EntranceAbstract
 * holds text, colors, a link and button fields. Its two static checks decide whether a card has
 * enough data for a gradient background or for a button. Both checks reject null, a missing title,
 * and colors that AccurateExtension.parseColorValue cannot read. BusinessAbstract only adds an
 * icon URL to the BaseModel fields.
 */
package com.sankuai.meituan.search.result.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class FoodAccurateExtension extends AccurateExtension {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<EntranceAbstract> entranceAbstracts;
    public List<BusinessAbstract> businessAbstracts;

    @NoProguard
    public static class EntranceAbstract {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconUrl;
        public String title;
        public List<String> subtitles;
        public Object trace;

        public String backgroundImage;
        public String backgroundColorStart;
        public String backgroundColorEnd;

        public String backgroundColor;

        public String iUrl;

        public String buttonTitle;
        public String buttonType;

        public EntranceAbstract() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f27df4372b0acf48dedb087408a6d08", 6917529027641081856L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f27df4372b0acf48dedb087408a6d08", new Class[0], void.class);
            }
        }

        /**
         * Requires a title, at least one subtitle and both gradient colors. The null test comes
         * first, so a null card is rejected before any field is read.
         */
        public static boolean isGradientValid(EntranceAbstract entranceAbstract) {
            if (PatchProxy.isSupport(new Object[]{entranceAbstract}, null, changeQuickRedirect, true, "19a593ea6bd0c3688215f56db8e2b5c9", 4611686018427387904L, new Class[]{EntranceAbstract.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{entranceAbstract}, null, changeQuickRedirect, true, "19a593ea6bd0c3688215f56db8e2b5c9", new Class[]{EntranceAbstract.class}, Boolean.TYPE);
            } else if (entranceAbstract == null || TextUtils.isEmpty(entranceAbstract.title) || entranceAbstract.subtitles == null || entranceAbstract.subtitles.size() <= 0) {
                return false;
            }
            // -1 marks a color that could not be parsed
            int startColor = AccurateExtension.parseColorValue(entranceAbstract.backgroundColorStart, -1);
            int endColor = AccurateExtension.parseColorValue(entranceAbstract.backgroundColorEnd, -1);
            // Both ends must parse: a readable start color with an unreadable end color still
            // returns false.
            return startColor != -1 && endColor != -1;
        }

        /**
         * Unlike the gradient check, subtitles are not needed here. buttonTitle and title must be
         * non-empty, and the single backgroundColor must parse to something other than -1.
         */
        public static boolean isButtonValid(EntranceAbstract entranceAbstract) {
            if (PatchProxy.isSupport(new Object[]{entranceAbstract}, null, changeQuickRedirect, true, "6d45289b6db1c2e2052b164609227247", 4611686018427387904L, new Class[]{EntranceAbstract.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{entranceAbstract}, null, changeQuickRedirect, true, "6d45289b6db1c2e2052b164609227247", new Class[]{EntranceAbstract.class}, Boolean.TYPE);
            } else if (entranceAbstract == null || TextUtils.isEmpty(entranceAbstract.buttonTitle) || TextUtils.isEmpty(entranceAbstract.title)) {
                return false;
            }
            return AccurateExtension.parseColorValue(entranceAbstract.backgroundColor, -1) != -1;
        }

    }

    @NoProguard
    public static class BusinessAbstract extends BaseModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconUrl;

    }
}
