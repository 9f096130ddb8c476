package novel;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the novel reader of the content partner. No partner SDK is linked into this build: the
 * reader page is an empty fragment and the reading history is empty.
 */
public class NovelManager {
    private static NovelManager instance;
    private final List<NovelRecord> records = new ArrayList<>();

    public static synchronized NovelManager getInstance() {
        if (instance == null) {
            instance = new NovelManager();
        }
        return instance;
    }

    public Fragment createNovelFragment() {
        return new Fragment();
    }

    public void loadReadRecords(NovelRecordCallback<List<NovelRecord>> callback) {
        callback.onResult(new ArrayList<>(records));
    }
}
