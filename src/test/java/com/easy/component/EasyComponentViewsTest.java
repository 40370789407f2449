/*
 * Drives the library's example screen under Robolectric to check its view helpers: the alert and
 * loading dialogs, the toast layout, the loading page's states, the permission callback, the
 * banner pager and the load-more list. setUp gives each test a fresh activity. clicks collects
 * callback names, so a test can assert both which listeners ran and in what order. Tests that
 * depend on scheduled work move the main looper forward explicitly with idle or idleFor.
 */
package com.easy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.easy.component.component.bander.BanderViewPager;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.dialog.EasyLoadingDialog;
import com.easy.component.example.EasyExampleActivity;
import com.easy.component.loadingmore.BaseMoreView;
import com.easy.component.loadingpage.LoadingPageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EasyComponentViewsTest {

  EasyExampleActivity activity;
  /**
   * JUnit makes a new test object for each test, so this list starts empty every time.
   */
  final List<String> clicks = new ArrayList<>();

  @Before public void setUp() {
    // setup() takes the activity through create, start and resume, so the example's views and list
    // exist before any test runs.
    activity = Robolectric.buildActivity(EasyExampleActivity.class).setup().get();
  }

  /**
   * Expects the id to exist in the dialog and to be a TextView; otherwise the test fails on the
   * cast or on a null.
   */
  String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test public void alertShowsTitleMessageAndOnlyButtonsWithListeners() {
    // Only the left button gets a listener. The two nulls leave the right button without a label
    // or listener, which is why it is expected to be GONE.
    activity.showAlertDialog("标题", "内容", "好", v -> clicks.add("ok"), null, null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("标题", text(dialog, R.id.tv_title));
    assertEquals("内容", text(dialog, R.id.tv_msg));
    assertEquals("好", text(dialog, R.id.tv_left));
    assertEquals(View.GONE, dialog.findViewById(R.id.btn_rigth).getVisibility());

    // The click must run the listener and also dismiss the dialog.
    dialog.findViewById(R.id.btn_left).performClick();
    assertEquals(List.of("ok"), clicks);
    assertFalse(dialog.isShowing());

    // This overload takes no title, so the title view is hidden, and the right button's label
    // comes from the helper, not from the caller.
    activity.showAlert("无标题", v -> clicks.add("ok"), v -> clicks.add("cancel"));
    Dialog untitled = ShadowDialog.getLatestDialog();
    assertEquals(View.GONE, untitled.findViewById(R.id.tv_title).getVisibility());
    assertEquals("取消", text(untitled, R.id.tv_rigth));
    untitled.findViewById(R.id.btn_rigth).performClick();
    assertEquals(List.of("ok", "cancel"), clicks);
  }

  @Test public void loadingDialogShowsOneAtATimeAndBackCanCloseThePage() {
    activity.showLoadingCancelable(true);
    Dialog first = activity.loadingDialog;
    assertEquals(activity.getString(R.string.easy_loading), text(first, R.id.tv_loading_msg));
    // Showing a second loading dialog must dismiss the first, so only one is ever on screen.
    activity.showLoadingBackPressable();
    assertFalse(first.isShowing());

    // Wraps the listener that the back-pressable variant installed, so the test sees it run once
    // and the original can still finish the activity.
    EasyLoadingDialog.OnBackPressedListener finish = activity.loadingDialog.onBackPressedListener;
    activity.loadingDialog.setOnBackPressedListener(() -> {
      clicks.add("back");
      finish.onBackPressed();
    });
    // Both down and up are sent, and the callback is expected once for the pair, not once per
    // event.
    activity.loadingDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.loadingDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals(List.of("back"), clicks);
    assertTrue(activity.isFinishing());
    // dismissLoading must clear the reference, not just hide the dialog.
    activity.dismissLoading();
    assertNull(activity.loadingDialog);
  }

  @Test public void toastUsesTheLibraryLayout() {
    EasyToast.showShort(activity, "已保存");
    View view = ShadowToast.getLatestToast().getView();
    assertEquals("已保存", ((TextView) view.findViewById(R.id.tv_easy_toast)).getText().toString());
  }

  @Test public void loadingPageSwitchesBetweenItsStates() {
    LoadingPageView page = new LoadingPageView(activity);
    page.setOnRetryListener(v -> clicks.add("retry"));
    page.showError();
    assertEquals(View.VISIBLE, page.errorView.getVisibility());
    assertEquals(View.GONE, page.noDataView.getVisibility());
    page.showNoData();
    assertEquals(View.GONE, page.errorView.getVisibility());
    assertEquals(View.VISIBLE, page.noDataView.getVisibility());
    // The no-data view itself is the retry target.
    page.noDataView.performClick();
    assertEquals(List.of("retry"), clicks);

    // Going from loading to error must close the activity's loading dialog and clear the reference
    // to it.
    page.showLoading();
    page.showError();
    assertNull(activity.loadingDialog);
    // The page's loading state uses the activity's loading dialog rather than a view of its own.
    page.showLoading();
    assertTrue(activity.loadingDialog.isShowing());
    // hide() both hides the page and dismisses that dialog.
    page.hide();
    assertEquals(View.GONE, page.getVisibility());
    assertNull(activity.loadingDialog);
  }

  @Test public void permissionRefusedAfterTheScreenWasRecreatedIsIgnored() {
    // A denial arrives although this activity instance never asked for the permission, as happens
    // after recreation, and it must not finish the screen.
    activity.onRequestPermissionsResult(activity.requestCode, new String[] {android.Manifest.permission.CAMERA},
        new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
    assertFalse(activity.isFinishing());
  }

  @Test public void bannerPagerSettlingBackOnItsPageStaysThere() {
    BanderViewPager pager = new BanderViewPager(activity);
    pager.setPagingEnabled(true);
    pager.setAdapter(new PagerAdapter() {
      @Override public int getCount() {
        return 3;
      }

      @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(activity);
        container.addView(page);
        return page;
      }

      @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(pager);
    // The pager has just been attached to the content view; idling lets it lay out and get a
    // width, which the fake drag needs.
    shadowOf(Looper.getMainLooper()).idle();
    // A 10 px drag to the left, ended at once, so the pager has to settle rather than follow a
    // finger.
    pager.beginFakeDrag();
    pager.fakeDragBy(-10);
    pager.endFakeDrag();
    // One second of looper time for the settle scroll. computeScroll is then called directly twice
    // to step the scroller, and idle() runs whatever that posts.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    pager.computeScroll();
    pager.computeScroll();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, pager.getCurrentItem());
  }

  @Test public void listLoadsMoreAtTheBottomUntilNoMore() {
    // Before any scrolling, the example has loaded one page of 10 rows and the footer shows the
    // pull-up label.
    BaseMoreView footer = (BaseMoreView) activity.list.footerView;
    assertEquals(10, activity.rows.size());
    assertEquals(activity.getString(R.string.easy_more_pull_to_refresh_pull_up_label), footer.loadMoreText.getText().toString());
    // Three rounds of scroll to the last item, fling, and five seconds of idling for the example's
    // load. The rows grow 10, 20, 30 over two loads, and the third round finds no more, so the
    // footer switches to the no-more label.
    for (int page = 2; page <= 4; page++) {
      activity.list.scrollToPosition(activity.list.adapter.getItemCount() - 1);
      activity.list.fling(0, 10000);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }
    assertEquals(30, activity.rows.size());
    assertEquals(activity.getString(R.string.easy_more_loading_view_no_more), footer.loadMoreText.getText().toString());
  }
}
