package event;

import java.util.List;

/** Carries a changed dating album (type 13 with the photo list) or a chosen photo (type 24 with its url and key). */
public class AlbumEvent {
    private int type;
    private List<?> list;
    private String url;
    private String key;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
