package blackbox;

import android.content.Context;
import android.provider.Settings;

/** Device fingerprint sent with a login: this build has no risk-control SDK, so it is the Android id. */
public class BlackBoxUtil {
    public static String getBlackBox(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
