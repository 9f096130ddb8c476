package messagelimit;

import android.text.TextUtils;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Whether a message was limited by the server (it then carries the notice to show as "limitedStr"). */
public class MessageLimitUtil {
    public static boolean isLimited(QfMessage message) {
        return !TextUtils.isEmpty(message.getStringExt("limitedStr"));
    }
}
