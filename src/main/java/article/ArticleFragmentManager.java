package article;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the news-feed pages of the content partner, one per page key. No partner SDK is linked into
 * this build, so each page is an empty fragment; release drops the page kept for a key.
 */
public class ArticleFragmentManager {
    private static ArticleFragmentManager instance;
    private final Map<String, Fragment> pages = new HashMap<>();

    public static synchronized ArticleFragmentManager getInstance() {
        if (instance == null) {
            instance = new ArticleFragmentManager();
        }
        return instance;
    }

    public Fragment createSingleTabFragment(String pageKey) {
        return page(pageKey);
    }

    public Fragment createMultiTabFragment(String pageKey) {
        return page(pageKey);
    }

    private Fragment page(String pageKey) {
        Fragment fragment = new Fragment();
        pages.put(pageKey, fragment);
        return fragment;
    }

    public void release(String pageKey) {
        pages.remove(pageKey);
    }
}
