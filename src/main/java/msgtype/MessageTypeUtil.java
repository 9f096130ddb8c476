package msgtype;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Whether a message is one of the special cards (greeting, pair, red packet, share, notice) rather than plain chat. */
public class MessageTypeUtil {
    private static final String[] SPECIAL = {"sayHi", "encounter", "red_packet", "shareInfo", "card", "classify_info", "sys_msg", "group_notice"};

    public static boolean isSpecialMessage(QfMessage message) {
        for (String key : SPECIAL) {
            if (message.containsKey(key)) {
                return true;
            }
        }
        return false;
    }
}
