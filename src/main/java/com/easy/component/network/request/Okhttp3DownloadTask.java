/*
 * Downloads one URL with OkHttp into saveDir/saveName and reports percent progress, the saved file
 * path, or failure through a CallBack. Each download() builds a client from the builder set up in
 * the constructor and enqueues the call, so every CallBack method runs on OkHttp's worker thread,
 * not on the caller's. A transport error, a non-2xx status or an I/O error all end in onFailure
 * with no detail.
 */
package com.easy.component.network.request;

import com.easy.component.network.EasyHttpManager;
import com.easy.component.network.callback.CallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient Download
 */
public class Okhttp3DownloadTask {

    public String tag = EasyHttpManager.class.getName();
    public OkHttpClient.Builder clientBuilder;

    public Okhttp3DownloadTask() {
        this.clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
    }

    /**
     * Returns at once; the result arrives only through callBack.
     */
    public void download(String url, final String saveDir, final String saveName, final CallBack callBack) {
        OkHttpClient client = clientBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                // 判断文件夹是否存在
                File dirFile = new File(saveDir);
                // Missing parent folders are created so FileOutputStream can open the target; an
                // existing file with that name is overwritten.
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                File file = new File(dirFile, saveName);
                InputStream is = null;
                int len;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress is reported at all.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Computed after each chunk of up to 2048 bytes, so the same percent
                            // can repeat. For example, sum 1024 of total 4096 gives 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            callBack.onProgress(progress);
                        }
                    }
                    fos.flush();
                    // Success is signalled after flush but before the streams are closed in
                    // finally.
                    callBack.onSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // This also catches exceptions thrown by the callback's own onProgress or
                    // onSuccess, which then end in onFailure.
                    callBack.onFailure();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


}
