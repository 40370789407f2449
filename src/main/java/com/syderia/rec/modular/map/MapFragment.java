/*
 * Shows a Baidu map with the user's position and markers for charging stations, and reacts to
 * three buttons: scan, relocate and work list. initListeners turns on the location layer, builds
 * the location client and fetches the station list, and it needs the baiduMap that initViews sets
 * up. Each location start produces one fix. The listener saves that fix in the static longitude
 * and latitude, moves the map to it after a start, and then stops the client. Each station marker
 * holds its station id, and tapping a marker opens the plant details with that id and the user's
 * last fix.
 */
package com.syderia.rec.modular.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.ibase.EasyBaseActivity;
import com.easy.component.ibase.RequestPermissionsLister;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.subscription.EasyBaseSubscription;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseFragment;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.charge.ChargingIngActivit;
import com.syderia.rec.modular.map.model.ListSiteModel;
import com.syderia.rec.modular.qrcode.QrcodeActivity;
import com.syderia.rec.modular.worklist.PlantDetailsActivity;
import com.syderia.rec.modular.worklist.model.JudgeUserBusyModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图界面
 */

public class MapFragment extends ReverseTreasureBaseFragment implements View.OnClickListener {

    private MapView mapView;

    private BaiduMap baiduMap;

    // 定位相关
    private LocationClient locationClient;
    /**
     * Set to true before every start and cleared by the listener on the first fix, so only the
     * first fix after a start moves the map.
     */
    private boolean firstLocation = true;

    /**
     * Last fix written by the listener, shared by all instances and 0.0 until a fix arrives; the
     * marker click handler sends these as the user's position.
     */
    public static double longitude;
    public static double latitude;


    /**
     * 扫码按钮
     */
    private LinearLayout codeButton;
    /**
     * 重置按钮
     */
    private ImageView resetLocationButton;

    /**
     * 工单列表
     */
    private ImageView listButton;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_map, null);
    }

    @Override
    public void initViews() {
        mapView = rootView.findViewById(R.id.bmapView);
        codeButton = rootView.findViewById(R.id.btn_code);
        resetLocationButton = rootView.findViewById(R.id.btn_reset_loction);
        listButton = rootView.findViewById(R.id.btn_list);

        codeButton.setOnClickListener(this);
        resetLocationButton.setOnClickListener(this);
        listButton.setOnClickListener(this);

        // Later methods use baiduMap for the location layer, markers and camera moves, so it must
        // be set before initListeners runs.
        baiduMap = mapView.getMap();
        removeZoomControls();
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initPresenters() {

    }

    @Override
    public void initListeners() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Both calls are asynchronous, so the station markers and the first fix can arrive in
        // either order.
        initLocation();
        loadStations();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // The camera permission must be granted before the busy check runs; if it is
                // denied, nothing more happens for the scan.
                checkPermissions(new String[]{Manifest.permission.CAMERA}, getString(R.string.qr_code_permission), new RequestPermissionsLister() {
                    @Override
                    public void onPermissionsGranted() {
                        checkUserBusyStatus();
                    }

                    @Override
                    public void onPermissionsDenied() {
                    }

                    @Override
                    public void onPermissionsNeverAskAgain() {
                        EasyToast.showShortResource(getActivity(), R.string.go_setting_access_fine_camera);
                    }
                });
                // Runs right after the permission request is issued and does not wait for its
                // result, so every scan tap also asks for a new fix.
                startLocation();
                break;
            case R.id.btn_reset_loction:
                // startLocation sets firstLocation again, so the next fix moves the map back to
                // the user.
                startLocation();
                break;

            case R.id.btn_list:
                //工单列表
                EventBus.getDefault().post(new EasyBaseSubscription(1, 0));

                break;
        }
    }

    /**
     * 判断当前用户是否繁忙
     */
    public void checkUserBusyStatus() {
        // A loading dialog that cannot be cancelled stays up until one of the callbacks below
        // dismisses it.
        showLoadingCancelable(false);
        Controller.judgeUserBusy(new CallBackWrapper<JudgeUserBusyModel>((EasyBaseActivity)getActivity()) {


            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                // Any request error shows the generic network message after the wrapper's own
                // handling.
                EasyToast.showShortResource(getActivity() , R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(JudgeUserBusyModel model) {

                super.onSuccess(model);
                dismissLoading();
                int code = model.getCode();
                String msg = model.getMsg();
                // A code other than 200 shows the server message and stops. With code 200, status
                // "0" opens the QR scanner, status "1" opens the charging screen with the pole
                // code and charge serial, and any other status does nothing.
                if (code != 200) {

                    EasyToast.showShort(getActivity(), msg);

                } else {
                    String status = model.getStatus();
                    if ("0".equals(status)) {
                            //未申请充电
                        MapFragment.this.navigateTo(QrcodeActivity.class);
                    } else if ("1".equals(status)) {
                        //已申请充电，跳转到充电界面
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("poleCode", model.getPoleCode());
                        mBundle.putSerializable("chargingSerial", model.getChargeSerial());
                        MapFragment.this.navigateToWithBundle(ChargingIngActivit.class, mBundle);
                    }
                }
            }
        });
    }

    /**
     * 移除地图视图的第三个子控件
     */
    private void removeZoomControls() {

        try {
            // Removes the child at index 2 of the map view; if that throws, for example when there
            // are fewer children, the exception is ignored and the view stays as it was.
            mapView.removeViewAt(2);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {

        // The map view's lifecycle calls are passed on here so it pauses and resumes with the
        // fragment.
        mapView.onResume();
        super.onResume();
    }

    /**
     * Needs initListeners to have run, because locationClient is created only there. Setting
     * mapView to null after destroying it is what makes a late location result return early in the
     * listener.
     */
    @Override
    public void onDestroy() {

        // 关闭定位图层
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {

        mapView.onPause();
        super.onPause();
    }

    /**
     * 获取充电站列表并显示在地图上
     */

    private void loadStations() {

        // Errors and non-200 responses are ignored, so a failed load leaves the map with no
        // station markers.
        Controller.fetchSiteList(new CallBackWrapper<ListSiteModel>((EasyBaseActivity)getActivity()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(ListSiteModel model) {
                super.onSuccess(model);


                int code = model.getCode();
                // Markers are drawn only when the code is 200 and the data list is not null.
                switch (code) {
                    case 200:
                        List<ListSiteModel.JsonRootBean> data = model.getData();
                        if (data == null) return;
                        addStationMarkers(data);

                        break;
                }
            }
        });

    }

    /**
     * 初始图位置信息
     */
    private void initLocation() {

        // GPS is on, coordinates come back as bd09ll latitude and longitude, and full address data
        // is requested.
        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置返回经纬度坐标类型
        option.setAddrType("all");
        locationClient.setLocOption(option);

        MyLocationListener listener = new MyLocationListener();

        // The same listener handles every start, whether it comes from init, the reset button or a
        // scan tap.
        locationClient.registerLocationListener(listener);
        startLocation();
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // Only the coarse permission is checked. If it is missing, both coarse and fine are
        // requested, and the client starts only after they are granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 已有定位权限
            firstLocation = true;
            locationClient.start();
        } else {
            // 动态申请定位权限
            checkPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION},
                    getString(R.string.access_fine_location),
                    new RequestPermissionsLister() {
                @Override
                public void onPermissionsGranted() {
                    firstLocation = true;
                    locationClient.start();

                    // Posts an event with the values 5 and null, but only on the path where
                    // permission was just granted, not when it was already held.
                    EventBus.getDefault().post(new EasyBaseSubscription(5, null));

                }

                @Override
                public void onPermissionsDenied() {
                }

                @Override
                public void onPermissionsNeverAskAgain() {
                    EasyToast.showShortResource(getActivity(), R.string.go_setting_access_fine_location);
                }
            });
        }
    }

    /**
     * 定位结果监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        //定位请求回调函数
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A result can arrive after onDestroy has set mapView to null; such results are
            // dropped.
            if (location == null || mapView == null) {
                //地图界面关闭后定位结果异步返回空指针
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // These assignments write the static fields, so the marker click handler and any other
            // code that reads them see this fix.
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            baiduMap.setMyLocationData(locData);
            // For example, a start followed by a fix at 31.2, 121.5 animates the camera there at
            // zoom 14. Whatever the flag, the client stops after this fix, so each start gives one
            // update.
            if (firstLocation) {
                firstLocation = false;
                LatLng xy = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(xy).zoom(14.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            //定位只需要执行一次
            locationClient.stop();
        }
    }


    /**
     * 地图上打印点位信息
     *
     * @param stations
     */
    private void addStationMarkers(List<ListSiteModel.JsonRootBean> stations) {
        try {
            // Removes every overlay on the map, including markers from an earlier load, before the
            // new markers are added.
            baiduMap.clear();
            List<OverlayOptions> options = new ArrayList<>();
            for (ListSiteModel.JsonRootBean bean : stations) {


                int dcPoleCount = bean.getDcPoleCount();
                int acPoleCount = bean.getAcPoleCount();
                int idleACCount = bean.getIdleACCount();
                int idleDCCount = bean.getIdleDCCount();
                // For 4 AC poles with 2 idle and 3 DC poles with 1 idle, the label is "交2/4直1/3".
                // With no AC poles it is "直1/3", and with no poles of either kind it stays empty.
                String text = "";
                if (acPoleCount > 0) {
                    text = text+"交"+idleACCount+"/"+acPoleCount ;
                }
                if (dcPoleCount>0){
                    text = text+"直"+idleDCCount+"/"+dcPoleCount;
                }

                View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_map, null);
                TextView titleView = markerView.findViewById(R.id.tv_tite);
                // An empty label is hidden, so the marker shows only the rest of the item layout.
                if (TextUtils.isEmpty(text)||text.equals("")||text.equals("null")){
                titleView.setVisibility(View.GONE);

                }else{
                    titleView.setVisibility(View.VISIBLE);

                }
                titleView.setText(text);

                // Each station gets its own inflated view turned into a bitmap, so the labels can
                // differ from marker to marker.
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(createViewBitmap(markerView));
                double latitude = bean.getLatitude();
                double longitude = bean.getLongitude();
                String stationId = bean.getId();
                // The station id stored here is the only extra that the click handler reads.
                Bundle bundle = new Bundle();
                bundle.putString("stationId", stationId);
                bundle.putDouble("lat", latitude);
                bundle.putDouble("lng", longitude);

                OverlayOptions option = new MarkerOptions()
                        .extraInfo(bundle)
                        .position(new LatLng(latitude, longitude))
                        .icon(bitmap);
                options.add(option);
            }
            // 在地图上批量添加
            baiduMap.addOverlays(options);
            //点击
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                // Inside this handler, longitude and latitude refer to the static fields holding
                // the user's last fix, because the loop's local coordinates are out of scope. An
                // exception while reading the extras or navigating is ignored.
                @Override
                public boolean onMarkerClick(Marker marker) {
                    try {
                        Bundle extraInfo = marker.getExtraInfo();
                        String stationId = extraInfo.getString("stationId");

                        Bundle bundle = new Bundle();
                        bundle.putString("stationId", stationId);
                        bundle.putDouble("longitude", longitude);
                        bundle.putDouble("latitude", latitude);
                        MapFragment.this.navigateToWithBundle(PlantDetailsActivity.class, bundle);

                    } catch (Exception e) {

                    }
                    // Returns false for every marker tap.
                    return false;
                }
            });
        } catch (Exception e) {

        }
    }
    public static Bitmap createViewBitmap(View v) {
        // Measuring with UNSPECIFIED lets the view take its natural content size, since it has no
        // parent to limit it.
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is laid out at that measured size, so the drawing cache has a size to capture.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

}
