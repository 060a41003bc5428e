package util;

import android.os.Build;

/**
 * Whether the overlay-permission check is in force: from Android 6 (API 23) on, drawing over other
 * apps needs that permission, granted by the user on the system's settings screen.
 */
public class RuntimeFlags {
    public static final boolean needsOverlayPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
}
