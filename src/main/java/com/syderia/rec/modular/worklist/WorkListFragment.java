/*
 * Shows a list of charging stations under an advertisement banner, with sort and filter dropdowns,
 * pull-to-refresh, load-more and a scan-to-charge button. Station loading has two steps: for a
 * fresh load with a known position, loadStations first asks for nearby boutique stations and
 * stores two ids in static fields, then loadOrdinaryStations fetches one page. That page request
 * uses the static coordinates, the comma-joined filter string and the sort type held in fields.
 * The location listener starts the first load only once, through needLocate, and sort or filter
 * changes reload from page 1. Location permission is requested through requestLocationPermission,
 * which also starts the location client; the scan button checks camera permission and then asks
 * the server whether the user is already charging.
 */
package com.syderia.rec.modular.worklist;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.easy.component.component.scrollablelayoutlib.ScrollableHelper;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.ibase.EasyBaseActivity;
import com.easy.component.ibase.RequestPermissionsLister;
import com.easy.component.loadingpage.LoadingPageView;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.subscription.EasyBaseSubscription;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseFragment;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.charge.ChargingIngActivit;
import com.syderia.rec.modular.qrcode.QrcodeActivity;
import com.syderia.rec.modular.worklist.adapter.HomeAdapter;
import com.syderia.rec.modular.worklist.model.HomeSortingModel;
import com.syderia.rec.modular.worklist.model.JudgeUserBusyModel;
import com.syderia.rec.modular.worklist.model.ListBoutiqueStationModel;
import com.syderia.rec.modular.worklist.model.ListIndexAdvertisement;
import com.syderia.rec.modular.worklist.model.ListOrdinaryStationModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 工作列表
 */
public class WorkListFragment extends ReverseTreasureBaseFragment implements
        View.OnClickListener,
        ScrollableHelper.ScrollableContainer, OnBannerListener {

    public RecyclerView stationRecycler;
    public LoadingPageView loadingPage;
    public SmartRefreshLayout refreshLayout;
    public TextView openButton;
    public ImageView closeButton;
    public TextView sortLabel;
    public ImageView sortArrow;
    public ImageView screenArrow;
    public LinearLayout sortScreenLayout;
    public LinearLayout screenButtonLayout;
    public LinearLayout sortButton;
    public LinearLayout codeButton;
    /**
     * Shown by onResume while coarse location is not granted; both the open and close buttons hide
     * it.
     */
    public RelativeLayout locationPanel;

    /**
     * Static, so the values are shared by every instance and kept across recreation. Both stay 0
     * until the first fix, and loadStations takes the nearby-boutique step only when both are
     * above zero.
     */
    public static double longitude = 0;//经度
    public static double latitude = 0;//纬度

    /**
     * Created in initLocation, started in the granted branch of requestLocationPermission and
     * stopped in onDestroy.
     */
    public LocationClient locationClient;

    public HomeAdapter homeAdapter;
    public Banner banner;
    /**
     * The same list instance is handed to the banner adapter; loadAdvertisements clears and
     * refills it before rebuilding the banner.
     */
    public List<String> bannerImages = new ArrayList<>();


    @Override
    public View getScrollableView() {
        return null;
    }


    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_work_list, null);
    }

    @Override
    public void initToolbar() {
        // Looks up every view from rootView and routes the buttons to onClick; the later setup in
        // initListeners uses these references.
        loadingPage = rootView.findViewById(R.id.lv_loading_page);
        banner =(Banner) rootView.findViewById(R.id.view_bander);
        stationRecycler = rootView.findViewById(R.id.rv_list);
        sortScreenLayout = rootView.findViewById(R.id.ll_sort_screen);
        sortButton = rootView.findViewById(R.id.btn_sort);
        screenButtonLayout = rootView.findViewById(R.id.btn_screen);
        codeButton = rootView.findViewById(R.id.btn_code);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // end of the list, not when the list merely scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        sortLabel = rootView.findViewById(R.id.tv_sort);
        sortArrow = rootView.findViewById(R.id.iv_sort);
        screenArrow = rootView.findViewById(R.id.iv_screen);
        openButton = rootView.findViewById(R.id.btn_open);
        closeButton = rootView.findViewById(R.id.btn_close);
        locationPanel = rootView.findViewById(R.id.rl_ss);

        sortButton.setOnClickListener(this);
        screenButtonLayout.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        loadingPage.setOnRetryListener(new LoadingPageView.RetryOnClickListener() {
            @Override
            public void onRetry(View view) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // The adapter is given the stations list itself, so loadOrdinaryStations changes that list
        // in place and then calls notifyDataSetChanged.
        homeAdapter = new HomeAdapter(getActivity(), stations);
        stationRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        stationRecycler.setAdapter(homeAdapter);

        // This either starts the first station load at once or leaves it to the first location
        // fix, depending on permission.
        initLocation();

        loadAdvertisements();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes updateAll false, so a failed page request only ends the refresh
                // and shows a toast, without switching to the error view.
                pageIndex = 1;
                loadAdvertisements();
                loadStations(false, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadMore true keeps pageIndex, skips the nearby query and appends the next page
                // to the current list.
                loadStations(false, true);
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initPresenters() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // This is checked on every resume, so the panel comes back if the permission was revoked
        // in system settings.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPanel.setVisibility(View.VISIBLE);
        } else {
            locationPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Each fix overwrites the static coordinates, so later loads use the latest position. With the
     * 10 s scan span set in initLocation, fixes keep arriving, but needLocate lets only the first
     * one start a load.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation loc) {
            if (null == loc) {
                return;
            }

            longitude = loc.getLongitude();
            latitude = loc.getLatitude();

            if (needLocate) {
                needLocate = false;
                loadStations(true, false);
            }
        }
    }

    /**
     * These hold the values last confirmed in the filter popup and are passed back to it as its
     * starting state.
     */
    public String quickChargeFilter;//筛选快充
    public String slowChargeFilter;//筛选慢充
    public String freeParkingFilter;//筛选免费停车
    public String restrictedParkingFilter;//筛选限时免费
    public String tollParkingFilter;//筛选收费停车

    /**
     * Holds every page loaded so far; it is cleared on a fresh load and appended to on load-more.
     */
    public List<ListOrdinaryStationModel.Rows> stations = new ArrayList<>();
    /**
     * The next page to request. It is reset to 1 for any load that is not a load-more and
     * incremented after a page with rows succeeds.
     */
    public int pageIndex = 1;
    /**
     * Set only when the nearby query returns at least two rows; otherwise the earlier values stay.
     */
    public static String boutiqueIdOne;//精品站点之一
    public static String boutiqueIdTwo;//精品站点之二
    /**
     * Cleared by the first location fix, so later fixes no longer trigger a load.
     */
    public boolean needLocate = true;
    /**
     * Holds the id of the chosen sort entry; it is sent with each page request and given to the
     * sort popup as the current choice.
     */
    public String sortType = "1";//排序类型 1默认

    /**
     * Holds the comma-joined non-empty filter values, or "" when none are set.
     */
    public String screenCondition = "";//筛选条件

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sort:
                // Sorting goes through the location permission, and the sort popup only opens once
                // the permission is granted.
                requestLocationPermission(true);

                break;
            case R.id.btn_screen: {
                // The arrow turns up while the popup is open and back down when it is dismissed or
                // confirmed.
                PopupWindowScreen popup = new PopupWindowScreen(getActivity(), quickChargeFilter, slowChargeFilter, freeParkingFilter,
                        restrictedParkingFilter, tollParkingFilter,
                        new PopupWindowScreen.onClickItemLister() {
                            @Override
                            public void onDismiss() {
                                screenArrow.setImageResource(R.mipmap.icon_down_arrow);
                            }

                            @Override
                            public void onConfirm(String quickCharge, String slowCharge, String freeParking, String restrictedParking, String tollParking) {
                                screenArrow.setImageResource(R.mipmap.icon_down_arrow);

                                quickChargeFilter = quickCharge;
                                slowChargeFilter = slowCharge;
                                freeParkingFilter = freeParking;
                                restrictedParkingFilter = restrictedParking;
                                tollParkingFilter = tollParking;

                                // Built from scratch on each confirm. For example, quick charge
                                // "7", free parking "9" and the rest empty gives "7,9," and then
                                // "7,9" after the last character is cut.
                                screenCondition = "";
                                if (!TextUtils.isEmpty(quickCharge) && !quickCharge.equals("")) {
                                    screenCondition += quickCharge + ",";
                                }
                                if (!TextUtils.isEmpty(slowCharge) && !slowCharge.equals("")) {
                                    screenCondition += slowCharge + ",";
                                }
                                if (!TextUtils.isEmpty(freeParking) && !freeParking.equals("")) {
                                    screenCondition += freeParking + ",";
                                }
                                if (!TextUtils.isEmpty(restrictedParking) && !restrictedParking.equals("")) {
                                    screenCondition += restrictedParking + ",";
                                }
                                if (!TextUtils.isEmpty(tollParking) && !tollParking.equals("")) {
                                    screenCondition += tollParking + ",";
                                }
                                // When all five values are empty, screenCondition is "" and
                                // substring(0, -1) throws. The exception is caught, so the filter
                                // stays "".
                                try {
                                    screenCondition = screenCondition.substring(0, screenCondition.length() - 1);
                                } catch (Exception e) {

                                }

                                // A new filter restarts at page 1 with the full loading view.
                                loadStations(true, false);
                            }
                        });
                screenArrow.setImageResource(R.mipmap.icon_up_arrow);
                popup.showDropDown(sortScreenLayout);
            }
            break;
            case R.id.btn_code:
                // The QR flow continues only after the camera permission is granted; a plain
                // denial does nothing.
                checkPermissions(new String[]{Manifest.permission.CAMERA},
                        getString(R.string.qr_code_permission),
                        new RequestPermissionsLister() {
                            @Override
                            public void onPermissionsGranted() {
                                judgeUserBusy();
                            }

                            @Override
                            public void onPermissionsDenied() {

                            }

                            @Override
                            public void onPermissionsNeverAskAgain() {
                                EasyToast.showShortResource(getActivity(), R.string.go_setting_access_fine_camera);
                            }
                        });

                break;
            case R.id.btn_open:
                //打开定位权限
                requestLocationPermission(false);
                // The panel is hidden at once, whatever the permission result turns out to be.
                locationPanel.setVisibility(View.GONE);
                break;
            case R.id.btn_close:
                //关闭
                locationPanel.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 判断用户是否空闲
     */
    public void judgeUserBusy() {
        // The loading dialog cannot be cancelled by the user; it is dismissed on error, on finish
        // and on success.
        showLoadingCancelable(false);
        Controller.judgeUserBusy(new CallBackWrapper<JudgeUserBusyModel>((EasyBaseActivity) getActivity()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(getActivity(), R.string.network_error);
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
                // Status "0" opens the QR scanner, and "1" opens the charging screen with the pole
                // code and charge serial. Any other status leaves the screen unchanged.
                if (200 == code) {
                    String status = model.getStatus();
                    if ("0".equals(status)) {
                        //去扫码桩机
                        navigateTo(QrcodeActivity.class);
                    } else if ("1".equals(status)) {
                        //去充电界面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("poleCode", model.getPoleCode());
                        bundle.putSerializable("chargingSerial", model.getChargeSerial());
                        navigateToWithBundle(ChargingIngActivit.class, bundle);
                    }
                } else {
                    EasyToast.showShort(getActivity(), msg);
                }
            }
        });
    }


    @Override
    @Subscribe
    public void onEventMainThread(EasyBaseSubscription subscription) {
        // Only events of type 5 are handled here, and they ask for location permission without
        // showing the sort popup.
        if (subscription.type == 5) {
            requestLocationPermission(false);
        }
    }

    /**
     * 请求定位权限
     */
    public final void requestLocationPermission(boolean showPopup) {
        // Asks for coarse and fine location together. On grant, it may open the sort popup and it
        // always starts the location client; the first fix then runs the initial load if
        // needLocate is still set. A plain denial does nothing, and "never ask again" shows a
        // toast that points to the settings.
        checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                getString(R.string.access_fine_location),
                new RequestPermissionsLister() {
                    @Override
                    public void onPermissionsGranted() {
                        //打开排序窗口
                        if (showPopup) {
                            PopupWindowSorting popup = new PopupWindowSorting(getActivity(), sortType,
                                    new PopupWindowSorting.onClickItemLister() {
                                        @Override
                                        public void onItemSelected(HomeSortingModel sortModel) {
                                            sortArrow.setImageResource(R.mipmap.icon_down_arrow);
                                            // A null selection only resets the arrow and keeps the
                                            // current sort and list.
                                            if (sortModel == null) {
                                                return;
                                            }

                                            sortType = sortModel.getId();
                                            sortLabel.setText(sortModel.getName());
                                            // Once a sort has been chosen, the label shows that
                                            // entry's name in the highlight colour.
                                            sortLabel.setTextColor(Color.parseColor("#579FCF"));

                                            loadStations(true, false);
                                        }
                                    });
                            popup.showDropDown(sortScreenLayout);
                            sortArrow.setImageResource(R.mipmap.icon_up_arrow);
                        }

                        locationClient.start();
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

    /**
     * 初始化定位
     */
    public final void initLocation() {
        // The client is set to use GPS, return bd09ll coordinates, report every 10000 ms and
        // include the full address.
        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setAddrType("all");
        locationClient.setLocOption(option);

        MyLocationListener myListener = new MyLocationListener();
        locationClient.registerLocationListener(myListener);

        // With permission already granted, the load is left to the first fix after the client
        // starts. Without it, the list loads at once with coordinates still 0, so the nearby step
        // is skipped.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission(false);
        } else {
            loadStations(true, false);
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {

    }

    @Override
    public void onDestroy() {
        //退出时销毁定位
        locationClient.stop();
        // The location client is stopped before super.onDestroy, so no more fixes reach this
        // fragment.
        super.onDestroy();
    }

    /**
     * 加载站点
     */
    public final void loadStations(final Boolean updateAll, final Boolean loadMore) {
        // Load-more keeps the list on screen; every other load starts again at page 1 and covers
        // it with the loading view.
        if (!loadMore) {
            pageIndex = 1;
            loadingPage.showLoading();
        }

        // The nearby query runs only for a fresh load with a position. Its result is used only to
        // record the boutique ids, and it then chains into loadOrdinaryStations with the same
        // flags.
        if (!loadMore && latitude > 0 && longitude > 0) {
            Controller.queryNearbyStations(longitude, latitude, new CallBackWrapper<ListBoutiqueStationModel>((EasyBaseActivity) getActivity()) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    loadingPage.hide();
                    loadingPage.showError();
                    EasyToast.showShortResource(getActivity(), R.string.network_error);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingPage.hide();
                    loadingPage.showError();
                }

                @Override
                public void onSuccess(ListBoutiqueStationModel model) {
                    super.onSuccess(model);
                    int code = model.getCode();
                    String msg = model.getMsg();
                    if (200 == code) {
                        List<ListBoutiqueStationModel.Rows> boutiques = model.getData();
                        // With fewer than two rows, both ids keep their earlier values.
                        if (null != boutiques && boutiques.size() >= 2) {
                            boutiqueIdOne = boutiques.get(0).getId();
                            boutiqueIdTwo = boutiques.get(1).getId();
                        }

                        loadOrdinaryStations(updateAll, loadMore);
                    } else {
                        // A non-200 reply stops the chain, so no page is requested and only a
                        // toast shows.
                        loadingPage.hide();
                        EasyToast.showShort(getActivity(), StringUtils.nullToEmpty(msg));
                    }
                }
            });
        } else {
            loadOrdinaryStations(updateAll, loadMore);
        }
    }

    /**
     * 分页加载普通站点
     */
    public final void loadOrdinaryStations(final Boolean updateAll, final Boolean loadMore) {
        // Sends the current page, coordinates, filter string and sort type. Error and finish end
        // the refresh or load-more as failed, and success ends both normally.
        Controller.queryStationPage(pageIndex, longitude, latitude, screenCondition,sortType,
                new CallBackWrapper<ListOrdinaryStationModel>((EasyBaseActivity) getActivity()) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (loadMore) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            refreshLayout.finishRefresh(false);
                        }
                        loadingPage.hide();
                        if (updateAll) {
                            loadingPage.showError();
                        }
                        EasyToast.showShortResource(getActivity(), R.string.network_error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadMore) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onSuccess(ListOrdinaryStationModel model) {
                        super.onSuccess(model);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        loadingPage.hide();
                        int code = model.getCode();
                        String msg = model.getMsg();
                        if (200 == code) {
                            // A fresh load replaces the list, while load-more keeps the earlier
                            // pages.
                            if (!loadMore) {
                                stations.clear();
                            }

                            List<ListOrdinaryStationModel.Rows> newItems = model.getRows();
                            // Null rows, or an empty first page, show the no-data view. Empty rows
                            // during load-more fall through, add nothing, and leave the
                            // end-of-list decision to the total.
                            if (null == newItems || (newItems.isEmpty() && !loadMore)) {
                                homeAdapter.notifyDataSetChanged();
                                loadingPage.showNoData();
                                return;
                            }

                            stations.addAll(newItems);
                            int total = model.getTotal();
                            // If each page holds 10 rows and total is 25, sizes 10 and 20 keep
                            // load-more on. At 25 the layout is told there is no more data.
                            if (stations.size() < total) {
                                refreshLayout.setNoMoreData(false);
                            } else {
                                refreshLayout.setNoMoreData(true);
                            }
                            // The page number only moves on after rows were added, so a failed
                            // page is asked for again on the next load-more.
                            pageIndex++;
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            // With updateAll false, as on pull-to-refresh, a non-200 reply keeps
                            // the current list visible and only shows a toast.
                            if (updateAll) {
                                loadingPage.showError();
                            }
                            if (loadMore) {
                                refreshLayout.finishLoadMore(false);
                            }
                            EasyToast.showShort(getActivity(), StringUtils.nullToEmpty(msg));
                        }
                    }
                });
    }

    /**
     * 加载banner图
     */
    public final void loadAdvertisements() {
        // A non-200 reply or an error leaves the banner as it was. Success replaces the image list
        // and rebuilds the banner.
        Controller.fetchIndexAdvertisements(getActivity(),new CallBackWrapper<ListIndexAdvertisement>((EasyBaseActivity) getActivity()) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ListIndexAdvertisement model) {
                super.onSuccess(model);
                int code = model.getCode();
                if (200 != code) {
                    return;
                }

                List<String> data = model.getData();
                if (null != bannerImages) {
                    bannerImages.clear();
                }
                if (null != data) {
                    bannerImages.addAll(data);
                }
                setupBannerView();
            }
        });
    }

    /**
     * 初始化banner布局
     */
    public final void setupBannerView() {
        // From Lollipop on, the banner is clipped to a rounded outline with a 30 px corner radius.
        // Each image is also rounded to 20 px by Glide in onBindView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Provide a custom Outline
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //设置控件的圆角
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                }
            });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clip the View to its outline
            banner.setClipToOutline(true);
        }

        // A new adapter is built over the current bannerImages on every call, so each successful
        // advertisement load rebuilds the banner pages.
        banner.setAdapter(new BannerImageAdapter<String>(bannerImages) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                Glide.with(getActivity())
                        .load(data)
                        .apply(new RequestOptions().transform(new RoundedCorners(20)))
                        .into(holder.imageView);
            }
        });

        // Begins the banner's automatic paging over the pages just set.
        banner.start();
    }
}
