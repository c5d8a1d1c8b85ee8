/*
 * Shows a company's organization as a drill-down list, with a horizontal breadcrumb of labels on
 * top and a list below that mixes sub-department entries with employee entries. On creation it
 * asks the presenter for all parts, and the presenter answers through refreshData, which stores
 * them in allParts and builds the first level via refreshDepartmentList. Clicking a part with
 * children pushes it onto the breadcrumb, lists its children and then requests its members.
 * Clicking a breadcrumb label trims the trail back to that label and rebuilds. currentPart,
 * labelItems and departmentItems are the shared state that every step reads and rewrites.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.adapter.DepartmentAdapter;
import cn.rallato.employee.ui.adapter.StructureLabelAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.view.BaseView;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyStructureActivity extends BaseActivity implements BaseView, DepartmentAdapter.DepartmentItemClickListener {

    @BindView(R.id.department_recycler_view)
    SwipeMenuRecyclerView departmentRecyclerView;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    String companyName;
    DepartmentAdapter departmentAdapter;
    /**
     * Rows of the lower list. It holds CompanyPartBean and EmployeeItemBean objects together,
     * which is why it is typed Object and every reader checks the type of an entry before using
     * it.
     */
    List<Object> departmentItems = new ArrayList<>();
    StructureLabelAdapter labelAdapter;
    /**
     * Breadcrumb trail. Index 0 is the string added on first load, followed by the string "组织架构"
     * or CompanyPartBean entries; the last entry is the part currently shown.
     */
    List<Object> labelItems = new ArrayList<>();
    /**
     * Flat list of every part from the first response. Levels are found by matching getLevel and
     * getDepartParentId rather than by nesting.
     */
    List<CompanyPartBean> allParts = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Part whose children are listed; null means the top level when dataType is 1.
     */
    private CompanyPartBean currentPart;
    /**
     * Taken from the intent. A value of 1 starts at the top level and 2 starts inside the part
     * given by partId. Any other value, including the default -1, matches neither branch of
     * refreshDepartmentList, so the list stays empty.
     */
    private int dataType = -1;
    private int partId = -1;

    /**
     * Request codes passed to getEmployeesByDepartment and echoed back to refreshData. typeTop appends
     * members below the child parts, while typeSub replaces the list with members.
     */
    private final int typeTop = 1;
    private final int typeSub = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_structure);

        unbinder = ButterKnife.bind(this);

        initTopLayout((byte) 2);
        initViews();

        // Runs after initViews because the response handler uses both adapters.
        loadData();
    }


    /**
     * 获取公司架构和信息部门
     */
    private void loadData() {
        ((ContactDetailPresenter) mPresenter).getCompanyParts();
    }


    /**
     * Presenter callback. The runtime type of data decides the branch, and requestCode only
     * matters for employee arrays.
     */
    @Override
    public <T> void refreshData(T data, int requestCode) {
        LogUtil.warn("tag", new Gson().toJson(data));
        if (data instanceof EmployeeItemBean[]) {// 员工数组
            EmployeeItemBean[] vos = (EmployeeItemBean[]) data;
            switch (requestCode) {
                case typeTop:
                    if (vos.length > 0) {
                        // Index where the first employee will land, after the sub-parts already
                        // listed. For example, with 3 child parts the first employee goes to index
                        // 3 and that row is marked selected.
                        int lastPosition = departmentItems.size();// 顺着点下去,找到这个位置
                        Collections.addAll(departmentItems, vos);
                        departmentAdapter.setSelectedPosition(lastPosition);
                    }
                    break;
                case typeSub:
                    if (vos.length > 0) {
                        // A leaf part is pushed onto the breadcrumb only once its members arrive,
                        // so an empty response leaves both the trail and the list unchanged.
                        if (null != currentPart) {
                            labelItems.add(currentPart);
                        }
                        departmentItems.clear();
                        Collections.addAll(departmentItems, vos);
                        labelAdapter.notifyDataSetChanged();
                        scrollLabelsToEnd();
                        departmentAdapter.setSelectedPosition(-1);// 加载员工时,取消选中
                    }

                    break;
            }

        } else {
            // Any non-employee payload is treated as the part list; a null payload is skipped by
            // the check below.
            CompanyPartBean[] vos = (CompanyPartBean[]) data;
            if (null != vos && vos.length > 0) {
                allParts.clear();
                Collections.addAll(allParts, vos);
                // Root breadcrumb label. When it is tapped, onLabelClick takes its last branch and
                // finishes the activity, because the label is neither a part nor "组织架构".
                labelItems.add("联系人");
                refreshDepartmentList();
            }
        }
    }

    private void scrollLabelsToEnd() {
        // Needs at least one label; every caller adds one first.
        labelRecyclerView.smoothScrollToPosition(labelItems.size() - 1);
    }

    @Override
    public BasePresenter createPresener() {
        return new ContactDetailPresenter(this, this);
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        CommonUtils.showToast(this, message);
    }


    @OnClick(R.id.search_lly)
    public void onViewClicked() {
        Intent intent = new Intent(this, SearchContactActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void onPhoneClick(View view, int position) {
        // The position comes from the adapter's button row, so the entry is taken to be an
        // employee. The call is skipped when the phone is null or empty.
        EmployeeItemBean data = (EmployeeItemBean) departmentItems.get(position);
        if (null != data && null != data.getPhone() && data.getPhone().length() > 0) {
            CommonUtils.callPhone(this, data.getPhone());
        }
    }

    @Override
    public void onMessageClick(View view, int position) {
        CommonUtils.startChat(this, (EmployeeItemBean) departmentItems.get(position));
    }

    private void initViews() {
        companyName = getIntent().getStringExtra("company_name");
        dataType = getIntent().getIntExtra("dataType", -1);
        partId = getIntent().getIntExtra("partId", -1);
        setPageTitle(companyName);

        // Horizontal breadcrumb; stacking from the end keeps the newest label in view.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setStackFromEnd(true);
        labelRecyclerView.setLayoutManager(layoutManager);
        labelRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置默认的动画

        labelAdapter = new StructureLabelAdapter(this, labelItems);
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setItemClickListener(new StructureLabelAdapter.LabelItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (pos != labelItems.size() - 1) { // 点击当前部门标签不起作用
                    onLabelClick(pos);
                }
            }
        });

        departmentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        departmentRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                onDepartmentClick(position);
            }
        });
        departmentAdapter = new DepartmentAdapter(this, departmentItems, this);
        departmentRecyclerView.setAdapter(departmentAdapter);

    }

    /**
     * 各信息部门被点击后的处理
     */
    public void onDepartmentClick(int position) {
        // Ignores taps while the list is empty.
        if (departmentItems.size() <= 0) {
            return;
        }

        Object o = departmentItems.get(position);

        if (o instanceof CompanyPartBean) {
            CompanyPartBean data = (CompanyPartBean) o;
            currentPart = (CompanyPartBean) o;
            LogUtil.debug("lucky", "isHasChildren:" + data.isHasChildren());
            // A part with children opens one level deeper through refreshDepartmentList. A leaf
            // only loads its members, and a leaf with zero members does nothing.
            if (data.isHasChildren()) {
                refreshDepartmentList();
            } else {
                if (data.getMembers() != 0) {
                    ((ContactDetailPresenter) mPresenter).getEmployeesByDepartment(data.getId(), typeSub);
                }

            }

        } else if (o instanceof EmployeeItemBean) {
            EmployeeItemBean data = (EmployeeItemBean) o;
            Intent intent = new Intent(this, ContactDetailActivity.class);
            intent.putExtra("data", data);
            LogUtil.debug("lucky", "employeeId:" + data.getId());
            startActivity(intent);
        }

    }

    /**
     * Rebuilds the lower list from allParts for currentPart and pushes the matching breadcrumb
     * label. Callers must trim labelItems first so the label is not added twice.
     */
    private void refreshDepartmentList() {
        switch (dataType) {
            case 1:
                if (currentPart != null && null != allParts && allParts.size() > 0) {
                    departmentItems.clear();
                    // Children sit exactly one level below currentPart and name it as their
                    // parent. For example, if currentPart has level 2 and id 15, the loop keeps
                    // parts with level 3 and parent id 15.
                    int needPartId = currentPart.getLevel() + 1;
                    for (CompanyPartBean bean : allParts) {
                        if (bean.getLevel() == needPartId && bean.getDepartParentId() == currentPart.getId()) {
                            departmentItems.add(bean);
                        }
                    }
                    labelItems.add(currentPart);
                    labelAdapter.notifyDataSetChanged();
                    scrollLabelsToEnd();
                    departmentAdapter.notifyDataSetChanged();

                    ((ContactDetailPresenter) mPresenter).getEmployeesByDepartment(currentPart.getId(), typeTop);

                } else if (currentPart == null && null != allParts && allParts.size() > 0) {
                    // Top level: parts with parent id 0, shown under the "组织架构" label. No member
                    // request is made for this level.
                    departmentItems.clear();
                    for (CompanyPartBean bean : allParts) {
                        if (bean.getDepartParentId() == 0) {
                            departmentItems.add(bean);
                        }
                    }
                    labelItems.add("组织架构");
                    labelAdapter.notifyDataSetChanged();
                    departmentAdapter.notifyDataSetChanged();
                }
                break;

            case 2:
                if (currentPart == null) { // currentPart 为空时按传入的 partId 查找
                    // On the first build, looks up the start part from the intent's partId. Later
                    // builds reuse the currentPart set by a click.
                    for (CompanyPartBean bean : allParts) {
                        if (bean.getId() == partId) {
                            currentPart = bean;
                            labelItems.add(currentPart);
                            break;
                        }
                    }

                } else {
                    labelItems.add(currentPart);
                }
                labelAdapter.notifyDataSetChanged();
                scrollLabelsToEnd();
                if (currentPart == null) {
                    break;
                }

                departmentItems.clear();
                for (CompanyPartBean bean : allParts) {
                    int needPartId = currentPart.getLevel() + 1;
                    LogUtil.debug("lucky", "-----needPartId--->>>" + needPartId);
                    if (bean.getLevel() == needPartId && bean.getDepartParentId() == currentPart.getId()) {
                        departmentItems.add(bean);
                    }
                    departmentAdapter.notifyDataSetChanged();
                }

                ((ContactDetailPresenter) mPresenter).getEmployeesByDepartment(currentPart.getId(), typeTop);

                break;
        }
    }

    /**
     * Trims the breadcrumb to the entries before position, so the clicked entry itself is removed
     * and refreshDepartmentList adds it back. For example, tapping index 2 of four labels keeps
     * indices 0 and 1, then re-adds the clicked part as index 2.
     */
    private void onLabelClick(int position) {
        Object o = labelItems.get(position);
        if (o instanceof CompanyPartBean) {
            // 获取当前点击的是那个Part,同时删除当前点击 position 及其后面的元素
            CompanyPartBean current = (CompanyPartBean) o;
            currentPart = current;
            List<Object> temp = new ArrayList<>();
            for (int index = 0; index < position; index++) {
                temp.add(labelItems.get(index));
            }
            labelItems.clear();
            labelItems.addAll(temp);
            refreshDepartmentList();

        } else if ("组织架构".equals(o)) {
            // Returns to the top level. A null currentPart makes the dataType 1 branch list the
            // root parts and re-add this label.
            CompanyPartBean current = null;
            currentPart = current;
            List<Object> temp = new ArrayList<>();
            for (int index = 0; index < position; index++) {
                temp.add(labelItems.get(index));
            }
            labelItems.clear();
            labelItems.addAll(temp);
            refreshDepartmentList();

        } else {
            // Reached by the first label, which exits the screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the view references before the lists are dropped.
        if (null != unbinder) {
            unbinder.unbind();
        }
        clearData();
        Log.d("lucky", "CompanyStructureActivity onDestroy");
        super.onDestroy();
    }

    /**
     * Nulls the lists, so no adapter or callback may touch them after onDestroy.
     */
    private void clearData() {
        LogUtil.debug("lucky", "---cleanData----");
        if (null != labelItems) {
            labelItems.clear();
            labelItems = null;
        }

        if (null != departmentItems) {
            departmentItems.clear();
            departmentItems = null;
        }

        if (null != allParts) {
            allParts.clear();
            allParts = null;
        }

    }
}
