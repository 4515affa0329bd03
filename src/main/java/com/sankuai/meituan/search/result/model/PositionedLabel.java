/*
 * Plain label holder; subIndex and prefix default to -1, and both text fields start non-null.
 */
package com.sankuai.meituan.search.result.model;

public class PositionedLabel {

    public String title;
    public int index;
    public String groupId;
    public int subIndex = -1;

    public String subText = "";

    public int prefix = -1;

    public String prefixText = "";
}
