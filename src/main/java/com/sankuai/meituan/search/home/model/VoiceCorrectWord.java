/*
 * A plain holder pairing a query string with its correct string; it has no logic.
 */
package com.sankuai.meituan.search.home.model;

import com.sankuai.model.NoProguard;

@NoProguard
public class VoiceCorrectWord {

    public String query;
    public String correct;

}
