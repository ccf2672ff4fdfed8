/*
 * Places an order's pickup, hub and delivery points on an AMap map as markers and, when both ends
 * are known, draws the driving route between them. initView must run first: it binds the AMap
 * instance, sets a one-shot location style, and creates the RouteSearch that reports back to this
 * object. setToLocation then clears the map and picks coordinates and label texts from the order
 * status. It places markers through addStartAndEndMarker and starts an asynchronous driving-route
 * query. The answer arrives in onDriveRouteSearched, which draws the route overlay and, for status
 * 9, adds a truck marker halfway along the path.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.SourceGoodsDetailsBean;
import com.beltanex.sansonglogistics.map.DrivingRouteOverLay;
import com.beltanex.sansonglogistics.utils.GetDistanceUtils;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 地图上的导航
 */
public class MapNavigation implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {
    private UiSettings mUiSettings;
    private AMap aMap;
    private Context mContext;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Order from the last setToLocation call; addStartAndEndMarker and vehicleMarker read its
     * status and transport days, so they need that call first.
     */
    private SourceGoodsDetailsBean.DataDTO.OrderInfoDTO order_info;
    /**
     * Straight-line distance from GetDistanceUtils, shown in marker labels; it holds whatever the
     * last branch that computed one produced.
     */
    private double distance;
    private RouteSearch routeSearch;
    private DriveRouteResult mDriveRouteResult;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Label texts for the start and end markers; an empty value hides the label's text view
     * instead.
     */
    private String startContent;
    private String endContent;
    /**
     * Set by the status 9 branch; onDriveRouteSearched reads it to decide whether to add the truck
     * marker.
     */
    private boolean isNeedCar;
    private MyLocationStyle myLocationStyle;

    /**
     * The context is used to inflate marker layouts, create the RouteSearch and load marker
     * images.
     */
    public MapNavigation(Context context) {
        mContext = context;
    }

    public void initView(MapView mMapView) {
        // An already bound AMap is kept, so a later call with another MapView still draws on the
        // first map; the style, UI settings and RouteSearch are rebuilt on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //UI设置
        myLocationStyle = new MyLocationStyle();
        //只定位一次。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        // This enables the location button, and the same UiSettings object disables it again
        // below, so the button ends up hidden.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //设置定位监听,可以根据定位回调得到定位信息和定位错误信息
        aMap.setOnMyLocationChangeListener(this);
        mUiSettings = aMap.getUiSettings();
        //隐藏缩放控件
        mUiSettings.setZoomControlsEnabled(false);
        //隐藏我的位置
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        try {
            // RouteSearch's constructor throws the checked AMapException; rethrowing it unchecked
            // makes initView fail instead of leaving routeSearch null for setToLocation.
            routeSearch = new RouteSearch(mContext);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * 标记起点终点位置
     */
    public void setToLocation(SourceGoodsDetailsBean.DataDTO data) {
        // Removes earlier markers and route overlays, so each call shows only the current order; a
        // status not handled below leaves the map empty.
        aMap.clear();
        // Zero marks a point as not set: each branch fills only the points it knows, and the
        // checks after the branches test the latitudes for zero.
        double startLat = 0, startLon = 0, endLat = 0, endLon = 0;
        order_info = data.getOrder_info();
        // Coordinates come in as strings; Double.parseDouble throws on null or non-numeric text,
        // which ends the call before any marker is drawn.
        if (order_info.getStatus() == 5) {//干线待发货
            if (order_info.getJiaohuo_type() == 1) {//1:自送上门 2:物流派送
                startContent = "等待发货人自送";
                startLat = Double.parseDouble(order_info.getPickup_latitude());
                startLon = Double.parseDouble(order_info.getPickup_longitude());
                endLat = Location.companyLat;
                endLon = Location.companyLon;
                //设置起点终点marker位置
                startLatLng = new LatLng(startLat, startLon);
                endLatLng = new LatLng(endLat, endLon);
            } else {
                // Delivery by the logistics side: the route is searched from the company to the
                // pickup point, while the start marker is placed at the pickup point and the end
                // marker at the company.
                endLat = Double.parseDouble(order_info.getPickup_latitude());
                endLon = Double.parseDouble(order_info.getPickup_longitude());
                startLat = Location.companyLat;
                startLon = Location.companyLon;
                distance = GetDistanceUtils.getDistance(startLon, startLat, endLon, endLat);
                // %s prints the whole double, so a distance of 12.5 gives 距物流12.5公里.
                endContent = String.format("距物流%s公里", distance);
                //设置起点终点marker位置
                startLatLng = new LatLng(endLat, endLon);
                endLatLng = new LatLng(startLat, startLon);
            }
        } else if (order_info.getStatus() == 7) { //干线已入库
            // Only the end point is set, so the check below draws markers but skips the route, and
            // the camera centres on the company at zoom 17.
            endContent = "已入库等待发车";
            endLat = Location.companyLat;
            endLon = Location.companyLon;
            endLatLng = new LatLng(endLat, endLon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 17));
        } else if (order_info.getStatus() == 9) {//支线待发货
            isNeedCar = true;
            startLat = Location.companyLat;
            startLon = Location.companyLon;
            endLat = Double.parseDouble(data.getWaybill_info().getOutlets_latitude());
            endLon = Double.parseDouble(data.getWaybill_info().getOutlets_longitude());
            // The markers run the other way from the query: the start marker sits at the outlet
            // and the end marker at the company, while the route is searched from the company to
            // the outlet.
            endLatLng = new LatLng(startLat, startLon);
            startLatLng = new LatLng(endLat, endLon);
            endContent = String.format("发货网点:%s", order_info.getPickup_city());
            distance = GetDistanceUtils.getDistance(startLon, startLat, endLon, endLat);
            startContent = String.format("收货网点:%s", data.getWaybill_info().getOutlets_city());
        } else if (order_info.getStatus() == 11) {//支线待取货
            if (order_info.getPeisong_type() == 1) {//1:送货上门 2:自提
                startLat = Double.parseDouble(data.getWaybill_info().getOutlets_latitude());
                startLon = Double.parseDouble(data.getWaybill_info().getOutlets_longitude());
                endLat = Double.parseDouble(order_info.getReceive_latitude());
                endLon = Double.parseDouble(order_info.getReceive_longitude());
                startLatLng = new LatLng(startLat, startLon);
                endLatLng = new LatLng(endLat, endLon);
                distance = GetDistanceUtils.getDistance(startLon, startLat, endLon, endLat);
                startContent = String.format("等待派送，距%s公里", distance);
            } else {
                // Self-pickup: the route runs from the receiver's point to the outlet, and the
                // markers follow the same direction.
                endLat = Double.parseDouble(data.getWaybill_info().getOutlets_latitude());
                endLon = Double.parseDouble(data.getWaybill_info().getOutlets_longitude());
                startLat = Double.parseDouble(order_info.getReceive_latitude());
                startLon = Double.parseDouble(order_info.getReceive_longitude());
                distance = GetDistanceUtils.getDistance(startLon, startLat, endLon, endLat);
                endContent = "待收货人取货";
                startLatLng = new LatLng(startLat, startLon);
                endLatLng = new LatLng(endLat, endLon);
            }
        } else if (order_info.getStatus() == 15 || order_info.getStatus() == 20) {//已签收
            startLat = Double.parseDouble(order_info.getPickup_latitude());
            startLon = Double.parseDouble(order_info.getPickup_longitude());
            endLat = Double.parseDouble(order_info.getReceive_latitude());
            endLon = Double.parseDouble(order_info.getReceive_longitude());
            // The start marker, labelled 已签收, goes to the receiving point and the end marker to
            // the pickup point, while the route is searched from pickup to receiver.
            startLatLng = new LatLng(endLat, endLon);
            endLatLng = new LatLng(startLat, startLon);
            startContent = "已签收";
        }
        // Both latitudes zero means nothing is drawn; with status 7, startLat stays 0 and endLat
        // is the company's, so markers are added but no route.
        if (startLat == 0 && endLat == 0) {
            return;
        }
        addStartAndEndMarker(data);
        // A route needs both ends; the search is asynchronous and its answer comes to
        // onDriveRouteSearched.
        if (startLat != 0 && endLat != 0) {
            LatLonPoint startPoint = new LatLonPoint(startLat, startLon);
            LatLonPoint endPoint = new LatLonPoint(endLat, endLon);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
        }
    }

    /**
     * No POI search is started in this class, so these callbacks have nothing to handle.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // A failed search (e.g. no network) brings an error code and may bring a null result:
        // nothing is drawn then.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths().size() > 0) {
            mDriveRouteResult = result;
            // Only the first returned path is drawn.
            DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
            if (isNeedCar) {
                // Middle point of the path's polyline: 9 points give index 4, 10 points give index
                // 5.
                int count = drivePath.getPolyline().size() / 2;
                LogUtils.d(drivePath.getPolyline().size() + "===" + drivePath.getSteps().size());
                LatLng latLng = new LatLng(drivePath.getPolyline().get(count).getLatitude(), drivePath.getPolyline().get(count).getLongitude());
                vehicleMarker(latLng);
            }
            // The route's ends come from the search result, not from the marker positions.
            DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(mContext, aMap, drivePath, mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(), null);
            drivingRouteOverlay.setNodeIconVisibility(false);
            drivingRouteOverlay.setIsColorfulline(true);
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();
        }
    }

    /**
     * 添加货车marker
     */
    private void vehicleMarker(LatLng latLng) {
        // The inflated view is turned into a bitmap icon, so later changes to the view never reach
        // the marker; the marker is not kept in a field, so only aMap.clear in setToLocation
        // removes it.
        View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.custom_info_window2, null);
        TextView tvContent = infoWindow.findViewById(R.id.tv_content);
        TextView tvPredict = infoWindow.findViewById(R.id.tv_predict);
        // With a minimum of 2 and a maximum of 3 days this reads 预计2~3天到达.
        tvPredict.setText(String.format("预计%s~%s天到达", order_info.getTransport_day_min(), order_info.getTransport_day_max()));
        // Uses the distance from the status 9 branch, measured between the company and the outlet.
        tvContent.setText(String.format("距收货网点%skm", distance));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(infoWindow);
        aMap.addMarker(new MarkerOptions().position(latLng).icon(bitmapDescriptor));
    }

    /**
     * Only driving routes are requested, so bus, ride and walk results never arrive here.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Reads startLatLng, endLatLng, both label texts and order_info as set by setToLocation, so it
     * is only meaningful after that call.
     */
    public void addStartAndEndMarker(SourceGoodsDetailsBean.DataDTO data) {
        View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.custom_info_window, null);
        TextView tvContent = infoWindow.findViewById(R.id.tv_content);
        //起点
        if (!TextUtils.isEmpty(startContent)) {
            tvContent.setText(startContent);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // For statuses 9 and 11 the start marker shows the logistics icon instead of the layout's
        // default image.
        if (order_info.getStatus() == 9 || order_info.getStatus() == 11) {
            ImageView ivLogo = infoWindow.findViewById(R.id.iv_logo);
            ivLogo.setImageResource(R.mipmap.ic_blogistics);
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(infoWindow);
        // Status 7 sets only the end point, so it gets no start marker.
        if (order_info.getStatus() != 7) {
            startMarker = aMap.addMarker(new MarkerOptions().position(startLatLng).icon(bitmapDescriptor));
        }
        //终点
        if (order_info.getStatus() == 11) {
            View infoWindow2 = LayoutInflater.from(mContext).inflate(R.layout.custom_info_window, null);
            TextView tvContent2 = infoWindow2.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(endContent)) {
                tvContent2.setText(endContent);
            } else {
                tvContent2.setVisibility(View.GONE);
            }
            BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromView(infoWindow2);
            endMarker = aMap.addMarker(new MarkerOptions().position(endLatLng).icon(bitmapDescriptor2));
        } else {
            String pic;
            // Other statuses wait for an image: the cargo header picture for 15 and 20, otherwise
            // the company picture stored under company_pic.
            if (order_info.getStatus() == 15 || order_info.getStatus() == 20) {
                pic = data.getCargo_info().getHeaderpic();
            } else {
                pic = SharedPreferencesUtils.getString(mContext, "company_pic");
            }
            // Glide loads asynchronously, so the end marker is added only once the image is ready;
            // endMarker stays unset until then, and a failed load adds no end marker. The callback
            // reads endContent and endLatLng when it runs, not when the request is made.
            Glide.with(mContext).load(pic).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    View infoWindow2 = LayoutInflater.from(mContext).inflate(R.layout.custom_info_window, null);
                    ImageView ivLogo = infoWindow2.findViewById(R.id.iv_logo);
                    TextView tvContent = infoWindow2.findViewById(R.id.tv_content);
                    if (!TextUtils.isEmpty(endContent)) {
                        tvContent.setText(endContent);
                    } else {
                        tvContent.setVisibility(View.GONE);
                    }
                    ivLogo.setImageDrawable(resource);
                    BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromView(infoWindow2);
                    endMarker = aMap.addMarker(new MarkerOptions().position(endLatLng).icon(bitmapDescriptor2));
                }
            });
        }
    }

    /**
     * Location updates are received but not used.
     */
    @Override
    public void onMyLocationChange(android.location.Location location) {

    }
}
