/*
 * Downloads an APK into the app's cache folder, shows its progress and result as notifications,
 * and opens the system installer when done. onStartCommand starts the download through
 * EasyHttpManager with downloadCallback. The callback's methods drive showNotify, and on success
 * they store apkPath and call installApk. showNotify keeps one notification builder and id per
 * channel pair and swaps both when the pair changes, so progress updates replace one another while
 * a change of channel replaces the old notification. apkPath carries state across starts: once it
 * is set, a later start only reposts the finished notice instead of downloading again.
 */
package com.easy.component.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.easy.component.R;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.EasyHttpManager;
import com.easy.component.network.callback.CallBack;
import com.easy.component.network.exception.ApiException;

import java.io.File;
import java.util.UUID;

/**
 * Update Service
 */
public class UpdateService extends Service {

    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * -1 means nothing has been posted yet; otherwise it is a positive id made from a random
     * UUID's hash.
     */
    public int notificationId = -1;
    /**
     * The channel pair the current notificationBuilder belongs to; a different pair in showNotify
     * forces a new builder and a new id.
     */
    public String channelId;
    public String channelName;
    public String apkPath;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, not only the ones from this service.
        notificationManager.cancelAll();
        if (apkPath == null || "".equals(apkPath.trim())) {
            showNotify(0, 0, true, "正在下载");
            try {
                String downloadUrl = intent.getStringExtra("url");
                String directory = getCacheDir() + "";
                // A random suffix gives each download its own file name in the cache folder.
                String name = getPackageName() + (Math.abs(UUID.randomUUID().hashCode())) + ".apk";
                new EasyHttpManager(downloadUrl).download(directory, name, downloadCallback);
            } catch (Exception e) {
                // Exceptions thrown while setting up the download land here; failures reported
                // through the callback are handled in downloadCallback.onFailure.
                showNotify(0, 0, true, "下载失败");
            }
        } else {
            // A download already finished in this service instance is not repeated; the notice
            // with the install intent is shown again instead.
            showNotify(0, 0, true, "下载完成",notifyInstent(apkPath));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final CallBack<String> downloadCallback = new CallBack<String>() {

        // Starts at 0, so the first progress update is always shown.
        public long lastNotifyTime;

        @Override
        public void onProgress(int progress) {
            // Limits updates to at most one notification per 50 ms. If the last one was shown at
            // t=0, calls at 30 ms and 60 ms show only the 60 ms one.
            if ((System.currentTimeMillis() - lastNotifyTime) > 50) {
                // Switching to the progress channel pair replaces the earlier "downloading"
                // notification with a new id; later progress calls reuse that id.
                showNotify(100, progress, true, progress + "%",null,update_channel_id_progress,update_apk_install_progress);
                lastNotifyTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onSuccess(String path) {
            // Stored before installing so that a later onStartCommand skips the download.
            apkPath = path;
            showNotify(0, 0, true, "下载完成",notifyInstent(path));
            try {
                installApk(path);
            } catch (Exception e) {
                // Errors in launching the installer, such as a FileProvider mismatch, only show a
                // toast; the completion notice stays.
                EasyToast.showShort(UpdateService.this, "安装失败");
            }
        }

        @Override
        public void onFailure() {
            showNotify(0, 0, true, "下载失败");
        }

        @Override
        public void onAuthError() {
        }

        @Override
        public void onError(ApiException e) {
        }
    };

    private final static String update_channel_id = "update_channel_reversetreasure";
    private final static String update_channel_id_progress = "update_channel_reversetreasure_progress";
    private final static String update_apk_install_channel = "update_apk_install";
    private final static String update_apk_install_progress = "update_apk_install_progress";


    public final void showNotify(int maxProgress,int currentProgress,boolean indeterminate,String title) {
        showNotify(maxProgress,currentProgress,indeterminate,title,null,update_channel_id,update_apk_install_channel);
    }

    public final void showNotify(int maxProgress,int currentProgress,boolean indeterminate,String title,PendingIntent pIntent) {
        showNotify(maxProgress,currentProgress,indeterminate,title,pIntent,update_channel_id,update_apk_install_channel);
    }

    public final void showNotify(int maxProgress,int currentProgress,boolean indeterminate,String title,PendingIntent pIntent,String channelId,String channelName) {


        // Resetting the builder here makes the next block cancel the old notification and start a
        // new one under the new channel.
        if(!channelId.equals(this.channelId) || !channelName.equals(this.channelName)){
            notificationBuilder = null;
            this.channelId = channelId;
            this.channelName = channelName;
        }

        if (notificationBuilder == null) {
            if (notificationId > 0)
                notificationManager.cancel(notificationId);
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationBuilder = new NotificationCompat.Builder(this,channelId);

        }

        // 根据不同手机系统版本设置不同通知样式，以保证在所有手机上都可以看到弹出的消息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = channelId;
            // 用户可以看到的通知渠道的名字
            CharSequence name = channelName;
            // On Android 8 and later the channel is created again on each call; for an id that
            // already exists, the system keeps the importance the channel was first created with.
            // The progress pair gets a silent low-importance channel, and every other pair gets a
            // high-importance one with lights and vibration.
            NotificationChannel notificationChannel = null;
            //创建通知渠道
            if(!update_apk_install_progress.equals(channelName)){
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(id, name, importance);
                //设置通知出现时的闪灯（如果 android 设备支持的话）
                notificationChannel.enableLights(true);
                //设置通知出现时的震动（如果 android 设备支持的话）
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400});
            } else {
                int importance = NotificationManager.IMPORTANCE_LOW;
                notificationChannel = new NotificationChannel(id,name,importance);
                //关闭通知出现时的闪灯
                notificationChannel.enableLights(false);
                //关闭通知出现时的震动
                notificationChannel.enableVibration(false);
                 // 设置音乐铃声为空
                notificationChannel.setSound(null,null);
            }
            notificationChannel.setDescription(channelName);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        notificationBuilder.setProgress(maxProgress, currentProgress, indeterminate)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        // Sound, vibration, ticker and high priority are added only outside the progress pair, so
        // frequent progress updates stay quiet.
        if(!update_apk_install_progress.equals(channelName)){
            notificationBuilder
                    .setWhen(System.currentTimeMillis())
                    .setTicker(title)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        if(pIntent != null) {
            // The install intent is set as a full-screen intent, which the system may launch right
            // away rather than waiting for a tap.
            notificationBuilder.setFullScreenIntent(pIntent, true);
        }

        // Posting again with the same id updates the existing notification instead of adding a new
        // one.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public final PendingIntent notifyInstent(String path) {
        Uri uri = getFileUri(UpdateService.this, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent of this
        // kind; FLAG_IMMUTABLE is required from Android 12.
        return PendingIntent.getActivity(this,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final void installApk(String path) {
        Uri uri = getFileUri(UpdateService.this, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from a Service context; the grant
        // flags let the installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
    }

    public static Uri getFileUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.zhineng.reversetreasure.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


}
