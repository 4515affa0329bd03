// Stand-in for the search server (own code): answers the endpoints of SearchRetrofitService and
// ForeginSearchRetrofitService on 127.0.0.1 from the data file searchserver/data.json, each answer
// computed from the request. Started in-process by the tests and the start (SearchServer.start()),
// which also sets the system property "search.server" that the call factory sends every request to.
package searchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class SearchServer {
    public static final String SERVER_PROPERTY = "search.server";
    private static SearchServer instance;

    private final HttpServer http;
    private final JsonObject data;
    public final File uploads;
    public final String address;
    /** The raw path of the last search request, as the client sent it (the overseas service's starts with /api/). */
    public volatile String lastSearchPath;
    /** The template of each city's last search answer. */
    private final Map<Long, String> templates = new HashMap<>();

    private SearchServer() throws IOException {
        try (InputStream in = SearchServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        uploads = Files.createTempDirectory("search-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        // Started from a daemon thread, so that the server's own thread is one too and lets the JVM exit.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        address = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server once per process and points "search.server" at it. */
    public static synchronized SearchServer start() throws IOException {
        if (instance == null) {
            instance = new SearchServer();
            System.setProperty(SERVER_PROPERTY, instance.address);
        }
        return instance;
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        int code = 200;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/api/")) {
                path = path.substring(4);
            }
            Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
            String[] seg = path.substring(1).split("/");
            answer = route(exchange, path, seg, q);
            if (answer == null) {
                code = 404;
                answer = error("no such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = error(String.valueOf(e));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(HttpExchange exchange, String path, String[] seg, Map<String, String> q) throws IOException {
        if (path.startsWith("/v4/poi/search/count/")) {
            return wrap(filterCount(Long.parseLong(seg[4]), q));
        } else if (path.startsWith("/v4/poi/search/") || path.startsWith("/v4/deal/search/")) {
            lastSearchPath = exchange.getRequestURI().getRawPath();
            return search(Long.parseLong(seg[3]), q);
        } else if (path.startsWith("/v2/deal/search/deepsuggest/")) {
            return relevantQueries(Long.parseLong(seg[4]), q);
        } else if (path.equals("/v2/area/list")) {
            return wrap(areas(num(q.get("cityId"), -1)));
        } else if (path.startsWith("/v4/cate/menu/")) {
            return wrap(categoryMenu(num(q.get("city"), -1)));
        } else if (path.equals("/v1/poi/select/menu")) {
            // Without a category, the menu that follows a cinema answer is the cinema's, its effect filter first.
            long cateId = num(q.get("cateId"), -1);
            return wrap(seniorFilters(cateId == -1 && "cinema".equals(templates.get(num(q.get("cityId"), -1))) ? 99 : cateId));
        } else if (path.startsWith("/v1/deal/search/hotword/city/")) {
            return wrap(hotWords(Long.parseLong(seg[5]), num(q.get("cateId"), -1), latLng(q.get("mypos"))));
        } else if (path.startsWith("/v1/deal/search/suggest/")) {
            return suggestions(Long.parseLong(seg[4]), q.get("input"));
        } else if (path.equals("/search")) {
            return poiSuggestions(q);
        } else if (path.equals("/ml/voice/correct")) {
            return voiceCorrect(JsonParser.parseString(readBody(exchange)).getAsJsonObject());
        } else if (path.equals("/extrastorage/new/bpvoice")) {
            return voiceUpload(exchange);
        } else if (path.equals("/notify")) {
            return new JsonObject();
        }
        return null;
    }

    // ---- search ----

    /** Items of the city that match q (name, keywords or category name), category, area, distance and filters. */
    private List<JsonObject> matches(long cityId, Map<String, String> q, boolean byCate, boolean byArea) {
        String word = q.getOrDefault("q", "").trim();
        long cateId = num(q.get("cateId"), -1);
        long areaId = num(q.get("areaId"), -1);
        double distance = num(q.get("distance"), -1);
        long brandId = num(q.get("brandId"), -1);
        double[] pos = latLng(q.get("mypos"));
        // A search around a landmark takes the city's items within 5 km of it in place of the word's matches.
        double[] landmark = latLng(q.get("landMarkPosition"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list("items")) {
            if (item.get("city").getAsLong() != cityId || landmark == null && !word.isEmpty() && !matchesWord(item, word)) {
                continue;
            }
            if (landmark != null && distanceTo(item, landmark) > 5000) {
                continue;
            }
            if (byCate && cateId > 0 && !inCategory(item.get("cate").getAsLong(), cateId)) {
                continue;
            }
            if (byArea && areaId > 0 && item.get("area").getAsLong() != areaId && districtOf(item.get("area").getAsLong()) != areaId) {
                continue;
            }
            if (distance > 0 && pos != null && distanceTo(item, pos) > distance) {
                continue;
            }
            if (brandId > 0 && !(item.has("brand") && item.getAsJsonObject("brand").get("id").getAsLong() == brandId)) {
                continue;
            }
            if (passesFilters(item, q)) {
                out.add(item);
            }
        }
        return out;
    }

    private boolean matchesWord(JsonObject item, String word) {
        if (item.get("name").getAsString().contains(word) || word.equals(cateName(item.get("cate").getAsLong()))) {
            return true;
        }
        for (JsonElement keyword : item.getAsJsonArray("keywords")) {
            if (keyword.getAsString().contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** A request parameter named like a senior filter's selectkey keeps the items whose attribute has one of its values. */
    private boolean passesFilters(JsonObject item, Map<String, String> q) {
        JsonObject attrs = item.has("attrs") ? item.getAsJsonObject("attrs") : new JsonObject();
        for (JsonObject filter : list("filters")) {
            String key = filter.get("selectkey").getAsString();
            String wanted = q.get(key);
            if (wanted == null || wanted.isEmpty()) {
                continue;
            }
            String value = attrs.has(key) ? attrs.get(key).getAsString() : null;
            boolean any = false;
            for (String one : wanted.split(",")) {
                any |= one.equals(value);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private JsonObject search(long cityId, Map<String, String> q) {
        List<JsonObject> found = matches(cityId, q, true, true);
        JsonObject result = new JsonObject();
        String word = q.getOrDefault("q", "").trim();
        if (found.isEmpty() && !word.isEmpty()) {
            String corrected = closestKeyword(word);
            if (corrected != null && !corrected.equals(word)) {
                Map<String, String> retry = new HashMap<>(q);
                retry.put("q", corrected);
                found = matches(cityId, retry, true, true);
                JsonObject corrector = new JsonObject();
                corrector.addProperty("originalQuery", word);
                corrector.addProperty("correctedQuery", corrected);
                result.add("queryCorrector", corrector);
                word = corrected;
            }
        }
        sort(found, q.get("sort"), latLng(q.getOrDefault("landMarkPosition", q.get("mypos"))));
        int offset = (int) num(q.get("offset"), 0);
        int limit = (int) num(q.get("limit"), 20);
        JsonArray modules = new JsonArray();
        int total = 0;
        for (JsonObject module : list("modules")) {
            String type = module.get("type").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : found) {
                if (type.equals(item.has("module") ? item.get("module").getAsString() : "default")) {
                    rows.add(item);
                }
            }
            boolean main = type.equals("default");
            if (rows.isEmpty() || !main && offset > 0) {
                continue;
            }
            JsonObject out = module.deepCopy();
            out.addProperty("totalCount", rows.size());
            if (main) {
                total = rows.size();
                rows = rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit, rows.size()));
            }
            JsonArray items = new JsonArray();
            for (JsonObject row : rows) {
                items.add(row(row, pos(q)));
            }
            out.addProperty("count", items.size());
            out.add("items", items);
            modules.add(out);
        }
        result.addProperty("count", total);
        result.add("searchResult", modules);
        // The template and the hotel's advanced filter follow the keyword's matches, before the selectors' filters.
        Map<String, String> wordOnly = new HashMap<>(Map.of("q", word));
        if (q.containsKey("landMarkPosition")) {
            wordOnly.put("landMarkPosition", q.get("landMarkPosition"));
        }
        List<JsonObject> byWord = matches(cityId, wordOnly, false, false);
        boolean cinema = !byWord.isEmpty() && byWord.stream().allMatch(item -> inCategory(item.get("cate").getAsLong(), 99));
        result.addProperty("businessTemplate", cinema ? "cinema" : "default");
        if (cinema) {
            JsonArray dates = new JsonArray();
            for (int day = 0; day < 3; day++) {
                dates.add(java.time.LocalDate.now().plusDays(day).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
            }
            JsonObject extraInfoCinema = new JsonObject();
            extraInfoCinema.add("dateArray", dates);
            result.add("extraInfoCinema", extraInfoCinema);
        }
        if (!byWord.isEmpty() && byWord.stream().allMatch(item -> inCategory(item.get("cate").getAsLong(), 20))) {
            result.addProperty("showAdvancedFilterType", "hotel");
        }
        if (!word.isEmpty()) {
            for (JsonObject city : list("cities")) {
                if (city.get("id").getAsLong() != cityId && matches(city.get("id").getAsLong(), q, false, false).size() > found.size()) {
                    result.addProperty("suggestedCity", city.get("name").getAsString() + ":" + city.get("id").getAsLong());
                    break;
                }
            }
        }
        if (offset == 0) {
            for (JsonObject extension : list("extensions")) {
                if (extension.get("keyword").getAsString().equals(word) && amongMatches(extension.get("data"), found)) {
                    for (Map.Entry<String, JsonElement> entry : extension.getAsJsonObject("data").entrySet()) {
                        result.add(entry.getKey(), entry.getValue().deepCopy());
                    }
                }
            }
        }
        // The header card of the word searched in its city, on the first page of a search that matches.
        for (JsonObject card : list("cards")) {
            if (offset == 0 && !found.isEmpty() && card.get("keyword").getAsString().equals(word) && card.get("city").getAsLong() == cityId) {
                result.add("cardExtension", card.getAsJsonObject("card").deepCopy());
            }
        }
        templates.put(cityId, result.get("businessTemplate").getAsString());
        JsonObject response = wrap(result);
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("traceId", UUID.randomUUID().toString());
        serverInfo.addProperty("globalId", "g" + Math.abs(word.hashCode()));
        serverInfo.addProperty("queryId", "q" + Math.abs((word + cityId).hashCode()));
        response.add("serverInfo", serverInfo);
        response.addProperty("stid", "stid_" + cityId);
        response.addProperty("ct_poi", "ctpoi_" + cityId);
        return response;
    }

    /** Whether the search has matches and they hold every POI that the block shows (its poiid / poiId keys). */
    private static boolean amongMatches(JsonElement block, List<JsonObject> found) {
        if (block.isJsonArray()) {
            for (JsonElement child : block.getAsJsonArray()) {
                if (!amongMatches(child, found)) {
                    return false;
                }
            }
        } else if (block.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : block.getAsJsonObject().entrySet()) {
                if (entry.getKey().equalsIgnoreCase("poiid") ? found.stream().noneMatch(item -> item.get("id").getAsLong() == entry.getValue().getAsLong())
                        : !amongMatches(entry.getValue(), found)) {
                    return false;
                }
            }
        }
        return !found.isEmpty();
    }

    /** One list row: the item's display and business blocks, its area and distance to mypos as refInfoB. */
    private JsonObject row(JsonObject item, double[] pos) {
        JsonObject row = new JsonObject();
        JsonObject business = item.getAsJsonObject("business").deepCopy();
        business.addProperty("id", item.get("id").getAsLong());
        business.addProperty("poiid", item.get("id").getAsLong());
        business.addProperty("cates", String.valueOf(item.get("cate").getAsLong()));
        JsonObject display = item.getAsJsonObject("display").deepCopy();
        String place = areaName(item.get("area").getAsLong()) + (pos == null ? "" : String.format(" %.1fkm", distanceTo(item, pos) / 1000));
        for (Map.Entry<String, JsonElement> entry : display.entrySet()) {
            if (entry.getKey().startsWith("item") && entry.getValue().isJsonObject() && entry.getValue().getAsJsonObject().has("title")) {
                entry.getValue().getAsJsonObject().addProperty("refInfoB", place);
            }
        }
        row.add("business", business);
        row.add("display", display);
        return row;
    }

    private void sort(List<JsonObject> items, String sort, double[] pos) {
        Comparator<JsonObject> order = null;
        if ("distance".equals(sort) && pos != null) {
            order = Comparator.comparingDouble(item -> distanceTo(item, pos));
        } else if ("rating".equals(sort)) {
            order = Comparator.comparingDouble(item -> -item.get("rating").getAsDouble());
        } else if ("avgprice".equals(sort) || "lowestprice".equals(sort)) {
            order = Comparator.comparingDouble(item -> item.get("price").getAsDouble());
        } else if ("solds".equals(sort)) {
            order = Comparator.comparingDouble(item -> -item.get("solds").getAsDouble());
        }
        if (order != null) {
            items.sort(order);
        }
    }

    /** Counts by category and by area of the matches (each ignoring its own selector), tabs, filter tips. */
    private JsonObject filterCount(long cityId, Map<String, String> q) {
        JsonObject count = new JsonObject();
        List<JsonObject> all = matches(cityId, q, true, true);
        count.addProperty("count", all.size());
        String required = q.getOrDefault("required", "all");
        if (!"area".equals(required)) {
            JsonObject cates = new JsonObject();
            for (JsonObject item : matches(cityId, q, false, true)) {
                long cate = item.get("cate").getAsLong();
                increment(cates, cate);
                if (parentOf(cate) > 0) {
                    increment(cates, parentOf(cate));
                }
            }
            count.add("cates", cates);
        }
        if (!"cate".equals(required)) {
            JsonObject areas = new JsonObject();
            for (JsonObject item : matches(cityId, q, true, false)) {
                increment(areas, item.get("area").getAsLong());
                if (districtOf(item.get("area").getAsLong()) > 0) {
                    increment(areas, districtOf(item.get("area").getAsLong()));
                }
            }
            count.add("areas", areas);
        }
        if ("all".equals(required) || "brand".equals(required)) {
            // The cinemas' brands with their counts, ignoring the brand picked; first the entry for all brands.
            Map<String, String> anyBrand = new HashMap<>(q);
            anyBrand.remove("brandId");
            Map<Long, JsonObject> brands = new LinkedHashMap<>();
            brands.put(-1000L, brand("全部品牌", -1000L));
            for (JsonObject item : matches(cityId, anyBrand, true, true)) {
                if (item.has("brand")) {
                    JsonObject brand = item.getAsJsonObject("brand");
                    for (JsonObject entry : new JsonObject[]{brands.get(-1000L),
                            brands.computeIfAbsent(brand.get("id").getAsLong(), id -> brand(brand.get("name").getAsString(), id))}) {
                        entry.addProperty("count", entry.get("count").getAsInt() + 1);
                    }
                }
            }
            JsonArray list = new JsonArray();
            if (brands.size() > 1) {
                brands.values().forEach(list::add);
            }
            count.add("brands", list);
        }
        JsonObject tips = new JsonObject();
        JsonArray tabs = new JsonArray();
        Map<Long, Integer> byCate = new LinkedHashMap<>();
        for (JsonObject item : all) {
            long top = parentOf(item.get("cate").getAsLong()) > 0 ? parentOf(item.get("cate").getAsLong()) : item.get("cate").getAsLong();
            byCate.merge(top, 1, Integer::sum);
        }
        long cateId = num(q.get("cateId"), -1);
        for (Map.Entry<Long, Integer> entry : byCate.entrySet()) {
            JsonObject tab = new JsonObject();
            tab.addProperty("word", cateName(entry.getKey()));
            tab.addProperty("subword", String.valueOf(entry.getValue()));
            tab.addProperty("query", q.get("q"));
            tab.addProperty("isSelected", entry.getKey() == cateId);
            JsonObject filter = new JsonObject();
            filter.addProperty("cateId", String.valueOf(entry.getKey()));
            tab.add("filter", filter);
            tabs.add(tab);
        }
        tips.add("data", tabs);
        tips.addProperty("stid", "stid_" + cityId);
        count.add("tips", tips);
        JsonArray filterTips = new JsonArray();
        for (JsonObject filter : list("filters")) {
            String key = filter.get("selectkey").getAsString();
            for (JsonElement value : filter.getAsJsonArray("values")) {
                for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                    boolean present = false;
                    for (JsonObject item : all) {
                        present |= item.has("attrs") && item.getAsJsonObject("attrs").has(key)
                                && item.getAsJsonObject("attrs").get(key).getAsString().equals(entry.getKey());
                    }
                    if (present && !entry.getKey().equals(q.get(key))) {
                        JsonObject tip = new JsonObject();
                        tip.addProperty("filterTipsType", "filter");
                        // A checkbox filter's one value is "on"; its tip shows the filter's name.
                        tip.addProperty("filterTipsName", "on".equals(entry.getValue().getAsString()) ? filter.get("name").getAsString() : entry.getValue().getAsString());
                        JsonObject tipData = new JsonObject();
                        tipData.addProperty(key, entry.getKey());
                        tip.add("filterTipsData", tipData);
                        filterTips.add(tip);
                    }
                }
            }
        }
        count.add("filterTips", filterTips);
        JsonArray advancedAreas = new JsonArray();
        // First, where the area lists look for it: the whole city (no area: -1) and, around the
        // sender's position, the distances within which it picks.
        JsonObject nearby = new JsonObject();
        nearby.addProperty("name", "附近");
        JsonArray rings = new JsonArray();
        JsonObject wholeCity = new JsonObject();
        wholeCity.addProperty("name", "全城");
        JsonObject anyArea = new JsonObject();
        anyArea.addProperty("areaId", "-1");
        wholeCity.add("selectkeys", anyArea);
        rings.add(wholeCity);
        for (int km : latLng(q.get("mypos")) == null ? new int[0] : new int[]{1, 3, 5, 10}) {
            JsonObject ring = new JsonObject();
            ring.addProperty("name", km + "千米");
            JsonObject keys = new JsonObject();
            keys.addProperty("distance", String.valueOf(km * 1000));
            ring.add("selectkeys", keys);
            rings.add(ring);
        }
        nearby.add("subAreas", rings);
        advancedAreas.add(nearby);
        for (JsonObject area : list("areas")) {
            if (area.get("city").getAsLong() == cityId) {
                JsonObject district = advancedArea(area);
                JsonArray subAreas = new JsonArray();
                for (JsonElement sub : area.getAsJsonArray("subareas")) {
                    subAreas.add(advancedArea(sub.getAsJsonObject()));
                }
                district.add("subAreas", subAreas);
                advancedAreas.add(district);
            }
        }
        // A hotel search (its answer's advanced filter type) gets these areas for its area picker,
        // and the hotel filters as its advanced filter, named by the hotel category's own filters:
        // a tab in the bar and a tip. Other searches keep the city's own area list. As the answer's
        // type, this follows the keyword's matches, before the selectors' filters.
        List<JsonObject> byWord = matches(cityId, Map.of("q", q.getOrDefault("q", "").trim()), false, false);
        if (!byWord.isEmpty() && byWord.stream().allMatch(item -> inCategory(item.get("cate").getAsLong(), 20))) {
            count.addProperty("advancedAreasName", "区域");
            count.add("advancedAreas", advancedAreas);
            cateId = 20;
            JsonArray own = seniorFilters(cateId);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < own.size() - seniorFilters(-2).size(); i++) {
                names.add(own.get(i).getAsJsonObject().get("name").getAsString());
            }
            count.addProperty("advancedFilterName", String.join("/", names));
            JsonObject tip = new JsonObject();
            tip.addProperty("filterTipsType", "advancedFilter");
            tip.addProperty("filterTipsName", String.join("/", names));
            tip.add("filterTipsData", own);
            filterTips.add(tip);
        }
        count.add("advancedFilter", seniorFilters(cateId));
        return count;
    }

    private static JsonObject brand(String name, long id) {
        JsonObject brand = new JsonObject();
        brand.addProperty("brand_id", id);
        brand.addProperty("brand_name", name);
        brand.addProperty("count", 0);
        return brand;
    }

    /** An area as the advanced area screen reads it: name, initial and the request keys that select it. */
    private static JsonObject advancedArea(JsonObject area) {
        JsonObject out = new JsonObject();
        out.add("name", area.get("name"));
        out.addProperty("firstAlphabet", area.get("slug").getAsString().substring(0, 1).toUpperCase());
        JsonObject keys = new JsonObject();
        keys.addProperty("areaId", area.get("id").getAsString());
        out.add("selectkeys", keys);
        return out;
    }

    /** Other keywords of the matching items, most frequent first, each with its own match count. */
    private JsonObject relevantQueries(long cityId, Map<String, String> q) {
        String word = q.containsKey("input") ? q.get("input") : q.getOrDefault("q", "");
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> single = new HashMap<>();
        for (JsonObject item : matches(cityId, single, false, false)) {
            if (word.isEmpty() || !matchesWord(item, word)) {
                continue;
            }
            for (JsonElement keyword : item.getAsJsonArray("keywords")) {
                if (!keyword.getAsString().equals(word)) {
                    single.put("q", keyword.getAsString());
                    counts.put(keyword.getAsString(), matches(cityId, single, false, false).size());
                }
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray queries = new JsonArray();
        for (Map.Entry<String, Integer> entry : sorted.subList(0, Math.min(8, sorted.size()))) {
            JsonObject query = new JsonObject();
            query.addProperty("query", entry.getKey());
            query.addProperty("keyword", entry.getKey());
            query.addProperty("total", entry.getValue());
            queries.add(query);
        }
        JsonObject group = new JsonObject();
        group.addProperty("title", "大家还在搜");
        group.addProperty("position", 4);
        group.addProperty("stid", "stid_" + cityId);
        group.add("data", queries);
        JsonArray list = new JsonArray();
        if (queries.size() > 0) {
            list.add(group);
        }
        JsonObject result = new JsonObject();
        result.add("dataList", list);
        return result;
    }

    // ---- selectors ----

    /** Districts (areasinfo, with their sub-area ids) and sub-areas (subareasinfo) of the city. */
    private JsonObject areas(long cityId) {
        JsonArray areas = new JsonArray();
        JsonArray subareas = new JsonArray();
        for (JsonObject area : list("areas")) {
            if (area.get("city").getAsLong() != cityId) {
                continue;
            }
            JsonObject district = new JsonObject();
            district.add("id", area.get("id"));
            district.add("name", area.get("name"));
            district.add("slug", area.get("slug"));
            JsonArray ids = new JsonArray();
            for (JsonElement sub : area.getAsJsonArray("subareas")) {
                JsonObject subarea = sub.getAsJsonObject().deepCopy();
                subarea.add("district", area.get("id"));
                subareas.add(subarea);
                ids.add(subarea.get("id"));
            }
            district.add("subareas", ids);
            areas.add(district);
        }
        JsonObject result = new JsonObject();
        result.add("areasinfo", areas);
        result.add("subareasinfo", subareas);
        return result;
    }

    /** The category tree with the number of the city's items in each category, its group and whether it has filters. */
    private JsonArray categoryMenu(long cityId) {
        JsonArray menu = new JsonArray();
        for (JsonObject category : list("categories")) {
            JsonObject top = category.deepCopy();
            JsonArray children = new JsonArray();
            int sum = 0;
            for (JsonElement child : category.getAsJsonArray("list")) {
                JsonObject sub = child.getAsJsonObject().deepCopy();
                long id = sub.get("id").getAsLong();
                int n = count(item -> item.get("city").getAsLong() == cityId && item.get("cate").getAsLong() == id);
                sub.addProperty("count", n);
                sub.addProperty("groupId", category.get("id").getAsLong());
                sub.addProperty("showFilter", hasOwnFilters(id));
                sum += n;
                children.add(sub);
            }
            long topId = category.get("id").getAsLong();
            top.addProperty("count", sum + count(item -> item.get("city").getAsLong() == cityId && item.get("cate").getAsLong() == topId));
            top.addProperty("showFilter", hasOwnFilters(topId));
            top.add("list", children);
            menu.add(top);
        }
        return menu;
    }

    /** Whether a senior filter is written for this category or its parent, beyond those for all. */
    private boolean hasOwnFilters(long cateId) {
        return seniorFilters(cateId).size() > seniorFilters(-2).size();
    }

    /** The senior filters that apply to the category (or its parent); filters without "cates" apply to all. */
    private JsonArray seniorFilters(long cateId) {
        JsonArray filters = new JsonArray();
        JsonArray general = new JsonArray();
        for (JsonObject filter : list("filters")) {
            boolean applies = !filter.has("cates");
            for (JsonElement cate : applies ? new JsonArray() : filter.getAsJsonArray("cates")) {
                applies |= cate.getAsLong() == cateId || cate.getAsLong() == parentOf(cateId);
            }
            if (applies) {
                JsonObject copy = filter.deepCopy();
                copy.remove("cates");
                // The category's own filters come first.
                if (filter.has("cates")) {
                    filters.add(copy);
                } else {
                    general.add(copy);
                }
            }
        }
        filters.addAll(general);
        return filters;
    }

    // ---- search home ----

    /**
     * The city's hot words by rank, those of the category first when one is given; with a position,
     * first a "nearby" segment of the city's shops within 3 km, nearest first; then a "history"
     * segment, whose tags the home takes from its own history.
     */
    private JsonObject hotWords(long cityId, long cateId, double[] pos) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject word : list("hotwords")) {
            if (word.get("city").getAsLong() == cityId) {
                words.add(word);
            }
        }
        words.sort(Comparator.comparingInt((JsonObject word) -> cateId > 0 && word.has("cate") && inCategory(word.get("cate").getAsLong(), cateId) ? 0 : 1)
                .thenComparingInt(word -> word.get("rank").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject word : words) {
            JsonObject item = word.deepCopy();
            item.remove("city");
            item.remove("rank");
            item.remove("cate");
            items.add(item);
        }
        JsonObject segment = new JsonObject();
        segment.addProperty("type", "hotword");
        segment.addProperty("title", "热门搜索");
        segment.addProperty("limit", "10");
        segment.add("items", items);
        JsonArray segments = new JsonArray();
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject item : list("items")) {
            if (pos != null && item.get("city").getAsLong() == cityId && "poi".equals(item.getAsJsonObject("business").get("modelType").getAsString()) && distanceTo(item, pos) <= 3000) {
                near.add(item);
            }
        }
        if (!near.isEmpty()) {
            near.sort(Comparator.comparingDouble(item -> distanceTo(item, pos)));
            JsonArray shops = new JsonArray();
            for (JsonObject item : near) {
                JsonObject shop = new JsonObject();
                shop.add("word", item.get("name"));
                shop.addProperty("poiid", item.get("id").getAsString());
                shop.addProperty("type", 8);
                shop.addProperty("ct_poi", ctPoi(item, cityId));
                JsonObject jump = new JsonObject();
                jump.addProperty("iUrl", "imeituan://www.meituan.com/merchant?id=" + item.get("id").getAsString());
                jump.add("channel", item.getAsJsonObject("business").get("channel"));
                shop.add("_jumpNeed", jump);
                shops.add(shop);
            }
            JsonObject nearby = new JsonObject();
            nearby.addProperty("type", "nearby");
            nearby.addProperty("title", "附近商家");
            nearby.addProperty("limit", "1");
            nearby.add("items", shops);
            segments.add(nearby);
        }
        segments.add(segment);
        JsonObject history = new JsonObject();
        history.addProperty("type", "history");
        history.addProperty("title", "搜索历史");
        history.addProperty("limit", "3");
        segments.add(history);
        JsonObject result = new JsonObject();
        result.addProperty("city", cityId);
        result.addProperty("globalId", "hot_" + cityId);
        result.add("segments", segments);
        return result;
    }

    /** A shop's ct_poi as its result row gets it: its own, else the answer's for the city. */
    private static String ctPoi(JsonObject item, long cityId) {
        JsonObject business = item.getAsJsonObject("business");
        return business.has("ctpoi") ? business.get("ctpoi").getAsString() : "ctpoi_" + cityId;
    }

    /** Keywords and shop names of the city that start with the typed text, keywords with their match counts. */
    private JsonObject suggestions(long cityId, String input) {
        String prefix = input == null ? "" : input.trim();
        JsonArray list = new JsonArray();
        Map<String, String> single = new HashMap<>();
        if (!prefix.isEmpty()) {
            for (String keyword : keywords()) {
                if (keyword.startsWith(prefix)) {
                    single.put("q", keyword);
                    int total = matches(cityId, single, false, false).size();
                    if (total > 0) {
                        JsonObject suggestion = new JsonObject();
                        suggestion.addProperty("keyword", keyword);
                        suggestion.addProperty("total", total);
                        list.add(suggestion);
                    }
                }
            }
            for (JsonObject item : list("items")) {
                if (item.get("city").getAsLong() == cityId && item.get("name").getAsString().startsWith(prefix)
                        && "poi".equals(item.getAsJsonObject("business").get("modelType").getAsString())) {
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("_type", "poi");
                    suggestion.add("_id", item.get("id"));
                    suggestion.add("keyword", item.get("name"));
                    suggestion.addProperty("subTitle", areaName(item.get("area").getAsLong()));
                    suggestion.addProperty("_stid", ctPoi(item, cityId));
                    list.add(suggestion);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", list);
        result.addProperty("sug_gid", "sug_" + Math.abs(prefix.hashCode()));
        return result;
    }

    private JsonObject voiceCorrect(JsonObject body) {
        String query = body.has("query") && !body.get("query").isJsonNull() ? body.get("query").getAsString() : "";
        JsonObject result = new JsonObject();
        result.addProperty("query", query);
        result.addProperty("correct", query.isEmpty() ? "" : closestKeyword(query));
        return result;
    }

    /** Stores the "file" part of the multipart body and answers its stored name; needs a token header. */
    private JsonObject voiceUpload(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (token == null || token.isEmpty() || type == null || !type.contains("boundary=")) {
            throw new IllegalArgumentException("upload needs a token header and a multipart body");
        }
        byte[] body = readBytes(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"") + 10;
        String fileName = new String(text.substring(nameAt, text.indexOf('"', nameAt)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        int start = text.indexOf("\r\n\r\n", nameAt) + 4;
        int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        String key = UUID.randomUUID() + "_" + new File(fileName).getName();
        Files.write(new File(uploads, key).toPath(), java.util.Arrays.copyOfRange(body, start, end));
        JsonObject result = new JsonObject();
        result.addProperty("fileKey", key);
        result.addProperty("originalFileName", fileName);
        result.addProperty("originalFileSize", end - start);
        result.addProperty("originalLink", address + "/voice/" + key);
        return wrap(result);
    }

    /**
     * Places of the city whose name holds the keyword, nearest to location first; region "NEARBY" (the
     * mode the client sends there) keeps those within 5 km.
     */
    private JsonObject poiSuggestions(Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "");
        String city = q.get("city");
        // This service writes positions as "lng,lat", both in the request and in its answer.
        double[] lngLat = latLng(q.get("location"));
        double[] pos = lngLat == null ? null : new double[]{lngLat[1], lngLat[0]};
        boolean nearby = "NEARBY".equals(q.get("region"));
        int size = (int) num(q.get("pagesize"), 10);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject poi : list("places")) {
            if ((city == null || city.isEmpty() || poi.get("city").getAsString().equals(city)) && poi.get("name").getAsString().contains(keyword)
                    && !(nearby && (pos == null || distanceTo(poi, pos) > 5000))) {
                found.add(poi);
            }
        }
        if (pos != null) {
            found.sort(Comparator.comparingDouble(poi -> distanceTo(poi, pos)));
        }
        JsonArray pois = new JsonArray();
        for (JsonObject poi : found.subList(0, Math.min(size, found.size()))) {
            JsonObject out = new JsonObject();
            out.add("id", poi.get("id"));
            out.add("name", poi.get("name"));
            out.add("address", poi.get("address"));
            out.add("type", poi.get("type"));
            out.addProperty("location", poi.get("lng").getAsString() + "," + poi.get("lat").getAsString());
            if (pos != null) {
                out.addProperty("distance", String.valueOf(Math.round(distanceTo(poi, pos))));
            }
            JsonObject admin = new JsonObject();
            admin.add("name", poi.get("city"));
            admin.addProperty("admin_level", "city");
            JsonArray addr = new JsonArray();
            addr.add(admin);
            out.add("addr_info", addr);
            pois.add(out);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("pois", pois);
        JsonObject response = new JsonObject();
        response.addProperty("status", 0);
        response.addProperty("msg", "ok");
        response.add("result", result);
        return response;
    }

    // ---- data helpers ----

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            out.add(element.getAsJsonObject());
        }
        return out;
    }

    private int count(Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject item : list("items")) {
            n += test.test(item) ? 1 : 0;
        }
        return n;
    }

    private List<String> keywords() {
        List<String> out = new ArrayList<>();
        for (JsonObject item : list("items")) {
            for (JsonElement keyword : item.getAsJsonArray("keywords")) {
                if (!out.contains(keyword.getAsString())) {
                    out.add(keyword.getAsString());
                }
            }
        }
        for (JsonObject word : list("hotwords")) {
            if (!out.contains(word.get("word").getAsString())) {
                out.add(word.get("word").getAsString());
            }
        }
        return out;
    }

    /** The known keyword with the smallest edit distance to the text. */
    private String closestKeyword(String text) {
        String best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (String keyword : keywords()) {
            int d = editDistance(text, keyword);
            if (d < bestDistance) {
                best = keyword;
                bestDistance = d;
            }
        }
        // A word that shares too little with every keyword is not corrected.
        return bestDistance < text.length() ? best : null;
    }

    private static int editDistance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            row[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }

    private long parentOf(long cateId) {
        for (JsonObject category : list("categories")) {
            for (JsonElement child : category.getAsJsonArray("list")) {
                if (child.getAsJsonObject().get("id").getAsLong() == cateId) {
                    return category.get("id").getAsLong();
                }
            }
        }
        return -1;
    }

    private boolean inCategory(long itemCate, long cateId) {
        return itemCate == cateId || parentOf(itemCate) == cateId;
    }

    private String cateName(long cateId) {
        for (JsonObject category : list("categories")) {
            if (category.get("id").getAsLong() == cateId) {
                return category.get("name").getAsString();
            }
            for (JsonElement child : category.getAsJsonArray("list")) {
                if (child.getAsJsonObject().get("id").getAsLong() == cateId) {
                    return child.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    private long districtOf(long areaId) {
        for (JsonObject area : list("areas")) {
            for (JsonElement sub : area.getAsJsonArray("subareas")) {
                if (sub.getAsJsonObject().get("id").getAsLong() == areaId) {
                    return area.get("id").getAsLong();
                }
            }
        }
        return -1;
    }

    private String areaName(long areaId) {
        for (JsonObject area : list("areas")) {
            for (JsonElement sub : area.getAsJsonArray("subareas")) {
                if (sub.getAsJsonObject().get("id").getAsLong() == areaId) {
                    return sub.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    private static double distanceTo(JsonObject place, double[] pos) {
        double lat1 = Math.toRadians(place.get("lat").getAsDouble());
        double lat2 = Math.toRadians(pos[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(pos[1] - place.get("lng").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double[] latLng(String text) {
        if (text == null || !text.contains(",")) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double[] pos(Map<String, String> q) {
        return latLng(q.get("mypos"));
    }

    private static void increment(JsonObject counts, long id) {
        String key = String.valueOf(id);
        counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
    }

    private static double num(String text, double fallback) {
        try {
            return text == null || text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long num(String text, long fallback) {
        return (long) num(text, (double) fallback);
    }

    private static JsonObject wrap(JsonElement payload) {
        JsonObject response = new JsonObject();
        response.add("data", payload);
        return response;
    }

    private static JsonObject error(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("error", message);
        return response;
    }

    /** Query parameters; a repeated name keeps its first value. */
    private static Map<String, String> params(String rawQuery) {
        Map<String, String> out = new LinkedHashMap<>();
        if (rawQuery == null) {
            return out;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
