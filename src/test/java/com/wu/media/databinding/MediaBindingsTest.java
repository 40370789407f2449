/*
 * Inflates each of the picker's generated data-binding classes with a Robolectric application
 * context and checks two things: the root view is tagged with that binding, and each view field
 * holds the view with the expected id. The record preview binding is then given a click listener
 * and clicked three times to prove its onClick variable reaches its three controls.
 */
package com.wu.media.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wu.media.BR;
import com.wu.media.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each media picker binding inflates its layout through the mapper and holds its views. */
@RunWith(RobolectricTestRunner.class)
public class MediaBindingsTest {

    /**
     * viewsAndIds alternates a view and its expected id, so its length must be even: an odd count
     * reads past the end and throws ArrayIndexOutOfBoundsException.
     */
    private static void assertIds(ViewDataBinding binding, Object... viewsAndIds) {
        // getBinding returns the binding a root view is tagged with, so assertSame fails if
        // inflate tagged the root with another instance or with none.
        assertSame(binding, androidx.databinding.DataBindingUtil.getBinding(binding.getRoot()));
        for (int i = 0; i < viewsAndIds.length; i += 2) {
            // getId's int is boxed to Integer, so assertEquals(Object, Object) compares it by
            // value with the boxed R.id constant.
            assertEquals(viewsAndIds[i + 1], ((View) viewsAndIds[i]).getId());
        }
    }

    @Test
    public void everyBindingInflatesAndBindsItsLayout() {
        // No Activity is needed, and the one-argument inflate calls below give each layout no
        // parent.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FragmentPreviewBinding preview = FragmentPreviewBinding.inflate(inflater);
        assertIds(preview, preview.viewpager, R.id.viewpager);
        FragmentRecordBinding record = FragmentRecordBinding.inflate(inflater);
        assertIds(record, record.fv, R.id.fv, record.gSf, R.id.g_sf, record.rcControl, R.id.rc_control);
        LayoutRecordCameraBinding camera = LayoutRecordCameraBinding.inflate(inflater);
        assertIds(camera, camera.imageFlash, R.id.image_flash, camera.imageSwitch, R.id.image_switch,
                camera.ivShootBack, R.id.iv_shoot_back, camera.rlBottom, R.id.rl_bottom,
                camera.shootView, R.id.shootView, camera.tvMessage, R.id.tv_message);
        LayoutRecordCustomCameraBinding custom = LayoutRecordCustomCameraBinding.inflate(inflater);
        assertIds(custom, custom.fv, R.id.fv, custom.imageFlash, R.id.image_flash, custom.imageSwitch,
                R.id.image_switch, custom.ivShootBack, R.id.iv_shoot_back, custom.rlBottom, R.id.rl_bottom,
                custom.shootView, R.id.shootView, custom.tvMessage, R.id.tv_message);
        // The parent field and the root are the same object, so this layout's root view carries an
        // id of its own.
        assertSame(custom.getRoot(), custom.parent);
        MediaCameraItemBinding cameraItem = MediaCameraItemBinding.inflate(inflater);
        assertIds(cameraItem, cameraItem.cameraText, R.id.camera_text);
        MediaImageItemBinding image = MediaImageItemBinding.inflate(inflater);
        assertIds(image, image.checkImage, R.id.check_image, image.ivQr, R.id.iv_qr, image.mediaImage,
                R.id.media_image, image.textViewSize, R.id.textView_size, image.videoInfo, R.id.video_info);
        MediaPreviewBottomBarItemBinding bar = MediaPreviewBottomBarItemBinding.inflate(inflater);
        assertIds(bar, bar.bottomItemImageView, R.id.bottom_item_image_view, bar.masking, R.id.masking);

        // The record preview binds its onClick variable to the play control and both buttons.
        FragmentRecordPreviewBinding recordPreview = FragmentRecordPreviewBinding.inflate(inflater);
        assertIds(recordPreview, recordPreview.ivPre, R.id.iv_pre, recordPreview.ivVideo, R.id.iv_video,
                recordPreview.rlVideo, R.id.rl_video, recordPreview.playControlIv, R.id.play_control_iv,
                recordPreview.tbCancel, R.id.tb_cancel, recordPreview.tbOk, R.id.tb_ok);
        List<Integer> clicked = new ArrayList<>();
        // setVariable returns true only when the binding declares a variable with that BR id; the
        // cast fixes the type the lambda becomes.
        assertTrue(recordPreview.setVariable(BR.onClick, (View.OnClickListener) v -> clicked.add(v.getId())));
        // Bindings are otherwise applied later on a frame callback; this applies them now, so the
        // listener is attached before the clicks below.
        recordPreview.executePendingBindings();
        recordPreview.playControlIv.performClick();
        recordPreview.tbCancel.performClick();
        recordPreview.tbOk.performClick();
        // performClick runs the listener at once, so the ids arrive in click order.
        assertEquals(List.of(R.id.play_control_iv, R.id.tb_cancel, R.id.tb_ok), clicked);
    }
}
