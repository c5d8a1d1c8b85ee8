/*
 * Shows one trademark's details. onCreate reads the "busynessId" extra and asks a ProfilePresenter
 * for it, and refreshData then receives the TrademarkDetailBean, sets the title and logo, and
 * starts DataLoaderThread to turn the bean into display rows. That thread hands three row lists
 * back through the activity's handler, appending into the same List objects that the three
 * ItemAdapters hold. refreshView's notify calls then render a two-column basic-info grid, a
 * business-info list and a flow timeline. A null detail or a "code:text" error message replaces
 * the page with an empty-state layout.
 */
package cn.rallato.employee.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.RegTrademarkBean;
import cn.rallato.employee.bean.TrademarkDetailBean;
import cn.rallato.employee.presenter.ProfilePresenter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.views.RefreshCallback;
import cn.rallato.employee.ui.views.WrapContentGridLayoutManager;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.view.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrademarkInfoActivity extends BaseActivity implements BaseView, RefreshCallback {
    @BindView(R.id.trademark_info_gride_show)
    RecyclerView grideRecyclerView;
    @BindView(R.id.trademark_info_linear_show)
    RecyclerView linearRecyclerView;
    @BindView(R.id.trademark_service_client_list)
    RecyclerView srviceRecyclerView;
    @BindView(R.id.trademark_info_title)
    TextView trademark_info_title;
    @BindView(R.id.trademark_info_logo)
    ImageView trademark_info_logo;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tradmark_info_scrollview)
    ScrollView enterpriseMainlayout;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder binder;
    private ItemAdapter gridAdapter;
    private ItemAdapter linearAdapter;
    private ItemAdapter serviceAdapter;
    /**
     * These backing lists are shared by reference with the adapters built in setupRecyclerViews
     * and are filled via DataLoaderThread. They must be changed in place, because reassigning one
     * would leave its adapter showing the old list.
     */
    private List<Object> gridItems = new ArrayList<>();
    private List<Object> linearItems = new ArrayList<>();
    private List<Object> serviceItems = new ArrayList<>();
    /**
     * Used both as the page title and as the empty-state heading.
     */
    private String defaultTitle = "商标详情";
    /**
     * Created in onCreate before any request is made, because refreshData passes it to
     * DataLoaderThread to deliver results.
     */
    private Handler handler;
    private String token;
    private String imageUrl;

    /**
     * RefreshCallback hook that re-renders all three lists from whatever their backing lists now
     * hold.
     */
    @Override
    public void refreshView() {
        notifyAdapters();
    }

    /**
     * Builds the display rows off the main thread. The lists given to the constructor are the
     * activity's backing lists; run fills private copies first, so the shared lists are only
     * touched on the handler's thread.
     */
    static class DataLoaderThread extends Thread {
        private List<Object> regTrademarkList;
        private List<Object> busynessList;
        private List<Object> flowList;
        private TrademarkDetailBean detail;
        private Handler handler;

        DataLoaderThread(List<Object> regTrademarkList, List<Object> busynessList,
                         List<Object> flowList, TrademarkDetailBean detail, Handler handler) {
            this.regTrademarkList = regTrademarkList;
            this.busynessList = busynessList;
            this.flowList = flowList;
            this.detail = detail;
            this.handler = handler;
        }
        @Override
        public void run() {
            // Built here and added to the shown lists on the handler's thread, before the message.
            List<Object> regTrademarkList = new ArrayList<>();
            List<Object> busynessList = new ArrayList<>();
            List<Object> flowList = new ArrayList<>();
            // Four basic-info values, in the same order as BasicInfoViewHolder's labels, which
            // bind looks up by position; the first is fixed text.
            regTrademarkList.add("普通");
            regTrademarkList.add(StringUtils.valueOrDash(detail.getRegNo()));
            regTrademarkList.add(StringUtils.valueOrDash(detail.getApplicationDate()));
            regTrademarkList.add(StringUtils.valueOrDash(detail.getIntCls()));

            String applicant1 = detail.getApplicant1();
            String applicant2 = detail.getApplicant2();

            // The first business row is "是" when either applicant field is non-empty, e.g.
            // applicant1 null and applicant2 "X" gives "是". When both are null or empty it is "否".
            if ((applicant1 != null && applicant1.length() > 0) || (applicant2 != null && applicant2.length() > 0)) {
                busynessList.add("是");
            } else {
                busynessList.add("否");
            }

            // Fourteen more values follow, making fifteen business rows that must stay in step
            // with BusinessInfoViewHolder's fifteen labels. Adding a row without a label would
            // index past the label array.
            busynessList.add(StringUtils.valueOrDash(detail.getColor()));
            busynessList.add(StringUtils.valueOrDash(detail.getAnnouncementIssue()));
            busynessList.add(StringUtils.valueOrDash(detail.getAnnouncementDate()));
            busynessList.add(StringUtils.valueOrDash(detail.getRegIssue()));
            busynessList.add(StringUtils.valueOrDash(detail.getRegDate()));
            busynessList.add(StringUtils.valueOrDash(detail.getInternationalRegDate()));
            busynessList.add(StringUtils.valueOrDash(detail.getLateDesignationDate()));
            busynessList.add(StringUtils.valueOrDash(detail.getValidPeriod()));
            busynessList.add(StringUtils.valueOrDash(detail.getApplicantCn()));
            busynessList.add(StringUtils.valueOrDash(detail.getApplicantEn()));
            busynessList.add(StringUtils.valueOrDash(detail.getAddressCn()));
            busynessList.add(StringUtils.valueOrDash(detail.getAddressEn()));
            busynessList.add(StringUtils.valueOrDash(detail.getRegTrademarkGroup()));
            busynessList.add(StringUtils.valueOrDash(detail.getPriorityDate()));

            // Flow entries become timeline rows. With none, the timeline list stays empty and its
            // adapter reports zero items.
            if (EmptyUtils.isNotEmpty(detail.getRegTrademarkFlows())) {
                Collections.addAll(flowList, detail.getRegTrademarkFlows());
            }
            handler.post(() -> {
                this.regTrademarkList.addAll(regTrademarkList);
                this.busynessList.addAll(busynessList);
                this.flowList.addAll(flowList);
            });
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new WeakHandler(this);
        setContentView(R.layout.trademark_info_layout);
        // Binding needs the content view set first, since it looks the views up inside it.
        binder = ButterKnife.bind(this);
        initTopLayout((byte) 2);
        setPageTitle(defaultTitle);
        loadToken();
        // Adapters are attached before the request, so they are in place when results arrive.
        setupRecyclerViews();
        Intent intent = getIntent();
        // A missing extra gives -1, which requestDetail treats as nothing to load.
        int tradeMarkId = intent.getIntExtra("busynessId", -1);
        requestDetail(tradeMarkId);
    }

    @OnClick(R.id.trademark_info_logo)
    public void onViewClicked() {
        // Opens the picture viewer only when the last detail supplied an image URL; the viewer
        // receives a one-element URL array.
        if(!EmptyUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(this, PictureShowActivity.class);
            intent.putExtra("type", "");
            intent.putExtra("url", new String[]{imageUrl});
            startActivity(intent);
        }
    }

    /**
     * Hides the detail scroll view and shows the empty layout. Its children are read by index and
     * must be a title TextView, a tips TextView and an ImageView, in that order; tips is a string
     * resource id and icon is a drawable id.
     */
    private void showEmptyState(int icon, String title, int tips) {
        if (enterpriseMainlayout.getVisibility() == View.VISIBLE) {
            enterpriseMainlayout.setVisibility(View.GONE);
        }
        if (emptyLayout.getVisibility() == View.GONE) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) emptyLayout.getChildAt(0);
        textView.setText(title);
        textView = (TextView) emptyLayout.getChildAt(1);
        textView.setText(tips);
        ImageView imageView = (ImageView) emptyLayout.getChildAt(2);
        imageView.setImageResource(icon);
    }

    /**
     * Reads the saved token from the "loginStr" preferences, or an empty string when none is
     * stored.
     */
    private void loadToken() {
        SharedPreferences preferences = getSharedPreferences("loginStr", MODE_PRIVATE);
        token = preferences.getString("token", "");
    }

    private void setupRecyclerViews() {
        // Two columns, with horizontal scrolling turned off for this grid.
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        grideRecyclerView.setLayoutManager(manager);

        // The last argument picks the row kind for each adapter: 17 for basic grid cells, 18 for
        // business rows, 19 for timeline entries.
        gridAdapter = new ItemAdapter(this, gridItems, 17);
        grideRecyclerView.setAdapter(gridAdapter);
        // Vertical scrolling is turned off on both linear lists so they don't scroll on their own.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearAdapter = new ItemAdapter(this, linearItems, 18);
        linearRecyclerView.setLayoutManager(layoutManager);
        linearRecyclerView.setAdapter(linearAdapter);

        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        serviceAdapter = new ItemAdapter(this, serviceItems, 19);
        srviceRecyclerView.setLayoutManager(lm);
        srviceRecyclerView.setAdapter(serviceAdapter);
    }

    private void notifyAdapters() {
        gridAdapter.notifyDataSetChanged();
        linearAdapter.notifyDataSetChanged();
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Lets onBindViewHolder bind any of the three holder kinds through one cast, passing the row's
     * value and position.
     */
    interface ItemBinder {
        <T> void bind(T object, int pos);
    }

    /**
     * One adapter class serves all three lists. The type given at construction chooses the holder,
     * and for the timeline getItemViewType refines it by position.
     */
    static class ItemAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<Object> items;
        private int viewType;

        ItemAdapter(Context context, List<Object> items, int type) {
            this.context = context;
            this.items = items;
            this.viewType = type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Here viewType is the value from getItemViewType, not the field. Types 19 to 22 all
            // use the timeline layout and differ only in which connector lines the holder shows.
            switch (viewType) {
                case 17:
                    return new BasicInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.busyness_item, parent, false));
                case 18:
                    return new BusinessInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.busyness_item, parent, false));
                case 19:
                case 20:
                case 21:
                case 22:
                    return new TimelineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false), viewType);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemBinder) holder).bind(items.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            switch (viewType) {
                case 17:
                    return 17;
                case 18:
                    return 18;
                case 19:
                    // Timeline types by position: a single entry gets 20, the first of several
                    // gets 21, the last gets 22 and the rest get 19. For example, three flows give
                    // 21, 19, 22.
                    if (items.size() == 1)
                        return 20;
                    if (position == 0)
                        return 21;
                    if (position == items.size() - 1)
                        return 22;
                    return 19;
                default:
                    return super.getItemViewType(position);
            }
        }

        @Override
        public int getItemCount() {
            return items != null && items.size() > 0 ? items.size() : 0;
        }
    }

    /**
     * A timeline row whose line shape is fixed when the holder is created, based on the type from
     * getItemViewType. RecyclerView only reuses holders of the same view type, so the shape stays
     * correct when a holder is rebound.
     */
    static class TimelineViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleText;
        private TextView stateText;
        private TextView timeText;

        private TextView topLine;
        private TextView downLine;
        private ImageView dotImage;

        TimelineViewHolder(View viewItem, int viewType) {
            super(viewItem);
            stateText = viewItem.findViewById(R.id.timeline_brandhandlename_state);
            titleText = viewItem.findViewById(R.id.timeline_brandhandleperson_title);
            timeText = viewItem.findViewById(R.id.timeline_brandhandletime);

            // The date column is hidden for every timeline row.
            View view = viewItem.findViewById(R.id.timeline_date);
            view.setVisibility(View.GONE);

            topLine = viewItem.findViewById(R.id.top_line);
            downLine = viewItem.findViewById(R.id.down_line);
            dotImage = viewItem.findViewById(R.id.line_dot);

            // Type 19 shows both connector lines, 20 shows neither, 21 only the lower one and 22
            // only the upper one, so the line runs from the first dot to the last.
            switch (viewType) {
                case 19:
                    topLine.setVisibility(View.VISIBLE);
                    dotImage.setImageResource(R.mipmap.icon_progress_pass);
                    downLine.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    topLine.setVisibility(View.INVISIBLE);
                    dotImage.setImageResource(R.mipmap.icon_progress_pass);
                    downLine.setVisibility(View.INVISIBLE);
                    break;
                case 21:
                    topLine.setVisibility(View.INVISIBLE);
                    dotImage.setImageResource(R.mipmap.icon_progress_pass);
                    downLine.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    topLine.setVisibility(View.VISIBLE);
                    dotImage.setImageResource(R.mipmap.icon_progress_pass);
                    downLine.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public <T> void bind(T object, int pos) {
            RegTrademarkBean flow = (RegTrademarkBean) object;
            // A null entry shows dashes in all three fields.
            if (flow == null) {
                stateText.setText("- - -");
                titleText.setText("申请/注册号：-");
                timeText.setText("-");
            } else {
                String businessName = StringUtils.valueOrDash(flow.getBusinessName());
                String flowItem = StringUtils.valueOrDash(flow.getFlowItem());
                // The state reads "businessName-flowItem", each part dashed when absent; the title
                // puts the fixed prefix before the registration number.
                stateText.setText(businessName + "-" + flowItem);
                String desc = StringUtils.valueOrDash("申请/注册号：");
                String content = StringUtils.valueOrDash(flow.getRegNo());
                titleText.setText(desc + content);
                timeText.setText(StringUtils.valueOrDash(flow.getFlowDate()));
            }
        }
    }

    static class BusinessInfoViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        /**
         * Indexed by row position in bind, so this order must match the order in which
         * DataLoaderThread adds business values.
         */
        private String[] labels = {
                "是否共有商标", "指定颜色", "初审公告期号", "初审公告日期",
                "注册公告期号", "注册公告日期", "国际注册日期", "后期指定日期",
                "专用权期限", "申请人名称(中文)", "申请人名称(英文)",
                "申请人地址(中文)", "申请人地址(英文)", "商品/服务", "优先权日期"};

        private TextView titleView;
        private TextView contentView;

        BusinessInfoViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.busyniess_info_title);
            contentView = view.findViewById(R.id.busyniess_info_content);
        }
        @Override
        public <T> void bind(T object, int pos) {
            // The position indexes the label array, and the value is cast to String, which every
            // business row is.
            titleView.setText(labels[pos]);
            contentView.setText((String) object);
        }
    }

    static class BasicInfoViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private String[] labels = {"商标类型", "申请/注册号","申请时间", "国际分类"};
        private TextView titleView;
        private TextView contentView;

        @SuppressLint("NewApi")
        BasicInfoViewHolder(View view) {
            super(view);
            // Clears the row background for grid cells only; business rows use the same layout but
            // keep its background.
            view.setBackground(null);
            titleView = view.findViewById(R.id.busyniess_info_title);
            contentView = view.findViewById(R.id.busyniess_info_content);
        }

        @Override
        public <T> void bind(T object, int pos) {
            titleView.setText(labels[pos]);
            contentView.setText((String) object);
        }
    }


    @Override
    public BasePresenter createPresener() {
        return new ProfilePresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
        }
        // Empties and drops the backing lists after the views are unbound.
        clearLists();
    }

    private void clearLists() {
        if (gridItems != null) {
            gridItems.clear();
            gridItems = null;
        }
        if (linearItems != null) {
            linearItems.clear();
            linearItems = null;
        }
        if (serviceItems != null) {
            serviceItems.clear();
            serviceItems = null;
        }
    }

    @Override
    public <T> void refreshData(T data, int requestCode) {
        TrademarkDetailBean detail = (TrademarkDetailBean) data;
        // A null detail shows the no-data state instead of the page.
        if (detail != null) {
            trademark_info_title.setText(StringUtils.valueOrDash(detail.getName()));
            imageUrl = detail.getImageUrl();
            // With no image URL the logo is hidden and imageUrl stays empty, so tapping does
            // nothing. Otherwise Glide shows a placeholder until the image loads.
            if(imageUrl != null && imageUrl.length() > 0) {
                Glide.with(this)
                        .load(imageUrl)
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_no_title_image))
                        .into(trademark_info_logo);
            } else {
                trademark_info_logo.setVisibility(View.GONE);
            }
            // Rows are built off the main thread and appear only after the thread's posted append
            // and its message have run.
            new DataLoaderThread(gridItems, linearItems, serviceItems, detail, handler).start();
        } else {
            showEmptyState(R.mipmap.icon_empty_brand_case, defaultTitle, R.string.enprise_nodata_message);
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        // Messages without a colon are shown as a toast. Messages like "500:timeout" instead log
        // 500 and "timeout" and show the interface-error empty state.
        if (message.indexOf(":") < 0) {
            CommonUtils.showToast(this, message);
        }  else {
            String [] messages = message.split(":");
            LogUtil.debug("lucky", "code:" + Integer.valueOf(messages[0]));
            LogUtil.debug("lucky", "code:" + messages[1]);
            showEmptyState(R.mipmap.icon_data_update, defaultTitle, R.string.enprise_interface_error);
        }
    }

    private void requestDetail(int tradeMarkId) {
        LogUtil.debug("lucky", "tradeMarkId:" + tradeMarkId);
        // Ids of zero or below, including the -1 default, send no request.
        if (tradeMarkId > 0) {
            ((ProfilePresenter) mPresenter).loadEmployee(tradeMarkId);
        }
    }
}
