/*
 * Dialog with three linked wheels for choosing a province, a city and a county, loaded from
 * RegionUtil queries; it reports the chosen Region to a listener. setAddress must be called before
 * the dialog is first shown, because onCreate runs initData, which compares list entries against
 * the default names and fails on null. Turning the province wheel reloads the city and county
 * lists, and turning the city wheel reloads the county list. Each reload resets the lower wheels
 * to their first item. The region field tracks the current county and is what the confirm button
 * passes on.
 */
package com.melrano.pgs.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.db.Region;
import com.melrano.pgs.db.utils.RegionUtil;
import com.melrano.pgs.utils.L;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddressDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Context context;
	private WheelView wvProvince;
	private WheelView wvCitys;
	private WheelView wvCountry;
	private TextView btnSure;
	private TextView btnCancel;
	private View lyChangeAddress;
	private View lyChangeAddressChild;
	private List<Region> provinceList;
	private List<Region> cityList;
	private List<Region> countryList;
	private AddressTextAdapter provinceAdapter;
	private AddressTextAdapter cityAdapter;
	private AddressTextAdapter countryAdapter;
	private OnAddressCListener onAddressCListener;
	/**
	 * Text sizes in sp for the centred item and for the other items; they are passed to each
	 * adapter and applied by setTextviewSize.
	 */
	private int maxsize = 20;
	private int minsize = 14;
	/**
	 * Current county selection; null when the selected city has no counties.
	 */
	private Region region;
	//WheelView 当前的显示的地址
	private String defProvince;
	private String defCity;
	private String defCountry;

	public ChangeAddressDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_myinfo_changeaddress);

		wvProvince = (WheelView) findViewById(R.id.wv_address_province);
		wvCitys = (WheelView) findViewById(R.id.wv_address_city);
		wvCountry = (WheelView) findViewById(R.id.wv_address_country);
		
		lyChangeAddress = findViewById(R.id.ly_myinfo_changeaddress);
		lyChangeAddressChild = findViewById(R.id.ly_myinfo_changeaddress_child);
		btnSure = (TextView) this.findViewById(R.id.btn_myinfo_sure);
		btnCancel = (TextView) this.findViewById(R.id.btn_myinfo_cancel);

		lyChangeAddress.setOnClickListener(this);
		// The content area gets its own listener so that taps inside it land in onClick and are
		// ignored there. Without it, they would reach the outer layout, whose click closes the
		// dialog.
		lyChangeAddressChild.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		initData();
	}

	// 初始化wheeldata
	private void initData() {
		L.d(ChangeAddressDialog.class, "initData...");
		
		// Each index stays 0 when the default name is not found in its list, so that wheel starts
		// at the first entry.
		int pLocscustomProvincecCurrent = 0;
		int cLocscustomCityCurrent = 0;
		int hLocscustomCountyCurrent = 0;
		
		//初始化省份
		initProvinces();
		for(int i = 0;i<provinceList.size(); i++){
			if(defProvince.equals(provinceList.get(i).getProvince())){
				pLocscustomProvincecCurrent=i;
				break;
			}
		}
		
		provinceAdapter = new AddressTextAdapter(context, provinceList, pLocscustomProvincecCurrent, maxsize, minsize);
		wvProvince.setVisibleItems(5);
		wvProvince.setViewAdapter(provinceAdapter);
		wvProvince.setCurrentItem(pLocscustomProvincecCurrent);

		//初始化城市
		initCitys(defProvince);
		for(int i = 0;i<cityList.size(); i++){
			if(defCity.equals(cityList.get(i).getCity())){
				cLocscustomCityCurrent=i;
				break;
			}
		}
		cityAdapter = new AddressTextAdapter(context, cityList, cLocscustomCityCurrent, maxsize, minsize);
		wvCitys.setVisibleItems(5);
		wvCitys.setViewAdapter(cityAdapter);
		wvCitys.setCurrentItem(cLocscustomCityCurrent);
		
		//初始化区县
		initCountry(defProvince, defCity);
		// selectRegion first points region at the first county. The loop below overrides it only
		// if the default county is found, so region always reflects the freshly loaded list.
		selectRegion();
		for(int i = 0;i<countryList.size(); i++){
			if(defCountry.equals(countryList.get(i).getCountry())){
				hLocscustomCountyCurrent=i;
				region = countryList.get(i);
				break;
			}
		}
		countryAdapter = new AddressTextAdapter(context, countryList, hLocscustomCountyCurrent, maxsize, minsize);
		wvCountry.setVisibleItems(5);
		wvCountry.setViewAdapter(countryAdapter);
		wvCountry.setCurrentItem(hLocscustomCountyCurrent);
		
		wvProvince.addChangingListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Loads the new province's cities, then the first city's counties. This assumes
				// every province returned has at least one city, because cityList.get(0) throws
				// otherwise.
				initCitys(provinceList.get(newValue).getProvince());
				cityAdapter = new AddressTextAdapter(context, cityList, 0, maxsize, minsize);
				wvCitys.setViewAdapter(cityAdapter);
				wvCitys.setCurrentItem(0);
				
				initCountry(cityList.get(0).getProvince(), cityList.get(0).getCity());
				countryAdapter = new AddressTextAdapter(context, countryList, 0, maxsize, minsize);
				wvCountry.setViewAdapter(countryAdapter);
				wvCountry.setCurrentItem(0);
				
				//获取选中的区域
				selectRegion();
			}
		});

		wvProvince.addScrollingListener(new WheelView.OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Font sizes are refreshed only when scrolling stops, by matching the centred text
				// against the adapter's views.
				String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
				// 滑动结束以后，修改了字体的大小
				setTextviewSize(currentText, provinceAdapter);
			}
		});

		wvCitys.addChangingListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				initCountry(cityList.get(newValue).getProvince(), cityList.get(newValue).getCity());
				//更新数据
				countryAdapter = new AddressTextAdapter(context, countryList, 0, maxsize, minsize);
				wvCountry.setViewAdapter(countryAdapter);
				wvCountry.setCurrentItem(0);
				//获取选择的区域
				selectRegion();
			}
		});

		wvCitys.addScrollingListener(new WheelView.OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, cityAdapter);
			}
		});

		wvCountry.addChangingListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				// Only a county change sets region directly and resizes the text at once. Province
				// and city changes reset region through selectRegion instead.
				region = countryList.get(newValue);
				
				String currentText = (String) countryAdapter.getItemText(wheel.getCurrentItem());
				L.i(ChangeAddressDialog.class, "currentText="+currentText);
				setTextviewSize(currentText, countryAdapter);
			}
		});

		wvCountry.addScrollingListener(new WheelView.OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) countryAdapter.getItemText(wheel.getCurrentItem());
				L.d(ChangeAddressDialog.class, "currentText="+currentText);
				setTextviewSize(currentText, countryAdapter);
			}
		});
	}

	/**
	 * Compares by displayed text, so every view showing the same name as the current item is
	 * enlarged, not only the centred one. For example, with current text "A", a view reading "A"
	 * gets size 20 and one reading "B" gets 14.
	 */
	public void setTextviewSize(String currientText, AddressTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			if (currientText.equals(textvew.getText().toString())) {
				textvew.setTextSize(maxsize);
			} else {
				textvew.setTextSize(minsize);
			}
		}

	}

	public void setAddresskListener(OnAddressCListener onAddressListener) {
		onAddressCListener = onAddressListener;
	}

	@Override
	public void onClick(View v) {
		// The confirm button reports region, which may be null, and then falls through to dismiss.
		// The cancel button and the outer layout only dismiss.
		if (v == btnSure) {
			if (null != onAddressCListener) {
				onAddressCListener.onClick(region);
			}
		} else if (v == lyChangeAddressChild) {
			// 点击内容区域不关闭对话框
			return;
		}
		dismiss();
	}

	/**
	 * 初始化省份
	 */
	private void initProvinces(){
		provinceList = RegionUtil.queryRegionProvince();
	}
	
	/**
	 * 初始化城市
	 * @param province
	 */
	private void initCitys(String province){
		L.i(ChangeAddressDialog.class, "initCitys province="+province);
		cityList = RegionUtil.queryRegionCity(province);
	}
	
	/**
	 * 初始化区县
	 * @param province
	 * @param city
	 */
	private void initCountry(String province,String city){
		L.i(ChangeAddressDialog.class, "initCountry province="+province+",city="+city);
		countryList = RegionUtil.queryRegionCountry(province,city);
	}
	
	/**
	 * 获取选中的地域
	 */
	public void selectRegion(){
		L.i(ChangeAddressDialog.class, "selectRegion...");
		try {
			// With an empty county list, get(0) throws and the catch sets region to null, so
			// confirming then passes null to the listener.
			region = countryList.get(0);
		} catch (Exception e) {
			region = null;
			e.printStackTrace();
		}
		
	}
	
	public interface OnAddressCListener {
		public void onClick(Region region);
	}
	
	private class AddressTextAdapter extends AbstractWheelTextAdapter{
		List<Region> list;
		/**
		 * currentItem, maxsize and minsize go to the base adapter. Item texts are read from the
		 * R.id.tempValue view in each R.layout.item_city row.
		 */
		protected AddressTextAdapter(Context context,List<Region> list, int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_city, 0, currentItem, maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}
		
		@Override
		public View getItem(int index, View cached, ViewGroup parent) {
			View view = super.getItem(index, cached, parent);
			return view;
		}
		
		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			try {
				Region region = list.get(index);
				// area_level decides which name is shown: "0" gives the province, "1" the city,
				// and any other value, including null, the county. A bad index or region returns
				// an empty string.
				String area_level = region.getArea_level();
				if("0".equals(area_level)){
					return region.getProvince();
				}else if("1".equals(area_level)){
					return region.getCity();
				}else{
					return region.getCountry();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
		
	}

	/**
	 * Stores the names that initData looks up. None may be null when the dialog is created, though
	 * a name missing from its list is tolerated and leaves that wheel at index 0.
	 */
	public void setAddress(String province,String city,String country) {
		this.defProvince = province;
		this.defCity = city;
		this.defCountry = country;
		L.d(ChangeAddressDialog.class, "setAddress province="+defProvince+",city="+defCity+",country="+defCountry);
	}

}
