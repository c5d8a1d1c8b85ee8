/*
 * A picker screen whose mode comes from the "viewType" extra (default 23): it picks one company
 * (23, 34), up to five follow-up people (24) or contacts (25), up to three people (33), or one
 * (32). Pressing Enter in the search box sends a request through the ContactDetailPresenter. The
 * presenter answers through refreshData, which wraps each record in a SelectableItem, keeps
 * earlier picks ticked and refreshes the adapter. Taps toggle items in selectedItems within
 * maxSelectCount. The picks can be reviewed in SeclectedActivity, and the confirm buttons return
 * them as JSON with result code 3.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.ContactCompanyBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.ListCustomerBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.ui.adapter.SearchCompanyAdapter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.ui.views.SearchResultView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择公司
 **/

public class SearchCompanyActivity extends BaseActivity implements View.OnKeyListener, BaseView, SearchResultView {

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder unbinder;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.input_et)
    ClearEditText inputEt;//用户输入
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;   //列表
    @BindView(R.id.search_num_tv)
    TextView searchNumTv;//搜索后的个数
    @BindView(R.id.company_select_layout)
    RelativeLayout selectButtonLayout;
    @BindView(R.id.select_title)
    TextView selectTitleTv;
    @BindView(R.id.company_select_btn)
    Button companySelectBtn;
    @BindView(R.id.search_lly)
    LinearLayout searchlly;
    @BindView(R.id.single_btn)
    Button onlyCompanyButton;//点击完成按钮



    /**
     * Holds SelectableItem wrappers, not raw beans, so each row can carry its ticked state; it is
     * refilled on every search result and set to null in onDestroy.
     */
    List<Object> dataList = new ArrayList<Object>();//列表数据
    /**
     * Holds the raw beans the user picked, not the wrappers; the Gson output from confirmSelection
     * and the "Selected" screen is built from this list, and onActivityResult replaces it.
     */
    List<Object> selectedItems = new ArrayList<Object>();//选择的
    private String searchKey;//用户输入的搜索关键字
    SearchCompanyAdapter adapter;
    /**
     * Mode code from the launching intent; initSearchViews, toggleItemSelection, requestData,
     * refreshData, onActivityResult and onDestroy all switch on it.
     */
    private int viewType;
    /**
     * Cap on selectedItems, set per mode in initSearchViews; stays 0 for any mode not listed
     * there.
     */
    private int maxSelectCount;//最多可选的个数

    /**
     * Taken from the "type" extra; while it stays -1, performSearch sends no request. It is also
     * echoed back in the result intent.
     */
    private int searchType = -1;
    /**
     * Customer id from the "cusId" extra, used only by the contact query in mode 25.
     */
    private int customerId = -1;


    /**
     * Re-applies the current keyword to the adapter and redraws every row, for example so matches
     * can be marked again.
     */
    @Override
    public void updateSearchResult() {
        LogUtil.debug("lucky", "update  searchKey:" + searchKey);
        adapter.setSearchKey(searchKey);
        adapter.notifyDataSetChanged();
    }


    /**
     * Views must be bound before initSearchViews touches them, and the adapter must exist before
     * requestData, because its answer is pushed into the adapter. Mode 25 loads at once because
     * its search bar is hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        unbinder = ButterKnife.bind(this);

        initTopLayout((byte) 2); //标题栏
        searchType = this.getIntent().getIntExtra("type", -1);
        viewType = getIntent().getIntExtra("viewType", 23);//展示的类型
        LogUtil.debug("lucky", "SearchCompanyActivity--viewtype:" + viewType);
        customerId = getIntent().getIntExtra("cusId", -1);
        initSearchViews();//初始化界面

        initAdapter();//初始化适配器
        if (viewType == 25) { //选择对接人
            requestData();
        }
    }


    /**
     * Sets the cap, title, hint and bottom controls per mode. Company modes show the single "done"
     * button and a title naming the pick, and people modes show the bottom bar with a highlighted
     * count.
     */
    private void initSearchViews() {
        searchNumTv.setVisibility(View.GONE);//隐藏搜索数量
        cancelTv.setVisibility(View.GONE);

        switch (viewType) {
            case 23: //搜索公司列表
            case 34: //选择公司
                maxSelectCount = 1;//最多选择个数
                onlyCompanyButton.setVisibility(View.VISIBLE);  //显示完成按钮
                setPageTitle("选择公司");
                inputEt.setHint(getString(R.string.company_search));
                updateTitle("");

                break;
            case 24: //选择跟进人
                maxSelectCount = 5;
                selectButtonLayout.setVisibility(View.VISIBLE);
                setPageTitle("选择跟进人");
                inputEt.setHint(getString(R.string.hint_search_contacts));
                updateSelectedCount(0);
                break;
            case 25: //搜索对接人列表
                maxSelectCount = 5;
                selectButtonLayout.setVisibility(View.VISIBLE);
                // Contacts mode hides the search bar, since the whole list for the customer is
                // loaded in onCreate.
                searchlly.setVisibility(View.GONE);

                setPageTitle("选择对接人");
                inputEt.setHint(getString(R.string.hint_search_contacts));
                updateSelectedCount(0);
                break;
            case 33: //搜索负责人
                maxSelectCount = 3;
                selectButtonLayout.setVisibility(View.VISIBLE);
                setPageTitle("选择负责人");
                inputEt.setHint(getString(R.string.hint_search_contacts));
                updateSelectedCount(0);
                break;
            case 32:  //选择负责人
                maxSelectCount = 1;
                selectButtonLayout.setVisibility(View.VISIBLE);
                setPageTitle("选择负责人");
                inputEt.setHint(getString(R.string.hint_search_contacts));
                updateSelectedCount(0);
                break;

        }
        // Routes key events from the input box to onKey, which starts a search on Enter.
        inputEt.setOnKeyListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {//item的点击事件
            @Override
            public void onItemClick(View itemView, int position) {
                // A tap on an empty list is ignored, so toggleItemSelection never indexes into an
                // empty dataList.
                if (!EmptyUtils.isEmpty(dataList)) { //非空
                    if (viewType == 23) {
                        toggleItemSelection(position);
                    } else {
                        toggleItemSelection(position);
                    }

                }
            }
        });
    }


    private void initAdapter() {
        // Logs the list as JSON; at this point it is still empty, so it prints "[]".
        LogUtil.warn("tag---",new Gson().toJson(dataList));
        adapter = new SearchCompanyAdapter(SearchCompanyActivity.this, dataList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Toggles the tapped row and keeps selectedItems, the row's ticked flag, the title or count,
     * and the row redraw in step. The company modes add the raw bean on the first tap. When the
     * cap is reached, they either undo that pick or warn that a company is already chosen.
     */
    private void toggleItemSelection(int position) {//item的点击事件,全部用统一的
        switch (viewType) {
            case 23:   //选择公司
            case 34:   //选择公司
                Object selObj = ((SelectableItem) dataList.get(position)).getItem();
                // With a cap of 1, a full list means one company is picked. contains and remove
                // are given the SelectableItem wrapper, whose equals matches the stored bean by
                // id, so tapping the picked row finds and removes it.
                if (selectedItems.size() == maxSelectCount) {//已经选择了一个，可以移除
                    if (selectedItems.contains(dataList.get(position))) {
                        selectedItems.remove(dataList.get(position));
                        updateTitle("");
                        ((SelectableItem) dataList.get(position)).setSelected(false);
                        adapter.notifyItemChanged(position);
                        onlyCompanyButton.setEnabled(false);
                    } else { //其他的公司的话，给出提示
                        onlyCompanyButton.setEnabled(true);
                        showToastMessage("您已经选择好了公司");
                    }
                } else {
                    // Reached only when nothing is picked yet (size 0 under a cap of 1), so no
                    // duplicate check is needed here.
                    selectedItems.add(selObj);
                    updateTitle(companyName(selObj));   //标题显示已选择的公司
                    onlyCompanyButton.setEnabled(true);
                    ((SelectableItem) dataList.get(position)).setSelected(true);
                    adapter.notifyItemChanged(position);
                }
                break;
            case 24:  //选择跟进人
                // People modes keep the cap as a hard limit. For example, with a cap of 5 and five
                // people picked, tapping a sixth only shows the "at most 5" toast, while tapping
                // one of the five deselects it.
                EmployeeItemBean selectedObj = (EmployeeItemBean) ((SelectableItem) dataList.get(position)).getItem();
                if (selectedItems.size() == maxSelectCount) {
                    if (selectedItems.contains(selectedObj)) {
                        selectedItems.remove(selectedObj);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        showToastMessage("最多只能选择" + maxSelectCount + "个");
                    }
                } else {
                    // Below the cap, a tap flips the item: it is removed if already present and
                    // added otherwise, and the count label follows selectedItems.size().
                    if (selectedItems.contains(selectedObj)) {
                        selectedItems.remove(selectedObj);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        selectedItems.add(selectedObj);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(true);
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
            case 25:  //选择对接人
                // Same toggle-and-cap logic as the follow-up mode, but for contact beans.
                ContactItemBean contactItemBean = (ContactItemBean) ((SelectableItem) dataList.get(position)).getItem();
                if (selectedItems.size() == maxSelectCount) {
                    if (selectedItems.contains(contactItemBean)) {
                        selectedItems.remove(contactItemBean);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        showToastMessage("最多只能选择" + maxSelectCount + "个");
                    }
                } else {
                    if (selectedItems.contains(contactItemBean)) {
                        selectedItems.remove(contactItemBean);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        selectedItems.add(contactItemBean);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(true);
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
            case 32:  //选择负责人
            case 33:
                // Modes 32 and 33 share this branch and differ only in their cap (1 or 3) from
                // initSearchViews.
                EmployeeItemBean employeeItemBean = (EmployeeItemBean) ((SelectableItem) dataList.get(position)).getItem();
                if (selectedItems.size() == maxSelectCount) {
                    if (selectedItems.contains(employeeItemBean)) {
                        selectedItems.remove(employeeItemBean);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        showToastMessage("最多只能选择" + maxSelectCount + "个");
                    }
                } else {
                    if (selectedItems.contains(employeeItemBean)) {
                        selectedItems.remove(employeeItemBean);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        selectedItems.add(employeeItemBean);
                        updateSelectedCount(selectedItems.size());
                        ((SelectableItem) dataList.get(position)).setSelected(true);
                        adapter.notifyItemChanged(position);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills the shared "selected" title template with the count plus the "人" unit, then colours
     * the digits. For example, a count of 3 inserts "3人" and highlights "3" in the accent colour.
     */
    private void updateSelectedCount(int selectedCount) {
        String strSelectedCount = String.format(getResources().getString(R.string.str_selected_title), selectedCount + "人");
        StringUtils.highlightText(selectTitleTv, strSelectedCount, "" + selectedCount, getResources().getColor(R.color.color_457FE6));
    }

    /**
     * A CustomerBean (mode 23) gives its name directly; anything else is treated as a
     * ContactCompanyBean (mode 34) and cast to that type.
     */
    private static String companyName(Object company) {
        if (company instanceof CustomerBean) {
            return ((CustomerBean) company).getCustomerName();
        }
        return ((ContactCompanyBean) company).getCustomerName();
    }

    /**
     * Fills the same template as updateSelectedCount, but with a company name or "" and no
     * highlighting.
     */
    private void updateTitle(String title) {
        String strSelectedCount = String.format(getResources().getString(R.string.str_selected_title), title);
        selectTitleTv.setText(strSelectedCount);
    }


    /**
     * Sends the request matching the mode; results come back asynchronously through refreshData.
     * Company searches ask for page 1 with a page size of 100.
     */
    private void requestData() {//请求数据
        switch (viewType) {
            case 23: //请求公司
                ((ContactDetailPresenter) mPresenter).getIntentionCustomers(searchKey, 1, 100);
                break;
            case 24: //请求跟进人
                ((ContactDetailPresenter) mPresenter).searchEmployees(searchKey, 0, true);
                break;
            case 25: //请求联系人
                ((ContactDetailPresenter) mPresenter).queryContacts(searchType, "", customerId, -1, -1, 0);
                break;
            case 34: //请求联系公司
                ((ContactDetailPresenter) mPresenter).getContactCompanies(searchKey,  1);
                break;
            case 32: //选择负责人
            case 33: //请求员工接口 选择负责人
                ((ContactDetailPresenter) mPresenter).searchEmployees(searchKey, 0, true);
                break;
            default:
                break;
        }

    }

    /**
     * Acts only on the key-up of Enter: it hides the soft keyboard and searches, and returns true
     * so the Enter is not passed on to the box. Other keys return false so ordinary typing goes
     * through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                performSearch();//搜索请求数据
                return true;
            }
        }

        return false;

    }

    private void performSearch() {
        // The keyword is trimmed and stored in a field, so later result callbacks can hand the
        // same keyword to the adapter.
        searchKey = inputEt.getText().toString().trim();
        LogUtil.debug("lucky", "search type:" + searchType + " searchKey-->>" + searchKey);
        // A blank or whitespace-only entry sends nothing and leaves the current list as it is.
        if (searchKey != null && searchKey.length() > 0) {
            if (searchType != -1) {
                requestData();//按输入的关键字请求
            }
        }
    }

    @Override
    public BasePresenter createPresener() {
        return new ContactDetailPresenter(this, this);
    }

    /**
     * The search icon and cancel text are bound here but hit the default case, so taps on them do
     * nothing.
     */
    @OnClick({R.id.search_iv, R.id.cancel_tv, R.id.company_select_btn, R.id.select_title, R.id.single_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_title: //已经选择
                LogUtil.debug("lucky", "onViewClicked selected");
                Intent intent = new Intent();
                intent.setClass(SearchCompanyActivity.this, SeclectedActivity.class);
                intent.putExtra("viewType", viewType);
                intent.putExtra("data", new Gson().toJson(selectedItems));
                // Opens the review screen with the picks as JSON; its answer comes back in
                // onActivityResult under request code 4.
                startActivityForResult(intent, 4);
                break;
            case R.id.company_select_btn:    //确定
                confirmSelection();
                break;
            case R.id.single_btn:  //完成按钮
                confirmSelection(); //选择公司
                break;
            default:
                break;
        }
    }

    /**
     * Returns the picks as Gson JSON under "selected", together with the search type, using result
     * code 3, then closes. With nothing picked, it only shows a toast and the screen stays open.
     */
    private void confirmSelection() {//完成按钮

        if (selectedItems.size() >= 1) {
            Intent intent = new Intent();
            intent.putExtra("type", searchType);
            intent.putExtra("selected", new Gson().toJson(selectedItems));
            setResult(3, intent);
            finish();
        } else {
            showToastMessage("您没有选择，请选择");
        }

    }

    /**
     * Clears both lists, releases the view bindings, and cancels the pending request tagged for
     * the current mode. Modes 24, 32 and 33 have no tag here, so nothing is cancelled for them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        switch (viewType) {
            case 23:  //请求公司
                ProgressObserverManager.getInstance().cancel("getIntentionCustomerList");
                break;
            case 34: //请求联系公司
                ProgressObserverManager.getInstance().cancel("getContactCompanyList");
                break;
            case 25: //请求联系人
                ProgressObserverManager.getInstance().cancel("getContactlist");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            LogUtil.debug("lucky", "onActivityResult:" + requestCode);
            // Only acts on result code 3, sent by the review screen; any other result leaves the
            // current picks untouched.
            if (resultCode == 3) {
                String jsonStr = data.getStringExtra("result");

                LogUtil.debug("lucky", "jsonStr:" + jsonStr);
                if (jsonStr != null && jsonStr.length() > 0) {
                    Type type = null;
                    // Gson needs the concrete element type to rebuild typed beans, and that type
                    // depends on the mode. For example, mode 25 rebuilds ContactItemBean objects.
                    switch (viewType) {
                        case 23:
                            type = new TypeToken<List<CustomerBean>>() {
                            }.getType();
                            break;
                        case 32:
                        case 33:
                        case 24:
                            type = new TypeToken<List<EmployeeItemBean>>() {
                            }.getType();
                            break;
                        case 25:
                            type = new TypeToken<List<ContactItemBean>>() {
                            }.getType();
                            break;
                        case 34:
                            type = new TypeToken<List<ContactCompanyBean>>() {
                            }.getType();
                            break;
                        default:
                            break;
                    }
                    Gson gson = new Gson();
                    selectedItems.clear();
                    // The decoded list replaces selectedItems outright, so removals made on the
                    // review screen carry over, and the rows are then synced to it.
                    selectedItems = gson.fromJson(jsonStr, type);

                    syncSelectionState();
                }
            }
        }
    }

    /**
     * Re-ticks every row from the current selectedItems and refreshes the title (company modes) or
     * count (people modes). It is called after the review screen may have removed picks.
     */
    private void syncSelectionState() {
        if (dataList != null) {
            for (Object o : dataList) {
                // contains is called with the wrapper, so SelectableItem.equals decides by
                // matching the stored bean's id.
                if (selectedItems.contains(o)) {
                    ((SelectableItem) o).setSelected(true);
                } else {
                    ((SelectableItem) o).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
            if (viewType == 23 || viewType == 34) {
                // The company modes name their one pick, as toggleItemSelection does.
                updateTitle(selectedItems.isEmpty() ? "" : companyName(selectedItems.get(0)));
                onlyCompanyButton.setEnabled(!selectedItems.isEmpty());
            } else {
                updateSelectedCount(selectedItems.size());
            }
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T> void refreshData(T obj, int flag) { //请求数据的回调
        switch (viewType) {
            case 32:
            case 33:
            case 24: //意向客户点击跟进人回调
                applyArrayData((EmployeeItemBean[]) obj);
                break;
            case 34:  // 请求对接人的公司
                ListBaseBean listContactBaseBean = (ListBaseBean) obj; //请求数据的返回
                if (listContactBaseBean != null) {
                    applyArrayData((ContactCompanyBean[]) listContactBaseBean.getRecords()); //这里解释类型为ContactCompanyBean
                }
                break;
            case 23:  //请求公司
                ListCustomerBean bodyListBean = (ListCustomerBean) obj; //请求数据的返回
                if (bodyListBean != null) {
                    LogUtil.debug("lucky", "total:" + bodyListBean.getTotal());
                    applyListData(bodyListBean.getRecords());
                }
                break;
            case 25: //请求联系人
                ListBaseBean listBaseBean = (ListBaseBean) obj; //请求数据的返回
                if (listBaseBean != null) {
                    applyArrayData((ContactItemBean[]) listBaseBean.getRecords()); //请求数据的返回
                }
                break;


            default:
                break;
        }
    }


    /**
     * Rebuilds dataList from a new result and keeps earlier picks ticked, so a new search does not
     * lose what was already chosen. A null or empty result goes to clearData, which empties the
     * list.
     */
    private void applyArrayData(Object[] arrData) {
        if (arrData != null && arrData.length > 0) {
            dataList.clear();
            SelectableItem obj = null;
            for (Object o : arrData) {
                obj = new SelectableItem(o);
                // The wrapper is the argument of contains, so the check runs through
                // SelectableItem.equals, which compares ids against the raw beans in
                // selectedItems.
                if (selectedItems.contains(obj)) {
                    obj.setSelected(true);
                }
                dataList.add(obj);
            }

            // In contacts mode, nothing has been typed yet when the data arrives, so the keyword
            // is passed on only when it has text.
            if (!EmptyUtils.isEmptyText(searchKey)) {
                adapter.setSearchKey(searchKey);
            }
            adapter.notifyDataSetChanged();
        } else {
            clearData();
        }
    }

    /**
     * List-based twin of applyArrayData, used for the mode 23 customer records; it always passes
     * the keyword to the adapter.
     */
    private void applyListData(List data) {
        if (data != null && data.size() > 0) { //list公司不为空
            dataList.clear();
            SelectableItem obj = null;
            for (Object o : data) {
                obj = new SelectableItem(o);
                if (selectedItems.contains(obj)) {
                    obj.setSelected(true);
                }
                dataList.add(obj);
            }
            adapter.setSearchKey(searchKey); //设置适配器中的搜索关键字
            adapter.notifyDataSetChanged();
        } else {
            clearData();
        }

    }


    /**
     * An empty answer wipes the list on screen rather than leaving the results of an earlier
     * search in view.
     */
    private void clearData() {
        LogUtil.debug("lucky", "cleanData:" + searchKey);
        dataList.clear();
        adapter.setSearchKey(searchKey);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        CommonUtils.showToast((Context) SearchCompanyActivity.this, msg);
    }


    /**
     * Pairs one result bean with its ticked flag for the adapter. It is an inner class, so each
     * wrapper holds a reference to the activity.
     */
    public class SelectableItem {
        private boolean selected = false;
        private Object item;

        SelectableItem(Object obj) {
            this.item = obj;
        }

        public boolean isSelected() {
            return selected;
        }

        void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Object getItem() {
            return item;
        }

        /**
         * Compares the wrapped bean with a raw bean of the same kind: employees and companies by
         * getId, contacts by getContactId. Two wrappers, or any other type, are never equal. The
         * cast on item assumes it has the same class as other.
         */
        @Override
        public boolean equals(Object other) {
            if (other != null) {
                if (other instanceof EmployeeItemBean) {
                    return (((EmployeeItemBean) item).getId() == ((EmployeeItemBean) other).getId());
                } else if (other instanceof ContactItemBean) {
                    return (((ContactItemBean) item).getContactId() == ((ContactItemBean) other).getContactId());
                } else if (other instanceof ContactCompanyBean) {
                    return (((ContactCompanyBean) item).getId() == ((ContactCompanyBean) other).getId());
                } else if (other instanceof CustomerBean) {

                    return (((CustomerBean) item).getId() == ((CustomerBean) other).getId());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

    }

}
