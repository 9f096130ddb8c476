/*
 * Opens a reply box for a video, addressed to its author, and passes the result of a successful
 * reply to the ReplyListener. Each show call creates a new box.
 */
package com.pelmevex.app251437.wedgit.video;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 视频评论：打开对该视频的回复框（回复楼主），发送成功后回调 ReplyListener。
 */
public class VideoCommentListView {

    public interface ReplyListener {
        void onReplySuccess(PaiReplyCallBackEntity response);
    }

    private ReplyListener replyListener;

    public void setReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    /**
     * @param targetId   视频（动态）id
     * @param replyNum   当前评论数
     * @param tabType    所在标签页
     * @param content    视频文字
     * @param anonymous  匿名回复类型
     * @param authorName 楼主名字（提示“回复 …”）
     */
    public void show(Context context, FragmentManager manager, int targetId, int replyNum, int tabType, String content,
                     int anonymous, String authorName) {
        VideoCommentView box = new VideoCommentView();
        box.setType(0);
        box.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity entity) {
                // The listener is read when the reply succeeds, not when show is called, so a
                // listener set after show still gets the result.
                if (replyListener != null) {
                    replyListener.onReplySuccess(entity);
                }
                return Unit.INSTANCE;
            }
        });
        box.show(manager, targetId, 0, authorName, content, false, anonymous);
    }
}
