// Stand-in for the Umeng push SDK's UMessage: a push message read from its JSON ("body" fields and "extra" map).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Unlike Umeng's UMessage, reads only these fields, not custom, url or after_open.
 */
public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String img;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        img = body.optString("img");
        builder_id = body.optInt("builder_id");
        JSONObject ex = json.optJSONObject("extra");
        for (Iterator<String> keys = ex == null ? null : ex.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            extra.put(key, ex.getString(key));
        }
    }
}
