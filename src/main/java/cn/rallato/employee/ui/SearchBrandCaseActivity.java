/*
 * Lets the user search either trademark cases or orders, picked by the "type" intent extra, by
 * keyword or by a date range chosen in CalendarActivity, and shows the results in a paged list. A
 * new search resets mCurrentPage to 0, and requestNextPage increments it and asks the
 * BusinessPresenter for ten records. Results come back through refreshData, and errors through
 * showToastMessage or startToLoginActivity. Scrolling to the bottom sets isLoading and posts a
 * message to the handler; onLoadMore appends a null placeholder row and requests the next page.
 * mDatas, mCurrentPage and isLoading are shared by all these paths, so the placeholder must be
 * removed before new records are appended.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DensityUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.adapter.BrandCaseAdapter;
import cn.rallato.employee.ui.views.DataView;
import cn.rallato.employee.ui.views.SubEditText;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 搜索案件管理
 */
public class SearchBrandCaseActivity extends BaseActivity implements View.OnKeyListener, BaseView, DataView, SwipeItemClickListener{

    @BindView(R.id.search_case_cancel)
    TextView cancel;
    /**
     * Keyword input: pressing Enter submits it, and tapping its right-hand drawable clears the
     * text.
     */
    @BindView(R.id.brand_search)
    SubEditText searchEdit;
    @BindView(R.id.search_case_recycler)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Holds two tabs: index 0 for keyword mode and index 1 for date mode.
     */
    @BindView(R.id.search_case_tablayout)
    TabLayout searchCaseTablayout;
    @BindView(R.id.brand_search_result)
    TextView searchResultTextView; //搜索结果
    /**
     * In date mode this shows the chosen range as "start--end" and opens the calendar when tapped;
     * keyword mode hides it.
     */
    @BindView(R.id.brand_search_tv)
    TextView brandSearchTv;

    /**
     * Read from the "type" extra, defaulting to 0; only 35 and 36 get a hint, an adapter and tab
     * titles.
     */
    int caseType; //35:商标案件;36:订单
    private WeakHandler handler; //加载更多

    //16-按关键字搜索,18-按时间搜索
    private int searchMode = 16;
    private Resources resources;
    /**
     * Login token read from the "loginStr" preferences, or an empty string if it is absent; it is
     * passed on to the detail screens.
     */
    private String token;
    private Unbinder unbinder;

    /**
     * Both arrays are indexed by tab position, and the tabs are created from tabTitles.length, so
     * orderTabTitles must have at least as many entries.
     */
    private int [] tabTitles = {R.string.tab_item_client_name, R.string.tab_item_time,};
    private int [] orderTabTitles = {R.string.tab_item_client_name, R.string.tab_item_order_time,};
    //搜索结果列表
    private List<Object> mDatas = new ArrayList<>();
    /**
     * Shares the mDatas list with this activity, so every change to that list needs a matching
     * notify call.
     */
    BrandCaseAdapter adapter;
    /**
     * Last page requested; 0 means none yet, and requestNextPage increments it before each
     * request.
     */
    private int mCurrentPage = 0;
    /**
     * Page count from the last response; onLoadMore stops once mCurrentPage reaches it.
     */
    private int mTotalPage; //总页数;
    /**
     * True from the bottom-scroll trigger until a response or error clears it, so only one
     * load-more is in flight at a time.
     */
    private boolean isLoading = false;

    private String mSearchKeyword; //当前搜索关键字
    /**
     * mStartDate and mEndDate are yyyy-MM-dd strings and are used only in date mode.
     */
    private String mStartDate; //搜索日期
    private String mEndDate;


    /**
     * Routes tab clicks, tab selection and the clear-icon tap back to the activity through a weak
     * reference, so the views holding this listener don't keep the activity alive; each callback
     * does nothing once the activity has been collected.
     */
    static class SearchListener implements TabLayout.OnTabSelectedListener,
            View.OnClickListener, SubEditText.OnDrawableRightListener {

        WeakReference<SearchBrandCaseActivity> mActivity;

        SearchListener(SearchBrandCaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View v) {
            if(mActivity.get() != null) {
                // The clicked view is the tab's parent view, which initViews tagged with the tab
                // index.
                mActivity.get().onTabClick(v);
            }
        }

        @Override
        public void onDrawableRightClick(View view) {
            if(mActivity.get() != null) {
                mActivity.get().clearSearchText();
            }
        }


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if(mActivity.get() != null) {
                // The custom view is the TextView built by createTabView, so the cast holds for
                // these tabs; selecting a tab turns its text the highlight colour.
                View view = tab.getCustomView();
                ((TextView)view).setTextColor(mActivity.get().resources.getColor(R.color.color_457FE6));
                Log.d("SearchCase","onTabSelected view:"+ view.getClass().toString());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if(mActivity.get() != null) {
                View view = tab.getCustomView();
                ((TextView)view).setTextColor(mActivity.get().resources.getColor(R.color.color_search));
                Log.d("SearchCase","onTabSelected view:"+ view.getClass().toString());
            }
        }

        /**
         * Reselecting does nothing here, but the click listener on the tab's view still runs
         * onTabClick, which resets that mode again.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


    @Override
    public BasePresenter createPresener() {
        // requestNextPage casts mPresenter to BusinessPresenter, so this must keep returning one.
        return  newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        caseType =   getIntent() == null ? 0 : getIntent().getIntExtra("type",0);
        setContentView(R.layout.activity_search_case);
        // Binding must come before initRecycler and initViews, because both use the bound views.
        unbinder =  ButterKnife.bind(this);
        resources = getResources();
        handler = new WeakHandler(this);
        initRecycler();
        initViews();
        token = getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("token", "");
    }

    private void initRecycler() {
        searchEdit.setOnKeyListener(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An offset of 0 means the list is at the top or cannot scroll at all, so a result
                // shorter than the screen never triggers loading more.
                if (recyclerView.computeVerticalScrollOffset() <= 0)  //top
                     return;
                else if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) { //bottom
                    // The isLoading guard stops repeated scroll events at the bottom from queuing
                    // more than one load-more.
                    if(!isLoading) {
                        Log.d("SearchCase", "----onScrollChange----");
                        isLoading = true;
                        // 通知加载更多
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
        recyclerView.setSwipeItemClickListener(this);
        // Any caseType other than 35 or 36 leaves adapter null.
        switch (caseType){
            case 35:
                searchEdit.setHint("输入客户名称、商标名称或案件编号搜索");
                adapter = new BrandCaseAdapter(this, mDatas, (byte) 8);
                break;
            case 36:
                searchEdit.setHint("请输入客户名称或订单编号搜索");
                adapter = new BrandCaseAdapter(this, mDatas, (byte) 6);
                break;

        }
        recyclerView.setAdapter(adapter);
    }

    private void showResultCount(int count){
        // The count is formatted into the result string, and its digits, for example "25", are
        // passed to highlightText to be drawn in red.
        String txt = String.format(resources.getString(R.string.search_brand_case_result_txt), count);
        Log.d("SearchCase","text:"+txt);
        StringUtils.highlightText(searchResultTextView,txt,String.valueOf(count),Color.RED);
    }

    private void initViews(){
        searchResultTextView.setVisibility(View.GONE);
        searchEdit.setIconResource(R.mipmap.icon_sreach);
        // A separate drawable is given explicit 32dp bounds, because setCompoundDrawables uses the
        // drawable's own bounds and draws nothing without them.
        Drawable drawable = resources.getDrawable(R.mipmap.icon_sreach);
        int w = (int) DensityUtils.dpToPx(this, 32);
        int h = (int) DensityUtils.dpToPx(this, 32);
        drawable.setBounds(0, 0, w, h);
        brandSearchTv.setCompoundDrawables(drawable, null, null, null);

        // ButterKnife.bind ran earlier in onCreate, so this replaces the click listener it
        // installed; a tap here opens the calendar.
        brandSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCalendar();
            }
        });
        SearchListener listener = new SearchListener(this);
        searchEdit.setOnDrawableRightListener(listener);
        TabLayout.Tab tab;
        for(int i = 0; i< tabTitles.length;i++) {
            tab = searchCaseTablayout.newTab();
            if(tab != null) {
                tab.setCustomView(createTabView(i));
                if(tab.getCustomView() != null) {
                    // The click listener goes on the parent view that TabLayout wraps around the
                    // custom view, tagged with the index that onTabClick parses.
                    View view = (View) tab.getCustomView().getParent();
                    view.setTag(i);
                    view.setOnClickListener(listener);
                }
            }
            searchCaseTablayout.addTab(tab);
        }
        searchCaseTablayout.setSelected(true);
        // The listener is registered only after the tabs are added, so selecting the first tab
        // while adding it does not reach onTabSelected; createTabView colours that tab instead.
        searchCaseTablayout.setOnTabSelectedListener(listener);
    }

    private View createTabView(int pos) {
        TextView textView = new TextView(this);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        //默认选中第0个item
        if(pos ==0) {
            textView.setTextColor(resources.getColor(R.color.color_457FE6));
        }
        switch (caseType) {
            case 35:
                textView.setText(tabTitles[pos]);
                break;
            case 36:
                textView.setText(orderTabTitles[pos]);
                break;
        }
        return textView;
    }

    private void onTabClick(View v) {
        Log.d("SearchCase","onTabLayoutTabClick:"+ v.getTag());
        if(v.getTag() == null)
            return;
        // Tag 0 switches to keyword mode and clears the keyword, the page and the list; tag 1
        // switches to date mode, clears the list and opens the calendar.
        switch (Integer.parseInt(v.getTag().toString())) {
            case 0:
                searchMode = 16;
                // With the keyword empty, requestNextPage returns early, so loading more cannot
                // fetch with the old keyword until a new search is made.
                mSearchKeyword = "";
                mCurrentPage = 0;
                resetList();

                searchEdit.setText("");
                searchEdit.setVisibility(View.VISIBLE);
                brandSearchTv.setVisibility(View.GONE);
                break;
            case 1:
                searchMode = 18;
                resetList();
                openCalendar();

                brandSearchTv.setText("");
                searchEdit.setVisibility(View.GONE);
                brandSearchTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void openCalendar() {
        Intent intent = new Intent();
        // The calendar's title depends on caseType, and request code 3 is the one onActivityResult
        // checks for.
        intent.putExtra("topTitle", caseType == 35 ?
                resources.getString(R.string.tab_item_time) : resources.getString(R.string.tab_item_order_time));
        intent.setClass(SearchBrandCaseActivity.this, CalendarActivity.class);
        startActivityForResult(intent,3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (3 == requestCode)
        {
            Log.d("SearchCase","resultCode"+resultCode);
            // Only result code 1 is read, taking the startDate and endDate Date extras; any other
            // result leaves mStartDate and mEndDate unchanged.
            if(resultCode == 1)
            {
                mStartDate =(formatDate((Date)data.getSerializableExtra("startDate")));
                mEndDate =(formatDate((Date)data.getSerializableExtra("endDate")));
                brandSearchTv.setText(mStartDate +"--"+mEndDate);
                // The page is reset to 0 so that requestNextPage asks for page 1 of the new range.
                mCurrentPage = 0;
                resetList();
                requestNextPage();
            }
        }
    }

    private String formatDate(Date date){
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = sFormat.format(date);
        Log.d("SearchCase","time:"+time);
        return time;
    }

    @Override
    public void onItemClick(View itemView, int position) {
       // Guards against an empty list or a null entry at that position.
       if(mDatas.size() <=0 || mDatas.get(position) == null)
           return;
        switch (caseType){
            case 35:
                // Trademark case details open only if the "/case/detail" permission is held;
                // otherwise a no-permission toast is shown.
                if(PermissionManager.getInstance().hasPermission("/case/detail")) {
                    Intent intent = new Intent(this, BrandCaseDetailsActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("id", ((BrandCaseBean) mDatas.get(position)).getId());
                    startActivity(intent);
                }else {
                    CommonUtils.showNoPermissionToast(SearchBrandCaseActivity.this, "查看商标案件详情");
                }
                break;
            case 36:
                Intent intent = new Intent(this, OrderInfoDetailActivity.class);
                intent.putExtra("token",token);
                intent.putExtra("id",((OrderItemBean) mDatas.get(position)).getId());
                // order_type encodes two facts: order type "LU" with no parent code gives 1, "LU"
                // with a parent code gives 3, any other type with no parent gives 2, and any other
                // type with a parent gives 4.
                if("LU".equals(((OrderItemBean) mDatas.get(position)).getOrderType())){
                    if(EmptyUtils.isEmpty(((OrderItemBean) mDatas.get(position)).getParentOrderCode())){
                        intent.putExtra("order_type",1);
                    }else{
                        intent.putExtra("order_type",3);
                    }
                }else{
                    if(EmptyUtils.isEmpty(((OrderItemBean) mDatas.get(position)).getParentOrderCode())){
                        intent.putExtra("order_type",2);
                    }else{
                        intent.putExtra("order_type",4);
                    }
                }
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP submits once per Enter press, and returning true consumes the
        // key so the field gets no newline.
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            submitSearch();
            return true;
        }
        return false;
    }

    private void submitSearch() {
        // The text is trimmed, so input made only of whitespace gets the empty-input toast.
        String text = searchEdit.getText().toString().trim();
        if(TextUtils.isEmpty(text)) {
            CommonUtils.showToast(this,"输入框为空，请输入");
            return;
        }
        startSearch(text);
    }

    private void startSearch(String searchStr) {
            mDatas.clear();
            // Storing the keyword here lets later load-more calls and adapter.search reuse it.
            mSearchKeyword = searchStr;
            mCurrentPage = 0;

            showProgressDilaog();
            requestNextPage();
    }

    private void requestNextPage() {
        // Each mode returns without a request, and without changing mCurrentPage, when its input
        // is missing; otherwise it asks for page mCurrentPage + 1 with a page size of 10, for
        // example going from 0 to 1 after a reset.
        switch (searchMode) {
            case 16:
                if(mSearchKeyword == null || mSearchKeyword.length() <=0)
                    return;
                mCurrentPage += 1;
                switch (caseType) {
                    case 35:
                        ((BusinessPresenter) mPresenter).searchBrandCases(mSearchKeyword,mCurrentPage,10);
                        break;
                    case 36:
                        ((BusinessPresenter) mPresenter).searchOrders(mSearchKeyword, mCurrentPage, 10);
                        break;
                }
                break;
            case 18:
                if(mStartDate == null || mStartDate.length() <= 0 || mEndDate == null || mEndDate.length()<=0)
                    return;
                mCurrentPage += 1;
                switch (caseType) {
                    case 35:
                        ((BusinessPresenter) mPresenter).listBrandCasesByDate(mStartDate, mEndDate, mCurrentPage, 10);
                        break;
                    case 36:
                        ((BusinessPresenter) mPresenter).listOrdersByDate(mStartDate, mEndDate, mCurrentPage, 10);
                        break;
                }
                break;
        }
    }

    /**
     * Clears the list and redraws it, then sets the result text to a count of 0; the result view's
     * visibility is not changed here.
     */
    private void resetList() {
        mDatas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();

        showResultCount(mDatas.size());
    }

    @Override
    public <T> void refreshData(T t, int which) {
            ListBaseBean bean = (ListBaseBean) t;
            Log.d("SearchCase","refreshData:"+bean);
            // A null bean or null records leaves isLoading set and the list untouched, and only
            // the progress dialog is dismissed.
            if(bean != null && bean.getRecords() != null) {
                mTotalPage = bean.getPages();
                // An empty list means this is a first page; otherwise the last entry is the null
                // placeholder from showLoadMore, so it is removed first, for example 10 rows +
                // placeholder = 11, then 10, then 20 after appending.
                if (mDatas.size() == 0) {
                    Collections.addAll(mDatas, bean.getRecords());
                } else {
                    // 移除加载更多占位项
                    mDatas.remove(mDatas.size() - 1);
                    Collections.addAll(mDatas, bean.getRecords());
                }
                // Passes the current keyword and mode on to the adapter along with the refreshed
                // data.
                adapter.search(mSearchKeyword,searchMode);

                if(mDatas.size() > 0) {
                    searchResultTextView.setVisibility(View.VISIBLE);
                    // Shows the server's total rather than the loaded count, for example 23 while
                    // only 10 are listed.
                    showResultCount(bean.getTotal());
                }
                else
                    searchResultTextView.setVisibility(View.GONE);

                isLoading = false;
        }
       dismissProgressDialog();
    }

    @Override
    public void startToLoginActivity() {
        if(isLoading) {
            removeLoadMore();
            isLoading = false;
        }
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        // A failed load-more undoes the page increment, so the next scroll asks again for the same
        // page, for example page 3 fails and the page goes back to 2.
        if(isLoading) {
            removeLoadMore();
            isLoading = false;
            mCurrentPage -= 1;
        }
        dismissProgressDialog();
        CommonUtils.showToast(this, msg);
    }

    @Override
    public void onLoadMore() {
        //已经加载了所有页数
        if(mCurrentPage >= mTotalPage) {
            isLoading = false;
            showToastMessage("暂无更多数据");
        } else {
            showLoadMore();
            // The request is posted rather than called directly, so it runs after the placeholder
            // row has been inserted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestNextPage();
                }
            }, 0);
        }
    }
    //加载更多
    private void showLoadMore() {
        // A null entry at the end marks the loading row, and it is added only when there are
        // already rows.
        if(mDatas != null && mDatas.size() > 0) {
            mDatas.add(null);
            adapter.notifyItemInserted(mDatas.size() - 1);
            Log.d("SearchCase", "--loadMore---null--");
        }
    }

    /**
     * Removes the last entry, which is expected to be the placeholder, and rebinds the remaining
     * rows.
     */
    private void removeLoadMore() {
        if(mDatas != null && mDatas.size() > 0) {
            int position = mDatas.size() - 1;
            mDatas.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(0,mDatas.size());
        }
    }

    private void clearSearchText() {
        searchEdit.setText("");
    }

    /**
     * The clear icon is shown only while the field has text; the focus handler below applies the
     * same rule.
     */
    @OnTextChanged(R.id.brand_search)
    public void onSearchTextChange() {
        if(searchEdit.getText().toString().length() > 0)
            showDrawableRigth(searchEdit,true);
        else
            showDrawableRigth(searchEdit,false);
    }
    @OnFocusChange(R.id.brand_search)
    public void onSearchViewFocusChange() {
        if(searchEdit.getText().toString().length() > 0)
            showDrawableRigth(searchEdit,true);
        else
            showDrawableRigth(searchEdit,false);
    }

    @OnClick(R.id.search_case_cancel)
    void onclick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and detaches the listeners set by ButterKnife.
        unbinder.unbind();
        Log.d("SearchCase", "-----SearchBrandCaseActivity-onDestroy--");
    }

    public BusinessPresenter newPresenter() {
        return new BusinessPresenter(this, this);
    }
    @OnClick(R.id.brand_search_tv)
    public void onViewClicked() {
    }
}
