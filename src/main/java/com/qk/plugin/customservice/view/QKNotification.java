/*
 * Posts chat notifications and routes their taps. notify stores the target package and context in
 * static fields, then downloads the header image on a background AsyncTask. If the download fails
 * it uses a bundled raw image, then calls sendNotification, which builds and posts the
 * notification. On first use sendNotification registers one shared non-exported receiver for the
 * "REFRESH" action; isAlreadyResgist tracks this and unRegist undoes it. The receiver reads mCtx
 * and appPackageName from the latest notify call, so notify must have run before it fires.
 */
package com.qk.plugin.customservice.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.qk.plugin.customservice.utils.GBUtils;
import com.qk.plugin.customservice.utils.QKResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class QKNotification {

    public static String TAG = "NOTI-TAG";
    public static int n = 1;
    /**
     * Set by registReceiver and cleared by unRegist, so sendNotification registers the receiver
     * only while it is not registered.
     */
    public static boolean isAlreadyResgist = false;
    /**
     * Single shared instance, so unRegist unregisters exactly the object that registReceiver
     * registered.
     */
    static NotificationClickReceiver myReceiver = new NotificationClickReceiver();
    /**
     * Context from the most recent notify call; the receiver uses it to start activities and show
     * toasts.
     */
    public static Context mCtx;
    /**
     * Package from the most recent notify call; an empty string makes the receiver skip launching
     * another app.
     */
    public static String appPackageName = "";

    /**
     * On each broadcast it first starts the delivered intent, or shows a toast if it is null.
     * Then, if appPackageName is non-empty and GBUtils reports that package installed, it also
     * starts that app's launch intent.
     */
    public static class NotificationClickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("gamebox", "BROADCAST ON RECEIVEE");
            if (intent == null) {
                Toast.makeText(mCtx, "未安装", Toast.LENGTH_LONG).show();
            } else {
                mCtx.startActivity(intent);
            }
            if (!appPackageName.isEmpty()) {
                if (GBUtils.getInstance().checkAppInstalled(mCtx, appPackageName)) {
                    PackageManager packageManager = mCtx.getPackageManager();
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, which is why a null result falls back to the toast.
                    Intent appIntent = packageManager.getLaunchIntentForPackage(appPackageName);
                    if (appIntent == null) {
                        Toast.makeText(mCtx, "未安装", Toast.LENGTH_LONG).show();
                    } else {
                        mCtx.startActivity(appIntent);
                    }
                }
            }
        }
    }

    /**
     * Each call overwrites appPackageName and mCtx, so after two quick calls the receiver acts
     * only on the second package. tab becomes the title, body the text, and header_url is fetched
     * as the large icon.
     */
    public static void notify(Context ctx, String package_name, String tab, String body, String header_url, String head_res) {
        appPackageName = package_name;
        mCtx = ctx;
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    // params[0] is header_url; a malformed URL or any I/O failure is caught and
                    // ends in a null result.
                    URL url = new URL(params[0]);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.connect();
                    // Only status 200 is decoded; any other status returns null, as does a stream
                    // that BitmapFactory cannot decode.
                    if (conn.getResponseCode() == 200) {
                        InputStream inputstream = conn.getInputStream();
                        return BitmapFactory.decodeStream(inputstream);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // Runs on the main thread; a null bitmap from any failure is replaced by the raw
                // resource "qk_kf_head".
                if (result == null) {
                    result = BitmapFactory.decodeResource(ctx.getResources(), QKResourceUtil.getRawId(ctx, "qk_kf_head"));
                }
                QKNotification.sendNotification(ctx, result, tab, body, head_res);
            }
        }.execute(header_url);

    }

    private static void sendNotification(Context ctx, Bitmap largeIcon, String tab, String body, String content2) {
        if (!isAlreadyResgist) {
            registReceiver(ctx);
        }
        // The tap opens ChatActivity with action "REFRESH". Request code 0 with an equal intent
        // makes the system reuse one PendingIntent for every notification. FLAG_IMMUTABLE is
        // applied from API 23 up.
        Intent intent = new Intent("REFRESH");
        intent.setClass(ctx, ChatActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        // android.resource URI built from the raw "message" id; before API 26 this builder sound
        // plays, and from 26 the channel's sound governs instead.
        String value = "android.resource://" + ctx.getPackageName() + "/" + QKResourceUtil.getRawId(ctx, "message");
        builder.setSound(Uri.parse(value));
        NotificationCompat.Builder notification = builder
                .setLargeIcon(largeIcon)
                .setSmallIcon(QKResourceUtil.getDrawableId(ctx, "ic_launcher"))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentTitle("" + tab)
                .setContentText(body)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id "10086" must match setChannelId below. Once a channel exists, recreating it does
            // not change its sound or importance, so later edits here reach only fresh installs.
            NotificationChannel channel = new NotificationChannel("10086", "gamebox", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("gamebox_notifi");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true);
            }
            channel.setShowBadge(true);
            channel.enableVibration(true);
            channel.enableLights(true);
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            int resource = QKResourceUtil.getRawId(ctx, "message");
            Uri uri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + resource);
            Log.e("gamebox", "message :" + resource);
            Log.e("gamebox", "new_dynamic :" + uri);

            // Plays the same sound immediately through a Ringtone, in addition to whatever the
            // channel plays.
            Ringtone ringtone = RingtoneManager.getRingtone(ctx.getApplicationContext(), uri);
            ringtone.play();

            channel.setSound(uri, attributes);
            notificationManager.createNotificationChannel(channel);

            notification.setChannelId("10086");
        }
        // Post-increment gives each notification a new id starting at 0, so no notification
        // replaces an earlier one.
        notificationManager.notify(index++, notification.build());
        Log.d("gamebox", "sendNotification af notify:" + body);
    }

    public static int index = 0;

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app; the flag is
     * set after registration succeeds.
     */
    static void registReceiver(Context ctx) {
        Log.e("gamebox", "Regeist Receiver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH");
        ContextCompat.registerReceiver(ctx, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        isAlreadyResgist = true;
    }

    /**
     * The early return avoids unregistering a receiver that is not registered, which would throw
     * IllegalArgumentException.
     */
    static void unRegist(Context ctx) {
        if (!isAlreadyResgist) {
            return;
        }
        ctx.unregisterReceiver(myReceiver);
        isAlreadyResgist = false;
    }
}
