/*
 * Backs a RecyclerView that shows trademark cases, orders, service orders or a list of type 8,
 * chosen by the byte given to the constructor. getItemViewType maps that byte and the list
 * contents to a row type: a null entry becomes the loading footer, and an empty list becomes an
 * empty-state row. onCreateViewHolder turns each row type into a holder. onBindViewHolder stores
 * the position as the row's tag, then calls the holder's ItemBinder.bind with the current search
 * key and type. search sets the key, ends initial mode and refreshes, and getItemCount shows an
 * empty row only after initial mode ends.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.ui.views.SubTextView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.TrademarkTypeMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 输入备注：    订单列表适配器、服务订单适配器、商标管理适配器
 */
public class BrandCaseAdapter extends RecyclerView.Adapter {
	/**
	 * 搜索key
	 */
	private String searchKey;
	/**
	 * 搜索的类型
	 */
	private int searchType;
	/**
	 * 作用一：是否为搜索模式
	 * 作用二：是否第一次进入
	 */
	private AtomicBoolean initial = new AtomicBoolean(true);
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied. The adapter reads it on every count, type lookup and bind, so
	 * the caller must call a notify method after changing it. A null entry marks the load-more
	 * footer.
	 */
	private List<Object> items; // 数据
	/**
	 * Selects the list shown: 1 trademark cases, 3 orders, 6 service orders, 8 the type-8 list.
	 * Any other value falls through to the superclass view type 0, for which onCreateViewHolder
	 * has no case.
	 */
	private byte itemType; // adapter展示内容项
	/**
	 * One mapper is built here and shared by every trademark ViewHolder. It turns a flow type id
	 * into the type name shown in the row.
	 */
	private TrademarkTypeMap flowTypeMapper;

	public BrandCaseAdapter(Context context, List<Object> items, byte itemType) {
		this.context = context;
		this.items = items;
		this.itemType = itemType;
		inflater = LayoutInflater.from(context);
		flowTypeMapper = new TrademarkTypeMap();
	}

	/**
	 * Replaces the flag object, not its value. A caller can share one AtomicBoolean with this
	 * adapter and switch modes from outside, and search then writes to that shared object.
	 */
	public void setInitial(AtomicBoolean initial) {
		this.initial = initial;
	}

	/**
	 * The parameter is the view type from getItemViewType and shadows the itemType field. The
	 * number passed to each EmptyViewHolder differs by list (20, 18, 21) and goes through
	 * unchanged. View types outside the listed cases give null.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
		LogUtil.warn("lucky", "onCreateViewHolder:" + itemType);
		switch (itemType) {
			//--------------------------商标管理
			case 1: // 商标管理
			case 8: // 地址管理
				// Types 1 and 8 share the trademark layout. The holder keeps the type so that only
				// type 1 gets the first-row top margin.
				return new ViewHolder(inflater.inflate(R.layout.adapter_brand, parent, false),context,flowTypeMapper,itemType);
			case 2: // 商标管理空态
				return new EmptyViewHolder(this.context, inflater.inflate(R.layout.adapter_empty_message, parent, false), 20);
			case 7: // 服务订单、地址管理空态
				return new EmptyViewHolder(this.context, inflater.inflate(R.layout.adapter_empty_message, parent, false), 18);
			//---------------------------订单管理
			case 3: // 订单管理
				// Types 3 and 6 share one holder class. The type only decides whether the first
				// row gets a top margin.
				return new OrderViewHolder(this.context, inflater.inflate(R.layout.order_item_layout, parent, false), itemType);
			case 4: // 订单管理空态
				return new EmptyViewHolder(this.context, inflater.inflate(R.layout.adapter_empty_message, parent, false), 21);
			// ---------------------------加载加载更多
			case 5:
				return new ProgressViewHolder(inflater.inflate(R.layout.footer_view, parent, false));
			// -------------------------- 服务订单
			case 6: // 服务订单
				return new OrderViewHolder(this.context, inflater.inflate(R.layout.order_item_layout, parent, false), itemType);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof EmptyViewHolder) {
			((EmptyViewHolder) holder).showEmptyState();
		} else {
			// The position must be set as the tag before bind, because OrderViewHolder and
			// ViewHolder parse it back to decide the first-row margin. Every holder that is not an
			// empty-state row is cast to ItemBinder, so each such holder class must implement it.
			holder.itemView.setTag(position);
			((ItemBinder)holder).bind(items.get(position), searchKey, searchType);
		}
	}

	/**
	 * ItemType值
	 * ITEM_BRAND_MANAGEMENT(1) 商标管理；
	 * EMPTY_BRAND_MANAGEMENT(2) 商标管理空置；
	 * ITEM_ORDEFR_MANAGEMENT(3) 订单管理；
	 * EMPTY_ORDEFR_MANAGEMENT(4) 订单管理空置；
	 * LOAD_MORE(5) 上拉加载更多
	 * FOOT(6) 服务订单
	 * EMPTY_FOOT(7) 服务订单空置
	 *
	 * @param position
	 * @return
	 */
	@Override
	public int getItemViewType(int position) {
		// Example: itemType 3 with items [a, b, null] gives types 3, 3 and 5 for positions 0 to 2.
		// With an empty list outside initial mode, getItemCount returns 1 and position 0 gets type
		// 4.
		if (items != null && items.size() > 0) {
			// Inside a non-empty list, a null entry at any position is the load-more footer,
			// whatever kind of list this is.
			if (items.get(position) == null) {
				LogUtil.debug("lucky", "getItemViewType:" + position);
				return ViewHolder.LOAD_MORE; // 上拉加载
			} else if (itemType == ViewHolder.ITEM_BRAND_MANAGEMENT) {
				return ViewHolder.ITEM_BRAND_MANAGEMENT;
			} else if (itemType == OrderViewHolder.ITEM_ORDEFR_MANAGEMENT) {
				return OrderViewHolder.ITEM_ORDEFR_MANAGEMENT;
			} else if (itemType == OrderViewHolder.FOOT){
				return OrderViewHolder.FOOT;
			}else if (itemType == 8){
				return 8;
			}
		} else {
			// An empty or null list reaches this branch only when getItemCount returned 1, that
			// is, after initial mode was cleared.
			if (itemType == ViewHolder.ITEM_BRAND_MANAGEMENT) {
				return ViewHolder.EMPTY_BRAND_MANAGEMENT;
			} else if (itemType == OrderViewHolder.ITEM_ORDEFR_MANAGEMENT) {
				return OrderViewHolder.EMPTY_ORDEFR_MANAGEMENT;
			} else if (itemType == OrderViewHolder.FOOT){
				// Service orders and the type-8 list share empty type 7.
				return 7;
			}else if (itemType == 8){
				return 7;
			}
		}

		// Reached for an itemType not listed above. The superclass returns 0 here.
		return super.getItemViewType(position);
	}

	/**
	 * Clearing initial mode before notifyDataSetChanged lets getItemCount report one empty row for
	 * an empty list. The type goes to every bind call: holders branch on 16 for a name search and
	 * 18 for a cleared search, and any other value draws the normal view.
	 */
	public void search(String searchKey, int type) {
		initial.set(false);
		this.searchKey = searchKey;
		this.searchType = type;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		LogUtil.debug("lucky", "list:" + (items != null ? items.size() : 0));
		// While initial is true, an empty or null list yields no rows, so nothing shows before the
		// first search. Afterwards it yields one row, which getItemViewType turns into an
		// empty-state row.
		if (initial.get()) {
			return items != null && items.size() > 0 ? items.size() : 0;
		} else {
			return items != null && items.size() > 0 ? items.size() : 1;
		}
	}

	/**
	 * Lets onBindViewHolder pass any row model to a holder without knowing its class. Each
	 * implementation casts viewModel to the bean type it expects.
	 */
	interface ItemBinder {
		<T> void bind(T viewModel, String searchKey, int searchType);
	}

	/**
	 * 订单管理、服务订单
	 */
	static class OrderViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
		/**
		 * 订单时间
		 */
		@BindView(R.id.adapter_order_date)
		TextView orderTimeView;
		/**
		 * 订单编号
		 */
		@BindView(R.id.adapter_order_code)
		TextView orderCodeView;
		/**
		 * 客户名称
		 */
		@BindView(R.id.adapter_order_client_name)
		TextView clientNameView;
		/**
		 * 订单金额
		 */
		@BindView(R.id.adapter_order_money)
		SubTextView orderMoneyView;
		/**
		 * 订单来源
		 */
		@BindView(R.id.adapter_order_source)
		SubTextView orderSourceView;
		private Context context;
		/**
		 * These values must match the view types that getItemViewType returns and
		 * onCreateViewHolder handles.
		 */
		private static final int ITEM_ORDEFR_MANAGEMENT = 3;
		private static final int EMPTY_ORDEFR_MANAGEMENT = 4;
		private static final int FOOT = 6;
		/**
		 * The view type this holder was created for: 3 for orders, 6 for service orders.
		 */
		private int itemType;

		OrderViewHolder(Context context, View itemView, int itemType) {
			super(itemView);
			this.itemType = itemType;
			this.context = context;
			// Fills the @BindView fields through the matching ViewBinding. They are null until
			// this runs.
			ButterKnife.bind(this, itemView);
		}

		@Override
		public <T> void bind(T viewModel, String searchData, int searchTpe) {
			// The tag holds the adapter position set by onBindViewHolder and is parsed from its
			// string form, so bind must only run after that tag is set.
			int position = Integer.parseInt(itemView.getTag().toString());
			LogUtil.debug("lucky","position:"+position);
			// Only the first row of an order list (type 3) gets the top margin. Every other row
			// sets it back to zero, because recycled rows keep whatever margin they were last
			// given.
			if(position==0&&itemType==ITEM_ORDEFR_MANAGEMENT){
				RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
				lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
				itemView.setLayoutParams(lp);
			}else {
				RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
				lp.topMargin = 0;
				itemView.setLayoutParams(lp);
			}
			// The cast assumes every non-null entry in an order list is an OrderItemBean. An order
			// that EmptyUtils treats as empty leaves the row's views as they were last set.
			OrderItemBean order = (OrderItemBean) viewModel;
			if(!EmptyUtils.isEmpty(order)){
				switch (searchTpe){
					default: // 正常模式
						orderTimeView.setText(StringUtils.valueOrDash(order.getOrderTime()));
						clientNameView.setText(StringUtils.valueOrDash(order.getCustName()));
						orderCodeView.setText(StringUtils.valueOrDash(order.getOrderCode()));
						break;
					// Both sides are upper-cased, so matching ignores case. searchData must not be
					// null here. The order code is tried first and the customer name only if the
					// code does not match, so at most one field is highlighted. Example: query
					// "AB" and code "X-AB1" highlight the code and show the name plain.
					case 16: // 根据名字搜索

						orderTimeView.setText(StringUtils.valueOrDash(order.getOrderTime()));
						//高亮内容
						String query = searchData.toUpperCase();
						LogUtil.debug("lucky", "searchKey:" + query);
						String orderCode = StringUtils.valueOrDash(order.getOrderCode()).toUpperCase();
						if (orderCode.contains(query)) {
							StringUtils.highlightSearchText(orderCodeView, StringUtils.valueOrDash(order.getOrderCode()), query);
							clientNameView.setText(StringUtils.valueOrDash(order.getCustName()));
						} else {
							// 订单编号不匹配，显示原始内容
							orderCodeView.setText(StringUtils.valueOrDash(order.getOrderCode()));
							//客户名称高亮
							LogUtil.debug("lucky", "custName:" + StringUtils.valueOrDash(order.getCustName()).toUpperCase());
							String customName = StringUtils.valueOrDash(order.getCustName()).toUpperCase();
							if (customName.contains(query)) {
								StringUtils.highlightSearchText(clientNameView, StringUtils.valueOrDash(order.getCustName()), query);
							} else {
								clientNameView.setText(StringUtils.valueOrDash(order.getCustName()));
							}

						}
						break;
					// A cleared search passes the order time as both text and query, so the whole
					// time string goes to highlightSearchText.
					case 18: // 已经搜索过，但是搜索内容为空，刷新当前模式
						StringUtils.highlightSearchText(orderTimeView,  StringUtils.valueOrDash(order.getOrderTime()), StringUtils.valueOrDash(order.getOrderTime()));
						clientNameView.setText(StringUtils.valueOrDash(order.getCustName()));
						orderCodeView.setText(StringUtils.valueOrDash(order.getOrderCode()));
						break;
				}
				// Money and source are set after the switch, so they look the same in every search
				// mode. The price is divided by 100 before formatting.
				orderMoneyView.setText(String.format(context.getString(R.string.str_order_money),
						CommonUtils.formatPrice((double) (order.getOrderPrice() / 100))));
				orderSourceView.setText(String.format(context.getString(R.string.str_order_source),
						CommonUtils.getOrderTypeName(order.getOrderType(), order.getParentOrderCode())));
			}

		}
	}


	/**
	 * Footer row for null entries. It implements ItemBinder only so that the cast in
	 * onBindViewHolder succeeds, and bind leaves the progress bar as the layout shows it.
	 */
	static class ProgressViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
		ProgressBar progressBar;
		ProgressViewHolder(View v) {
			super(v);
			progressBar = (ProgressBar) v.findViewById(R.id.rcv_load_more);
		}

		@Override
		public <T> void bind(T viewModel, String key, int option) {
            // No action, this is empty ItemBinder
		}
	}


	/**
	 * 商标管理
	 */
	static class ViewHolder extends RecyclerView.ViewHolder implements ItemBinder{
		/**
		 *logo
		 */
		@BindView(R.id.adapter_brand_case_logo)
		ImageView caseLogoView;
		/**
		 * 提交时间
		 */   @BindView(R.id.adapter_brand_date)
		TextView date;

		/**
		 * 订单号
		 */
		@BindView(R.id.adapter_brand_ordernumber)
		TextView orderNumber;
		/**
		 * 客户名称
		 */
		@BindView(R.id.adapter_brand_client_name)
		TextView clientName;
		/**
		 * 商标名字
		 */
		@BindView(R.id.brand_case_name_layout)
		LinearLayout nameLayout;
		/**
		 * 商标类型:
		 */
		@BindView(R.id.brand_case_classy_layout)
		LinearLayout classyLayout;
		/**
		 * 进展：
		 */
		@BindView(R.id.brand_case_progress_layout)
		LinearLayout progressLayout;
		/**
		 * 商标管理时候使用
		 */
		private static final int ITEM_BRAND_MANAGEMENT = 1;
		/**
		 * 上拉加载更多
		 */
		private static final int LOAD_MORE = 5;
		/**
		 * 当前空状态使用
		 */
		private static final int EMPTY_BRAND_MANAGEMENT = 2;

		//item文本内容
		String[] labels = {"商标：","类型：","进度："};
		private Context context;
		private int itemType;
		private TrademarkTypeMap flowTypeMapper;
		/**
		 * 获取nameLayout的子View
		 */
		private TextView nameValueView;
		/**
		 * The value TextViews (child 2 of each row layout) are cached in the constructor so bind
		 * does not look them up again.
		 */
		private TextView classyValueView;
		private TextView progressValueView;
		/**
		 * ButterKnife.bind must run before the child lookups, since the three layouts are null
		 * until then. Child 1 of each row layout gets its fixed label, and child 2 is kept as the
		 * value view.
		 */
		ViewHolder(View itemView, Context context,TrademarkTypeMap flowTypeMapper,int itemType) {
			super(itemView);
			this.context = context;
			ButterKnife.bind(this, itemView);
			this.flowTypeMapper = flowTypeMapper;
			this.itemType = itemType;
			((TextView)nameLayout.getChildAt(1)).setText(labels[0]);
			((TextView)classyLayout.getChildAt(1)).setText(labels[1]);
			((TextView)progressLayout.getChildAt(1)).setText(labels[2]);
			nameValueView = ((TextView)nameLayout.getChildAt(2));
			classyValueView = ((TextView)classyLayout.getChildAt(2));
			progressValueView = ((TextView)progressLayout.getChildAt(2));
		}

		@Override
		public <T> void bind(T viewModel, String key, int option) {
			int position = Integer.parseInt(itemView.getTag().toString());
			LogUtil.debug("lucky","position:"+position);
			// Same first-row margin rule as OrderViewHolder, but only for type 1, so the type-8
			// list never gets the margin.
			if(position==0&&itemType==ITEM_BRAND_MANAGEMENT){
				RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
				lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
				itemView.setLayoutParams(lp);
			}else {
				RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
				lp.topMargin = 0;
				itemView.setLayoutParams(lp);
			}
			// The cast assumes BrandCaseBean entries. A null item leaves the row unchanged.
			BrandCaseBean item = (BrandCaseBean) viewModel;
			if(item!=null){
				switch (option){
					default: // 正常模式
						//提交时间
						date.setText(StringUtils.valueOrDash(item.getFilingTime()));
						//客户名称
						clientName.setText(StringUtils.valueOrDash(item.getCustName()));
						//订单号
						orderNumber.setText(StringUtils.valueOrDash(item.getCaseCode()));
						//商标名称
						nameValueView.setText(StringUtils.valueOrDash(item.getTrademarkName()));
						break;
					// Fields are tried in order: case code, then customer name, then trademark
					// name. The first field whose upper-cased text contains the upper-cased key is
					// highlighted, and the later ones are drawn plain. Example: key "abc", code
					// "T1" and name "ABC Ltd" highlight the name and show the trademark plain.
					case 16: // 根据名字搜索
						date.setText(StringUtils.valueOrDash(item.getFilingTime()));
						//高亮内容
						String query = key.toUpperCase();
						LogUtil.debug("lucky", "searchKey:" + query);
						String trademarkName = StringUtils.valueOrDash(item.getCaseCode()).toUpperCase();
						if (trademarkName.contains(query)) {
							StringUtils.highlightSearchText(orderNumber, StringUtils.valueOrDash(item.getCaseCode()), query);
							//客户名称
							clientName.setText(StringUtils.valueOrDash(item.getCustName()));
							//商标名称
							nameValueView.setText(StringUtils.valueOrDash(item.getTrademarkName()));
						} else {
							// 商标编号不匹配，显示原始内容
							orderNumber.setText(StringUtils.valueOrDash(item.getCaseCode()));
							//客户名称
							String customName = StringUtils.valueOrDash(item.getCustName()).toUpperCase();
							if (customName.contains(query)) {
								StringUtils.highlightSearchText(clientName, StringUtils.valueOrDash(item.getCustName()), query);
								//商标名称
								nameValueView.setText(StringUtils.valueOrDash(item.getTrademarkName()));
							} else {
								clientName.setText(StringUtils.valueOrDash(item.getCustName()));
								//商标名称
								String name = StringUtils.valueOrDash(item.getTrademarkName()).toUpperCase();
								if (name.contains(query)) {
									StringUtils.highlightSearchText(nameValueView, item.getTrademarkName(), query);
								} else {
									nameValueView.setText(StringUtils.valueOrDash(item.getTrademarkName()));
								}

							}
						}
						break;
					case 18: // 已经搜索过，但是搜索内容为空，刷新当前模式
						//提交时间
						StringUtils.highlightSearchText(date, StringUtils.valueOrDash(item.getFilingTime()), StringUtils.valueOrDash(item.getFilingTime()));
						//客户名称
						clientName.setText(StringUtils.valueOrDash(item.getCustName()));
						//订单号
						orderNumber.setText(StringUtils.valueOrDash(item.getCaseCode()));
						//商标名称
						nameValueView.setText(StringUtils.valueOrDash(item.getTrademarkName()));
						break;
				}
				// A null flow type id becomes an empty string before the lookup. An empty result
				// from the mapper shows as "-", like valueOrDash does for the other fields.
				String typeName = "";
				if(item.getFlowTypeId() == null){
					typeName = "";
				}else{
					typeName = item.getFlowTypeId();
				}
				//商标类型
				String trademarkTypeName = flowTypeMapper.getTrademarkName(typeName);
				classyValueView.setText(trademarkTypeName.length() > 0 ? trademarkTypeName : "-");
				progressValueView.setText(StringUtils.valueOrDash(item.getCaseStatus()));
			}

		}
	}
}
