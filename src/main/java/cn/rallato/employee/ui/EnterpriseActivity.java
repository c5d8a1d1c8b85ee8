/*
 * Shows a paged list of one of three record kinds for the business id passed in the intent, with
 * the kind picked in initAdapter by matching the topTitle extra. createContentView binds the views
 * and fires the first request. fetchPage advances currentPage and asks TaskPresenter for ten
 * records; the presenter answers through refreshData or showToastMessage. refreshData appends to
 * records, which the adapter shares, and stores the page count that onLoadMore compares against.
 * onDestroy cancels the pending request whose name matches tabType.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.TaskPresenter;
import cn.rallato.employee.ui.adapter.BusinessInfoAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnterpriseActivity extends BaseTitleActivity
    implements BaseView, XRecyclerView.LoadingListener {
  @BindView(R.id.recycler_view) XRecyclerView recyclerView;
  @BindView(R.id.layout_top_title) TextView layoutTopTv;
  @BindView(R.id.layout_space_line) View spaceLineView;
  private String title;
  private BusinessInfoAdapter adapter;
  private List<Object> records = new ArrayList<Object>();
  private int totalPages;
  private Unbinder unbinder;
  private final int typeMainEmployees = 1;//get main employees
  private final int typePartners = 2; //get Partners
  private final int typeChangeRecords = 3; //get changerecords

  private int tabType = 1;
  private int currentPage = 0;
  private int busynessId = -1;

  /**
   * Order matters: initAdapter must run before initRecyclerView so the adapter exists when it is
   * set, and requestData runs last.
   */
  @Override protected View createContentView(@Nullable Bundle savedInstanceState) {
    View view = LayoutInflater.from(this).inflate(R.layout.busyness_mainremenber, null);
    unbinder = ButterKnife.bind(this, view);

    initTopLayout((byte) 23);
    title =
        getIntent() == null ? "" : getIntent().getStringExtra("topTitle");
    busynessId = getIntent().getIntExtra("busynessId", -1);
    setPageTitle("");
    showTopTitle(title);
    initAdapter();
    initRecyclerView();
    requestData();
    return view;
  }

  /**
   * The right toolbar buttons open the enterprise query screen with turn 2, or the main screen
   * with turn 1.
   */
  @Override protected void toobarBtnClick(View clickView) {
    switch (clickView.getId()) {
      case R.id.toolbar_right_one:
        Intent intent = new Intent();
        intent.putExtra("turn", 2);
        intent.setClass(this, EnterpriseInfoQueryActivity.class);
        this.startActivity(intent);
        break;
      case R.id.toolbar_right_two:
        intent = new Intent();
        intent.putExtra("turn", 1);
        intent.setClass(this, MainActivity.class);
        this.startActivity(intent);
        break;
    }
  }

  private void showTopTitle(String title) {
    layoutTopTv.setVisibility(View.VISIBLE);
    layoutTopTv.setText(title);
    spaceLineView.setVisibility(View.VISIBLE);
  }

  @Override protected void onRetry() {
    // Resetting to 0 and emptying the list makes the next fetchPage request page 1 again.
    currentPage = 0;
    if (!EmptyUtils.isEmpty(records)) {
      records.clear();
    }
    requestData();
  }

  public void initAdapter() {
    // Compares the title against three fixed strings; if none matches, adapter stays null and
    // tabType keeps its initial value 1.
    if ("\u4E3B\u8981\u4EBA\u5458".equals(title)) {
      tabType = typeMainEmployees;
      adapter =
          new BusinessInfoAdapter<>(this, records, 23);
    } else if ("\u80A1\u4E1C\u4FE1\u606F".equals(title)) {
      tabType = typePartners;
      adapter =
          new BusinessInfoAdapter<>(this, records, 17);
    } else if ("\u5DE5\u5546\u53D8\u66F4".equals(title)) {
      tabType = typeChangeRecords;
      adapter =
          new BusinessInfoAdapter<>(this, records, 19);
    }
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    // Only load-more is used, so onRefresh is left empty.
    recyclerView.setPullRefreshEnabled(false); //disable pull_to_refresh
    recyclerView.setLoadingMoreProgressStyle(7);
    recyclerView.setLoadingListener(this);
    recyclerView.setAdapter(adapter);
  }

  @Override public void onRefresh() {

  }

  @Override public void onLoadMore() {
    // currentPage already counts the last requested page: with totalPages 3, once page 3 has
    // loaded the next scroll sets no more.
    if (currentPage >= totalPages) {
      recyclerView.setNoMore(true);
    } else {
      requestData();
    }
  }

  @Override public BasePresenter createPresener() {
    return new TaskPresenter(this, this);
  }

  @Override protected void onDestroy() {
    // Cancels by the same name that this tab's request uses.
    switch (tabType) {
      case typeMainEmployees:
        ProgressObserverManager.getInstance().cancel("getMainEmployees");
        break;

      case typePartners:
        ProgressObserverManager.getInstance().cancel("getPartners");
        break;

      case typeChangeRecords:
        ProgressObserverManager.getInstance().cancel("getChangeRecords");
        break;
    }

    // The view is destroyed and nulled before unbinding; unbind then sets the same field to null
    // again.
    if (null != recyclerView) {
      recyclerView.destroy();
      recyclerView = null;
    }

    if (null != unbinder) {
      unbinder.unbind();
    }

    if (null != records) {
      records.clear();
      records = null;
    }

    super.onDestroy();
  }

  /**
   * The tag is ignored and object is cast to ListBaseBean. A non-empty page is appended and ends
   * the load-more spinner. An empty page shows the empty view only while nothing has been loaded
   * yet, and a null bean shows it regardless.
   */
  @Override public <T> void refreshData(T object, int tag) {
    ListBaseBean bean = (ListBaseBean) object;
    if (bean != null) {
      totalPages = bean.getPages();
      LogUtil.debug("lukcy", "currentpage:" + currentPage + " pages:" + totalPages);
      Object[] beans = bean.getRecords();
      if (null != beans && beans.length > 0) {
        showState(2);
        Collections.addAll(records, beans);
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
      } else {
        if (records.size() <= 0) {
          setEmptyView(R.mipmap.icon_empty_nomal, title, R.string.enprise_nodata_message);
          showState(1);
        }
      }
    } else {
      setEmptyView(R.mipmap.icon_empty_nomal, title, R.string.enprise_nodata_message);
      showState(1);
    }
  }

  @Override public void startToLoginActivity() {
    cleanLoginData();
  }

  @Override public void showToastMessage(String msg) {
    // A message without a colon switches to state 0. Otherwise the part before the first colon is
    // parsed as a code: "201:x" gives 201 and the no-data view, while 112 and every other code
    // show the interface-error view. A non-numeric prefix throws NumberFormatException.
    if (msg.indexOf(":") < 0) {
      showState(0);
    } else {
      String[] msgs = msg.split(":");
      int code = Integer.valueOf(msgs[0]);
      LogUtil.debug("lucky", "code:" + code);
      LogUtil.debug("lucky", "code:" + msgs[1]);
      showState(1);
      switch (code) {
        case 201:
          setEmptyView(R.mipmap.icon_empty_nomal, title, R.string.enprise_nodata_message);
          break;

        case 112:
          setEmptyView(R.mipmap.icon_data_update, title, R.string.enprise_interface_error);
          break;

        default:
          setEmptyView(R.mipmap.icon_data_update, title, R.string.enprise_interface_error);
          break;
      }
    }
  }

  private void requestData() {
    // A negative id, including the -1 default when the extra is missing, means no request is ever
    // sent.
    if (busynessId < 0) {
      LogUtil.debug("lucky", "--getEnterpriseInfoList--" + busynessId);
      return;
    }
    fetchPage();
  }

  private void fetchPage() {
    // Incremented before the call, so the first request asks for page 1; the page size is fixed at
    // 10.
    currentPage++;
    switch (tabType) {
      case typeMainEmployees:
        ((TaskPresenter) mPresenter).getMainEmployees(busynessId, currentPage, 10);
        break;

      case typePartners:
        ((TaskPresenter) mPresenter).getPartners(busynessId, currentPage, 10);
        break;

      case typeChangeRecords:
        ((TaskPresenter) mPresenter).getChangeRecords(busynessId, currentPage, 10);
        break;
    }
  }
}
