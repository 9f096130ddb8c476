package event;

/** Carries the new like count of the moment at a list index (and its id and like state). */
public class PaiLikeNumEvent {
    private int index;
    private int newLikeNum;
    private int sideId;
    private boolean like;

    public PaiLikeNumEvent(int index, int newLikeNum, int sideId, boolean like) {
        this.index = index;
        this.newLikeNum = newLikeNum;
        this.sideId = sideId;
        this.like = like;
    }

    public int getIndex() {
        return index;
    }

    public int getNewLikeNum() {
        return newLikeNum;
    }

    public int getSideId() {
        return sideId;
    }

    public boolean isLike() {
        return like;
    }
}
