/*
 * Shows one project case as two fixed-length, non-scrolling lists: eleven case rows and seven
 * progress rows. The case id comes from the launching intent, the presenter fetches the details,
 * and refreshData hands the returned bean to a low-priority worker thread that turns it into
 * strings. The worker posts both lists in one message, and handleMessage, running on the handler,
 * appends them to the lists the adapters already hold and refreshes both adapters. onDestroy
 * unbinds the views and nulls those lists, which is how late results are discarded.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.bean.ProjectCaseDetailsBean;
import cn.rallato.employee.bean.ProjectCaseStateBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.ui.adapter.CaseDetailAdapter;
import cn.rallato.employee.ui.views.DetailView;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目案件详情
 */

public class ProjectCaseDetailActivity extends BaseTitleActivity implements BaseView, DetailView {

  @BindView(R.id.brand_case_recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.brand_case_recyclerview_progress)
  RecyclerView progressRecyclerView;
  @BindView(R.id.detail_title_brand_case_name)
  TextView brandCaseNameView;

  private Unbinder unbinder;

  private BusinessPresenter presenter;
  private CaseDetailAdapter caseAdapter;
  private CaseDetailAdapter progressAdapter;

  /**
   * These lists are shared by reference with caseAdapter and progressAdapter. Only handleMessage
   * adds to them, and only onDestroy nulls them.
   */
  private List<String> caseNames = new ArrayList<>();
  private List<String> progressNames = new ArrayList<>();

  private int caseId;

  WeakHandler handler;

  @Override
  protected View createContentView(@Nullable Bundle savedInstanceState) {
    View contentView = LayoutInflater.from(this)
        .inflate(R.layout.activity_brand_case_details, null);
    unbinder = ButterKnife.bind(this, contentView);

    initTopLayout((byte) 23);
    setPageTitle("案件详情");

    handler = new WeakHandler(this);

    // getIntExtra returns -1 when the extra is absent, and loadCaseDetail treats -1 as nothing to
    // load.
    caseId = getIntent().getIntExtra("id", -1);

    // Adapters are created here over the two lists; handleMessage later fills those same list
    // instances on the main thread, so they must not be replaced.
    initRecyclerViews();
    loadCaseDetail();

    return contentView;
  }

  @Override
  protected void toobarBtnClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_right_two:
        Intent intent = new Intent();
        // The toolbar's second right button opens MainActivity with the extra turn set to 1; every
        // other toolbar click is ignored.
        intent.putExtra("turn", 1);
        intent.setClass(ProjectCaseDetailActivity.this, MainActivity.class);
        startActivity(intent);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onRetry() {
    loadCaseDetail();
  }

  private void loadCaseDetail() {
    if (caseId != -1) {
      // presenter is assigned only in createPresener, so that method must have run before this
      // call or it throws NullPointerException.
      presenter.getProjectCaseDetails(caseId);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The guard covers an activity that is destroyed before createContentView has bound the views.
    if (unbinder != null) {
      unbinder.unbind();
    }

    // A loader still running after destroy posts its rows to handleMessage, which then finds the
    // lists null and drops them.
    if (caseNames != null) {
      caseNames.clear();
      caseNames = null;
    }

    if (progressNames != null) {
      progressNames.clear();
      progressNames = null;
    }
  }

  private void initRecyclerViews() {
    brandCaseNameView.setVisibility(View.GONE);
    // Vertical scrolling is turned off in this layout manager, so the list does not scroll its own
    // rows.
    recyclerView.setLayoutManager(new LinearLayoutManager(ProjectCaseDetailActivity.this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    recyclerView.addItemDecoration(new DividerItemDecoration(this));
    caseAdapter = new CaseDetailAdapter<>(ProjectCaseDetailActivity.this, caseNames, 22);
    recyclerView.setAdapter(caseAdapter);

    progressRecyclerView.setLayoutManager(new LinearLayoutManager(ProjectCaseDetailActivity.this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    progressRecyclerView.addItemDecoration(new DividerItemDecoration(this));
    progressAdapter = new CaseDetailAdapter<>(ProjectCaseDetailActivity.this, progressNames, 23);
    progressRecyclerView.setAdapter(progressAdapter);
  }

  @Override
  public BasePresenter createPresener() {
    // Stores the presenter in the field as well as returning it, because loadCaseDetail calls it
    // directly.
    return presenter = new BusinessPresenter(this, this);
  }

  @Override
  public <T> void refreshData(T data, int code) {
    // The cast assumes the presenter delivers only ProjectCaseDetailsBean here, and code is not
    // checked.
    ProjectCaseDetailsBean bean = (ProjectCaseDetailsBean) data;
    showState(2);
    if (bean != null) {
      // A null bean starts no worker, so the lists stay empty. Each non-null bean starts a new
      // thread.
      new ProjectCaseDetailLoader(bean, handler).start();
    }
  }

  @Override
  public void startToLoginActivity() {
    cleanLoginData();
  }

  @Override
  public void showToastMessage(String msg) {
    // Errors from the presenter arrive here: the page state is set to 0 and the message is shown
    // as a toast.
    showState(0);
    CommonUtils.showToast(this, msg);
  }

  /**
   * Builds the detail rows off the main thread, then posts them in a message so the adapters' lists
   * are filled and refreshed on the handler's thread.
   */
  static class ProjectCaseDetailLoader extends Thread {

    private ProjectCaseDetailsBean detailBean;
    private Handler handler;

    ProjectCaseDetailLoader(ProjectCaseDetailsBean bean, Handler handler) {
      this.detailBean = bean;
      this.handler = handler;
      // MIN_PRIORITY lowers this thread's scheduling priority relative to other threads, including
      // the UI thread.
      this.setPriority(Thread.MIN_PRIORITY);
    }

    @Override
    public void run() {
      // Both lists stay local to this thread until they are sent, so the worker never touches the
      // activity's own lists.
      ArrayList<String> caseList = new ArrayList<>();
      ArrayList<String> progressList = new ArrayList<>();
      // The order of these calls fixes each value's row position. Eleven rows are always added,
      // with StringUtils.valueOrDash applied to every field.
      caseList.add(StringUtils.valueOrDash(detailBean.getCustName()));
      caseList.add(StringUtils.valueOrDash(detailBean.getCustomerArea()));
      caseList.add(StringUtils.valueOrDash(CommonUtils.nullToDash(detailBean.getCustomerType())));
      caseList.add(StringUtils.valueOrDash(detailBean.getBusinessName()));
      caseList.add(StringUtils.valueOrDash(detailBean.getFilingTime()));
      caseList.add(StringUtils.valueOrDash(detailBean.getOrderCode()));
      caseList.add(StringUtils.valueOrDash(detailBean.getCaseCode()));
      caseList.add(StringUtils.valueOrDash(detailBean.getTalkName()));
      caseList.add(StringUtils.valueOrDash(detailBean.getOrderOwner()));
      caseList.add(StringUtils.valueOrDash(detailBean.getProjectLeaderName()));
      caseList.add(StringUtils.valueOrDash(detailBean.getRemark()));

      ProjectCaseStateBean stateBean = detailBean.getProjectState();
      // With a state bean, seven rows are read, the first taken from detailBean's case status.
      // Without one, seven dashes keep the progress list at the same length.
      if (!EmptyUtils.isEmpty(stateBean)) {
        progressList.add(StringUtils.valueOrDash(detailBean.getCaseStatus()));
        progressList.add(StringUtils.valueOrDash(stateBean.getStageName()));
        progressList.add(StringUtils.valueOrDash(stateBean.getProgressName()));
        progressList.add(StringUtils.valueOrDash(stateBean.getStatusName()));
        progressList.add(StringUtils.valueOrDash(stateBean.getCreateUser()));
        progressList.add(StringUtils.valueOrDash(stateBean.getCreateTime()));
        progressList.add(StringUtils.valueOrDash(stateBean.getRemark()));
      } else {
        progressList.add("-");
        progressList.add("-");
        progressList.add("-");
        progressList.add("-");
        progressList.add("-");
        progressList.add("-");
        progressList.add("-");
      }

      // obtainMessage ties the message to this handler, so sendMessage delivers it to that
      // handler's thread.
      Message msg = handler.obtainMessage();
      // handleMessage ignores what; it adds the carried rows and refreshes both adapters.
      msg.what = 8;
      Bundle rows = new Bundle();
      rows.putStringArrayList("case", caseList);
      rows.putStringArrayList("progress", progressList);
      msg.setData(rows);
      handler.sendMessage(msg);
    }
  }

  @Override
  public void handleMessage(Message msg) {
    if (caseNames == null || progressNames == null) {
      return;
    }
    // Rows are appended to whatever the lists already hold; one result adds 11 case rows and 7
    // progress rows.
    caseNames.addAll(msg.getData().getStringArrayList("case"));
    progressNames.addAll(msg.getData().getStringArrayList("progress"));
    // Both adapters are refreshed together because one message fills both lists.
    caseAdapter.notifyDataSetChanged();
    progressAdapter.notifyDataSetChanged();
  }
}
