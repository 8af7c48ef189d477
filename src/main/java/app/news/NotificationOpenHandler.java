/*
 * Turns a notification's extra JSON data into a started SingleNewsViewer that carries the news id.
 */
package app.news;

import android.content.Context;
import android.content.Intent;

import com.torlarex.yahu.SingleNewsViewer;

import e.f.h2;

import org.json.JSONObject;

/** Opening a push notification that carries a news id shows that news. */
public final class NotificationOpenHandler implements h2.NotificationOpenedHandler {
    private final Context context;

    public NotificationOpenHandler(Context context) {
        // Keeps the application context, so the handler holds no Activity; starting an activity
        // from it needs FLAG_ACTIVITY_NEW_TASK below.
        this.context = context.getApplicationContext();
    }

    @Override
    public void notificationOpened(JSONObject additionalData) {
        // The null default makes a missing id come back as null; null data, a missing id or an
        // empty id start nothing.
        String id = additionalData == null ? null : additionalData.optString("id", null);
        if (id == null || id.isEmpty()) return;
        Intent intent = new Intent(context, SingleNewsViewer.class)
                .putExtra("id", id)
                .putExtra("fromNotification", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
