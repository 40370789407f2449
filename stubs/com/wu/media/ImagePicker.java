// Stand-in for the wu media picker's ImagePicker: instead of the library's own gallery screen it
// opens PickerActivity, which lets the system's image chooser pick up to maxNum images and returns
// them to the calling activity with the given result code. Only images are offered: the gif,
// camera and select-mode options are accepted and ignored.
package com.wu.media;

import android.app.Activity;
import android.content.Intent;

public final class ImagePicker {
    private final int maxNum;

    private ImagePicker(Builder builder) {
        maxNum = builder.maxNum;
    }

    public void start(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MAX_NUM, maxNum);
        intent.putExtra(PickerActivity.EXTRA_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final class Builder {
        private int maxNum = 1;

        public Builder setSelectGif(boolean selectGif) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder selectMode(int selectMode) {
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker(this);
        }
    }
}
