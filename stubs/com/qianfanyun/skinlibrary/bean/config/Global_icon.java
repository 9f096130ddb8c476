// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): global icons of the app's look.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Global_icon implements Serializable {
    public Chat chat;

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
