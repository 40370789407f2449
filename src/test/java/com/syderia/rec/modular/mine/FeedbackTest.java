/*
 * Fills the feedback screen with a comment and nine pictures, then checks that the stub server
 * receives them as one submission. The picture grid keeps an add cell after the last picture until
 * nine are chosen. The picker is started with the number of places still free.
 */
package com.syderia.rec.modular.mine;

import static com.syderia.rec.AppTestSupport.SERVER;
import static com.syderia.rec.AppTestSupport.waitFor;
import static com.syderia.rec.modular.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.Steps;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    EvaluateActivity feedback;

    @After
    public void tearDown() {
        AppTestSupport.keepOneSetOfInterceptors();
    }

    /**
     * RecyclerView binds cells only during layout, so the grid is measured 1080 px wide with
     * unbounded height and laid out before a cell is looked up. This lets later positions such as
     * 8 have view holders too.
     */
    View cell(int position, int id) {
        RecyclerView grid = feedback.findViewById(R.id.rv_content);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    String shown(int id) {
        return ((android.widget.TextView) feedback.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackWithNinePicturesIsUploadedAsOneForm() throws Exception {
        AppTestSupport.loggedIn("13800000071");
        feedback = AppTestSupport.start(EvaluateActivity.class, null);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的反馈意见", toast());

        feedback.getBinding().etComment.setText("充电桩S0101屏幕不亮");
        // The comment has 12 characters and 188 remain, so the limit is 200.
        assertEquals("还可以输入188个字", shown(R.id.tv_surplus));
        assertEquals(View.VISIBLE, cell(0, R.id.rl_add).getVisibility());
        cell(0, R.id.rl_add).performClick();
        assertEquals(9, shadowOf(feedback).peekNextStartedActivity().getIntExtra("max_num", 0));
        List<File> photos = new ArrayList<>(Steps.pick(feedback, 3));
        assertEquals("还可以添加6张", shown(R.id.tv_count));
        // After three picks, each picture cell shows its close button and the add cell moves to
        // position 3.
        assertEquals(View.VISIBLE, cell(0, R.id.rl_close).getVisibility());
        assertEquals(View.VISIBLE, cell(3, R.id.rl_add).getVisibility());
        cell(0, R.id.rl_close).performClick();
        // The local list mirrors the removal so it keeps the order the server should receive.
        photos.remove(0);
        assertEquals("还可以添加7张", shown(R.id.tv_count));

        cell(2, R.id.rl_add).performClick();
        // With two pictures left, the picker offers 9 - 2 = 7.
        assertEquals(7, shadowOf(feedback).peekNextStartedActivity().getIntExtra("max_num", 0));
        photos.addAll(Steps.pick(feedback, 7));
        assertEquals("还可以添加0张", shown(R.id.tv_count));
        assertEquals(9, feedback.getBinding().addImages.getList().size());
        // At nine pictures the last cell holds a picture with its close button, not an add cell.
        assertEquals(View.VISIBLE, cell(8, R.id.rl_close).getVisibility());

        int before = SERVER.feedbacks.size();
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(before + 1, SERVER.feedbacks.size());
        stubserver.BackendServer.Feedback sent = SERVER.feedbacks.get(before);
        assertEquals("充电桩S0101屏幕不亮", sent.text);
        assertEquals(9, sent.pictures.size());
        // Pictures reach the server byte for byte, in the order they were picked.
        for (int i = 0; i < 9; i++) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(photos.get(i).toPath()), sent.pictures.get(i)));
        }
        waitFor(() -> "提交成功".equals(toast()));
    }
}
