// Stand-in for the maker's base library (com.qianfanyun.base): the reply box set up by a page's reply settings (ReplyConfig).
package com.qianfanyun.base.wedgit;

import android.support.v4.app.FragmentManager;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import java.util.Map;

public class JsReplyView extends VideoCommentView {

    public interface ReplyCallback {
        void onReplySuccess(PaiReplyCallBackEntity data);
    }

    private ReplyCallback replyCallback;

    public void setReplyCallback(ReplyCallback callback) {
        replyCallback = callback;
    }

    /** Opens the box (when show is true) for the target, with the config's title and placeholder. */
    public void setup(FragmentManager manager, ReplyConfig config, Map<String, String> headers, boolean show, int type,
                      int forumId, int targetId, String replyId, String toUid, String parentId, String content, Object extra) {
        this.type = type;
        this.targetId = targetId;
        try {
            this.replyId = Integer.parseInt(replyId);
        } catch (NumberFormatException e) {
            this.replyId = 0;
        }
        this.anonymous = config == null ? 0 : config.hideUser;
        this.hint = config == null ? null : config.contentPlaceholder;
        if (show) {
            show(manager, "js_reply");
        }
    }

    /** Opens the box with the config's placeholder and anonymity; a sent reply goes to the callback. */
    public void showReply(FragmentManager manager, ReplyConfig config, ReplyCallback callback) {
        replyCallback = callback;
        this.anonymous = config == null ? 0 : config.hideUser;
        this.hint = config == null ? null : config.contentPlaceholder;
        show(manager, "js_reply");
    }

    @Override
    protected void onReplied(PaiReplyCallBackEntity data) {
        if (replyCallback != null) {
            replyCallback.onReplySuccess(data);
        }
    }
}
