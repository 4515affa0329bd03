// Stand-in for the app's API host settings. The hosts are placeholders: the network stand-in sends
// every request to the server named by the system property "search.server", keeping only the path.
package com.sankuai.meituan.model;

public final class ApiConfig {
    public static String baseUrl = "https://api.search.example";
    public static String searchBaseUrl = "https://api.search.example";

    private ApiConfig() {
    }
}
