/*
 * Robolectric tests of the station list fragment at MainActivity's tab 0: the location-based first
 * load, paging, the banner, the sort and filter popups, and the case with no location. setUp
 * resets WorkListFragment's static coordinates and logs in. listWithLocation grants location and
 * camera permissions, gives LocationClient a fixed position, starts MainActivity and waits for the
 * first page of 15 stations. loadMore and the refresh step call the refresh layout's private
 * listeners through ReflectionHelpers, in place of a pull gesture. tearDown clears the fixed
 * position and calls keepOneSetOfInterceptors.
 */
package com.syderia.rec.modular.worklist;

import static com.syderia.rec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.main.MainActivity;
import com.syderia.rec.modular.worklist.model.ListOrdinaryStationModel;
import com.syderia.rec.utils.config.BaseUrl;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    @Before
    public void setUp() {
        // These are static, so a fix from an earlier test would otherwise carry over into the
        // next.
        WorkListFragment.latitude = WorkListFragment.longitude = 0;
        AppTestSupport.loggedIn("13800000071");
    }

    @After
    public void tearDown() {
        LocationClient.clearPosition();
        AppTestSupport.keepOneSetOfInterceptors();
    }

    static WorkListFragment listWithLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationClient.setPosition(30.27, 120.16);
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        WorkListFragment list = (WorkListFragment) main.fragments[0];
        waitFor(() -> list.stations.size() == 15);
        return list;
    }

    /** What the refresh layout does when the list is pulled up at its end. */
    static void loadMore(WorkListFragment list) {
        // Depends on the refresh layout's private field name mLoadMoreListener.
        ReflectionHelpers.<OnLoadMoreListener>getField(list.refreshLayout, "mLoadMoreListener").onLoadMore(list.refreshLayout);
    }

    /**
     * A tall fixed layout attaches rows far down the list. findViewByPosition returns null for a
     * position that has not been laid out.
     */
    static View card(RecyclerView recycler, int position) {
        recycler.measure(1080, 20000);
        recycler.layout(0, 0, 1080, 20000);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Compared with srl_footer_nothing once every page has loaded, and with srl_footer_pulling
     * after a refresh.
     */
    static CharSequence footerText(WorkListFragment list) {
        return ((TextView) list.refreshLayout.getRefreshFooter().getView().findViewById(ClassicsFooter.ID_TEXT_TITLE)).getText();
    }

    /**
     * The resource id the card's flag drawable was created from, checked against the near and
     * second mipmaps.
     */
    static int flag(View card) {
        return shadowOf(((ImageView) card.findViewById(R.id.iv_flag)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstFixMarksNearestTwoAndPagesOnRefreshAndLoadMore() throws Exception {
        WorkListFragment list = listWithLocation();
        assertEquals(30.27, WorkListFragment.latitude, 0);
        // pageIndex holds the next page to ask for, so it is 2 after the first page.
        assertEquals(2, list.pageIndex);
        // The first fix records the two nearest stations, S11 and S12, and their cards at
        // positions 10 and 11 get the near and second flags. With a location known, card 0 shows
        // its ll_rigth part.
        assertEquals("S11", WorkListFragment.boutiqueIdOne);
        assertEquals("S12", WorkListFragment.boutiqueIdTwo);
        assertEquals(R.mipmap.icon_home_near, flag(card(list.stationRecycler, 10)));
        assertEquals(R.mipmap.icon_home_di, flag(card(list.stationRecycler, 11)));
        assertEquals(View.VISIBLE, card(list.stationRecycler, 0).findViewById(R.id.ll_rigth).getVisibility());
        waitFor(() -> list.banner.getRealCount() == 3);

        // A banner reply without a list rebuilds the banner empty.
        MockWebServer ads = new MockWebServer();
        ads.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        // The URL is swapped for the mock server and restored afterwards, since BaseUrl is shared
        // by every test.
        String adsUrl = BaseUrl.indexAdvertisementUrl;
        BaseUrl.indexAdvertisementUrl = ads.url("/ads").toString();
        // Kept so the wait can tell when the reply has replaced the banner's adapter.
        Object shown = list.banner.getAdapter();
        list.loadAdvertisements();
        waitFor(() -> list.banner.getAdapter() != shown);
        assertEquals(0, list.banner.getRealCount());
        BaseUrl.indexAdvertisementUrl = adsUrl;
        ads.shutdown();

        // Page 2 adds the last 5 stations (20 in all) and pageIndex becomes 3. The footer then
        // shows the no-more-data text.
        loadMore(list);
        waitFor(() -> list.stations.size() == 20);
        assertEquals(3, list.pageIndex);
        assertEquals(list.getString(R.string.srl_footer_nothing), footerText(list));
        // A page past the end is empty: the list stays and the index still moves on.
        loadMore(list);
        waitFor(() -> list.pageIndex == 4);
        assertEquals(20, list.stations.size());

        // Refresh reloads page 1 only: 15 stations, pageIndex back to 2, and the footer back to
        // its pulling text.
        ReflectionHelpers.<OnRefreshListener>getField(list.refreshLayout, "mRefreshListener").onRefresh(list.refreshLayout);
        waitFor(() -> list.stations.size() == 15);
        assertEquals(2, list.pageIndex);
        assertEquals(list.getString(R.string.srl_footer_pulling), footerText(list));

        // Card 2 opens PlantDetailsActivity with station S03 and the user's own longitude.
        card(list.stationRecycler, 2).performClick();
        Intent detail = AppTestSupport.nextStarted(list.getActivity());
        assertEquals(PlantDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S03", detail.getStringExtra("stationId"));
        assertEquals(120.16, detail.getDoubleExtra("longitude", 0), 0);
    }

    @Test
    public void sortAndFilterPopupsReloadWithTheirChoice() {
        WorkListFragment list = listWithLocation();
        list.rootView.findViewById(R.id.btn_sort).performClick();
        PopupWindowSorting sorting = (PopupWindowSorting) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Sort item 1 sets sortType "2" and its label, and the reload puts S11, the nearest
        // station, first.
        card(sorting.recyclerView, 1).performClick();
        assertEquals("2", list.sortType);
        assertEquals("距离最近", list.sortLabel.getText().toString());
        waitFor(() -> list.stations.size() == 15 && list.stations.get(0).getId().equals("S11"));

        list.rootView.findViewById(R.id.btn_screen).performClick();
        PopupWindowScreen screen = (PopupWindowScreen) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Quick charge and free parking together make "7,9", which leaves 5 stations, each with DC
        // poles and the free-parking fee text.
        screen.quickCharge.performClick();
        screen.freeParking.performClick();
        screen.confirm.performClick();
        assertEquals("7,9", list.screenCondition);
        waitFor(() -> list.stations.size() == 5);
        for (ListOrdinaryStationModel.Rows row : list.stations) {
            assertTrue(row.getDcPoleCount() > 0 && "免费停车".equals(row.getFeeDescribe()));
        }

        list.rootView.findViewById(R.id.btn_screen).performClick();
        screen = (PopupWindowScreen) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A reopened filter popup keeps the quick-charge choice. Reset clears the condition to ""
        // and reloads all 15.
        assertEquals("7", screen.quickChargeFilter);
        screen.reset.performClick();
        assertEquals("", list.screenCondition);
        waitFor(() -> list.stations.size() == 15);
    }

    @Test
    public void withoutLocationThePanelShowsAndStationsLoadAtOnce() {
        // With no permissions and no position, the location panel shows but stations still load.
        // Cards then hide ll_rigth, and the close button hides the panel.
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        WorkListFragment list = (WorkListFragment) main.fragments[0];
        assertEquals(View.VISIBLE, list.locationPanel.getVisibility());
        waitFor(() -> list.stations.size() == 15);
        assertEquals(View.GONE, card(list.stationRecycler, 0).findViewById(R.id.ll_rigth).getVisibility());
        list.closeButton.performClick();
        assertEquals(View.GONE, list.locationPanel.getVisibility());
    }
}
