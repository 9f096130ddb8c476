package event;

import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;

/** Carries the forum (id, name and its theme types) chosen to publish in. */
public class ForumTypeEvent {
    private int fid;
    private String forumName;
    private ThemeTypeEntity themeTypeEntity;

    public ForumTypeEvent(int fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public int getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
