/*
 * Robolectric tests for the order tab's two lists: consumption (charging sessions) at pager item 0
 * and recharge at item 1. userWith creates the records on the server through real requests made
 * with the user's token. openRecords starts MainActivity, clicks the order tab and waits until the
 * pager has built both fragments' views, which it stores in consumption and recharge for the
 * tests. The checks cover the first page of 15, load-more and refresh paging, tab styling, and the
 * no-data and error pages. tearDown calls keepOneSetOfInterceptors, which matters because one test
 * adds a failing interceptor.
 */
package com.syderia.rec.modular.order;

import static com.syderia.rec.AppTestSupport.app;
import static com.syderia.rec.AppTestSupport.waitFor;
import static com.syderia.rec.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.easy.component.network.EasyNetWork;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.Steps;
import com.syderia.rec.modular.main.MainActivity;
import com.syderia.rec.modular.order.adapter.RecordsConsumptionAdapter;
import com.syderia.rec.modular.order.model.ListUserChargingRecordModel;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @After
    public void tearDown() {
        AppTestSupport.keepOneSetOfInterceptors();
    }

    /** A user with the given number of paid recharges of 2.00 and charging sessions. */
    static String userWith(String mobile, int recharges, int sessions) {
        String token = AppTestSupport.loggedIn(mobile);
        for (int i = 0; i < recharges; i++) {
            String order = post("app/alipay/orderStr", "{\"money\":\"2.00\"}", token).get("data").getAsString();
            // The order string carries out_trade_no=…, and the regex keeps only its value:
            // "a=1&out_trade_no=X9&b=2" gives "X9". markPaid must accept that value, or the user's
            // recharge total is wrong.
            assertTrue(AppTestSupport.SERVER.markPaid(order.replaceAll(".*out_trade_no=([^&]*).*", "$1")));
        }
        for (int i = 0; i < sessions; i++) {
            // Each session is started and stopped at once on pole S0202, so it leaves one
            // consumption record for that pole.
            String serial = post("mp/charging/startCharging", "{\"poleCode\":\"S0202\"}", token).get("chargeSerial").getAsString();
            post("mp/charging/stopCharging", "{\"chargingSerial\":\"" + serial + "\"}", token);
        }
        return token;
    }

    /**
     * Null until openRecords has seen both pager fragments create their views.
     */
    RecordsConsumptionFragmentView consumption;
    RechargeFragmentView recharge;

    OrderFragment openRecords() {
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        main.findViewById(R.id.btn_tab_order).performClick();
        OrderFragment order = (OrderFragment) main.fragments[MainActivity.TAB_ORDER];
        // The assignments sit inside the condition, so both fields are set by the time it holds
        // and each test can read them directly.
        waitFor(() -> (recharge = ((RechargeFragment) order.pagerAdapter.getItem(1)).fragmentView) != null
                && (consumption = ((RecordsConsumptionFragment) order.pagerAdapter.getItem(0)).fragmentView) != null);
        return order;
    }

    /**
     * Checks the parent too, because a page that is VISIBLE inside a hidden container is still not
     * seen.
     */
    static boolean shows(View page) {
        return page.getVisibility() == View.VISIBLE && ((View) page.getParent()).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds "title bold|plain visibility" for a tab, using the View constants VISIBLE=0 and
     * INVISIBLE=4. For example, the selected tab gives "… bold 0" and an unselected one "… plain
     * 4" with its indicator hidden.
     */
    static String style(TabLayout tabs, int i) {
        View tab = tabs.getTabAt(i).getCustomView();
        TextView title = tab.findViewById(R.id.tv_tab_title);
        return title.getText() + (title.getTypeface() == Typeface.DEFAULT_BOLD ? " bold " : " plain ")
                + tab.findViewById(R.id.v_indexTab).getVisibility();
    }

    @Test
    public void eachTabShowsItsOwnListPagedBy15() {
        // 16 recharges and one session: consumption holds 1 row, while recharge shows 15 on its
        // first page and gets the 16th from load-more.
        String token = userWith("13800000051", 16, 1);
        OrderFragment order = openRecords();
        waitFor(() -> consumption.rows.size() == 1 && recharge.rows.size() == 15);
        assertEquals(post("mp/record/listUserChargingRecord", "{}", token).getAsJsonArray("rows").get(0)
                .getAsJsonObject().get("chargingSerial").getAsString(), consumption.rows.get(0).getChargingSerial());
        assertEquals("2.00", recharge.rows.get(0).getAmount());
        // Binding position 0 shows the pole code. Binding an empty Rows then clears code and name,
        // so a reused holder keeps no text from an earlier row. The row is removed again so the
        // list stays as the server sent it.
        RecordsConsumptionAdapter.GoodsItemHolder row = consumption.adapter.onCreateViewHolder(consumption.recyclerView, 0);
        consumption.adapter.onBindViewHolder(row, 0);
        assertEquals("S0202", row.code.getText().toString());
        consumption.rows.add(new ListUserChargingRecordModel.Rows());
        consumption.adapter.onBindViewHolder(row, 1);
        consumption.rows.remove(1);
        assertEquals("", row.code.getText().toString() + row.name.getText());

        TabLayout tabs = order.tabLayout;
        // Lets posted main-looper work run so the tab custom views carry their styling before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消费记录 bold 0", style(tabs, 0));
        assertEquals("充值记录 plain 4", style(tabs, 1));
        tabs.getTabAt(1).select();
        assertEquals(1, order.viewPager.getCurrentItem());
        assertEquals("充值记录 bold 0", style(tabs, 1));
        assertEquals("消费记录 plain 4", style(tabs, 0));

        // After load-more, page 2 adds the 16th row and page moves to 3, the next page to ask for.
        // Refresh sets it back to 2 with the first 15 rows.
        recharge.refreshLayout.autoLoadMore();
        // idleFor moves the looper clock forward so that the layout's delayed finish steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> recharge.rows.size() == 16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, recharge.page);
        recharge.refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> recharge.page == 2 && recharge.rows.size() == 15);
        // The layout delays closing by up to 300 ms of wall time after opening, posted on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, recharge.refreshLayout.getState());
    }

    @Test
    public void aUserWithoutRecordsSeesNoDataAndAFailedLoadTheErrorPage() {
        // A new user has no records, so both lists show their no-data page.
        AppTestSupport.loggedIn("13800000052");
        OrderFragment order = openRecords();
        waitFor(() -> shows(consumption.loadingPage.noDataView) && shows(recharge.loadingPage.noDataView));

        // Put first in the shared client's interceptor list so that every request fails before
        // reaching the server. The builder outlives this test, which is why tearDown calls
        // keepOneSetOfInterceptors.
        EasyNetWork.getClientBuilder().interceptors().add(0, chain -> {
            throw new IOException("offline");
        });
        // Leaving the order tab and coming back reloads both lists, and those reloads now fail.
        order.getActivity().findViewById(R.id.btn_tab_list).performClick();
        order.getActivity().findViewById(R.id.btn_tab_order).performClick();
        waitFor(() -> shows(consumption.loadingPage.errorView) && shows(recharge.loadingPage.errorView));
        assertEquals(app().getString(R.string.network_error), Steps.toast());
    }
}
