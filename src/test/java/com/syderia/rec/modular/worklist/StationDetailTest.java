/*
 * Robolectric test of the station details screen for station S01: its header fields, the price
 * tab, the pole list, the navigation popup and the scan button. The expected texts come from the
 * server's data for S01, while the distance is only matched by its pattern. navigate() opens the
 * NavPop from ll_rigth and checks that the window dims to alpha 0.5 while the popup is up and
 * returns to 1 once a map is picked. It then returns the decoded data URI of the map intent that
 * was started. tearDown calls keepOneSetOfInterceptors.
 */
package com.syderia.rec.modular.worklist;

import static com.syderia.rec.AppTestSupport.nextStarted;
import static com.syderia.rec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.qrcode.QrcodeActivity;
import com.syderia.rec.utils.GpsUtils;
import com.syderia.rec.wiget.NavPop;

import java.time.LocalTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {

    @After
    public void tearDown() {
        AppTestSupport.keepOneSetOfInterceptors();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The caller gives the id of a map button in the popup. The returned URI is URL-decoded, so
     * names and separators can be compared as plain text.
     */
    static String navigate(PlantDetailsActivity detail, int button) {
        detail.findViewById(R.id.ll_rigth).performClick();
        NavPop pop = (NavPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(0.5f, detail.getWindow().getAttributes().alpha, 0);
        pop.contentView.findViewById(button).performClick();
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0);
        return Uri.decode(nextStarted(detail).getData().toString());
    }

    @Test
    public void showsStationPriceOfTheHourPolesNavigationAndScan() {
        AppTestSupport.loggedIn("13800000073");
        // The extras give the station id and the position the distance is measured from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantDetailsActivity.class)
                .putExtra("stationId", "S01").putExtra("longitude", 120.16).putExtra("latitude", 30.27);
        PlantDetailsActivity detail = AppTestSupport.start(PlantDetailsActivity.class, intent);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_name).length() > 0);
        assertEquals("西湖文化广场充电站", text(screen, R.id.tv_name));
        assertEquals("07:00-23:00", text(screen, R.id.tv_time));
        assertEquals("杭州市环城北路45号", text(screen, R.id.tv_address));
        assertTrue(text(screen, R.id.tv_distance).matches("\\d+\\.\\d\\dkm"));
        // Idle DC / total DC / idle AC / total AC pole counts.
        assertEquals("1/2/1/1", text(screen, R.id.tv_idleDCCount) + "/" + text(screen, R.id.tv_dcPoleCount)
                + "/" + text(screen, R.id.tv_idleACCount) + "/" + text(screen, R.id.tv_acPoleCount));
        assertEquals("共2张", text(screen, R.id.tv_count));
        assertEquals(View.GONE, detail.findViewById(R.id.lv_loading_page).getVisibility());

        // Price tab: the price of the period the clock is in (valley 0.40, flat 0.75, peak 1.05).
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.vp_goods)).getAdapter();
        // Waits until the pager has built the pole tab's view before the price view at item 0 is
        // read.
        waitFor(() -> tabs.getItem(1).getView() != null);
        View price = tabs.getItem(0).getView();
        LocalTime now = LocalTime.now();
        // Minute of the day, e.g. 09:30 gives 570. That is above 480 and outside 720–1020 and from
        // 1260, so the peak price 1.05 is expected; 08:00 exactly (480) counts as valley.
        int minute = now.getHour() * 60 + now.getMinute();
        boolean valley = minute <= 8 * 60, flat = minute >= 12 * 60 && minute <= 17 * 60 || minute >= 21 * 60;
        assertEquals(valley ? "0.40" : flat ? "0.75" : "1.05", text(price, R.id.tv_chargePrice));
        assertEquals(valley ? "(00:00~08:00)" : flat ? "(12:00~17:00、21:00~24:00)" : "(08:00~12:00、17:00~21:00)",
                text(price, R.id.tv_time_flag));
        assertEquals("0.40/0.75/1.05/0.50", text(price, R.id.tv_valleyPrice) + "/" + text(price, R.id.tv_flatPrice)
                + "/" + text(price, R.id.tv_peakPrice) + "/" + text(price, R.id.tv_serviceFee));

        ((TabLayout) detail.findViewById(R.id.tab_order)).getTabAt(1).select();
        waitFor(() -> true);
        RecyclerView poles = tabs.getItem(1).getView().findViewById(R.id.rv_list);
        // A fixed measure and layout makes the RecyclerView create its row views, so that all 3
        // poles can be read as children.
        poles.measure(1080, 5000);
        poles.layout(0, 0, 1080, 5000);
        assertEquals(3, poles.getChildCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = poles.getChildAt(i);
            rows.append(text(row, R.id.tv_code)).append(' ').append(text(row, R.id.tv_poleStatus)).append(' ')
                    .append(text(row, R.id.tv_ConnectorType)).append(' ').append(text(row, R.id.tv_power)).append(';');
        }
        assertEquals("S0101 空闲 直流快充 60KW;S0102 故障 直流快充 60KW;S0103 空闲 交流慢充 7KW;", rows.toString());

        // Gaode and Tencent get the same coordinate pair, while Baidu gets a different one, as the
        // expected URIs show.
        assertEquals("amapuri://route/plan/?dlat=30.235908&dlon=120.100705&dname=西湖文化广场充电站&dev=0&t=0",
                navigate(detail, R.id.btn_gaodei));
        assertEquals("baidumap://map/direction?destination=latlng:30.242098,120.107153|name:西湖文化广场充电站&mode=driving",
                navigate(detail, R.id.btn_baidu));
        assertEquals("qqmap://map/routeplan?type=drive&to=西湖文化广场充电站&tocoord=30.235908,120.100705&referer=test",
                navigate(detail, R.id.btn_tengxun));
        // Calling GpsUtils directly with a name that holds '#' and '&' shows that the name is
        // encoded into a single "to" parameter. tocoord comes out as the same pair the Tencent
        // button used for 30.242098,120.107153.
        GpsUtils.openQqMapNavigation(detail, 30.242098, 120.107153, "城站1#充电站&停车场");
        Uri route = nextStarted(detail).getData();
        assertEquals("城站1#充电站&停车场", route.getQueryParameter("to"));
        assertEquals("30.235908,120.100705", route.getQueryParameter("tocoord"));

        // Camera permission is granted first, and the wait allows the scanner start to happen
        // after the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.btn_code).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(QrcodeActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
