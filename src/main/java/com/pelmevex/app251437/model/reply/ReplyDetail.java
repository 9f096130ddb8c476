package com.pelmevex.app251437.model.reply;

/**
 * Bus event from the reward/pay dialog to a page: page tag (name), source (index: 1 post, 3 web
 * page), result (position: 1 paid, 2 failed), step (score: 3 order made, 4 rewarded), amount
 * (rating), order id (level), note, error (remark) and the page's callback (text).
 */
public class ReplyDetail {
    private String name;
    private int index;
    private int position;
    private int score;
    private float rating;
    private int level;
    private String note;
    private String remark;
    private String text;
    private Reply reply;

    public String getName() {
        return name;
    }

    public String getTag() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public int getStep() {
        return score;
    }

    public float getRating() {
        return rating;
    }

    public float getAmount() {
        return rating;
    }

    public int getLevel() {
        return level;
    }

    public int getOrderId() {
        return level;
    }

    public String getNote() {
        return note;
    }

    public String getDescription() {
        return note;
    }

    public String getRemark() {
        return remark;
    }

    public String getErrorMessage() {
        return remark;
    }

    public String getText() {
        return text;
    }

    public String getFunctionName() {
        return text;
    }

    public Reply getReply() {
        return reply;
    }

    public static class Reply {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
