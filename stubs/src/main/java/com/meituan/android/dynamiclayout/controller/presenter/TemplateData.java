// Stand-in for the dynamic-layout renderer's input: the data a template shows and the template
// URLs to render it with.
package com.meituan.android.dynamiclayout.controller.presenter;

import org.json.JSONObject;

import java.util.List;

public class TemplateData {
    public JSONObject jsonData;
    public List<String> templates;
}
