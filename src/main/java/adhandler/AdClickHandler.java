package adhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import adclick.AdClickData;

/**
 * Opens the in-house ad's click URL in the browser or, where the URL is empty, the store page of
 * its package. The context may not be an activity, so the browser starts as a new task.
 */
public class AdClickHandler {
    public static void handle(Context context, AdClickData data) {
        Uri uri = TextUtils.isEmpty(data.clickUrl)
                ? Uri.parse("market://details?id=" + data.packageName)
                : Uri.parse(data.clickUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
