// Stand-in for the area selector's item: an area (or, with isAlphaTitle, a letter heading in an
// alphabetical list) with its sub-areas and the query keys it selects.
package com.meituan.android.common.ui.selectorcolum.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AreasInfo implements Serializable {
    public String name;
    public boolean isSelected;
    public List<AreasInfo> subAreasInfoList;
    public String firstAlpha;
    public boolean hasAlphabet;
    public boolean isAlphaTitle;
    public Map<String, String> selectorKeys;
}
