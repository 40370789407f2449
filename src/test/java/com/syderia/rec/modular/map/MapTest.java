/*
 * Exercises the map tab against the stub server and a settable LocationClient fix. Robolectric's
 * native graphics mode is used so marker icons are real pixels that can be compared. Once the fix
 * arrives, the map centres on it and places one marker per station. The test checks the icons by
 * redrawing the expected label, then checks the marker click, the re-centre button, the
 * camera-gated scan button and the list button.
 */
package com.syderia.rec.modular.map;

import static com.syderia.rec.AppTestSupport.nextStarted;
import static com.syderia.rec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.main.MainActivity;
import com.syderia.rec.modular.qrcode.QrcodeActivity;
import com.syderia.rec.modular.worklist.PlantDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {

    @After
    public void tearDown() {
        // The fix is static, so it is cleared after each test to keep it from reaching the next
        // one.
        LocationClient.clearPosition();
        AppTestSupport.keepOneSetOfInterceptors();
    }

    /** The marker icon as the label would draw it (text is only seen in the drawn pixels). */
    static Bitmap label(MainActivity activity, String text) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_map, null);
        ((TextView) view.findViewById(R.id.tv_tite)).setText(text);
        return MapFragment.createViewBitmap(view);
    }

    /**
     * Finds a station's marker by the stationId in its extra info, and fails the test with that id
     * if no marker carries it.
     */
    static Marker marker(BaiduMap map, String stationId) {
        for (Marker marker : map.getMarkers()) {
            if (stationId.equals(marker.getExtraInfo().getString("stationId"))) {
                return marker;
            }
        }
        throw new AssertionError(stationId);
    }

    @Test
    public void fixCentresMarkersCountIdlePolesAndButtonsWork() {
        AppTestSupport.loggedIn("13800000072");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setPosition(30.27, 120.16);
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        main.findViewById(R.id.btn_tab_map).performClick();
        MapFragment fragment = (MapFragment) main.fragments[1];
        BaiduMap map = ((MapView) fragment.rootView.findViewById(R.id.bmapView)).getMap();
        // Markers are placed asynchronously after the fix, so the test waits until all 20 are on
        // the map.
        waitFor(() -> map.getMarkers().size() == 20);
        assertEquals(30.27, map.getMapStatus().target.latitude, 0);
        assertEquals(120.16, map.getMapStatus().target.longitude, 0);
        // The camera centres on the fix at zoom 14, and the map's location data uses the same fix.
        assertEquals(14f, map.getMapStatus().zoom, 0);
        assertEquals(30.27, map.getLocationData().latitude, 0);

        // S01: AC 1 of 1 idle, DC 1 of 2 idle; S02 has no AC poles, so no AC part.
        assertTrue(marker(map, "S01").getIcon().getBitmap().sameAs(label(main, "交1/1直1/2")));
        assertTrue(marker(map, "S02").getIcon().getBitmap().sameAs(label(main, "直2/2")));
        // For a station without AC poles, the label leaves out the AC part entirely instead of
        // showing zero of zero.
        assertFalse(marker(map, "S02").getIcon().getBitmap().sameAs(label(main, "交0/0直2/2")));

        map.performMarkerClick(marker(map, "S02"));
        Intent detail = nextStarted(main);
        assertEquals(PlantDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S02", detail.getStringExtra("stationId"));
        // The detail screen receives the station id and the latitude of the current fix.
        assertEquals(30.27, detail.getDoubleExtra("latitude", 0), 0);

        LocationClient.setPosition(30.3, 120.2);
        fragment.rootView.findViewById(R.id.btn_reset_loction).performClick();
        // After the fix moves, pressing reset re-centres the map on the new position and updates
        // the static longitude the fragment keeps.
        waitFor(() -> map.getMapStatus().target.latitude == 30.3);
        assertEquals(120.2, MapFragment.longitude, 0);

        // The scan button needs the camera first; with it, an idle user goes to the scanner.
        fragment.rootView.findViewById(R.id.btn_code).performClick();
        waitFor(() -> true);
        // Without the camera permission, the button's permission request shows up as a started
        // activity with the platform's request action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment.rootView.findViewById(R.id.btn_code).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(QrcodeActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        fragment.rootView.findViewById(R.id.btn_list).performClick();
        // The list button hands control back to MainActivity's list tab.
        waitFor(() -> main.currentTab == MainActivity.TAB_LIST);
    }
}
