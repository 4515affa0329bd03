// Stand-in for the app model library's keep marker (com.sankuai.model): tells the shrinker to keep a
// Gson model's names; here it only marks them.
package com.sankuai.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NoProguard {
}
