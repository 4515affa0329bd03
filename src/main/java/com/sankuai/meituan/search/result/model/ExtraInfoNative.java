/*
 * Travel ticket info with start and terminal names and codes, a link, the default ticket value,
 * and optional train and airplane Ticket records.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class ExtraInfoNative {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Tickets tickets;
    public String startName;
    public String terminalName;
    public String startCode;
    public String terminalCode;
    public String iUrl;
    @SerializedName(value = "default")
    public String defaultTicket;

    /**
     * Groups one Ticket per transport mode; either is null when absent from the response.
     */
    @NoProguard
    public class Tickets {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Ticket trainTicket;
        public Ticket airplaneTicket;
    }

    @NoProguard
    public class Ticket {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String startName;
        public String terminalName;
        public String startCode;
        public String terminalCode;
    }
}
