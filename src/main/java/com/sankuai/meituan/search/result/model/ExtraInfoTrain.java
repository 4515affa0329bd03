/*
 * Holds start and terminal codes and names plus a template string. When Gson reads it, the
 * @SerializedName keys map snake_case JSON names such as start_code onto the camelCase fields,
 * while template keeps its own name.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class ExtraInfoTrain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("start_code")
    public String startCode;
    @SerializedName("start_name")
    public String startName;
    @SerializedName("terminal_code")
    public String terminalCode;
    @SerializedName("terminal_name")
    public String terminalName;

    public String template;
}
