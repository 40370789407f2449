/*
 * Sends real HTTP through EasyHttpManager to a local MockWebServer and checks both what reaches
 * the server and what the callback receives. setUp points the shared EasyNetWork at this server,
 * stores a login token and adds HeadersInterceptor only once, because the client builder outlives
 * each test. Callbacks may be posted to the main looper, so Recorder waits on a latch while idling
 * that looper.
 */
package com.easy.component.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.easy.component.network.callback.CallBack;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.network.interceptor.HeadersInterceptor;
import com.easy.component.subscription.EasyBaseSubscription;
import com.syderia.rec.utils.UserInfoService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EasyHttpManagerTest {

  /**
   * Target type for the typed tests; the JSON keys code and msg match its fields.
   */
  public static class Reply {
    public int code;
    public String msg;
  }

  /** Records what a request's callback receives and counts down on its last call. */
  public static class Recorder<T> extends CallBackWrapper<T> {
    /**
     * A count of 1 means whichever of success, error or finish comes first releases await. Later
     * calls still append to calls, so a test can check the full sequence.
     */
    final CountDownLatch done = new CountDownLatch(1);
    final List<String> calls = new ArrayList<>();
    final List<Integer> progress = new ArrayList<>();
    T result;

    Recorder() {
      super(null);
    }

    @Override public void onSuccess(T t) {
      result = t;
      calls.add("success");
      done.countDown();
    }

    @Override public void onError(ApiException e) {
      calls.add("error");
      done.countDown();
    }

    @Override public void onFinish() {
      calls.add("finish");
      done.countDown();
    }

    @Override public void onProgress(int value) {
      // Progress never counts down the latch, so a download must still end in a final callback.
      progress.add(value);
    }

    Recorder<T> await() throws InterruptedException {
      // Up to 1000 waits of 10 ms, about ten seconds. The main looper is idled between waits so
      // callbacks posted to it can run on this thread.
      for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
        shadowOf(Looper.getMainLooper()).idle();
      }
      // Fails with "no callback" if no final call arrived in that time.
      assertEquals("no callback", 0, done.getCount());
      return this;
    }
  }

  MockWebServer server;
  Context context;
  final List<EasyBaseSubscription> events = new ArrayList<>();

  @Before public void setUp() throws Exception {
    server = new MockWebServer();
    server.start();
    context = RuntimeEnvironment.getApplication();
    // The token contains a space. The Authorization checks expect "tok+1", so the header carries
    // it encoded.
    UserInfoService.saveLoginToken(context, "tok 1");
    EasyNetWork network = EasyNetWork.getInstance().baseUrl(server.url("/").toString()).context(context);
    // The interceptor list is on a shared builder that outlives each test, so the interceptor is
    // added only the first time; another add would put a second copy on it.
    if (EasyNetWork.getClientBuilder().interceptors().isEmpty()) {
      network.addInterceptor(new HeadersInterceptor());
    }
  }

  @After public void tearDown() throws Exception {
    server.shutdown();
    // Tests that listen register themselves. Unregistering here stops this instance from getting
    // events that later tests post.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe public void onEvent(EasyBaseSubscription event) {
    events.add(event);
  }

  String url(String path) {
    return server.url(path).toString();
  }

  @Test public void postWithJsonBodyReachesTypedCallbackWithTheHeaders() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
    // The anonymous subclass keeps Reply as a type argument that reflection can read at runtime,
    // which a typed callback needs to parse the body.
    Recorder<Reply> callBack = new Recorder<Reply>() {};
    new EasyHttpManager(url("/app/login")).setJsonBody("{\"mobile\":\"1\"}").postRequest(callBack);

    assertEquals("ok", callBack.await().result.msg);
    RecordedRequest request = server.takeRequest();
    assertEquals("POST", request.getMethod());
    assertEquals("{\"mobile\":\"1\"}", request.getBody().readUtf8());
    assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
    // The Bearer prefix, the encoded token and app_type all come from HeadersInterceptor.
    assertEquals("Bearer tok+1", request.getHeader("Authorization"));
    assertEquals("android", request.getHeader("app_type"));
  }

  @Test public void queryParamsGoOnTheUrlForPostAndGet() throws Exception {
    // Two replies are queued up front and are served in order, one to each of the first two
    // requests.
    server.enqueue(new MockResponse().setBody("plain text"));
    server.enqueue(new MockResponse().setBody("{\"code\":200}"));
    // With String as the type, the body is passed through as raw text even when it is not JSON.
    Recorder<String> raw = new Recorder<String>() {};
    // The JSON object's keys become URL query parameters, for POST as well as GET.
    new EasyHttpManager(url("/page")).setQueryParams("{\"pageNum\":\"2\"}").postRequest(raw);
    assertEquals("plain text", raw.await().result);
    RecordedRequest post = server.takeRequest();
    assertEquals("POST /page?pageNum=2 HTTP/1.1", post.getRequestLine());

    Recorder<Reply> typed = new Recorder<Reply>() {};
    new EasyHttpManager(url("/version")).setQueryParams("{\"platform\":\"android\"}").getRequest(typed);
    assertEquals(200, typed.await().result.code);
    assertEquals("GET /version?platform=android HTTP/1.1", server.takeRequest().getRequestLine());

    server.enqueue(new MockResponse().setBody("{\"code\":200}"));
    Recorder<Reply> encoded = new Recorder<Reply>() {};
    // The number 2 arrives as "2", and &, # and non-ASCII characters are percent-encoded, so they
    // read back intact from the parsed URL.
    new EasyHttpManager(url("/page")).setQueryParams("{\"pageNum\":2,\"name\":\"A&B #1 充\"}").postRequest(encoded);
    assertEquals(200, encoded.await().result.code);
    okhttp3.HttpUrl sent = server.takeRequest().getRequestUrl();
    assertEquals("2", sent.queryParameter("pageNum"));
    assertEquals("A&B #1 充", sent.queryParameter("name"));

    server.enqueue(new MockResponse().setBody("{\"code\":200}"));
    Recorder<Reply> plain = new Recorder<Reply>() {};
    // With no query params and no body, the POST goes to the bare path with no query string.
    new EasyHttpManager(url("/logout")).postRequest(plain);
    assertEquals(200, plain.await().result.code);
    assertEquals("POST /logout HTTP/1.1", server.takeRequest().getRequestLine());
  }

  @Test public void code401InTheBodyPostsTheEventAndOnlyFinishes() throws Exception {
    EventBus.getDefault().register(this);
    // The HTTP status is 200; the 401 appears only in the JSON code field.
    server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"login\"}"));
    Recorder<Reply> callBack = new Recorder<Reply>() {};
    new EasyHttpManager(url("/info")).setJsonBody("{}").postRequest(callBack);

    // A body code of 401 skips both onSuccess and onError, and only onFinish runs. One event of
    // type 401 is posted, which MainActivity handles by clearing the token and opening login.
    assertEquals(Arrays.asList("finish"), callBack.await().calls);
    assertEquals(1, events.size());
    assertEquals(401, events.get(0).type);
  }

  @Test public void errorsReachOnError() throws Exception {
    // A 500 status fails even though its body would parse as a success.
    server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":200}"));
    Recorder<Reply> non2xx = new Recorder<Reply>() {};
    new EasyHttpManager(url("/info")).setJsonBody("{}").postRequest(non2xx);
    assertEquals(Arrays.asList("error"), non2xx.await().calls);

    // A 200 whose body is not JSON also ends in onError, and result stays null.
    server.enqueue(new MockResponse().setBody("not json"));
    Recorder<Reply> badJson = new Recorder<Reply>() {};
    new EasyHttpManager(url("/info")).setJsonBody("{}").postRequest(badJson);
    assertEquals(Arrays.asList("error"), badJson.await().calls);
    assertNull(badJson.result);

    // A call with a null callback must not throw on this thread.
    new EasyHttpManager(url("/info")).setJsonBody("{}").postRequest(null);
  }

  @Test public void formUploadSendsTextAndFileParts() throws Exception {
    File dir = Files.createTempDirectory("form").toFile();
    File first = new File(dir, "a.jpg");
    File second = new File(dir, "b.jpg");
    Files.write(first.toPath(), new byte[] {1, 2, 3});
    Files.write(second.toPath(), new byte[] {4, 5});
    server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"saved\"}"));
    Map<String, Object> params = new HashMap<>();
    params.put("suggest", "good");
    // A list under "pics,file" becomes one file part per element. Each part is named pics and uses
    // the file's own name as filename, as the body checks below expect.
    params.put("pics,file", Arrays.asList(first, second));
    Recorder<Reply> callBack = new Recorder<Reply>() {};
    new EasyHttpManager(url("/feedback")).setParams(params).postForm(callBack);

    assertEquals("saved", callBack.await().result.msg);
    RecordedRequest request = server.takeRequest();
    String body = request.getBody().readUtf8();
    assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
    assertTrue(body.contains("name=\"suggest\""));
    assertTrue(body.contains("name=\"pics\"; filename=\"a.jpg\""));
    assertTrue(body.contains("name=\"pics\"; filename=\"b.jpg\""));
    assertEquals("Bearer tok+1", request.getHeader("Authorization"));
  }

  @Test public void downloadWritesTheFileAndReportsProgress() throws Exception {
    byte[] content = new byte[10000];
    Arrays.fill(content, (byte) 7);
    // Serves 10000 bytes of value 7 as one binary body.
    server.enqueue(new MockResponse().setBody(new Buffer().write(content)));
    File dir = Files.createTempDirectory("download").toFile();
    Recorder<String> callBack = new Recorder<String>() {};
    // The file is saved as dir/app.apk, and onSuccess receives that path as a String.
    new EasyHttpManager(url("/app.apk")).download(dir.getPath(), "app.apk", callBack);

    File saved = new File(callBack.await().result);
    assertEquals(new File(dir, "app.apk"), saved);
    assertTrue(Arrays.equals(content, Files.readAllBytes(saved.toPath())));
    // The last progress value must be 100, so progress is reported as a percentage that reaches
    // its end once the whole body is written.
    assertEquals(100, (int) callBack.progress.get(callBack.progress.size() - 1));
  }
}
