/*
 * Shows orders in four swipeable pages, one per status, each with its own inflated view, list,
 * adapter and stored total, kept at the same index in parallel lists. switchPage maps a page index
 * to orderStatus. getListView then rebinds the shared fields view, recycleView, adapter and
 * orderList to that page and requests its first ten rows. The shared listeners from
 * initResultListener write into whichever page those fields point at, and a full reload also
 * fetches the total amount for the status and date range. A date dialog and a preference flag
 * checked in onResume also trigger reloads.
 */
package com.melrano.pgs.activity.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.OrderListSalesmanAdapter;
import com.melrano.pgs.adapter.ViewPagerAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.manager.MGShopOrderListBean;
import com.melrano.pgs.model.manager.MGShopOrderListBean.OrderListNew;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;
import com.melrano.pgs.widget.wheel.DateSelectView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListSalesmanFragment extends BaseFragment{

	/**
	 * The array length fixes how many pages, lists, adapters and hint views are created.
	 */
	private String[] titles = new String[] { "新单", "在途", "未付", "历史" };
	private int position;
	private SimpleViewPagerIndicator lin_indicator;
	private View view;

	// 查询字段
	private String sort = "desc";
	/**
	 * Status sent with each request, set by switchPage from the page index: page 0 sends 1, up to
	 * page 3 sending 4.
	 */
	private String orderStatus = "1";
	String startTime;
	String endTime;

	private MyRecyclerView recycleView;
	private ResponseSListener responseListener;
	private ResponseErrorListener responseErrorListener;
	private SwipeRefreshLayout swipeRefreshLayout;
	// 页面相关
	private ViewPager vPager;

	private ArrayList<View> viewsList = new ArrayList<View>();
	/**
	 * These lists are parallel and indexed by page; getListView copies one entry of each into the
	 * fields below.
	 */
	private ArrayList<ArrayList<OrderListNew>> dataLists = new ArrayList<ArrayList<OrderListNew>>();
	private ArrayList<OrderListSalesmanAdapter> adapterList = new ArrayList<OrderListSalesmanAdapter>();
	private ArrayList<Integer> totalItemList = new ArrayList<Integer>();

	// 标记当前listView的数据集和适配器，以及总数据条数
	private List<OrderListNew> orderList;
	private OrderListSalesmanAdapter adapter;
	private int totalItem;

	/**
	 * One hint view per page, replaced by showHintView at the current position.
	 */
	private View[] hintViews = new View[titles.length];
	private View view_loading;

	private String url = "http://www.orders.example/pgs/saleOrderSum/getOrdersPageList.do?";

	private SharedPrefUtil sharePreference;

	SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_salesman_order_list);
	}

	@Override
	protected void initView() {

		vPager = (ViewPager) findViewById(R.id.vp);

		LayoutInflater lf = LayoutInflater.from(mContext);
		// Inflates one page view per title and gives each an empty data list, an adapter bound to
		// that list and a stored total of zero.
		for (int i = 0; i < titles.length; i++) {
			viewsList.add(lf.inflate(R.layout.viewpager_fragment_salesman_order_list, null));
			dataLists.add(new ArrayList<OrderListNew>());
			adapterList.add(new OrderListSalesmanAdapter(mContext,dataLists.get(i)));
			totalItemList.add(0);
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(viewsList, titles);
		vPager.setAdapter(adapter);
		vPager.setCurrentItem(0);
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());

		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		lin_indicator.setUnderlineAverage(true);
		lin_indicator.setTitles(titles, getResources().getColor(R.color.salesman_title_bg), new ChatCallback() {
			@Override
			public void onCallback(String url, int position) {
				// Moving the pager reaches onPageSelected, which switches status and loads the
				// page.
				vPager.setCurrentItem(position);
			}
		});

		findViewById(R.id.order_date).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final NiftyDialogBuilder submitDia = NiftyDialogBuilder.getInstance(mContext);

				View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_dates, null);
				final DateSelectView ds = (DateSelectView) view.findViewById(R.id.date);
				final DateSelectView dsEnd = (DateSelectView) view.findViewById(R.id.date_end);

				// Pre-fills both pickers by splitting the current yyyy-MM-dd strings on dashes; if
				// a field is null or malformed the exception is printed and the pickers are left
				// as created.
				try {
					String[] start = startTime.split("-");
					String[] end = endTime.split("-");
					ds.setDefaultDate(Integer.valueOf(start[0]), Integer.valueOf(start[1]), Integer.valueOf(start[2]));
					dsEnd.setDefaultDate(Integer.valueOf(end[0]), Integer.valueOf(end[1]), Integer.valueOf(end[2]));
				} catch (Exception e) {
					e.printStackTrace();
				}

				submitDia.withTitle(null);
				submitDia.withButton1Text("取消",R.color.text_black) .setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submitDia.dismiss();
					}
				});
				submitDia.withButton2Text("确定",R.color.blue_5199f8).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The fields take the picked dates before the check, so they hold them
						// even when the range is rejected.
						startTime = ds.getDate();
						endTime = dsEnd.getDate();
						try {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							// An end before the start shows a toast and returns, leaving the
							// dialog open; a date that fails to parse skips the check and the
							// query still runs.
							if (sdf.parse(endTime).before(sdf.parse(startTime))) {
								ToastUtils.showToast("结束日期不能早于开始日期", Toast.LENGTH_LONG);
								return;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}

						visitHttp(0,"10",false,true);
						submitDia.dismiss();
					}
				});

				submitDia.setCustomView(view);
				submitDia.withMessage(null).withDuration(400);
				submitDia.isCancelable(false);
				submitDia.show();
			}
		});
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initData() {
		// Clears the refresh flag that onResume tests, then builds the listeners before the first
		// request, since visitHttp passes them in.
		sharePreference = new SharedPrefUtil(mContext, "shouldRefresh");
		sharePreference.putBoolean("sManOrderCancle", false);
		sharePreference.commit();
		initResultListener();
		switchPage(0);
		getListView(0);
	}

	/**
	 * 网络请求
	 */
	public void visitHttp(int start, String size,boolean isLoadMore, boolean isShowDialog) {
		// Stored so the listeners know whether to append or replace rows and which refresh state
		// to end.
		this.isLoadMore = isLoadMore;
		JSONObject parameters = new JSONObject();
		parameters.put("orderStatus", orderStatus);
		parameters.put("sort", sort);
		// Paging is by offset: start is the index of the first row and size the row count, both
		// sent as strings.
		parameters.put("iDisplayStart",start+"");
		parameters.put("iDisplayLength",size);
		parameters.put("startTime", startTime);
		parameters.put("endTime", endTime);
		// Tag 1 marks this list request; onSuccess only parses responses carrying that tag.
		VolleyUtils.volleyHttps(getActivity(), isShowDialog, this, 1, url, null, parameters.toString(), responseListener, responseErrorListener);
	}

	/**
	 * 处理返回结果
	 */
	public void initResultListener() {
		responseListener = new ResponseSListener(mContext) {
			@Override
			public void onSuccess(String response, int tag) {

				// Ends the refresh or load-more state and hides the loading and hint views of the
				// current page before parsing.
				ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
				ViewUtils.setViewGone(view_loading);
				ViewUtils.setViewGone(hintViews[position]);

				if (1 == tag) {
					MGShopOrderListBean data = JSON.parseObject(response, MGShopOrderListBean.class);

					totalItem = NumberUtils.parseInt(data.getTotal());
					List<OrderListNew> orderList = data.getAaData();
					// The server total is saved for the current page; onLoadMore compares the
					// loaded count against it.
					ToolUtils.saveItemCount(position, totalItem, totalItemList);

					// Load more appends to the current page list. A fresh load replaces the list's
					// contents in place, because the adapter holds that same list object, and then
					// fetches the total amount. An empty fresh load shows hint -1.
					if (isLoadMore) {
						OrderListSalesmanFragment.this.orderList.addAll(orderList);
						OrderListSalesmanFragment.this.adapter.notifyDataSetChanged();
					} else {
						OrderListSalesmanFragment.this.orderList.clear();
						OrderListSalesmanFragment.this.orderList.addAll(orderList);
						recycleView.setAdapter(adapter);
						if (orderList.size() == 0) {
							showHintView(-1);
						}
						visitAmountHttp(false);
					}
				}
			}
		};

		responseErrorListener = new ResponseErrorListener() {
			@Override
			public void onFailure(int tag) {
				ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
				ViewUtils.setViewGone(view_loading);
				// Only error tag -55 shows hint -2; other failures just end the refresh state.
				if (tag == -55)
					showHintView(-2);
			}
		};

	}

	/**
	 * 更新列表UI显示
	 */
	public void showHintView(int tag) {
		// The returned view is kept per page; its callback retries the first page with a progress
		// dialog.
		hintViews[position] = HintUtil.getHintView(tag, hintViews[position], view, recycleView, new Callback() {
			@Override
			public void onCallback(Object obj) {
				visitHttp(0,"10",false,true);
			}
		});
	}

	private void getListView(int position) {

		// Rebinds the shared fields to this page view, so every request and listener callback
		// afterwards acts on this page.
		view = viewsList.get(position);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		recycleView = (MyRecyclerView) view.findViewById(R.id.recycleView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycleView.setLayoutManager(layoutManager);
		view_loading = view.findViewById(R.id.view_loading);
		ViewUtils.setViewVisible(view_loading);

		adapter = adapterList.get(position);

		orderList = dataLists.get(position);
		// Reads the total by the field position set by switchPage, not by the parameter; the two
		// match when called after switchPage.
		totalItem = totalItemList.get(this.position);
		// The date range resets to the current month so far on every call: today's yyyy-MM-dd
		// becomes the end and yyyy-MM-01 the start, so a page switch drops a range picked in the
		// dialog.
		endTime = YMD.format(new Date());
		startTime = endTime.substring(0, endTime.length() - 2) + "01";

		// 避免界面重复添加数据
		if (recycleView.getAdapter() != null) {
			visitHttp(0, "10",false, false);
			return;
		}

		// 设置分割线和刷新监听
		recycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.diver_line)));

		ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
			@Override
			public void onRefreshListener() {
				visitHttp(0, "10",false, false);
			}
		});

		// 设置加载更多监听
		recycleView.setLoadMoreListener(new LoadMoreListener() {
			@Override
			public void onLoadMore() {
				int adapterItem = orderList.size();
				// More rows load only while fewer than the total and at least ten are loaded. With
				// 10 of 25 loaded, the next request starts at 10; at 25 of 25, or with fewer than
				// 10, loading ends.
				if (adapterItem < totalItemList.get(OrderListSalesmanFragment.this.position) && adapterItem >= NumberUtils.parseInt("10")) {
					visitHttp(orderList.size(), "10",true, false);
				} else
					recycleView.loadMoreEnd();
			}
		});

		visitHttp(0, "10", false,false);
	}


	/**
	 * Fetches the summed amount for the current status, sending the date range only when both ends
	 * are non-empty. Tag 0 and its own listeners keep it apart from the list responses.
	 */
	public void visitAmountHttp(boolean isShowDialog) {
		String TOTAL_PRICE_URL = "http://www.orders.example/pgs/mobileapi/v1/saleOrderSum/getOrderAmountByStatusForOrderer";
		Map<String,String> map = new HashMap<>();
		map.put("orderStatus", orderStatus);
		if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
			map.put("startTime", startTime);
			map.put("endTime", endTime);
		}
		VolleyUtils.volleyHttps(getActivity(), isShowDialog, this, 0, TOTAL_PRICE_URL, map, null,  new ResponseSListener(mContext) {
			@Override
			public void onSuccess(String response, int tag) {
				try {
					((TextView)findViewById(R.id.order_money)).setText("¥"+JSON.parseObject(response).getDoubleValue("totalAmount"));
					findViewById(R.id.order_money_ll).setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new ResponseErrorListener() {
			@Override
			public void onFailure(int tag) {
				ToastUtils.showToast("订单总金额查询失败", Toast.LENGTH_LONG);
			}
		});
	}

	public void switchPage(int position) {
		this.position = position;
		// Positions outside 0 to 3 keep the previous status but still move the pager.
		switch (this.position) {
		case 0:
			orderStatus = "1";
			break;
		case 1:
			orderStatus = "2";
			break;
		case 2:
			orderStatus = "3";
			break;
		case 3:
			orderStatus = "4";
			break;
		default:
			break;
		}
		vPager.setCurrentItem(this.position);
	}

	/** 监听vpage滑动 **/
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public MyOnPageChangeListener() {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			lin_indicator.scroll(arg0, arg1);
		}

		@Override
		public void onPageSelected(int arg0) {
			// Status must be set before getListView, since its request reads orderStatus.
			switchPage(arg0);
			getListView(arg0);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels requests in the Volley queue whose tag is this fragment.
		VolleyUtils.getRequestQueen().cancelAll(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		sharePreference = new SharedPrefUtil(mContext, "shouldRefresh");
		// When the flag is set, clears it and reloads the first page from scratch.
		if (sharePreference.getBoolean("sManOrderCancle", false)) {
			sharePreference.putBoolean("sManOrderCancle", false);
			sharePreference.commit();
			switchPage(0);
			getListView(0);
		}
	}

	@Override
	public void onPagerChange(int childIndex) {
	}
}
