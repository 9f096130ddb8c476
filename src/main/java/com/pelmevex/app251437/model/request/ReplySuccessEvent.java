package com.pelmevex.app251437.model.request;

/**
 * Bus event: a reply to a post was sent (content); status is the user's pending-task flag.
 */
public class ReplySuccessEvent {
    private Object data;
    private String content;
    private int status;
    private String postId;

    public ReplySuccessEvent(Object data, String content, int status, String postId) {
        this.data = data;
        this.content = content;
        this.status = status;
        this.postId = postId;
    }

    public Object getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getPostId() {
        return postId;
    }
}
