// Stand-in for the wu media picker's gallery screen: a screen with no layout that opens the
// system's image chooser (ACTION_GET_CONTENT, image/*, multiple when more than one image may be
// picked), copies each chosen image (at most maxNum) into the app's cache dir, and finishes with
// the caller's result code and an ArrayList<Media> of the copies under "select_result". Backing
// out of the chooser finishes with RESULT_CANCELED.
package com.wu.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.wu.media.media.entity.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    static final String EXTRA_MAX_NUM = "max_num";
    static final String EXTRA_RESULT_CODE = "result_code";
    private static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CHOOSE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
            chooser.setType("image/*");
            chooser.addCategory(Intent.CATEGORY_OPENABLE);
            if (getIntent().getIntExtra(EXTRA_MAX_NUM, 1) > 1) {
                chooser.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(chooser, REQUEST_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 1);
        ArrayList<Media> picked = new ArrayList<>();
        // The system chooser cannot be limited to a count, so images past maxNum are dropped here
        // after the choice, rather than being blocked while picking.
        for (int i = 0; i < uris.size() && picked.size() < maxNum; i++) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uris.get(i)));
            File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + i + "." + (extension != null ? extension : "jpg"));
            try {
                copyToFile(uris.get(i), copy);
                picked.add(new Media(copy.getAbsolutePath()));
            } catch (IOException e) {
                // An unreadable image is left out.
                copy.delete();
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT, picked);
        setResult(getIntent().getIntExtra(EXTRA_RESULT_CODE, RESULT_OK), result);
        finish();
    }

    private void copyToFile(Uri uri, File file) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
