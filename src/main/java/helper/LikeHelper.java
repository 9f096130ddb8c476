package helper;

import com.qianfanyun.base.entity.forum.ThumbsUpEntity;

/** Keeps the result of the last cancelled like, so a list can show the count the server returned. */
public class LikeHelper {
    private static ThumbsUpEntity lastCancel;

    public static void onCancelLike(ThumbsUpEntity entity) {
        lastCancel = entity;
    }

    public static ThumbsUpEntity getLastCancel() {
        return lastCancel;
    }
}
