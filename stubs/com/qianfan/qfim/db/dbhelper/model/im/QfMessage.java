// Stand-in for the maker's IM library (com.qianfan.qfim): one chat message: type (1 text, 2 image, 3 voice, 4 video, 5 file), direction (0 received, 1 sent), send state (1 sending, 2 sent, 3 failed), content JSON and extension fields.
package com.qianfan.qfim.db.dbhelper.model.im;

import com.alibaba.fastjson.JSON;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.UUID;

public class QfMessage implements Serializable {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_FILE = 5;

    public interface MessageSendStatusListener {
        void onSuccess();

        void onError(int code, String message);

        void onProgress(int progress);
    }

    private String id = UUID.randomUUID().toString();
    private String conversation_id;
    private int type;
    private int direct;
    private int chat_type = 1;
    private int send_status;
    private int status;
    private long send_time = System.currentTimeMillis();
    private String content;
    private String ext = "{}";
    private int imagePosition = -1;
    private transient MessageSendStatusListener sendStatusListener;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getConversation_id() { return conversation_id; }
    public void setConversation_id(String conversation_id) { this.conversation_id = conversation_id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getDirect() { return direct; }
    public void setDirect(int direct) { this.direct = direct; }
    public int getChat_type() { return chat_type; }
    public void setChat_type(int chat_type) { this.chat_type = chat_type; }
    public int getSend_status() { return send_status; }
    public long getSend_time() { return send_time; }
    public void setSend_time(long send_time) { this.send_time = send_time; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext == null ? "{}" : ext; }
    public int getImagePosition() { return imagePosition; }
    public void setImagePosition(int imagePosition) { this.imagePosition = imagePosition; }

    public void setMessageSendStatusListener(MessageSendStatusListener listener) {
        sendStatusListener = listener;
    }

    /** Changes the send state and tells the listener (2 sent, 3 failed). */
    public void setSend_status(int sendStatus) {
        this.send_status = sendStatus;
        if (sendStatusListener != null) {
            if (sendStatus == 2) {
                sendStatusListener.onSuccess();
            } else if (sendStatus == 3) {
                sendStatusListener.onError(-1, "send failed");
            }
        }
    }

    public void reportProgress(int progress) {
        if (sendStatusListener != null) {
            sendStatusListener.onProgress(progress);
        }
    }

    /** The content read as the bean of the message's type. */
    public Object getContentObject() {
        if (content == null) {
            return null;
        }
        switch (type) {
            case TYPE_TEXT:
                return JSON.parseObject(content, QfTextMessageContent.class);
            case TYPE_IMAGE:
                return JSON.parseObject(content, QfImageMessageContent.class);
            case TYPE_VOICE:
                return JSON.parseObject(content, QfVoiceMessageContent.class);
            case TYPE_VIDEO:
                return JSON.parseObject(content, QfVideoMessageContent.class);
            default:
                return JSON.parse(content);
        }
    }

    private JSONObject extJson() {
        try {
            return new JSONObject(ext);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean containsKey(String key) {
        return extJson().has(key);
    }

    public String getStringExt(String key) {
        return extJson().optString(key, null);
    }

    public int getIntExt(String key) {
        return extJson().optInt(key);
    }

    public int getIntExt(String key, int defaultValue) {
        return extJson().optInt(key, defaultValue);
    }

    public JSONObject getJsonObjectExt(String key) {
        return extJson().optJSONObject(key);
    }

    public JSONArray getJsonArrayExt(String key) {
        return extJson().optJSONArray(key);
    }

    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        com.alibaba.fastjson.JSONObject all = JSON.parseObject(ext);
        return all == null ? null : all.getJSONObject(key);
    }

    public void putExt(String key, Object value) {
        JSONObject json = extJson();
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        ext = json.toString();
    }
}
