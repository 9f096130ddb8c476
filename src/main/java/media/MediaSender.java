/*
 * sendMedia first attaches a send-status listener that forwards success, error and progress to the
 * caller's callback, then dispatches the message by type to the matching ImManager send method.
 */
package media;

import com.qianfan.qfim.core.ImManager;
import com.qianfan.qfim.core.MessageManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Sends a picture, voice or video message (sent again after a failure) and reports its progress. */
public class MediaSender {
    public static final MediaSender INSTANCE = new MediaSender();

    public void sendMedia(QfMessage message, final MediaSendCallback callback) {
        // The listener lives on the message, so reports reach the caller through it; the callback
        // is called without a null check.
        message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String text) {
                callback.onError(code, text);
            }

            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }
        });
        // No MessageCallback is passed, so every outcome reaches the caller through the listener
        // above.
        MessageManager.MessageCallback none = null;
        switch (message.getType()) {
            case QfMessage.TYPE_IMAGE:
                ImManager.getInstance().sendImage(message.getChat_type(), message, none);
                break;
            case QfMessage.TYPE_VOICE:
                ImManager.getInstance().sendVoice(message.getChat_type(), message, none);
                break;
            case QfMessage.TYPE_VIDEO:
                ImManager.getInstance().sendVideo(message.getChat_type(), message, none);
                break;
            // Any type other than image, voice or video is sent as a file.
            default:
                ImManager.getInstance().sendFile(message.getChat_type(), message, none);
                break;
        }
    }
}
