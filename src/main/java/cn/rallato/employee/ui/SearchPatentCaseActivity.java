/*
 * Runs one search screen for four lists, chosen by the "type" intent extra: brand cases (35),
 * pending orders (36), patent cases (37) and project cases (38). Two tabs switch between keyword
 * search and date-range search. Keywords are typed in the edit box and sent on Enter. Date ranges
 * are picked in CalendarActivity and come back through onActivityResult. Both paths clear the
 * shared results list and currentPage, then requestNextPage asks BusinessPresenter for the next
 * page of 10; refreshData appends the records and shows either the count banner or the empty
 * layout. Scrolling to the end calls onLoadMore, which keeps fetching pages until currentPage
 * reaches totalPages.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.bean.PatentCaseBean;
import cn.rallato.employee.bean.ProjectCaseBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DensityUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.RouteUtils;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.adapter.PatentCaseAdapter;
import cn.rallato.employee.ui.views.SubEditText;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 搜索专利、项目案件activity
 */

public class SearchPatentCaseActivity extends BaseActivity implements View.OnKeyListener, BaseView, XRecyclerView.LoadingListener {
    @BindView(R.id.search_case_cancel)
    TextView cancel;
    @BindView(R.id.brand_search)
    SubEditText searchEdit;
    @BindView(R.id.search_case_recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.search_case_tablayout)
    TabLayout searchCaseTablayout;
    @BindView(R.id.brand_search_result)
    TextView searchResultTextView;

    @BindView(R.id.brand_search_tv)
    TextView brandSearchTv;

    @BindView(R.id.old_empty_layout)
    RelativeLayout emptyLayout;

    /**
     * Kept so onDestroy can release the view bindings made in onCreate.
     */
    private Unbinder unbinder;
    private Resources resources;
    PatentCaseAdapter adapter;

    /**
     * Only 16 and 18 are used; tab 0 sets 16 and tab 1 sets 18, requestNextPage branches on it,
     * and refreshData passes it to the adapter.
     */
    private int searchMode = 16;//默认搜索类型：keyword(16)，日期为18
    /**
     * Read once in onCreate; every switch on it does nothing for values other than 35 to 38.
     */
    int caseType;//案件类型
    //tab的标题
    private int[] tabTitleIds={R.string.tab_item_client_name, R.string.tab_item_time};
    /**
     * Used instead of tabTitleIds only for orders (36); both arrays are indexed by tab position 0
     * or 1.
     */
    private int[] orderTabTitleIds={R.string.tab_item_client_name, R.string.tab_item_order_time};
    /**
     * Read from the "loginStr" preferences in onCreate and passed on only in the order detail
     * intent.
     */
    private String token;

    private String keyword;//关键字
    private String startDate, endDate;//起始时间
    /**
     * The adapter is built on this same list, so every clear or addAll here must be followed by a
     * notify call or refreshComplete. It holds BrandCaseBean, OrderItemBean, PatentCaseBean or
     * ProjectCaseBean, depending on caseType, and the item click handler casts to match.
     */
    private List<Object> results = new ArrayList<>();//列表数据
    /**
     * currentPage counts pages already requested, with 0 meaning none; requestNextPage increments
     * it before sending, so the first request asks for page 1. totalPages comes from the last
     * response.
     */
    private int currentPage = 0, totalPages;//当前页码和总页数

    @Override
    public BasePresenter createPresener() {
        // Goes through buildPresenter so mPresenter is a BusinessPresenter, which requestNextPage
        // casts to.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before setupViews, because the hint, adapter mode and tab titles all depend
        // on it; a missing intent or extra gives 0.
        caseType = getIntent() == null ? 0 : getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_search_patent_case);
        // Binding has to come before setupViews and setupTabs, which use the bound fields straight
        // away.
        unbinder = ButterKnife.bind(this);
        resources = getResources();
        setupViews();
        setupTabs();
        SharedPreferences sharedPreferences = getSharedPreferences("loginStr", MODE_PRIVATE);
        // Falls back to an empty string when no token has been saved.
        token = sharedPreferences.getString("token", "");
    }

    /**
     * 搜索的一些view初始化和回调处理
     */
    private void setupViews() {
        // Routes the Enter key to onKey, which submits the keyword search.
        searchEdit.setOnKeyListener(this);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        recyclerView.setLoadingListener(this);
        // Pull-to-refresh is off, so only load-more paging drives onLoadMore.
        recyclerView.setPullRefreshEnabled(false);

        switch (caseType){
            case 35://商标案件列表搜索
                searchEdit.setHint("输入客户名称、商标名称或案件编号搜索");
                adapter = new PatentCaseAdapter(this, results, (byte) 2);
                break;
            case 36://待处理订单列表搜索
                searchEdit.setHint("请输入客户名称或订单编号搜索");
                adapter = new PatentCaseAdapter(this, results, (byte) 4);
                break;
            case 37://专利案件列表搜索
                searchEdit.setHint("输入客户名称、专利名称或案件编号搜索");
                adapter = new PatentCaseAdapter(this, results, (byte) 6);
                break;
            case 38://项目案件列表搜索
                searchEdit.setHint("输入客户名称或案件编号搜索");
                adapter = new PatentCaseAdapter(this, results, (byte) 8);
                break;
            default:
                break;
        }
        recyclerView.setAdapter(adapter);

        // The position is used directly as an index into results, so the list and the adapter must
        // stay in step.
        adapter.setOnItemClickListener(new PatentCaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Ignores a click when the list is empty, for example right after a tab switch or
                // a new search cleared it.
                if (results.size() <= 0){
                    return;
                }

                switch (caseType){
                    case 35://商标案件列表搜索
                        int brandCid = ((BrandCaseBean) results.get(position)).getId();
                        String[] statisticsParams = new String[] {"/case/detail", "查看商标案件详情"};
                        // Passes the case id together with a path and label pair to RouteUtils for
                        // the detail screen.
                        RouteUtils.startDetailActivity(SearchPatentCaseActivity.this, BrandCaseDetailsActivity.class, brandCid, statisticsParams);
                        break;
                    case 36://待处理订单列表搜索
                        Intent intent = new Intent(SearchPatentCaseActivity.this,OrderInfoDetailActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("id", ((OrderItemBean) results.get(position)).getId());
                        // 根据订单类型是否为LU及是否有父订单号确定order_type
                        if ("LU".equals(((OrderItemBean)results.get(position)).getOrderType())) {
                            if (EmptyUtils.isEmpty(((OrderItemBean)results.get(position)).getParentOrderCode())) {
                                intent.putExtra("order_type", 1);
                            } else {
                                intent.putExtra("order_type", 3);
                            }
                        } else {
                            if (EmptyUtils.isEmpty(((OrderItemBean)results.get(position)).getParentOrderCode())) {
                                intent.putExtra("order_type", 2);
                            } else {
                                intent.putExtra("order_type", 4);
                            }
                        }
                        startActivity(intent);
                        break;
                    case 37://专利案件列表搜索
                        int patentCid = ((PatentCaseBean) results.get(position)).getId();
                        String[] statisticsParams1 = new String[] {"/patent/detail", "查看专利详情"};
                        RouteUtils.startDetailActivity(SearchPatentCaseActivity.this, PatentCaseDetailActivity.class, patentCid, statisticsParams1);
                        break;
                    case 38://项目案件列表搜索
                        int projectCid = ((ProjectCaseBean) results.get(position)).getId();
                        String[] statisticsParams2 = new String[] {"/project/detail", "查看项目详情"};
                        RouteUtils.startDetailActivity(SearchPatentCaseActivity.this, ProjectCaseDetailActivity.class, projectCid, statisticsParams2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 展示搜索结果
     * @param count :查询数量
     */
    private void showResultCount(int count){
        // Fills the format string with the total, then colors the digits of that number red. For a
        // total of 23, the substring "23" is highlighted.
        String text = String.format(resources.getString(R.string.search_brand_case_result_txt), count);
        Log.d("kestrel", "text:" + text);
        StringUtils.highlightText(searchResultTextView, text, String.valueOf(count), Color.RED);
    }

    /**
     * Swaps between two states: the list plus the count banner, or the empty layout.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            searchResultTextView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            ((ImageView)emptyLayout.getChildAt(0)).setImageResource(R.mipmap.icon_search_empty);
            // Brand, patent and project searches share the empty_brandcase text; only orders have
            // their own.
            switch (caseType){
                case 35://商标案件列表搜索
                    ((TextView)emptyLayout.getChildAt(1)).setText(R.string.empty_brandcase);
                    break;
                case 36://待处理订单列表搜索
                    ((TextView)emptyLayout.getChildAt(1)).setText(R.string.empty_order);
                    break;
                case 37://专利案件列表搜索
                    ((TextView)emptyLayout.getChildAt(1)).setText(R.string.empty_brandcase);
                    break;
                case 38://项目案件列表搜索
                    ((TextView)emptyLayout.getChildAt(1)).setText(R.string.empty_brandcase);
                    break;
                default:
                    break;
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            searchResultTextView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }
    private void setupTabs() {
        //初始化搜索布局
        searchResultTextView.setVisibility(View.GONE);

        searchEdit.setIconResource(R.mipmap.icon_sreach);

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first
        // to a 32dp square.
        Drawable drawable = resources.getDrawable(R.mipmap.icon_sreach);
        int width = (int) DensityUtils.dpToPx(this, 32);
        int height = (int) DensityUtils.dpToPx(this, 32);
        drawable.setBounds(0, 0, width, height);
        brandSearchTv.setCompoundDrawables(drawable, null, null, null);
        brandSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar();
            }
        });

        //初始化tabLayout及其事件处理
        SearchEventHandler handler = new SearchEventHandler(this);

        // A tap on the edit box's right-hand icon reaches clearSearchText through the handler.
        searchEdit.setOnDrawableRightListener(handler);

        // Builds exactly two tabs, matching the two-entry title arrays. The index is stored as the
        // tag on the tab's parent view, and onTabClick parses that tag. Mode switching is done by
        // this click listener rather than onTabSelected, so tapping the already selected date tab
        // opens the calendar again.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = searchCaseTablayout.newTab();
            if (tab != null) {
                tab.setCustomView(createTabView(i));

                if (tab.getCustomView() != null) {
                    View vParent = (View) tab.getCustomView().getParent();
                    vParent.setTag(i);
                    vParent.setOnClickListener(handler);
                }
            }
            searchCaseTablayout.addTab(tab);
        }
        searchCaseTablayout.setSelected(true);
        // The handler only recolors tab text on selection changes.
        searchCaseTablayout.setOnTabSelectedListener(handler);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Once every page has been requested the footer shows no more. For example, with
        // totalPages 3 and pages 1 to 3 loaded, currentPage is 3 and no further request is made.
        if (currentPage >= totalPages){
            recyclerView.setNoMore(true);
        } else {
            //加载下一页
            requestNextPage();
        }
    }

    /**
     * 创建Tab的自定义view
     */
    private View createTabView(int index) {
        TextView view = new TextView(this);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        // Only tab 0 starts highlighted, since it is the first tab added; after that the handler
        // sets the colors on selection changes.
        if (index == 0) {
            view.setTextColor(resources.getColor(R.color.color_457FE6));
        }
        switch (caseType){
            case 35://商标案件列表搜索
            case 37://专利案件列表搜索
            case 38://项目案件列表搜索
                // Brand, patent and project searches share one title pair, while orders use the
                // order-time title.
                view.setText(tabTitleIds[index]);
                break;
            case 36://待处理订单列表搜索
                view.setText(orderTabTitleIds[index]);
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * tablayout点击操作
     */
    private void onTabClick(View view) {
        Log.d("kestrel", "onTabLayoutTabClick:" + view.getTag());

        // Views without a tag are ignored; the tabs carry tag 0 or 1.
        if (view.getTag() == null) return;

        switch (Integer.parseInt(view.getTag().toString())) {
            //关键字搜索
            case 0:
                // Keyword mode clears the keyword, the page counter and the edit text, but sends
                // nothing until the user presses Enter.
                searchMode = 16;
                keyword = "";
                currentPage = 0;
                resetResults();
                searchEdit.setText("");
                searchEdit.setVisibility(View.VISIBLE);
                brandSearchTv.setVisibility(View.GONE);
                break;

            //日期搜索
            case 1:
                // The page counter is not reset here; onActivityResult resets it when a range
                // comes back. The previous startDate and endDate are kept until then.
                searchMode = 18;
                resetResults();

                openCalendar();
                brandSearchTv.setText("");
                searchEdit.setVisibility(View.GONE);
                brandSearchTv.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }
    }

    /**
     * 打开日历选择起始和截止时间
     */
    private void openCalendar() {
        Intent intent = new Intent();
        // The calendar title reads as order time for orders and as the general time label for the
        // other lists.
        String topTitle = caseType == 36 ? resources.getString(R.string.tab_item_order_time) : resources.getString(R.string.tab_item_time);
        intent.putExtra("topTitle", topTitle);
        intent.setClass(SearchPatentCaseActivity.this, CalendarActivity.class);
        // Request code 3 is what onActivityResult matches to recognise the calendar's reply.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (3 == requestCode) {
            Log.d("kestrel", "resultCode" + resultCode);

            //若有时间选中，则发送时间请求
            if (resultCode == 1) {
                startDate = formatDate((Date) data.getSerializableExtra("startDate"));
                endDate = formatDate((Date) data.getSerializableExtra("endDate"));
                // Shows the chosen range in the date field as "start--end", each part in
                // yyyy-MM-dd form.
                brandSearchTv.setText(startDate + "--" + endDate);
                currentPage = 0;
                resetResults();
                // No progress dialog is shown on this path, unlike startSearch; refreshData still
                // calls dismiss.
                requestNextPage();
            }
        }
    }

    /**
     * 日历返回的时间转字符串(日期格式：yyyy-MM-dd)
     */
    private String formatDate(Date date) {
        // Uses the default locale and time zone, so the day written out is the device's local day.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String time = formatter.format(date);
        Log.d("kestrel", "time:" + time);
        return time;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to the key-up of Enter, so one press submits once. Returning true consumes
        // that event; every other key returns false and gets normal handling.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            //Hide keyboard after pressing enter
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            submitSearch();
            return true;
        }
        return false;
    }

    /**
     * 主动触发搜索回执操作
     */
    private void submitSearch(){
        //搜索前校验内容
        String patentCaseStr = searchEdit.getText().toString().trim();
        // Input that is empty or only whitespace shows a toast and sends no request.
        if (TextUtils.isEmpty(patentCaseStr)) {
            CommonUtils.showToast(this,getString(R.string.input_search_content));
        } else {
            startSearch(patentCaseStr);
        }
    }

    /**
     * 开始搜索
     */
    private void startSearch(String key){
        // Clears old results and restarts at page 0, so requestNextPage asks for page 1. The
        // dialog shown here is dismissed in refreshData, showToastMessage or startToLoginActivity.
        results.clear();
        adapter.notifyDataSetChanged();
        keyword = key;
        currentPage = 0;
        showProgressDilaog();
        requestNextPage();
    }

    /**
     * 搜索下一页
     */
    private void requestNextPage(){
        // The page counter moves only when a request is actually sent. Keyword mode needs a
        // non-empty keyword, and date mode needs both dates. The page size is always 10.
        if (searchMode == 16) {
            if (keyword != null && keyword.length() > 0) {
                currentPage++;
                switch (caseType){
                    case 35://商标案件列表搜索
                        ((BusinessPresenter) mPresenter).searchBrandCases(keyword, currentPage, 10);
                        break;
                    case 36://待处理订单列表搜索
                        ((BusinessPresenter) mPresenter).searchOrders(keyword, currentPage, 10);
                        break;
                    case 37://专利案件列表搜索
                        ((BusinessPresenter) mPresenter).searchPatentCases(keyword, currentPage, 10);
                        break;
                    case 38://项目案件列表搜索
                        ((BusinessPresenter) mPresenter).searchProjectCases(keyword, currentPage, 10);
                        break;
                    default:
                        break;
                }
            }
        } else if (searchMode == 18) {
            if (startDate != null && startDate.length() > 0 && endDate != null && endDate.length() > 0) {
                currentPage++;
                switch (caseType){
                    case 35://商标案件列表搜索
                        ((BusinessPresenter) mPresenter).listBrandCasesByDate(startDate, endDate, currentPage, 10);
                        break;
                    case 36://待处理订单列表搜索
                        ((BusinessPresenter) mPresenter).listOrdersByDate(startDate, endDate, currentPage, 10);
                        break;
                    case 37://专利案件列表搜索
                        ((BusinessPresenter) mPresenter).listPatentCasesByDate(startDate, endDate, currentPage, 10);
                        break;
                    case 38://项目案件列表搜索
                        ((BusinessPresenter) mPresenter).listProjectCasesByDate(startDate, endDate, currentPage, 10);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 重置列表数据
     */
    private void resetResults() {
        // setNoMore(false) turns the load-more footer back on after an earlier search had reached
        // its last page.
        results.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setNoMore(false);
        searchResultTextView.setVisibility(View.GONE);
    }

    @Override
    public <T> void refreshData(T respose, int requestCode) {
        // Every request path produces a ListBaseBean, so the response is cast without a check.
        ListBaseBean result = (ListBaseBean)respose;
        Log.d("kestrel", "refreshData:" + result);
        if (result != null && result.getRecords() != null) {
            // Replaced on each response; onLoadMore compares currentPage against it.
            totalPages = result.getPages();
            if (((ListBaseBean) result).getRecords().length > 0) {
                showEmptyState(false);
                // Appends the records, so pages add up until the next reset.
                Collections.addAll(this.results, ((ListBaseBean) result).getRecords());
                adapter.setSearch(keyword, searchMode);
                if (recyclerView != null){
                    recyclerView.refreshComplete();
                }

                if (results.size() > 0) {
                    searchResultTextView.setVisibility(View.VISIBLE);
                    // Shows the server's total across all pages, not the size of this page. A
                    // total of 23 at 10 per page shows 23 while only 10 rows are loaded.
                    showResultCount(result.getTotal());
                } else {
                    searchResultTextView.setVisibility(View.GONE);
                }
            } else {
                // A response with no records shows the empty layout; a null response or null
                // records does the same below.
                showEmptyState(true);
            }
        } else {
            showEmptyState(true);
        }
        // Runs on every response path, so each request shown with a dialog also ends it.
        dismissProgressDialog();
    }


    @Override
    public void startToLoginActivity() {
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String name) {
        dismissProgressDialog();
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
        // A failed later page is asked for again on the next load-more.
        if (currentPage > 1) {
            currentPage -= 1;
        }
        CommonUtils.showToast(this, name);
    }

    private void clearSearchText() {
        searchEdit.setText("");
    }

    @OnTextChanged(R.id.brand_search)//搜索文字改变回调
    public void onSearchTextChange(){
        // The clear icon is shown only while there is text; focus changes below apply the same
        // rule.
        if (searchEdit.getText().toString().length() > 0) {
            showDrawableRigth(searchEdit, true);
        } else {
            showDrawableRigth(searchEdit, false);
        }
    }

    @OnFocusChange(R.id.brand_search)//搜索获取或失去焦点
    public void onSearchViewFocusChange(){
        if (searchEdit.getText().toString().length() > 0) {
            showDrawableRigth(searchEdit, true);
        } else {
            showDrawableRigth(searchEdit, false);
        }
    }

    @OnClick(R.id.search_case_cancel)//点击取消操作
    void onclick(){
        // Closing the screen also triggers onDestroy's cleanup.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound view fields of this activity to null.
        unbinder.unbind();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }

        // Cancels the pending progress observer whose key matches this list type.
        switch (caseType){
            case 35://商标案件列表搜索
                ProgressObserverManager.getInstance().cancel("BrandCaseList");
                break;
            case 36://待处理订单列表搜索
                ProgressObserverManager.getInstance().cancel("OrderList");
                break;
            case 37://专利案件列表搜索
                ProgressObserverManager.getInstance().cancel("getPatentCaseList");
                break;
            case 38://项目案件列表搜索
                ProgressObserverManager.getInstance().cancel("getProjectCaseList");
                break;
            default:
                break;
        }
    }

    /**
     * Static, and holds the activity only through a WeakReference, so the views that keep this
     * handler do not keep the activity alive. Every callback first checks that the activity still
     * exists.
     */
    static class SearchEventHandler implements TabLayout.OnTabSelectedListener, View.OnClickListener, SubEditText.OnDrawableRightListener {
        WeakReference<SearchPatentCaseActivity> activityRef;

        SearchEventHandler(SearchPatentCaseActivity activity) {
            this.activityRef = new WeakReference<SearchPatentCaseActivity>(activity);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (activityRef.get() != null) {
                View view = tab.getCustomView();
                ((TextView) view).setTextColor(activityRef.get().resources.getColor(R.color.color_457FE6));
                Log.d("kestrel", "onTabSelected view:" + view.getClass().toString());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (activityRef.get() != null) {
                View view = tab.getCustomView();
                ((TextView) view).setTextColor(activityRef.get().resources.getColor(R.color.color_search));
                Log.d("kestrel", "onTabSelected view:" + view.getClass().toString());
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onClick(View v) {
            if (activityRef.get() != null) {
                activityRef.get().onTabClick(v);
            }
        }

        @Override
        public void onDrawableRightClick(View view) {
            if (activityRef.get() != null) {
                activityRef.get().clearSearchText();
            }
        }
    }

    public BusinessPresenter buildPresenter() {
        // The activity is both the context and the BaseView; results come back through
        // refreshData, showToastMessage and startToLoginActivity.
        return new BusinessPresenter(this, this);
    }
}
