package greet;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;
import com.qianfan.qfim.core.ImManager;
import com.qianfan.qfim.core.MessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Sends the greeting text returned by a say-hi request as a chat message to that user. */
public class GreetMessageSender {
    public static final GreetMessageSender INSTANCE = new GreetMessageSender();

    public void send(PaiChatEntity.PaiChatData data, MessageSender.SendCallback callback) {
        QfMessage message = new QfMessage();
        JSONObject content = new JSONObject();
        content.put("messageText", data.getMessage());
        message.setContent(content.toJSONString());
        message.putExt("sayHi", data.getMessage());
        ImManager.getInstance().sendText(1, message, callback);
    }
}
