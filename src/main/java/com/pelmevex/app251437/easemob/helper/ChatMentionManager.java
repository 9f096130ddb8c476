/*
 * Finds @mentions in message text and packs the names into a JSONArray; one shared instance is
 * created eagerly.
 */
package com.pelmevex.app251437.easemob.helper;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 群聊消息里的 @：找出被 @ 的用户名，编码成消息属性 em_at_list
 */
public class ChatMentionManager {

    private static final Pattern AT = Pattern.compile("@([^\\s@]+)\\s");
    private static final ChatMentionManager instance = new ChatMentionManager();

    public static ChatMentionManager getInstance() {
        return instance;
    }

    public boolean hasAtMention(String text) {
        return text != null && AT.matcher(text).find();
    }

    /** 文字里被 @ 的名字（不含 @） */
    public List<String> parseAtList(String text) {
        List<String> names = new ArrayList<>();
        Matcher m = AT.matcher(text == null ? "" : text);
        while (m.find()) {
            // Duplicates are kept in order, so "@tom @tom " gives [tom, tom].
            names.add(m.group(1));
        }
        return names;
    }

    public JSONArray encodeAtList(List<String> names) {
        JSONArray array = new JSONArray();
        for (String name : names) {
            array.put(name);
        }
        return array;
    }
}
