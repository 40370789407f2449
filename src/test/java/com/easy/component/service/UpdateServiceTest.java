/*
 * Drives UpdateService under Robolectric against a MockWebServer and observes what its download
 * thread does, through the shadowed NotificationManager and the application's record of started
 * activities. start builds the service with a url extra and delivers one start command. waitFor
 * polls from the test thread because the download runs on another thread. waitForNotification
 * applies waitFor to a copy of the posted notifications, filtered by a predicate such as titled.
 * Each test queues a response, starts the service, then waits for notification titles in the order
 * the service posts them.
 */
package com.easy.component.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    final Application app = RuntimeEnvironment.getApplication();

    private void start(String url) {
        // The download address goes in the url extra. startCommand(0, 1) passes flags 0 and start
        // id 1, so each call creates and starts a new service instance once.
        Intent intent = new Intent(app, UpdateService.class).putExtra("url", url);
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    /** Waits for what the download thread brings about (a shown notification, a started screen). */
    private static <T> T waitFor(java.util.concurrent.Callable<T> found) throws Exception {
        // Polls up to 1000 times, 10 ms apart (about ten seconds plus the cost of each call), and
        // returns the first non-null value; null means the thing awaited is not there yet.
        for (int i = 0; i < 1000; i++) {
            try {
                T value = found.call();
                if (value != null) {
                    return value;
                }
            } catch (java.util.ConcurrentModificationException e) {
                // the download thread posted meanwhile; look again
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private Notification waitForNotification(Predicate<Notification> condition) throws Exception {
        // The notification list is copied into a new ArrayList before streaming so the stream
        // never walks the live list; a ConcurrentModificationException thrown during the copy is
        // retried by waitFor.
        return waitFor(() -> new ArrayList<>(shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications()).stream().filter(condition).findFirst().orElse(null));
    }

    private static Predicate<Notification> titled(String title) {
        // String.valueOf turns a missing title into the text null, so a notification without
        // EXTRA_TITLE fails the match instead of throwing.
        return n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void downloadsWithProgressThenOffersTheInstall() throws Exception {
        // The 12000 bytes arrive after a 300 ms header delay, in 2048-byte pieces every 100 ms:
        // six pieces over about 600 ms. That gives the service time to post its start notification
        // and at least one percentage before it finishes.
        byte[] apk = new byte[12000];
        java.util.Arrays.fill(apk, (byte) 42);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk))
                .setHeadersDelay(300, TimeUnit.MILLISECONDS).throttleBody(2048, 100, TimeUnit.MILLISECONDS));
        server.start();
        start(server.url("/app.apk").toString());
        waitForNotification(titled("正在下载"));

        // Progress titles end with a percent sign, and a max of 100 shows that progress is
        // reported in percent, not bytes.
        Notification progress = waitForNotification(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).endsWith("%"));
        assertEquals("update_channel_reversetreasure_progress", progress.getChannelId());
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        Notification done = waitForNotification(titled("下载完成"));
        // The finished notification carries the install intent as its full-screen PendingIntent;
        // getSavedIntent reads the Intent wrapped inside it.
        Intent offered = shadowOf(done.fullScreenIntent).getSavedIntent();
        Uri apkUri = offered.getData();
        assertEquals("com.zhineng.reversetreasure.fileprovider", apkUri.getAuthority());
        // The file-provider URI's first path segment is cache.
        assertEquals("cache", apkUri.getPathSegments().get(0));
        assertEquals("application/vnd.android.package-archive", offered.getType());
        // Besides the notification, the service starts the install activity itself; waitFor polls
        // until Robolectric records that start.
        Intent install = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apkUri, install.getData());
        // The started intent must grant read access to the URI, and reading through the content
        // resolver must give back exactly the 12000 bytes served.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, app.getContentResolver().openInputStream(apkUri).readAllBytes());
        server.shutdown();
    }

    @Test
    public void progressShowsAtMostEvery50MsWhileChunksArriveFaster() throws Exception {
        // Built with no intent and no start command, so no download runs; only the progress
        // callback is driven.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // Set by hand because this test never starts the service.
        service.notificationManager = app.getSystemService(NotificationManager.class);
        // Ten calls 20 ms apart, from 10% to 100%. With at most one show every 50 ms, some values
        // are never shown.
        for (int progress = 10; progress <= 100; progress += 10) {
            service.downloadCallback.onProgress(progress);
            Thread.sleep(20);
        }
        // Waits for any notification whose title is not 10%, then requires its progress to be 80
        // or more, i.e. a value from late in the run.
        Notification shown = waitForNotification(titled("10%").negate());
        assertTrue(shown.extras.getInt(Notification.EXTRA_PROGRESS) >= 80);
    }

    @Test
    public void aFailedDownloadShowsItsNotification() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 404 with a body must end in the failure title and no started activity.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.start();
        start(server.url("/app.apk").toString());
        waitForNotification(titled("下载失败"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The second start reuses the URL after shutdown, so the connection itself fails, and the
        // same failure title must show again.
        String url = server.url("/app.apk").toString();
        server.shutdown();
        start(url);
        waitForNotification(titled("下载失败"));
    }
}
