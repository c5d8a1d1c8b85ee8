/*
 * Enterprise search screen that shows either the user's search history or the result of one
 * enterprise query in a single list. The adapter's display type decides which header row is
 * visible. handleIntent picks the first request. The presenter answers through refreshData, which
 * switches on the same codes the requests pass (history, single delete 2, clear all 3, search), or
 * through showToastMessage on failure. searchPending allows only one query at a time and turns a
 * failed query into an empty view instead of a toast. deletePosition allows only one history
 * delete at a time.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EntepriseHistoryList;
import cn.rallato.employee.bean.EnterpriseBean;
import cn.rallato.employee.bean.HistoryItem;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ProcessPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.adapter.EnterpriseAdapter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.view.BaseView;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class EnterpriseInfoQueryActivity extends SearchBaseActivity implements View.OnKeyListener, BaseView, MessageDialog.OnButtonClickListener, EnterpriseAdapter.EnterpriseHistoryClickListener, SwipeItemClickListener {

    @BindView(R.id.search_recycler)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Not bound by ButterKnife; initViews looks it up with findViewById instead.
     */
    ClearEditText inputEditText;
    private String token;
    @BindView(R.id.search_result)
    TextView resultTextView;
    private String searchKey;
    private EnterpriseAdapter adapter;
    private Unbinder unbinder;
    @BindView(R.id.enteripse_result_layout)
    RelativeLayout resultLayout;
    @BindView(R.id.delete_historyall_tv)
    TextView deleteHistoryallTv;
    private List<Object> dataList = new ArrayList<>();
    /**
     * Index of the history row whose delete request is outstanding, or -1 when none is;
     * onHistoryDeleteClick ignores clicks until it is back at -1.
     */
    private int deletePosition = -1;

    /**
     * Codes shared by the adapter's display type, the presenter requests and the refreshData
     * switch; refreshData also uses the literals 2 and 3 for single and total history deletes.
     */
    private final int typeHistory = 0x01;
    private final int typeResult = 0x02;
    private final int typeEmpty = 0x03;
    private final int typeSearching = 0x04;

    /**
     * True while a query is outstanding: search() then starts no second query, and
     * showToastMessage shows a failure as an empty view instead of a toast.
     */
    private AtomicBoolean searchPending = new AtomicBoolean(false);

    @Override
    protected void onRetry() {

    }

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.search_layout, null);
        unbinder = ButterKnife.bind(this, view);

        initViews();

        Intent intent = getIntent();

        // handleIntent uses the adapter created in initViews, so initViews must run first.
        handleIntent(intent);
        return view;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // The token is re-read on every intent and is the empty string when no login was saved.
        SharedPreferences preferences = getSharedPreferences("loginStr", MODE_PRIVATE);
        token = preferences.getString("token", "");
        searchKey = intent.getStringExtra("searchKey");
        // turn is -1 when the extra is absent; 2 forces the history view even if a searchKey was
        // also passed.
        int turn = intent.getIntExtra("turn", -1);
        LogUtil.debug("lucky", "turn-->>" + turn);
        if (turn == 2) {
            adapter.setFirstLoad(true);
            ((ProcessPresenter) mPresenter).getEnterpriseHistory(typeHistory);
        } else {

            if (searchKey != null && searchKey.length() > 0) {
                // Set here directly rather than through search(), so no history-change broadcast
                // is sent and an already pending query is not checked.
                searchPending.set(true);
                ((ProcessPresenter) mPresenter).queryEnterprise(searchKey, typeSearching);
            } else {
                adapter.setFirstLoad(true);
                ((ProcessPresenter) mPresenter).getEnterpriseHistory(typeHistory);
            }

        }
    }

    private void initViews() {
        inputEditText = (ClearEditText) findViewById(R.id.input_et);
        inputEditText.setHint("输入客户名称搜索");
        inputEditText.setOnKeyListener(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setSwipeItemClickListener(this);
        recyclerView.setVisibility(View.VISIBLE);

        adapter = new EnterpriseAdapter(this, dataList, this);
        recyclerView.setAdapter(adapter);

        updateResultView();
    }

    /**
     * Shows or hides the header row from the adapter's display type. History gets the
     * recent-searches label and the delete-all button. A result gets the count without delete-all.
     * Empty or searching hides the whole header. Any other type changes nothing.
     */
    public void updateResultView() {
        int type = adapter.getDisplayType();
        LogUtil.debug("lucky", "setResultText type:" + type);
        switch (type) {
            case typeHistory: {
                resultLayout.setVisibility(View.VISIBLE);

                if (resultTextView.getVisibility() == View.GONE) {
                    resultTextView.setVisibility(View.VISIBLE);
                }

                resultTextView.setText("最新搜索");

                if (deleteHistoryallTv.getVisibility() == View.GONE) {
                    deleteHistoryallTv.setVisibility(View.VISIBLE);
                }

            }
            break;
            case typeResult: {

                resultLayout.setVisibility(View.VISIBLE);

                if (resultTextView.getVisibility() == View.GONE) {
                    resultTextView.setVisibility(View.VISIBLE);
                }

                if (deleteHistoryallTv.getVisibility() == View.VISIBLE) {
                    deleteHistoryallTv.setVisibility(View.GONE);
                }

                showResultCount(dataList.size());
            }
            break;
            // Empty and searching share one branch.
            case typeEmpty:
            case typeSearching: {
                resultLayout.setVisibility(View.GONE);
                if (deleteHistoryallTv.getVisibility() == View.VISIBLE) {
                    deleteHistoryallTv.setVisibility(View.GONE);
                }
            }
                break;
        }
    }

    @OnClick(R.id.delete_historyall_tv)
    public void deleteAllHistory() {
        Log.d("lucky", "---deleteAllHistory---");
        // The dialog reports back to onButtonClick, which sends the clear-all request.
        MessageDialog clearAll = new MessageDialog(this, "确定删除所有搜索历史？", true, this);
        clearAll.show();
        clearAll.setNegativeName("取消");
        clearAll.setPositiveName("确定");

    }

    public void showResultCount(int count) {
        // The resource string is formatted with the count, and the count's own digits are passed
        // as the text to colour red, e.g. count 3 passes "3".
        String resultText = String.format(getResources().getString(R.string.search_brand_case_result_txt), count);

        StringUtils.highlightText(resultTextView, resultText, count + "", Color.RED);
    }

    @Override
    public BasePresenter createPresener() {
        return new ProcessPresenter(this, this);
    }

    /**
     * A tap on a history row re-runs that name as a search; a tap on a result row opens its
     * detail. The position indexes dataList directly, so the list must match what the adapter
     * shows.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        Log.d("lucky", "itemView:" + position);
        if (adapter != null && dataList.size() > 0) {
            if (adapter.getDisplayType() == typeHistory) {
                searchKey = ((HistoryItem) dataList.get(position)).getName();
                search(searchKey);
            } else if (adapter.getDisplayType() == typeResult) {
                openDetail((EnterpriseBean) dataList.get(position));
            }
        }

    }

    private void openDetail(EnterpriseBean enterpriseBean) {
        Intent intent = new Intent(this, EnterpriseInfoDetailActivity.class);
        intent.putExtra("data", enterpriseBean);
        startActivity(intent);
    }

    /**
     * Presenter success callback, switched on the request code. History replies replace the list
     * only when they hold at least one record, so an empty or null reply leaves the old rows and
     * status untouched. Every branch resets deletePosition so that a later delete click is
     * accepted.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> void refreshData(T o, int type) {
        switch (type) {
            case typeHistory: {
                deletePosition = -1;
                EntepriseHistoryList list = (EntepriseHistoryList) o;
                if (list != null) {
                    HistoryItem[] records = list.getRecords();
                    if (records != null && records.length > 0) {
                        showStatus(2);
                        dataList.clear();
                        Collections.addAll(dataList, records);
                        adapter.notifyDataSetChanged();
                        updateResultView();
                    }

                }
            }
            break;
            case 2: {
                showStatus(2);
                // Announces the history change with a global broadcast before updating the list.
                sendBroadcast(new Intent("search.history.change.action"));
                // deletePosition comes from onHistoryDeleteClick; only one delete is outstanding
                // at a time, and a reply arriving after it was reset removes nothing.
                if (deletePosition >= 0 && deletePosition < dataList.size()) {
                    dataList.remove(deletePosition);
                    adapter.notifyItemRemoved(deletePosition);
                }
                // Rebinds the remaining rows so those below the removed one pick up their shifted
                // positions.
                adapter.notifyItemRangeChanged(0, dataList.size());
                deletePosition = -1;
                updateResultView();
            }
            break;
            case 3: {
                LogUtil.debug("lucky", "OPRATION_DELETE_ALL:3");
                showStatus(2);
                sendBroadcast(new Intent("search.history.change.action"));
                deletePosition = -1;
                // The clear-all reply empties the list locally rather than fetching the history
                // again.
                dataList.clear();
                adapter.notifyDataSetChanged();
                updateResultView();
            }
            break;
            case typeSearching: {
                showStatus(2);
                deletePosition = -1;
                dataList.clear();
                // At most one enterprise is shown; a null reply leaves the list empty.
                EnterpriseBean bean = (EnterpriseBean) o;
                if (o != null) {
                    dataList.add(bean);
                }
                // The adapter receives the query text after the list has been replaced and before
                // the header is refreshed.
                adapter.updateEnterpriseData(searchKey);
                updateResultView();
                // Clearing the flag lets the next search() start a query.
                if (searchPending.get()) {
                    searchPending.set(false);
                }
            }
            break;
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        // A pending query's failure becomes the empty view titled with the search key. Any other
        // failure is shown as a toast and also resets deletePosition, which releases a delete that
        // was waiting for a reply.
        if (searchPending.get()) {
            showStatus(1);
            setEmptyView(R.mipmap.icon_search_empty, searchKey, msg);
            searchPending.set(false);
        } else {
            deletePosition = -1;
            CommonUtils.showToast(this, msg);
        }
    }


    @Override
    public void onButtonClick(Dialog dialog, View v) {
        switch (v.getId()) {
            case R.id.yes:
                dialog.dismiss();
                ((ProcessPresenter) mPresenter).clearEnterpriseHistory(3);
                break;
            case R.id.no:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onHistoryDeleteClick(View v, int positon) {
        LogUtil.debug("lucky", "position");
        // Only one delete may be outstanding; extra taps are dropped until a reply or a failure
        // resets deletePosition.
        if (deletePosition != -1) {
            return;
        }
        // The row index is remembered so refreshData can remove that row when the code-2 reply
        // arrives.
        deletePosition = positon;
        ((ProcessPresenter) mPresenter).deleteEnterpriseHistory(((HistoryItem) dataList.get(positon)).getId(), 2);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on Enter key-up and consumes it; other keys and Enter key-down return false,
        // so the text field handles them.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden even when the input is empty and no search starts.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                String key = inputEditText.getText().toString();
                if (key.length() > 0) {
                    searchKey = key;
                    search(searchKey);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The parameter shadows the field, so callers assign the field first. The broadcast goes out
     * even when a pending query means this call starts nothing.
     */
    private void search(String searchKey) {
        sendBroadcast(new Intent("search.history.change.action"));
        if (!searchPending.get()) {
            searchPending.set(true);
            ((ProcessPresenter) mPresenter).queryEnterprise(searchKey, typeSearching);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound view fields after the base teardown.
        unbinder.unbind();
    }
}
