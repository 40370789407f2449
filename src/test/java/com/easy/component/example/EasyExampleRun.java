/*
 * Builds the example screen and lets six seconds of main-looper time pass, so any timed changes on
 * the screen have run. It then prints the banner page, the notice text, the image corner radius,
 * and the list's row count, first row and footer label. It asserts nothing, so it passes whenever
 * the screen builds and these views are found.
 */
package com.easy.component.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.easy.component.R;
import com.easy.component.component.CustomRoundAngleImageView;
import com.easy.component.component.bander.BanderView;
import com.easy.component.loadingmore.BaseMoreView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the library's example screen under Robolectric for a few seconds and prints what it shows
 * (README: the example's command). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyExampleRun {

  @Test public void run() {
    EasyExampleActivity activity = Robolectric.buildActivity(EasyExampleActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    BanderView banner = activity.findViewById(R.id.example_banner);
    // The TextSwitcher's current child is the one on screen, so its text is the notice showing at
    // that moment.
    TextView notice = (TextView) ((android.widget.TextSwitcher) activity.findViewById(R.id.example_notice)).getCurrentView();
    CustomRoundAngleImageView image = activity.findViewById(R.id.example_round_image);
    // The "3 ads" and the transformer name are fixed text in the message, not values read from the
    // banner.
    System.out.println("banner: page " + banner.viewPager.getCurrentItem() + " of 3 ads, transformer RotateYTransformer");
    System.out.println("notice: " + notice.getText());
    System.out.println("round image: corner radius " + image.radius + " px");
    System.out.println("list: " + activity.rows.size() + " rows, first \"" + activity.rows.get(0) + "\", footer \""
        + ((BaseMoreView) activity.list.footerView).loadMoreText.getText() + "\"");
  }
}
