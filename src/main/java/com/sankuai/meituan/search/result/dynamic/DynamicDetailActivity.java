/*
 * Reads a card's parameters from the intent's data URI plus an optional JumpEvn bundle holding
 * city, area and query values. The modelType parameter picks the branch: poi builds a hotel,
 * cinema or generic target through SearchResultIntents and adds poi extras, while deal,
 * TakeOutDeal, movie and news build a generic target with an area bundle. Any other modelType
 * leaves the intent null, so nothing starts. The keyword is added to every intent that is started.
 * With no data URI the activity neither starts anything nor calls finish.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseActivity;

// Turns a dynamic card's link into the matching detail page intent, starts it and finishes
public class DynamicDetailActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DynamicDetailActivity() {
        // No return follows the dispatch because the constructor has no body of its own to skip.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a36f9dd5552a685019c1833691ff7dde", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a36f9dd5552a685019c1833691ff7dde", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "120b393c6bb3ef41c4e2c8e5611f6a75", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "120b393c6bb3ef41c4e2c8e5611f6a75", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Optional; when absent, cityId and districtId keep their -1 values and the deal_poi_query
        // and area extras are skipped.
        Bundle pageBundle = getIntent().getBundleExtra("JumpEvn");
        Uri uri = getIntent().getData();
        Intent intent = null;
        if (uri != null) {
            //Uri解析
            String tempStr = uri.getQueryParameter("template");
            String tempModelTypeStr = uri.getQueryParameter("modelType");
            String showType = uri.getQueryParameter("showType");
            String url = uri.getQueryParameter("url");
            String posId = uri.getQueryParameter("id");
            String poiId = uri.getQueryParameter("poiId");
            String channel = uri.getQueryParameter("channel");
            String category = uri.getQueryParameter("category");
            String ctPoi = uri.getQueryParameter("ctpoiOrStid");
            String optionalAttrs = uri.getQueryParameter("optionalAttrs");
            String keyword = uri.getQueryParameter("keyword");

            long cityId = -1;
            long districtId = -1;

            Long movieId = -1L;
            Long cinemaId = -1L;

            if (pageBundle != null) {
                // Bundle.getLong returns 0 for a missing key, so a bundle without cityId yields 0,
                // not -1, and the city fallback below is not taken.
                cityId = pageBundle.getLong("cityId");
                districtId = pageBundle.getLong("areaId");
            }

            if (TextUtils.equals("poi", tempModelTypeStr)) {
                //酒店、电影票特殊处理
                if (TextUtils.equals("hotel", tempStr)) {
                    intent = SearchResultIntents.buildSearchIntent(tempModelTypeStr, showType, url, posId,
                            channel, category, ctPoi, poiId, optionalAttrs);
                    String checkInDate = uri.getQueryParameter("hotelCheckInDate");
                    String checkOutDate = uri.getQueryParameter("hotelCheckOutDate");
                    try {
                        // A missing or non-numeric check-in date, or a non-numeric check-out date,
                        // throws here. The catch then skips only the date extras, and the
                        // remaining extras are still added.
                        Long inTime = Long.valueOf(checkInDate);
                        // An hour room has no check-out date, so outTime stays null.
                        Long outTime = TextUtils.isEmpty(checkOutDate) ? null : Long.valueOf(checkOutDate);
                        // Either value equal to -1 skips all three date extras, while an absent
                        // check-out only skips check_out_date.
                        if (inTime != -1 && (outTime == null || outTime != -1)) {
                            // Seconds become milliseconds. Example: inTime 100 and outTime 200
                            // give check_in_date 100000 and check_out_date 200000 + 86400000 =
                            // 86600000, one day past the given value.
                            intent.putExtra("check_in_date", inTime * 1000);
                            if (outTime != null) {
                                intent.putExtra("check_out_date", outTime * 1000 + 24 * 60 * 60 * 1000);
                            }
                            intent.putExtra("single_check_in_date", inTime * 1000);
                        }
                    } catch (Exception e) {

                    }
                    // -1 means no page bundle, so the current city from CityControllerSingleton is
                    // used instead.
                    intent.putExtra("city_id", cityId == -1L ? CityControllerSingleton.getInstance().getCityId() : cityId);
                    intent.putExtra("rule", "D");
                    intent.putExtra("platform_search", true);
                    // Decided from the raw strings, even when parsing failed above: both set gives
                    // false, check-in only gives true, and an empty check-in puts no isHourRoom
                    // extra.
                    if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)) {
                        intent.putExtra("isHourRoom", false);
                    } else if (!TextUtils.isEmpty(checkInDate) && TextUtils.isEmpty(checkOutDate)) {
                        intent.putExtra("isHourRoom", true);
                    }

                } else if (TextUtils.equals("cinema", tempStr)) {
                    String movieIdParam = uri.getQueryParameter("movieId");
                    intent = SearchResultIntents.buildCinemaTypeIntent(channel, showType, ctPoi, posId, movieIdParam);
                    // Passed on as the raw query string, without parsing.
                    intent.putExtra("showDays", uri.getQueryParameter("cinemaShowDays"));
                } else {
                    intent = SearchResultIntents.buildSearchIntent(tempModelTypeStr, showType, url, posId,
                            channel, category, ctPoi, poiId, optionalAttrs);
                }

                if (pageBundle != null) {
                    // Added for every poi target when the page bundle is present, including hotel
                    // and cinema.
                    intent.putExtra("deal_poi_query", pageBundle.getString("query"));
                }
                // Runs for each poi case; ctPoi is null when the URI has no ctpoiOrStid parameter.
                BaseConfig.setCtPoi(ctPoi);

            } else if (TextUtils.equals("deal", tempModelTypeStr) || TextUtils.equals("TakeOutDeal", tempModelTypeStr)
                    || TextUtils.equals("movie", tempModelTypeStr) || TextUtils.equals("news", tempModelTypeStr)) {
                intent = SearchResultIntents.buildSearchIntent(tempModelTypeStr, showType, url, posId,
                        channel, category, ctPoi, poiId, optionalAttrs);
                if (intent != null) {
                    if (pageBundle != null) {
                        // The area bundle carries only districtId, which is 0 when the page bundle
                        // lacks areaId; setStid receives ctPoi only on this page-bundle path.
                        Bundle area = new Bundle();
                        area.putLong("district", districtId);
                        intent.putExtra("arg_request_area",
                                area);
                        BaseConfig.setStid(ctPoi);
                    }
                }
            }

            // Other modelType values reach here with a null intent and only finish.
            if (intent != null) {
                intent.putExtra("com.sankuai.meituan.search.SEARCH_WORD", keyword);
                startActivity(intent);
            }
            finish();
        }
    }
}
