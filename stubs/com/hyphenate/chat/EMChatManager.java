// Stand-in for the Easemob IM SDK's EMChatManager: keeps each user's conversations on this device and delivers messages between them.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private Map<String, EMConversation> store(String user) {
        Map<String, EMConversation> s = stores.get(user == null ? "" : user);
        if (s == null) {
            stores.put(user == null ? "" : user, s = new LinkedHashMap<>());
        }
        return s;
    }

    private Map<String, EMConversation> mine() {
        return store(EMClient.getInstance().getCurrentUser());
    }

    private static void file(Map<String, EMConversation> store, EMMessage m) {
        String id = m.conversationId();
        EMConversation c = store.get(id);
        if (c == null) {
            store.put(id, c = new EMConversation(id, m.getChatType() == EMMessage.ChatType.Chat
                    ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat));
        }
        c.insert(m);
    }

    /** Everything is kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(mine());
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = mine().get(id);
        if (c == null && createIfNotExists) {
            mine().put(id, c = new EMConversation(id, type));
        }
        return c;
    }

    /**
     * deleteMessages is ignored: the conversation and its messages leave memory together, unlike
     * Easemob, which keeps the stored messages when it is false.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return mine().remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : mine().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    /** Stores a message in the current user's conversations without sending it. */
    public synchronized void saveMessage(EMMessage message) {
        file(mine(), message);
    }

    /**
     * Sends a message: it joins the sender's conversation, a received copy reaches every recipient
     * kept on this device (the peer, or the members of a group) who has not blacklisted the sender,
     * and the status callback and the message listeners are told.
     */
    public void sendMessage(EMMessage message) {
        // Delivery happens at once on the calling thread, and the status callback and listeners
        // run there too, unlike Easemob, which sends over the network and reports on its own
        // threads.
        String me;
        try {
            me = EMClient.me();
        } catch (HyphenateException e) {
            message.finish(EMMessage.Status.FAIL, e.getErrorCode(), e.getMessage());
            return;
        }
        List<EMMessage> arrived = new ArrayList<>();
        synchronized (this) {
            message.setFrom(me);
            message.setStatus(EMMessage.Status.INPROGRESS);
            if (message.getType() != EMMessage.Type.CMD) {
                file(store(me), message);
            }
            List<String> recipients = message.getChatType() == EMMessage.ChatType.Chat
                    ? Collections.singletonList(message.getTo())
                    : EMClient.getInstance().groupManager().members(message.getTo());
            for (String r : recipients) {
                if ((r.equals(me) && message.getChatType() != EMMessage.ChatType.Chat)
                        || EMClient.getInstance().contactManager().blocks(r, me)) {
                    continue;
                }
                EMMessage copy = message.receivedCopy(r);
                if (copy.getType() != EMMessage.Type.CMD) {
                    file(store(r), copy);
                }
                message.setDelivered(true);
                if (r.equals(me)) {
                    arrived.add(copy);
                }
            }
        }
        message.finish(EMMessage.Status.SUCCESS, 0, null);
        for (EMMessageListener l : listeners) {
            l.onMessageChanged(message, EMMessage.Status.SUCCESS);
            if (!arrived.isEmpty()) {
                if (message.getType() == EMMessage.Type.CMD) {
                    l.onCmdMessageReceived(arrived);
                } else {
                    l.onMessageReceived(arrived);
                }
            }
        }
    }

    /** Tells the sender, if kept on this device, that its message was read. */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        // Only sets the sender's original to acked; no listener hears onMessageRead, which Easemob
        // gives the sender when a read ack arrives.
        String me = EMClient.me();
        EMMessage original;
        synchronized (this) {
            EMConversation c = store(to).get(me);
            original = c == null ? null : c.getMessage(msgId, false);
        }
        if (original != null) {
            original.setAcked(true);
        }
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /** Copies remoteUrl (a file: or http: URL) to localPath on a worker thread; a file already there is kept. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(localPath);
                if (!target.exists()) {
                    File part = new File(localPath + ".part");
                    try {
                        URLConnection c = new URL(remoteUrl).openConnection();
                        for (Map.Entry<String, String> h : headers.entrySet()) {
                            c.setRequestProperty(h.getKey(), h.getValue());
                        }
                        long total = c.getContentLength(), done = 0;
                        byte[] buf = new byte[8192];
                        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                                done += n;
                                if (total > 0) {
                                    callback.onProgress((int) (done * 100 / total), null);
                                }
                            }
                        }
                        if (!part.renameTo(target)) {
                            throw new IOException("cannot write " + localPath);
                        }
                    } catch (IOException e) {
                        part.delete();
                        callback.onError(400, e.getMessage());
                        return;
                    }
                }
                callback.onProgress(100, null);
                callback.onSuccess();
            }
        }).start();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
