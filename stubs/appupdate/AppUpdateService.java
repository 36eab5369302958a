package appupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the store's app-update service (its update-info request and the listener of its
 * result). There is no store here to offer a newer version, so the answer, given on the main
 * looper, names the installed version as the latest one, with availability 1 (no update).
 */
public final class AppUpdateService {

    public static void check(Context context, m4.b_2 listener) {
        d4.a_2 info = new d4.a_2();
        try {
            info.a = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            info.a = 0;
        }
        info.b = 1;
        new Handler(Looper.getMainLooper()).post(() -> listener.a(info));
    }
}
