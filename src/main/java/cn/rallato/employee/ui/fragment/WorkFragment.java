/*
 * Builds the work tab: a date and time-of-day greeting, a company title with a switcher popup, a
 * company query bar with a horizontal search-history list, and a three-column grid of workbench
 * entries. onCreateView binds the views, shows the host activity's progress dialog and asks the
 * presenter for the workbench list. Results come back through refreshData, which fills the shared
 * item lists and clears the loading flag. Errors come back through showToastMessage or
 * startToLoginActivity. A broadcast receiver registered in onCreateView and unregistered in
 * onDestroyView flags history changes, which onResume reloads, and refreshes the greeting when the
 * hour changes. An app bar offset listener shrinks the query bar and fades the title as the bar
 * collapses.
 */
package cn.rallato.employee.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.Company;
import cn.rallato.employee.bean.EntepriseHistoryList;
import cn.rallato.employee.bean.HistoryItem;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.bean.WorkbenchBean;
import cn.rallato.employee.presenter.DepartmentPresenter;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.TimeUtils;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.EnterpriseInfoQueryActivity;
import cn.rallato.employee.ui.IntentionCustomerActivity;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.MenuPopupWindow;
import cn.rallato.employee.ui.MenuPopupWindow.MenuActionListener;
import cn.rallato.employee.ui.PatentCaseActivity;
import cn.rallato.employee.ui.adapter.WordAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the presenter's view, the click target for both adapters, and the listener for the
 * company popup.
 */
public class WorkFragment extends BaseFragment implements View.OnClickListener, BaseView, WordAdapter.WordItemClickListener, MenuActionListener {

    /**
     * Taken from MainActivity in onCreateView before showCompanyName reads it. A company switch
     * changes it in place and saves it.
     */
    LoginBean loginBean;

    @BindView(R.id.work_layout)
    LinearLayout workLayout;
    @BindView(R.id.fragment_recyler)
    RecyclerView recyclerView;
    @BindView(R.id.no_network_layout)
    LinearLayout noNetworkLayout;
    @BindView(R.id.work_welcome_image)
    ImageView welcomeImageView;
    @BindView(R.id.work_welcome_title)
    TextView welcomeTitleTv;
    @BindView(R.id.work_welcome_tip)
    TextView welcomeTipTv;
    @BindView(R.id.work_welcome_time)
    TextView timeTextView;
    @BindView(R.id.bar_company_title)
    TextView companyTitleTextView;
    @BindView(R.id.company_select_view)
    ImageView companySelectedImageView;
    @BindView(R.id.search_hoistory_layout)
    LinearLayout searchHoistoryLayout;
    @BindView(R.id.search_history_recyclerview)
    RecyclerView historyRecyclorView;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.space_view)
    View spaceView;
    @BindView(R.id.company_query_textview)
    TextView toolbarTextView;
    @BindView(R.id.query_layout)
    LinearLayout queryLayout;
    @BindView(R.id.work_history_space_layout)
    View historySpaceLayout;
    @BindView(R.id.fl)
    NestedScrollView fl;
    @BindView(R.id.top_title_layout)
    LinearLayout topTileLayout;
    private Unbinder unbinder;
    private WordAdapter workAdapter;
    /**
     * Backing lists given to the two adapters. They are only cleared and refilled, never
     * reassigned, and each refill is followed by notifyDataSetChanged.
     */
    private List<Object> workbenchItems = new ArrayList<>();
    private List<Object> historyItems = new ArrayList<>();
    private WordAdapter historyAdapter;
    /**
     * Set by the history-change broadcast and consumed in onResume, so several broadcasts cause
     * one reload.
     */
    private AtomicBoolean historyChanged = new AtomicBoolean(false);
    private DepartmentPresenter presenter;
    /**
     * Hour of the last greeting update, checked on each time tick.
     */
    private int hourOfDay;//当前小时
    /**
     * Query bar collapse state: the layout params and top margin are captured on the first offset
     * callback. The ratios are derived in updateAppBarMetrics.
     */
    private FrameLayout.LayoutParams queryLayoutParams;
    private int originalTopMargin;
    private float toolbarHeight;
    private float queryLayoutHeight;
    private float scrollRange;
    private float heightRatio;
    private float marginRatio;

    /**
     * The order matters: views must be bound before the adapters, greeting and listener touch
     * them, and loginBean must be set before showCompanyName. The progress dialog shown here is
     * dismissed by whichever presenter callback arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).showProgressDilaog();
        // Registered against the activity, so it must be unregistered exactly once, which
        // onDestroyView does.
        registerTimeReceiver();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.new_try_work_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        workAdapter = new WordAdapter(getActivity(), workbenchItems, this);
        recyclerView.setAdapter(workAdapter);
        initHistoryList();
        updateWelcome();
        initAppBarListener();

        presenter = new DepartmentPresenter(getActivity(), this);
        presenter.attachView(this);
        loginBean = ((MainActivity) getActivity()).getLoginBean();
        presenter.fetchList();
        showCompanyName();

        return v;
    }

    @SuppressLint("NewApi")
    private void initAppBarListener() {
        // The collapsed bar height, which the query bar shrinks down to.
        toolbarHeight = getResources().getDimension(R.dimen.tool_bar_height);
        LogUtil.debug("lucky", "appBarLayout:" + appBarLayout.getMeasuredHeight());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.debug("lucky", "verticalOffset:" + verticalOffset);// 滑动verticalOffset到负的totalScrollRange
                // In onCreateView nothing is measured yet, so heights are read on the first offset
                // callback. The zero check makes this capture happen once.
                if (queryLayoutHeight == 0) {
                    queryLayoutHeight = queryLayout.getMeasuredHeight();
                    queryLayoutParams = (FrameLayout.LayoutParams) queryLayout.getLayoutParams();
                    originalTopMargin = queryLayoutParams.topMargin;
                    updateAppBarMetrics();
                }
                // verticalOffset runs from 0 down to minus scrollRange. Example: with scrollRange
                // 200 and offset -120, scrollOffset is 120 and alphaScale is 0.4.
                float scrollOffset = -verticalOffset;
                float alphaScale = 1 - scrollOffset / scrollRange;

                LogUtil.debug("lucky", "alphaScale:" + alphaScale);

                // The title is hidden completely once the bar is more than half collapsed.
                // Example: 0.4 becomes 0, while 0.5 stays 0.5.
                if (alphaScale < 0.5f) {
                    alphaScale = 0;
                }
                topTileLayout.setAlpha(alphaScale);

                // Example: with heightRatio 1/3, queryLayoutHeight 150, marginRatio 0.6 and
                // originalTopMargin 120, offset -100 gives height 125 and margin 60. Offset -200
                // gives height 100, the toolbar height, and margin 0.
                float heightScale = 1 - heightRatio * (scrollOffset / scrollRange);
                float distance = originalTopMargin - scrollOffset * marginRatio;
                int height = (int) (queryLayoutHeight * heightScale);
                queryLayoutParams.height = height;
                LogUtil.debug("lucky", "distance:" + distance + "  height:" + height);
                queryLayoutParams.setMargins(0, (int) distance, 0, 0);
                // Mutating the params does nothing visible until a layout pass is requested.
                fl.requestLayout();
            }
        });
    }

    /**
     * Example: app bar 300, toolbar 100 and query bar 150 give scrollRange 200 and heightRatio
     * 1/3. A top margin of 120 gives marginRatio 0.6, so full collapse ends at the toolbar's
     * height with no margin. It must run after the query bar height and margin are captured.
     */
    private void updateAppBarMetrics() {
        int i = appBarLayout.getMeasuredHeight();
        scrollRange = i - toolbarHeight;
        LogUtil.debug("lucky", "llHeight:" + queryLayoutHeight + "totalHeight:" + i + "  offSetHeight:" + scrollRange);
        heightRatio = 1 - toolbarHeight / queryLayoutHeight;
        marginRatio = originalTopMargin / scrollRange;
    }

    /**
     * Reloads history only if a change broadcast arrived while the fragment was away. The flag is
     * reset first so a later broadcast is not lost.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (historyChanged.get()) {
            historyChanged.set(false);
            presenter.fetchDetail();
        }
    }

    /**
     * One receiver serves two actions: the app's own history-change action and the system minute
     * tick.
     */
    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("search.history.change.action");
        filter.addAction("android.intent.action.TIME_TICK");
        getActivity().registerReceiver(timeTickReceiver, filter);
    }

    private void unregisterTimeReceiver() {
        if (timeTickReceiver != null) {
            getActivity().unregisterReceiver(timeTickReceiver);
        }
    }

    /**
     * Applies the query permission first, then sets up a horizontal list whose clicks also land in
     * onItemClick4.
     */
    private void initHistoryList() {
        updateQueryPermissionViews();
        historyRecyclorView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        historyAdapter = new WordAdapter(getActivity(), historyItems, this);
        historyRecyclorView.setAdapter(historyAdapter);
    }

    /**
     * The query bar and the spacer under it are shown or hidden together by the same permission.
     */
    private void updateQueryPermissionViews() {
        if (PermissionManager.getInstance().hasPermission("/company/query")) {
            queryLayout.setVisibility(View.VISIBLE);
            historySpaceLayout.setVisibility(View.VISIBLE);
        } else {
            queryLayout.setVisibility(View.GONE);
            historySpaceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one of the content layout and the no-network layout is visible at a time.
     */
    private void showContent(boolean success) {
        if (success) {
            workLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            workLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The switcher arrow is shown only when the user has more than one company.
     */
    private void showCompanyName() {
        companyTitleTextView.setText(StringUtils.valueOrDash(loginBean.getCompanyName()));
        if (loginBean.getCompanyList() != null && loginBean.getCompanyList().size() > 1) {
            companySelectedImageView.setVisibility(View.VISIBLE);
        } else {
            companySelectedImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Hours 0 to 11 show the morning greeting, 12 to 18 the afternoon one (so 18:59 is still
     * afternoon), and 19 to 23 the night one. The hour is saved so the tick receiver can detect a
     * change.
     */
    private void updateWelcome() {
        Date date = new Date();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        LogUtil.debug("lucky", "dateStr:" + dateStr);
        timeTextView.setText(dateStr + " " + TimeUtils.getWeekdayName(date));
        hourOfDay = TimeUtils.getHourOfDay();
        LogUtil.debug("lucky", "h:" + hourOfDay);
        if (hourOfDay >= 0 && hourOfDay < 12) {
            welcomeImageView.setImageResource(R.mipmap.icon_morning);
            welcomeTitleTv.setText(R.string.str_work_welcome_morning_title);
            welcomeTipTv.setText(R.string.str_work_welcome_morning_tip);
        } else if (hourOfDay >= 12 && hourOfDay <= 18) {
            welcomeImageView.setImageResource(R.mipmap.icon_afternoon);
            welcomeTitleTv.setText(R.string.str_work_welcome_after_title);
            welcomeTipTv.setText(R.string.str_work_welcome_after_tip);
        } else {
            welcomeImageView.setImageResource(R.mipmap.icon_night);
            welcomeTitleTv.setText(R.string.str_work_welcome_nigth_title);
            welcomeTipTv.setText(R.string.str_work_welcome_nigth_tip);
        }
    }

    /**
     * Dispatches on the runtime type of data: a history list refreshes the search-history row, and
     * a WorkbenchBean array refills the grid. Every path dismisses the progress dialog and clears
     * the loading flag.
     */
    @Override
    public <T> void refreshData(T data, int refreshType) {
        LogUtil.debug("lucky", "refreshData:" + data.toString());
        ((MainActivity) getActivity()).dismissProgressDialog();

        if (data instanceof EntepriseHistoryList) {
            HistoryItem[] records = ((EntepriseHistoryList) data).getRecords();
            if (records != null && records.length > 0) {
                // Even when records exist, the history row stays hidden without query permission;
                // the records are still loaded into the adapter.
                if (PermissionManager.getInstance().hasPermission("/company/query")) {
                    searchHoistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    searchHoistoryLayout.setVisibility(View.GONE);
                }

                historyItems.clear();
                Collections.addAll(historyItems, records);
                historyAdapter.notifyDataSetChanged();
            } else {
                searchHoistoryLayout.setVisibility(View.GONE);
            }
            // Runs after the visibility changes above have been laid out, so the scroll ratios are
            // recomputed from the app bar's new measured height.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateQueryPermissionViews();
                    updateAppBarMetrics();
                    LogUtil.debug("lucky", "--handler--refreshData----showNoCompanyQueryPermissionView--");
                }
            }, 30);
        } else if (data instanceof WorkbenchBean[]) {
            WorkbenchBean[] workbenchBeans = (WorkbenchBean[]) data;
            // An empty workbench list is treated like a failure and shows the no-network view. In
            // that case the loading flag is cleared before the early return.
            if (workbenchBeans == null || workbenchBeans.length <= 0) {
                showContent(false);
                loading.set(false);
                return;
            } else {
                showContent(true);
            }

            LogUtil.debug("lucky", "workbenchBeans:" + workbenchBeans.length);

            // company_query entries are left out of the grid, since the query bar above already
            // opens that screen.
            workbenchItems.clear();

            for (int i = 0; i < workbenchBeans.length; i++) {
                if (!workbenchBeans[i].getAppCode().equals("company_query")) {
                    workbenchItems.add(workbenchBeans[i]);
                }
            }
            workAdapter.notifyDataSetChanged();

        }

        loading.set(false);
    }

    /**
     * Called when the session is no longer valid: it clears loading and the dialog, then has the
     * activity drop the login data.
     */
    @Override
    public void startToLoginActivity() {
        loading.set(false);
        ((MainActivity) getActivity()).dismissProgressDialog();
        ((MainActivity) getActivity()).cleanLoginData();
    }

    /**
     * Any error shows the no-network layout, which holds the retry button, along with the message.
     */
    @Override
    public void showToastMessage(String content) {
        showContent(false);
        loading.set(false);
        ((MainActivity) getActivity()).dismissProgressDialog();
        CommonUtils.showToast(getActivity(), content);
    }

    /**
     * Any view that uses this fragment as its plain click listener triggers a workbench retry.
     */
    @Override
    public void onClick(View v) {
        requestWorkbench();
    }

    /**
     * The loading flag keeps retry taps from starting overlapping requests. It is set to true here
     * and back to false when a result or error arrives.
     */
    private void requestWorkbench() {
        if (loading.compareAndSet(false, true)) {
            ((MainActivity) getActivity()).showProgressDilaog();
            presenter.fetchList();
        }
    }

    /**
     * Shared handler for the three views wired by the binding class. The query entry checks
     * permission again before opening the query screen, since the bar may be reached without it.
     */
    @OnClick({R.id.no_network_button, R.id.company_query_textview, R.id.company_select_view})
    public void onClickQueryCompany(View view) {
        LogUtil.debug("lucky", "onClickQueryCompany:" + view.getId());
        switch (view.getId()) {
            case R.id.no_network_button:
                requestWorkbench();
                break;
            case R.id.company_query_textview:
                if (PermissionManager.getInstance().hasPermission("/company/query")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), EnterpriseInfoQueryActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtils.showToast(getActivity(), "没有公司查询权限");
                }
                break;
            case R.id.company_select_view:
                showCompanySelector();
                break;
        }
    }

    /**
     * True while the company popup is showing. It blocks a second popup and selects the arrow
     * icon. It is reset by onDismiss and by the outside-area click.
     */
    AtomicBoolean companyListOpen = new AtomicBoolean(false);

    /**
     * The popup gets the company list, the current company id and a height equal to the screen
     * height minus the top bar, and reports back through setOnItemClick and onDismiss.
     */
    private void showCompanySelector() {
        if (!companyListOpen.get()) {
            companyListOpen.set(true);
            updateCompanySelectIcon();
            companySelectPopup = new MenuPopupWindow(getActivity(), loginBean.getCompanyList(),
                    4, loginBean.getCurrentCompanyId(), CommonUtils.getScreenHeight(getActivity()) - getResources().getDimensionPixelSize(R.dimen.top_bar_h));
            companySelectPopup.setMenuCallback(this);
            companySelectPopup.showMenu(companySelectedImageView);
        }
    }

    MenuPopupWindow companySelectPopup;

    /**
     * The arrow icon follows companyListOpen, so the flag must be updated before this is called.
     */
    public void updateCompanySelectIcon() {
        if (companyListOpen.get()) {
            companySelectedImageView.setImageResource(R.mipmap.icon_work_push);
        } else {
            companySelectedImageView.setImageResource(R.mipmap.icon_work_pull);
        }
    }

    /**
     * TIME_TICK arrives once a minute, but the greeting is redrawn only when the hour differs from
     * the one saved in updateWelcome.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.debug("lucky", "action:" + action);
            if ("search.history.change.action".equals(action)) {
                if (!historyChanged.get()) {
                    //将更新标记置为true
                    historyChanged.set(true);
                }
            } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                // 每过一分钟都会检查的广播
                if (hourOfDay != TimeUtils.getHourOfDay()) {
                    updateWelcome();
                }
            }
        }
    };
    private AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Both adapters report here, so the clicked view's id tells a grid tile from a history chip.
     */
    @Override
    public void onItemClick4(View view, int position) {
        LogUtil.debug("lucky", "view:" + view.toString());
        switch (view.getId()) {
            case R.id.adapter_work:
                openWorkbenchItem(position);
                break;
            case R.id.history_item_layout:
                openHistoryItem(position);
                break;
        }
    }

    /**
     * Does nothing on an empty list. Otherwise it opens the query screen with the history entry's
     * name as the searchKey extra.
     */
    private void openHistoryItem(int position) {
        if (historyItems != null && historyItems.size() <= 0) {
            return;
        }
        if (PermissionManager.getInstance().hasPermission("/company/query")) {
            Intent intent = new Intent();
            intent.putExtra("searchKey", ((HistoryItem) historyItems.get(position)).getName());
            intent.setClass(getActivity(), EnterpriseInfoQueryActivity.class);
            startActivity(intent);
        } else {
            CommonUtils.showToast(getActivity(), "没有公司查询权限");
        }
    }

    /**
     * Picks the target screen and a type code from the item's appCode. Codes not listed open
     * nothing. The app name becomes the screen title, except for company_query, which gets an
     * empty title.
     */
    private void openWorkbenchItem(int position) {
        if (workbenchItems != null && workbenchItems.size() <= 0) {
            return;
        }
        WorkbenchBean item = (WorkbenchBean) workbenchItems.get(position);
        if (item == null) {
            return;
        }
        String appName = item.getAppName();
        switch (item.getAppCode()) {
            case "trademark":
                startTargetActivity(PatentCaseActivity.class, appName, 35);
                break;
            case "company_query":
                startTargetActivity(EnterpriseInfoQueryActivity.class, "", 0);
                break;
            case "order":
                startTargetActivity(PatentCaseActivity.class, appName, 36);
                break;
            case "patent":
                startTargetActivity(PatentCaseActivity.class, appName, 37);
                break;
            case "project":
                startTargetActivity(PatentCaseActivity.class, appName, 38);
                break;
            case "potential":
                startTargetActivity(IntentionCustomerActivity.class, appName, 2);
                break;
            case "intention":
                startTargetActivity(IntentionCustomerActivity.class, appName, 0);
                break;
            case "sign":
                startTargetActivity(IntentionCustomerActivity.class, appName, 1);
                break;
        }
    }

    /**
     * Passes the title as topTitle and the code as type, the two extras the target screens
     * receive.
     */
    private void startTargetActivity(Class target, String title, int type) {
        Intent intent = new Intent();
        intent.putExtra("topTitle", title);
        intent.putExtra("type", type);
        intent.setClass(getActivity(), target);
        startActivity(intent);
    }

    /**
     * Unbinding nulls every bound view field. The presenter is detached and the receiver
     * registered in onCreateView is removed before the superclass call.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.detachView();
        unregisterTimeReceiver();
        super.onDestroyView();
    }

    /**
     * The outside-area view closes the popup and resets the flag and icon directly.
     */
    @Override
    public void setOnItemClick(View v) {
        LogUtil.warn("lucky", "setOnItemClick v:" + v.getId());
        switch (v.getId()) {
            case R.id.out_lly:
                companyListOpen.set(false);
                updateCompanySelectIcon();
                companySelectPopup.dismiss();
                break;
            default:
                // A company row: its position comes as the view's tag. Only the app's current
                // company changes; dismiss resets the flag and the icon through onDismiss.
                Company company = (Company) loginBean.getCompanyList().get((Integer) v.getTag());
                loginBean.setCurrentCompanyId(company.getCompanyId());
                loginBean.setCompanyName(company.getCompanyName());
                loginBean.setCurrentCompany(company);
                AppPreferences.getInstance(getActivity()).saveLogin(loginBean, true);
                showCompanyName();
                companySelectPopup.dismiss();
                break;
        }
    }

    /**
     * Dismissal by any means resets the open flag and the arrow icon.
     */
    @Override
    public void onDismiss() {
        LogUtil.debug("lucky", "touchOutDialog");
        companyListOpen.set(false);
        updateCompanySelectIcon();
    }
}
