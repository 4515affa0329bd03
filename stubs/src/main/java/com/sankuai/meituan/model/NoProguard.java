// Stand-in for the app's keep marker (com.sankuai.meituan.model): tells the shrinker to keep a Gson
// model's names; here it only marks them.
package com.sankuai.meituan.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NoProguard {
}
