package im;

import com.pelmevex.app251437.util.UserManager;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** The signed-in user's chat id and deleting messages from their conversations. */
public class ImHelper {
    public static final ImHelper INSTANCE = new ImHelper();

    public String getUid() {
        return String.valueOf(UserManager.getInstance().getUid2());
    }

    public void deleteMessage(QfMessage message) {
        ConversationManager.INSTANCE.removeMessage(message);
    }

}
