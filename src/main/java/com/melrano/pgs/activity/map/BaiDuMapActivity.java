/*
 * Lets the user pick a spot on a Baidu map, then either hands it back to the caller or submits it
 * as a shop's coordinates. A one-shot location fix fills the shared latitude, longitude, address,
 * province, city and country fields and centres the map so the fix sits under the pin icon.
 * Lifting a finger after dragging, or finishing a keyword search, reverse-geocodes the point under
 * the pin and overwrites those same fields. In edit mode the confirm button posts the coordinates
 * to the server and finishes on success; otherwise a map tap or the confirm button packs the
 * fields into the result intent and finishes.
 */
package com.melrano.pgs.activity.map;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.AddShopSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.Constants;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.Util;
import com.melrano.pgs.widget.NiftyDialogBuilder;

import java.util.Map;

public class BaiDuMapActivity extends BaseActivity {
	private MapView mMapView;
	private UiSettings mUiSettings;
	private BaiduMap baiduMap;
	private LocationClient mLocClient;
	private TextView tv_address;
	/**
	 * Last address components from whichever callback ran last; country actually receives the
	 * district component.
	 */
	private String province, city, country;
	/**
	 * Coordinates kept as strings built by concatenating doubles, overwritten by both the location
	 * fix and every reverse-geocode result.
	 */
	private String latitude, longitude;
	private ImageButton imgb_delete;
	private GeoCoder mSearch;
	private TextView tv_poi;
	private String address, keyWord;
	private EditText et_search;
	private LinearLayout ll_search;
	private TextView tv_loc_success;

	/**
	 * The launching intent, reused as the result intent, so the caller's own extras come back
	 * alongside the added ones.
	 */
	private Intent intent;
	private NiftyDialogBuilder dialogBuilder;
	/**
	 * True only when the extras carry isEditShop; it switches confirm from returning data to a
	 * server submit and disables returning on map taps.
	 */
	private boolean isEditShop;
	private String shopId;
	/**
	 * Request tag, so onFinish reacts only to the response of this screen's own update call.
	 */
	private String THREADNAME = "modifyShop";
	public MyLocationListener myListener = new MyLocationListener();
	/**
	 * Lets only the first location fix move the camera.
	 */
	boolean isFirstLoc = true;

	@Override
	protected void setContentView() {
		setContentView(R.layout.baidumap);

	}

	@Override
	protected void initView() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_poi = (TextView) findViewById(R.id.tv_poi);
		imgb_delete = (ImageButton) findViewById(R.id.imb_delete);
		tv_loc_success = (TextView) findViewById(R.id.tv_loc_sucess);
		et_search = (EditText) findViewById(R.id.et_search);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		// Alpha 220 out of 255 makes the search bar background slightly see-through.
		ll_search.getBackground().setAlpha(220);
		iv_select_point_icon = (ImageView) findViewById(R.id.iv_select_point_icon);
		dialogBuilder = NiftyDialogBuilder.getInstance(context);
	}

	@Override
	protected void initData() {
		intent = getIntent();
		Bundle bundleExtra = intent.getExtras();
		if (null != bundleExtra) {
			isEditShop = bundleExtra.getBoolean("isEditShop", false);
			// The shop id comes from application-wide state, not from the extras, and is read only
			// when extras exist.
			shopId = MainApplication.shopId;
		}
		if (isEditShop) {
			tv_loc_success.setText("提交");
		}
		// The map and geocoder must exist before the location client starts, since the location
		// listener writes to baiduMap and the search flow uses mSearch.
		getMap();
		getGeo();

		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 是否打开GPS
		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
		// A span of 0 requests a single fix; the listener also stops the client as soon as a
		// result arrives.
		option.setScanSpan(0); // 0 表示只定位一次
		option.setIsNeedAddress(true); // 获取地址信息
		option.setIsNeedLocationPoiList(true); // 获取周边POI，默认不获取
		option.setIsNeedLocationDescribe(true); // 获取位置描述信息
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);

		mLocClient.setLocOption(option);
		mLocClient.start();// 调用此方法开始定位

	}

	@Override
	protected void setOnClickListener() {
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
					imgb_delete.setVisibility(View.VISIBLE);
				} else {
					imgb_delete.setVisibility(View.GONE);
				}
			}
		});

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 6 is the value of IME_ACTION_DONE, so both the unspecified action and the Done
				// key trigger a search; returning false leaves the editor's default handling in
				// place.
				if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == 6) {
					keyWord = et_search.getText().toString().trim();
					if (TextUtils.isEmpty(keyWord)) {
						alertToast("请输入您要搜索的内容", 1);
					} else {
						Util.closeKeyboard(context, et_search);
						// The result arrives asynchronously in onGetGeoCodeResult, which moves the
						// map and then chains a reverse geocode.
						mSearch.geocode(new GeoCodeOption().city("").address(keyWord));
					}
				}
				return false;
			}
		});
	}

	private void getMap() {
		baiduMap = mMapView.getMap();
		mUiSettings = baiduMap.getUiSettings();
		baiduMap.setMyLocationEnabled(true);
		mMapView.showZoomControls(false); // 不显示缩放按钮
		MapStatus build = new MapStatus.Builder().zoom(18f).build();
		mUiSettings.setCompassEnabled(false); // 不显示指南针
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// Returns the stored fields from the last fix or reverse geocode, not the tapped
				// latLng.
				if (!isEditShop) { // 非编辑店铺，把坐标、地址传出
					passBackData(latitude, longitude, address);
				}
			}

			@Override
			public void onMapPoiClick(MapPoi mapPoi) {

			}
		});
		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				int action = motionEvent.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						// Placeholder text while dragging; it stays until a reverse-geocode result
						// replaces it.
						tv_address.setText("正在定位……");
						tv_poi.setText("");
						break;
					case MotionEvent.ACTION_UP:
						if (ToolUtils.isNetwork(context)) {
							try {
								Projection projection = baiduMap.getProjection();
								// The selected coordinate is the one under the pin tip converted
								// from screen pixels, not the touch position.
								getToBeSelectedPoint();
								LatLng latLng = projection.fromScreenLocation(new Point(pointToBeSelected[0], pointToBeSelected[1]));
								mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							alertToast("请检查网络连接!", 0);
						}
						break;
				}
			}
		});


	}

    ImageView iv_select_point_icon; // 地图上显示的地址选择图标
    /**
     * Cached pin-tip position in screen pixels as x, y; a zero in either slot means it still has
     * to be measured.
     */
    int[] pointToBeSelected = new int[2];

	private void getGeo() {
		mSearch = GeoCoder.newInstance();
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					return;
				}
				MyLocationData locData = new MyLocationData.Builder()
						.direction(50) // 此处设置开发者获取到的方向信息，顺时针0-360
						.latitude(result.getLocation().latitude).longitude(result.getLocation().longitude).build();
				baiduMap.setMyLocationData(locData);
				LatLng locationToBeSelected = new LatLng(result.getLocation().latitude, result.getLocation().longitude);// 地址转换成的经纬度
				MapStatus.Builder build = new MapStatus.Builder();
				getToBeSelectedPoint();
				// targetScreen puts the found coordinate at the pin tip instead of the view
				// centre, matching how ACTION_UP reads the point back.
				Point pointToBeSelected1 = new Point(pointToBeSelected[0], pointToBeSelected[1]);
				// 设置地图中心点以及地图级别
				build.target(locationToBeSelected).zoom(18f).targetScreen(pointToBeSelected1);
				// 动画移动
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()));
				// 反地理编码
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(locationToBeSelected));
			}

			// Overwrites all shared location fields from the result; the POI line changes only
			// when the first POI has an address, e.g. "X" shows as "在X附近" while "X附近" shows as
			// "在X附近" without a second suffix.
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					return;
				}
				ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();
				province = addressComponent.province;
				city = addressComponent.city;
				country = addressComponent.district;
				address = result.getAddress();
				L.i(AddShopSalesmanActivity.class, "onGetReverseGeoCodeResult province=" + province + ",city=" + city + ",country=" + country);
				tv_address.setText(address);
				latitude = result.getLocation().latitude + "";
				longitude = result.getLocation().longitude + "";
				if (result.getPoiList() != null && !result.getPoiList().isEmpty() && !TextUtils.isEmpty(result.getPoiList().get(0).address)) {
					if (result.getPoiList().get(0).address.endsWith("附近")) {
						tv_poi.setText("在" + result.getPoiList().get(0).address);
					} else {
						tv_poi.setText("在" + result.getPoiList().get(0).address + "附近");
					}
				}
			}
		};
		mSearch.setOnGetGeoCodeResultListener(listener);
	}

	/**
	 * Measures the pin once: x is the icon's horizontal centre and y its bottom edge, where the
	 * tip sits; left 500, width 40, bottom 800 gives (520, 800). While either value is 0, as
	 * before layout, it measures again on the next call.
	 */
	public void getToBeSelectedPoint() {
		if (pointToBeSelected[0] == 0 || pointToBeSelected[1] == 0) {
			pointToBeSelected[0] = iv_select_point_icon.getLeft() + iv_select_point_icon.getWidth() / 2;
			pointToBeSelected[1] = iv_select_point_icon.getBottom();
		}
	}

	/**
	 * In edit mode with a shop id, both coordinates must be present before submitting; outside
	 * edit mode the fields are returned even if still empty; edit mode without a shop id does
	 * nothing.
	 */
	public void button(View v) {
		switch (v.getId()) {
			case R.id.imb_delete:
				et_search.setText("");
				break;
			case R.id.tv_loc_sucess:
				if (isEditShop && !TextUtils.isEmpty(shopId)) {
					if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
						submitLngLat();
					} else {
						ToastUtils.showToast("请选择店铺经纬度", Toast.LENGTH_SHORT);
					}
				} else {
					if (!isEditShop) { // 非编辑店铺，把坐标、地址传出
						passBackData(latitude, longitude, address);
					}
				}
				break;
		}
	}

	public void submitLngLat() {
		isShowLoadingDialog = true;
		Map<String, String> map = HttpFactory.ModifyShopMsg(shopId, latitude, longitude);
		// The response comes back through onFinish with THREADNAME as its tag.
		request = HttpFactory.visitHttp(context, this, THREADNAME, "mainStore/updateStore.do?", map);
	}

	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		if (success) {
			if (THREADNAME.equals(tag)) {
				PublicBean publicBean = JSON.parseObject(result, PublicBean.class);
				// Flag 1 returns the coordinates under "Latitude"/"Longitude", keys that differ
				// from passBackData's, and finishes; 11 goes to userPastDue; any other value shows
				// the server's message.
				int resultFlag = Integer.parseInt(publicBean.getResultFlag());
				switch (resultFlag) {
					case 1:
						if (THREADNAME.equals(tag)) {
							intent.putExtra("Latitude", latitude);
							intent.putExtra("Longitude", longitude);
							setResult(RESULT_OK, intent);
							finish();
						}
						break;
					case 11:
						UserUtil.userPastDue(context);
                        break;
					default:
						alertToast(publicBean.getMessage(), 0);
						break;
				}
			}
		} else {
			alertToast("服务连接出错...", 0);
		}
	}

	/**
	 * Packs the coordinates, address and region fields into one bundle stored under
	 * Constants.LATLNG on the result intent.
	 */
	public void passBackData(String mLatitude, String mLongitude, String address) {
		Bundle bundle = new Bundle();
		bundle.putString("latitude", "" + mLatitude);
		bundle.putString("longitude", "" + mLongitude);
		bundle.putString("shopAddress", address);
		bundle.putString("province", province);
		bundle.putString("city", city);
		bundle.putString("country", country);
		intent.putExtra(Constants.LATLNG, bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 释放编码，释放百度定位服务
		mSearch.destroy();
		// The client is stopped here only if it is still running; normally the listener has
		// already stopped it after the first fix.
		if (null != mLocClient && mLocClient.isStarted()) {
			mLocClient.unRegisterLocationListener(myListener);
			mLocClient.stop();
		}
		baiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Nulling the view makes any late location callback return early through the check in
		// onReceiveLocation.
		mMapView = null;
		super.onDestroy();
	}

	/**
	 * 定义异步收集信息获取类
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stopping at once ensures only this one fix is processed.
			mLocClient.stop();
			if (location == null || mMapView == null) {
				return;
			}
			latitude = location.getLatitude() + "";
			longitude = location.getLongitude() + "";
			// "4.9E-324" is the string form of Double.MIN_VALUE; both coordinates equal to it, or
			// location type 62, is treated as a failed fix and prompts the user to check
			// permissions.
			if (location.getLocType() == 62 || (("4.9E-324").equals(longitude) && "4.9E-324".equals(latitude))) {
				dialogBuilder.withMessage("定位异常，请检查定位信息权限是否开启");
				dialogBuilder.withTitle(null).withDuration(400).withType(5).withButton1Text("暂不检查", R.color.text_black).withButton2Text("立即检查", R.color.blue_5199f8).setButton1Click(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogBuilder.dismiss();
							}
						}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Opens the system details page for this app's package so the user can
						// grant location permission.
						Uri packageURI = Uri.parse("package:com.melrano.pgs");
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
						startActivity(intent);
						dialogBuilder.dismiss();
					}
				});
				dialogBuilder.show();
			}
			// Address fields change only when the fix carries an address; the map marker below is
			// updated regardless.
			if (!TextUtils.isEmpty(location.getAddress().address)) {
				address = location.getAddress().address;
				province = location.getAddress().province;
				city = location.getAddress().city;
				country = location.getAddress().district;
				tv_address.setText(location.getAddress().address);
			}
			if (!TextUtils.isEmpty(location.getLocationDescribe())) {
				tv_poi.setText(location.getLocationDescribe());
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
			// Only the first fix moves the camera, centring it at zoom 18 with the fix under the
			// pin tip.
			if (isFirstLoc) {
				isFirstLoc = false;
				getToBeSelectedPoint();
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatus.Builder build = new MapStatus.Builder();
				Point pointToBeSelected1 = new Point(pointToBeSelected[0], pointToBeSelected[1]);
				// 设置地图中心点以及地图级别
				build.target(ll).zoom(18f).targetScreen(pointToBeSelected1);
				// 动画移动
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()));
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
