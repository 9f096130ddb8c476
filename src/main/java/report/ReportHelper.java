package report;

import android.util.Log;

/** Behaviour reports (likes, type 1 like / 2 cancel); no reporting SDK is linked, so they go to the log. */
public class ReportHelper {
    private static ReportHelper instance;

    public static synchronized ReportHelper getInstance() {
        if (instance == null) {
            instance = new ReportHelper();
        }
        return instance;
    }

    public void reportLike(String userId, String targetId, String content, int type) {
        Log.d("ReportHelper", "like user=" + userId + " target=" + targetId + " type=" + type);
    }
}
