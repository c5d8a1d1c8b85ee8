/*
 * Lets the user pick people for a new chat or for an existing group. A row of labels (the root
 * label, then each opened department) drives a list of departments and employees, and the root
 * page also shows a separate list of common contacts. Data comes back through refreshData. The
 * request code given to ContactDetailPresenter, or the runtime type of the reply, picks the
 * branch: department tree, employees of a department, common contacts, or the result of creating a
 * group or adding members. Selections live in ChatContact's static collections and are mirrored
 * into per-position SparseBooleanArrays for the adapters. totalNum keeps the running head count
 * shown in the bottom bar. Submitting opens a one-to-one chat, creates a group or adds members.
 */
package cn.rallato.employee.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.chat.adapter.ChatCommonContactAdapter;
import cn.rallato.employee.chat.adapter.ChatDepartmentAdapter;
import cn.rallato.employee.chat.utils.ChatContact;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.adapter.StructureLabelAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.ui.views.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 创建群聊，添加成员-选择联系人
 */
public class GroupSelectContactActivity extends cn.rallato.employee.ui.BaseActivity implements BaseView {

    /**
     * Released in onDestroy, before the shared data is cleared.
     */
    private Unbinder unbinder;

    @BindView(R.id.department_recycler_view)
    RecyclerView departmentRecyclerView;

    @BindView(R.id.common_contact_recycler_view)
    RecyclerView commonContactRecyclerView;

    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    @BindView(R.id.company_loge_iv)
    ImageView companyLogeIv;

    @BindView(R.id.company_name_tv)
    TextView companyNameTv;

    @BindView(R.id.select_title)
    TextView selectTitleTv;

    @BindView(R.id.select_btn)
    Button selectBtn;

    @BindView(R.id.company_lly)
    LinearLayout companyLly;

    @BindView(R.id.tv_common)
    TextView tvCommon;

    //群聊，添加成员
    private boolean isAddGroupMember = false;

    /***
     * 传入的Intent
     */
    Intent transmitIntent;

    /***
     * 群id
     */
    private String groupId;
    /**
     * 企业页面顶部标签Adapter
     */
    StructureLabelAdapter labelAdapter;

    /***
     * 顶部标签的数据
     */
    List<Object> labelDatas = new ArrayList<>();

    /**
     * 部门与员工列表Adapter
     */
    ChatDepartmentAdapter departmentAdapter;

    /***
     * 员工与部门列表数据
     */
    List<Object> departmentDatas = new ArrayList<>();

    /**
     * 常用联系人列表的Adapter
     */
    ChatCommonContactAdapter commonContactAdapter;

    /***
     * 常用联系人的数据
     */
    List<Object> commonContactDatas = new ArrayList<>();

    /**
     * Keyed by row position in departmentDatas, not by id, so showSelectData rebuilds it every
     * time the list contents change.
     */
    SparseBooleanArray isDepartmentSelected = new SparseBooleanArray();//联系人-左侧联系人列表是否被选中

    /**
     * Keyed by row position in commonContactDatas; showCommonSelectView rebuilds it after a child
     * screen returns.
     */
    SparseBooleanArray isCommonSelected = new SparseBooleanArray();//联系人-常用联系人列表是否被选中

    /**
     * Parsed from the "login" entry of the "loginStr" preferences in setCompanyData; the code
     * allows for it being null when nothing parses.
     */
    LoginBean loginBean;

    /**
     * Flat list of every department in the company; getChildrenPart filters it by level and parent
     * id to build each page.
     */
    List<CompanyPartBean> departBeans = new ArrayList<>();

    /**
     * Running head count: each selected department adds its member count, and each employee or
     * common contact adds one. The select handlers adjust it step by step, and onActivityResult
     * recomputes it from ChatContact.
     */
    private int totalNum = 0;

    /**
     * Department whose contents are listed; null means the root page of top-level departments.
     */
    private CompanyPartBean currentPart;

    /**
     * Set by submintData and passed to ChatActivity when request 5 returns.
     */
    String groupName;

    /**
     * Request codes passed to getEmployeesByDepartment and echoed back as requstMyData in
     * refreshData. They must stay distinct from 5 and 6, which refreshData uses for group creation
     * and member adding.
     */
    private final int CURRENT_NO_IN_CHILD_EMPLOYEE = 1;//当前不在子部门的员工
    private final int CURRENT_PART_EMPLOYEE = 2;//当前部门的员工
    private final int COMMON_CONTACT_LIST = 3;//常用联系人列表
    private final int CHAT_TO_ONE_EMPLOYEE = 4;//只选中了一个人或一个部门的人数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initView because the page title depends on isAddGroupMember.
        // initData runs last because its replies fill adapters that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_select_contact);
        unbinder = ButterKnife.bind(this);
        transmitIntent = getIntent();
        if (!EmptyUtils.isEmpty(transmitIntent)) {
            isAddGroupMember = transmitIntent.getBooleanExtra("isAdd", false);
            groupId = transmitIntent.getStringExtra("groupId");
            Serializable datas = transmitIntent.getSerializableExtra("members");
            // Existing group members, when passed, are stored in the shared
            // ChatContact.oldEmployeeDatas.
            if(null != datas)
                ChatContact.oldEmployeeDatas = (ArrayList) datas;
        }
        initTopLayout((byte) 25);
        initView();
        setCompanyData();
        initData();
    }

    @Override
    protected void backButtonAction() {
        super.backButtonAction();
        if (CommonUtils.isFastDoubleClick()) {
            finish();
        } else {
            CommonUtils.showToast(this, getString(R.string.chat_select_tip));
        }
    }

    @Override
    public void onBackPressed() {
        // Same guard as backButtonAction, so the system back key also needs the helper to approve
        // before the screen closes.
        if (CommonUtils.isFastDoubleClick()) {
            finish();
        } else {
            CommonUtils.showToast(this, getString(R.string.chat_select_tip));
        }
    }

    private void initView() {
        if (isAddGroupMember) {
            setPageTitle(getString(R.string.select_chat_contact));
        } else {
            setPageTitle(getString(R.string.start_chat));
        }

        //底部已选联系人
        setSelectedTextView(0);

        // Stacking from the end keeps the deepest label at the right edge as the row of labels
        // grows.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setStackFromEnd(true);
        labelRecyclerView.setLayoutManager(layoutManager);
        labelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //企业顶部标签
        labelAdapter = new StructureLabelAdapter(this, labelDatas);
        labelRecyclerView.setAdapter(labelAdapter);

        labelAdapter.setItemClickListener(new StructureLabelAdapter.LabelItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last label is the page already shown, so clicking it reloads nothing. Label
                // 0 is the root, where the common-contact list reappears even when it is also the
                // last label.
                if (position != labelDatas.size() - 1) {
                    clickLableItem(position);
                }
                if (position == 0) showCommonView();
            }
        });
        //部门列表
        departmentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        departmentRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getColor(R.color.color_editor_bg), -1, 2, 0));
        //添加adapter
        departmentAdapter = new ChatDepartmentAdapter(this, departmentDatas);
        //设置点击多选点击
        departmentAdapter.setOnCBClickListener(new ChatDepartmentAdapter.onCBClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                //刷新选中状态
                if (isDepartmentSelected.get(positon)) {
                    isDepartmentSelected.put(positon, false);
                    //当选中状态改变是，通知adapter
                    departmentAdapter.setSelectItem(positon, false);
                } else {
                    isDepartmentSelected.put(positon, true);
                    departmentAdapter.setSelectItem(positon, true);
                }
                //刷新底部
                saveSelectPosition(positon);
            }
        });
        //点击条目
        departmentAdapter.setOnItemClickListener(new ChatDepartmentAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                //进入点击的部门
                departmentOnclickItem(positon);
                commonContactRecyclerView.setVisibility(View.GONE);
                tvCommon.setVisibility(View.GONE);
            }
        });
        departmentRecyclerView.setAdapter(departmentAdapter);

        //常用人列表
        commonContactRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        commonContactRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getColor(R.color.color_editor_bg), -1, 2, 0));
        //添加adapter
        commonContactAdapter = new ChatCommonContactAdapter(this, commonContactDatas);
        //设置点击多选点击
        commonContactAdapter.setOnCBClickListener(new ChatCommonContactAdapter.onCBClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                //刷新选中状态
                if (isCommonSelected.get(positon)) {
                    isCommonSelected.put(positon, false);
                    //当选中状态改变是，通知adapter
                    commonContactAdapter.setSelectItem(positon, false);
                } else {
                    isCommonSelected.put(positon, true);
                    commonContactAdapter.setSelectItem(positon, true);
                }
                //刷新底部
                saveCommonSelectPosition(positon);
            }
        });
        commonContactRecyclerView.setAdapter(commonContactAdapter);
    }

    private void showCommonView() {
        // The section is shown only when common contacts were loaded, so an empty reply keeps it
        // hidden.
        if (commonContactDatas.size() > 0) {
            commonContactRecyclerView.setVisibility(View.VISIBLE);
            tvCommon.setVisibility(View.VISIBLE);
        } else {
            commonContactRecyclerView.setVisibility(View.GONE);
            tvCommon.setVisibility(View.GONE);
        }
    }

    /***
     * 设置公司信息
     */
    private void setCompanyData() {
        // The saved login JSON supplies the company name and logo; a missing entry leaves
        // loginBean null, and the name shows "-".
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        String loginStr = preferences.getString("login", "");
        loginBean = JSON.parseObject(loginStr, LoginBean.class);
        if (loginBean != null) {
            //公司名称
            companyNameTv.setText(StringUtils.valueOrDash(loginBean.getCompanyName()));
        } else {
            companyNameTv.setText("-");
        }
        //公司logo
        loadCompayTitleImage();
    }


    /**
     * 公司logo加载
     */
    private void loadCompayTitleImage() {
        // The portrait value is appended to a fixed base address. With no current company, any
        // earlier Glide request on the view is cleared before the default icon is set.
        if (loginBean != null && loginBean.getCurrentCompany() != null) {
            String logoStr = loginBean.getCurrentCompany().getCompanyPortrait();

            logoStr = "https://files.example/" + logoStr;

            //使用Glide框架加载网络图片
            Glide.with(this)
                    .load(logoStr)//要显示的logo
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_my_about)
                            .error(R.mipmap.icon_my_about)
                            .dontAnimate())
                    .into(companyLogeIv);
        } else {
            Glide.with(this).clear(companyLogeIv);
            companyLogeIv.setImageResource(R.mipmap.icon_my_about);//设置图片
        }
    }

    /**
     * Both replies come back through refreshData: departments as CompanyPartBean[] and common
     * contacts as ContactItemBean[].
     */
    private void initData() {
        //部门结构 获取公司部门、员工信息
        ((ContactDetailPresenter) mPresenter).getCompanyParts();
        //获取常用联系人
        ((ContactDetailPresenter) mPresenter).getCommonContacts(3, 3);
    }

    @Override
    public <T> void refreshData(T param, int requstMyData) {
        LogUtil.warn("tag", "chatresult"+new Gson().toJson(param));
        // Request 5 replies with a map whose "groupid" entry becomes ChatActivity's userId, with
        // chatType 2 and the groupName from submintData.
        if (requstMyData == 5) {//获取创建群聊的信息
            Map groupIds = (Map) param;
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", (String) groupIds.get("groupid"));
            intent.putExtra("groupName", groupName);
            intent.putExtra("chatType", 2);
            startActivity(intent);
            finish();
        } else if (requstMyData == 6) {//获取添加群成员的结果
            CommonUtils.showToast(this, (String) param);
            setResult(1001);
            finish();
        } else {
            // Any other reply is told apart by its runtime type; employee arrays are split further
            // by the code that was passed to getEmployeesByDepartment.
            if (param instanceof EmployeeItemBean[]) {
                EmployeeItemBean[] employeeNums = (EmployeeItemBean[]) param;
                if (requstMyData == CHAT_TO_ONE_EMPLOYEE) {//发起聊天
                    // Request 4 comes from submintData for a one-member department; the first
                    // employee returned is the chat partner.
                    if (employeeNums.length > 0) {
                        CommonUtils.startChat(this, employeeNums[0]);
                        finish();
                    }
                } else if (requstMyData == CURRENT_NO_IN_CHILD_EMPLOYEE) {//获取当前部门不包含子部门员工
                    // Employees are appended after the sub-departments getChildrenPart already
                    // listed, and empStartIndex gives the adapter the first employee's position.
                    // For example, 3 sub-departments and 4 employees give index 3 in a list of 7
                    // rows.
                    if (employeeNums.length > 0) {
                        int empStartIndex = departmentDatas.size();
                        Collections.addAll(departmentDatas, employeeNums);

                        showSelectData(empStartIndex);
                    } else {
                        showSelectData(-1);
                    }
                } else if (requstMyData == CURRENT_PART_EMPLOYEE) {
                    // For a department without children, its label is pushed and the list replaced
                    // only when employees came back; an empty reply leaves both unchanged.
                    if (employeeNums.length > 0) {
                        //记录部门，处理回退跳转
                        if (currentPart != null) labelDatas.add(currentPart);
                        labelAdapter.notifyDataSetChanged();

                        departmentDatas.clear();
                        Collections.addAll(departmentDatas, employeeNums);
                        lableSmoothToPosition();
                    }
                    showSelectData(-1);
                }
            } else if (param instanceof CompanyPartBean[]) {
                CompanyPartBean[] companyPartBeans = (CompanyPartBean[]) param;
                // Fills the flat department list and pushes the root label. With currentPart still
                // null, getChildrenPart then lists the top-level departments.
                if (companyPartBeans != null && companyPartBeans.length > 0) {
                    departBeans.clear();
                    Collections.addAll(departBeans, companyPartBeans);
                    labelDatas.add("联系人");
                    getChildrenPart();  //获取部门信息或员工
                }
            } else {
                // Any other type is taken as the common-contact array; an empty or null reply
                // hides that section.
                ContactItemBean[] contactItemBeans = (ContactItemBean[]) param;
                if (contactItemBeans != null && contactItemBeans.length > 0) {
                    commonContactDatas.clear();
                    Collections.addAll(commonContactDatas, contactItemBeans);
                    commonContactAdapter.notifyDataSetChanged();
                } else {
                    tvCommon.setVisibility(View.GONE);
                    commonContactRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void lableSmoothToPosition() {
        // Scrolls the label row to its newest label after each push.
        labelRecyclerView.smoothScrollToPosition(labelDatas.size() - 1);
    }

    @Override
    public void startToLoginActivity() {
        this.cleanLoginData();
    }

    /**
     * @param message: 显示提示信息
     */
    @Override
    public void showToastMessage(final String message) {
        CommonUtils.showToast(this, message);
    }


    /***
     * 常用联系人选择按钮
     *
     * @param positon
     */
    private void saveCommonSelectPosition(int positon) {
        // A contact already in tempCommonEmployeeDatas is removed and one is taken off totalNum;
        // otherwise it is added and counted as one.
        ContactItemBean contactB = (ContactItemBean) commonContactDatas.get(positon);
        if (!EmptyUtils.isEmpty(ChatContact.tempCommonEmployeeDatas) && ChatContact.tempCommonEmployeeDatas.contains(commonContactDatas.get(positon))) {
            ChatContact.tempCommonEmployeeDatas.remove(commonContactDatas.get(positon));
            ChatContact.tempCommonEmployeeDatas.remove(contactB);
            totalNum--;
        } else {
            ChatContact.tempCommonEmployeeDatas.add((ContactItemBean) commonContactDatas.get(positon));
            totalNum++;
        }
        setSelectedTextView(totalNum);
    }

    /***
     * 左侧点击选择按钮
     *
     * @param positon
     */
    private void saveSelectPosition(int positon) {
        // Department rows and employee rows keep separate collections in ChatContact, and each has
        // a map from the selected item to its label path.
        if (departmentDatas.get(positon) instanceof CompanyPartBean) {
            CompanyPartBean e = (CompanyPartBean) departmentDatas.get(positon);

            // Deselecting a department takes back its full member count and drops its stored path.
            if (!EmptyUtils.isEmpty(ChatContact.tempCompanyPartDatas) && ChatContact.tempCompanyPartDatas.contains(departmentDatas.get(positon))) {
                ChatContact.tempCompanyPartDatas.remove(departmentDatas.get(positon));
                ChatContact.tempCompanyPartIds.remove(e);
                totalNum -= ((CompanyPartBean) departmentDatas.get(positon)).getMembers();
            } else {
                ChatContact.tempCompanyPartDatas.add((CompanyPartBean) departmentDatas.get(positon));

                // The ids of every department label now in the row are stored as this department's
                // path. The root label is a String, so only the opened ancestors are included.
                List<Integer> employeeIds = new ArrayList<>();
                for (int i = 0; i < labelDatas.size(); i++) {
                    if (labelDatas.get(i) instanceof CompanyPartBean) {
                        CompanyPartBean c = (CompanyPartBean) labelDatas.get(i);
                        employeeIds.add(c.getId());
                    }
                }
                ChatContact.tempCompanyPartIds.put(e, employeeIds);
                // Choosing a department replaces anything already chosen inside it: each stored
                // department whose path holds this id is dropped, and its members are taken off.
                // For example, with sub-department B (5 members) selected, picking its parent A
                // (12 members) drops B, and totalNum goes 5 → 0 → 12.
                for (Iterator<? extends Map.Entry> it = ChatContact.tempCompanyPartIds.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = it.next();
                    LogUtil.warn("tag", "key= " + entry.getKey() + " and value= " + entry.getValue());
                    for (Integer id : (List<Integer>) entry.getValue()) {
                        if (id == e.getId() && !((CompanyPartBean) entry.getKey()).equals(e)) {
                            if (ChatContact.tempCompanyPartDatas.remove(entry.getKey())) {
                                totalNum -= ((CompanyPartBean) entry.getKey()).getMembers();
                            }
                            it.remove();
                            break;
                        }
                    }
                }

                // Does the same for employees chosen under this department: each one whose path
                // holds this id is removed and counted off by one.
                for (Iterator<? extends Map.Entry<EmployeeItemBean, List<Integer>>> it = ChatContact.tempEmployeeIds.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<EmployeeItemBean, List<Integer>> entry = it.next();
                    for (Integer id : entry.getValue()) {
                        if (id == e.getId()) {
                            if (ChatContact.tempEmployeeDatas.remove(entry.getKey())) {
                                totalNum -= 1;
                            }
                            it.remove();
                            break;
                        }
                    }
                }
                // totalNum has already been reduced by the sub-departments and employees just
                // removed, so adding this department's members gives the true head count.
                totalNum += ((CompanyPartBean) departmentDatas.get(positon)).getMembers();
            }
        } else if (departmentDatas.get(positon) instanceof EmployeeItemBean) {
            // An employee counts as one. The labels' ids are saved as its path, so a later choice
            // of an ancestor department can find and remove it.
            EmployeeItemBean e = (EmployeeItemBean) departmentDatas.get(positon);

            if (!EmptyUtils.isEmpty(ChatContact.tempEmployeeDatas) && ChatContact.tempEmployeeDatas.contains(departmentDatas.get(positon))) {
                ChatContact.tempEmployeeDatas.remove(departmentDatas.get(positon));
                ChatContact.tempEmployeeIds.remove(e);
                totalNum -= 1;
            } else {
                ChatContact.tempEmployeeDatas.add((EmployeeItemBean) departmentDatas.get(positon));

                List<Integer> employeeIds = new ArrayList<>();
                for (int i = 0; i < labelDatas.size(); i++) {
                    if (labelDatas.get(i) instanceof CompanyPartBean) {
                        CompanyPartBean c = (CompanyPartBean) labelDatas.get(i);
                        employeeIds.add(c.getId());
                    }
                }
                ChatContact.tempEmployeeIds.put(e, employeeIds);
                totalNum += 1;
            }
        }
        setSelectedTextView(totalNum);
    }


    /**
     * @param index 进入刷新的头一个位置
     *              显示已经勾选过的item
     */
    private void showSelectData(int index) {
        // Rebuilds the checkbox states for the rows now in departmentDatas by matching ids against
        // ChatContact. For each department row, it also works out how many people are already
        // selected somewhere below it.
        SparseIntArray numMap = new SparseIntArray();
        isDepartmentSelected = null;
        isDepartmentSelected = new SparseBooleanArray();
        for (int i = 0; i < departmentDatas.size(); i++) {
            if (departmentDatas.get(i) instanceof CompanyPartBean) {

                CompanyPartBean e = (CompanyPartBean) departmentDatas.get(i);
                if (!EmptyUtils.isEmpty(ChatContact.tempCompanyPartDatas)) {
                    for (CompanyPartBean company : ChatContact.tempCompanyPartDatas) {
                        if (company.getId() == e.getId()) {
                            isDepartmentSelected.put(i, true);
                        }
                    }
                }

                // Gathers every selected department or employee whose stored path includes this
                // row's id. For example, a selected sub-department of 5 plus two employees under
                // this row give memberNums 7.
                List<Object> employeeIds = new ArrayList<>();
                for (Map.Entry entry : ChatContact.tempCompanyPartIds.entrySet()) {
                    for (Integer id : (List<Integer>) entry.getValue()) {
                        if (id == e.getId()) {
                            employeeIds.add(entry.getKey());
                        }
                    }
                }

                for (Map.Entry<EmployeeItemBean, List<Integer>> entry : ChatContact.tempEmployeeIds.entrySet()) {
                    for (Integer id : entry.getValue()) {
                        if (id == e.getId()) {
                            employeeIds.add(entry.getKey());
                        }
                    }
                }


                int memberNums = 0;
                for (Object object : employeeIds) {
                    if (object instanceof CompanyPartBean) {
                        memberNums += ((CompanyPartBean) object).getMembers();
                    } else {
                        memberNums += 1;
                    }
                }
                // Only rows with something selected below them get an entry in numMap.
                if (memberNums > 0) {
                    numMap.put(i, memberNums);
                }

            } else if (departmentDatas.get(i) instanceof EmployeeItemBean) {
                if (!EmptyUtils.isEmpty(ChatContact.tempEmployeeDatas)) {
                    EmployeeItemBean e = (EmployeeItemBean) departmentDatas.get(i);
                    for (EmployeeItemBean employeeItemBean : ChatContact.tempEmployeeDatas) {
                        if (employeeItemBean.getId() == e.getId()) {
                            isDepartmentSelected.put(i, true);
                        }
                    }
                }
            }
        }

        // 将左侧树形图上已经选中的部门员工的状态并将其已选中的标签显示
        departmentAdapter.setNumList(numMap);
        // index is the first appended employee position from refreshData, or -1 from every other
        // caller.
        departmentAdapter.setIsSelected(isDepartmentSelected);
        departmentAdapter.updateNoinDepartMenber(index);
    }

    /**
     * @param num 当前选择总人数
     */
    private void setSelectedTextView(int num) {
        // With zero, the button is disabled and the plain title shows. Otherwise the title lists
        // each selected department with its member count, then employee names, then common-contact
        // names, joined by splitStr, for example "Sales3人,Ops2人" for two departments.
        String title;
        if (num == 0) {
            selectBtn.setEnabled(false);
            title = String.format(getResources().getString(R.string.str_selected_title), num + "人");//选择
            selectTitleTv.setTextColor(getResources().getColor(R.color.color_444));
        } else {
            selectBtn.setEnabled(true);
            StringBuilder sb = new StringBuilder();
            for (CompanyPartBean companyPartBean : ChatContact.tempCompanyPartDatas) {
                String deptmentAndNumber = companyPartBean.getDepartName() + companyPartBean.getMembers() + "人";
                splitStr(sb, deptmentAndNumber);
            }
            for (EmployeeItemBean employeeItemBean : ChatContact.tempEmployeeDatas) {
                splitStr(sb, employeeItemBean.getEmployeeName());
            }
            for (ContactItemBean contactItemBean : ChatContact.tempCommonEmployeeDatas) {
                splitStr(sb, contactItemBean.getContactName());
            }
            title = String.format(getResources().getString(R.string.str_chat_selected_title), num + "人", sb);//选择
            selectTitleTv.setTextColor(getResources().getColor(R.color.color_457FE6));
        }
        selectTitleTv.setText(title);
    }

    private void splitStr(StringBuilder sb, String companyPartBean) {
        // Joins entries with commas: the first goes in bare, and every later one gets a leading
        // comma.
        if (EmptyUtils.isEmpty(sb)) {
            sb.append(companyPartBean);
        } else {
            sb.append(",");
            sb.append(companyPartBean);
        }
    }

    /***
     * 左侧部门列表点击
     */
    public void departmentOnclickItem(int positon) {
        // A department with children opens through getChildrenPart, which lists sub-departments
        // now and asks for direct employees with request 1. A department without children but with
        // members asks only for its employees, with request 2. Employee rows, and departments with
        // no members, load nothing.
        if (departmentDatas.size() <= 0) return;
        Object object = departmentDatas.get(positon);
        if (object instanceof CompanyPartBean) {     //部门点击切换
            labelRecyclerView.setVisibility(View.VISIBLE);
            this.companyLly.setVisibility(View.GONE);
            currentPart = (CompanyPartBean) object;
            if (currentPart.isHasChildren()) {//包含子部门
                //查询子部门、部门员工
                getChildrenPart();
            } else if (currentPart.getMembers() != 0) {        //不包含子部门，检查是否有员工id
                //只查询部门员工
                ((ContactDetailPresenter) mPresenter).getEmployeesByDepartment(currentPart.getId(), CURRENT_PART_EMPLOYEE);
            }
        } else if (object instanceof EmployeeItemBean) {                                                //员工，不做处理
        }
    }

    /**
     * 获取当前部门的子部门，或无当前部门时获取顶级部门
     */
    private void getChildrenPart() {
        //公司部门菜单，动态添加
        if (currentPart != null && departBeans != null && departBeans.size() > 0) {
            departmentDatas.clear();
            departmentAdapter.notifyDataSetChanged();

            // Children are the departments one level deeper whose parent id is currentPart's id.
            int level = currentPart.getLevel() + 1;
            for (CompanyPartBean part : departBeans) {
                if (part.getLevel() == level && part.getDepartParentId() == currentPart.getId()) {
                    departmentDatas.add(part);
                }
            }

            //获取部门下的员工数据
            labelDatas.add(currentPart);
            labelAdapter.notifyDataSetChanged();

            lableSmoothToPosition();

            ((ContactDetailPresenter) mPresenter).getEmployeesByDepartment(currentPart.getId(), CURRENT_NO_IN_CHILD_EMPLOYEE);    //获取当前部门不包含子部门员工
        } else if (currentPart == null && departBeans != null && departBeans.size() > 0) {
            // At the root, top-level departments are those with parent id 0. No label is pushed,
            // since the root label is already in place, and no employee request is made.
            departmentDatas.clear();
            departmentAdapter.notifyDataSetChanged();
            for (CompanyPartBean part : departBeans) {
                if (part.getDepartParentId() == 0) {
                    departmentDatas.add(part);
                }
            }
            showSelectData(-1);
        }
    }

    /**
     * 点击顶部标签
     */
    private void clickLableItem(int position) {
        // Cuts the row of labels to those before the clicked one, because getChildrenPart pushes
        // the clicked department again. For example, [root, A, B, C] with a click on A (position
        // 1) becomes [root], then [root, A].
        Object obj = labelDatas.get(position);
        if (obj instanceof CompanyPartBean) {
            currentPart = (CompanyPartBean) obj;

            List<Object> temp = new ArrayList<>();
            for (int i = 0; i < position; i++) {
                temp.add(labelDatas.get(i));
            }
            labelDatas.clear();
            labelDatas.addAll(temp);
            getChildrenPart();
        } else if ("联系人".equals(obj)) {
            // Resetting to the root label alone with a null currentPart makes getChildrenPart
            // rebuild the top-level list, and the company header takes the place of the label row.
            currentPart = null;
            labelDatas.clear();
            labelDatas.add("联系人");

            labelRecyclerView.setVisibility(View.GONE);
            this.companyLly.setVisibility(View.VISIBLE);
            getChildrenPart();
        }
    }

    @Override
    protected void onDestroy() {
        // The shared selection is cleared along with this screen, and the pending common-contact
        // request is cancelled by its key.
        if (unbinder != null) {
            unbinder.unbind();
        }

        cleanData();
        ProgressObserverManager.getInstance().cancel("getCommonContactlist");
        super.onDestroy();
    }

    private void cleanData() {
        // Each list is set to null after clearing, so nothing may use these fields after
        // onDestroy.
        if (labelDatas != null) {
            labelDatas.clear();
            labelDatas = null;
        }
        if (departmentDatas != null) {
            departmentDatas.clear();
            departmentDatas = null;
        }

        if (departBeans != null) {
            departBeans.clear();
            departBeans = null;
        }

        ChatContact.clear();
    }

    @Override
    public BasePresenter createPresener() {
        return new ContactDetailPresenter(this, this);
    }

    /*******************************************************
     * 绑定事件
     *******************************************************/
    @OnClick({R.id.select_title, R.id.select_btn, R.id.search_lly})
    public void onViewClicked(View view) {
        // Both child screens are started for a result; onActivityResult treats result 1001 the
        // same for either request code.
        switch (view.getId()) {
            case R.id.select_title:
                Intent intent = new Intent(this, ShowGroupSelectedActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.select_btn:
                //发起群聊
                submintData();
                break;
            case R.id.search_lly:
                Intent intent2 = new Intent(this, GroupSearchContactActivity.class);
                // The search screen gets the running count, plus the group id when members are
                // being added.
                intent2.putExtra("totalNum", totalNum);
                if (isAddGroupMember) {
                    intent2.putExtra("isAdd", isAddGroupMember);
                    intent2.putExtra("groupId", groupId);
                }
                startActivityForResult(intent2, 1001);
                break;
        }
    }

    private void submintData() {
        // Builds the id lists and a working group name: the user's own name, then each selected
        // department, employee and common contact, each followed by a comma. A nickname is used in
        // place of the formal name when it is not blank.
        List<Long> employeeIds = new ArrayList<>();
        List<Long> companyPartIds = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        //自己的名字
        String name = EmptyUtils.isBlank(loginBean.getNickname()) ? loginBean.getEmployName() : loginBean.getNickname();
        builder.append(name).append(",");

        for (CompanyPartBean companyPartBean : ChatContact.tempCompanyPartDatas) {
            companyPartIds.add(Long.valueOf(companyPartBean.getId()));
            builder.append(companyPartBean.getDepartName());
            builder.append(",");
        }
        for (EmployeeItemBean employeeB : ChatContact.tempEmployeeDatas) {
            employeeIds.add(Long.valueOf(employeeB.getId()));
            String employeeName = EmptyUtils.isBlank(employeeB.getNickname()) ? employeeB.getEmployeeName() : employeeB.getNickname();
            builder.append(employeeName);
            builder.append(",");
        }
        for (ContactItemBean contactItemBean : ChatContact.tempCommonEmployeeDatas) {
            employeeIds.add(Long.valueOf(contactItemBean.getContactId()));
            builder.append(contactItemBean.getContactName());
            builder.append(",");
        }
        // The name is cut to its first 10 characters, so "Me,Sales,Ops," (13 characters) becomes
        // "Me,Sales,O".
        if (builder.length() > 10) {
            groupName = builder.substring(0, 10);
        } else {
            groupName = builder.toString();
        }
        // Adding members sends request 6 whenever any id exists, whatever totalNum is; with no ids
        // it returns without feedback.
        if (isAddGroupMember) {
            if (EmptyUtils.isEmpty(employeeIds) && EmptyUtils.isEmpty(companyPartIds)) {
                return;
            } else {
                ((ContactDetailPresenter) mPresenter).addUsersToChatGroup(6, companyPartIds, employeeIds, groupId);
            }
        } else {
            // For a new chat, a count of exactly one opens a direct chat instead of a group. An
            // employee or common contact is used at once, while a one-member department is first
            // resolved through request 4, and refreshData then starts the chat. A count above one
            // creates a group with request 5, and zero does nothing.
            if (totalNum == 1) {
                //该部门只有一个人
                if (!EmptyUtils.isEmpty(ChatContact.tempEmployeeDatas)) {
                    CommonUtils.startChat(this, ChatContact.tempEmployeeDatas.get(0));
                    finish();
                } else if (!EmptyUtils.isEmpty(ChatContact.tempCommonEmployeeDatas)) {
                    CommonUtils.startChat(this, ChatContact.tempCommonEmployeeDatas.get(0));
                    finish();
                } else {
                    for (CompanyPartBean companyPartBean : ChatContact.tempCompanyPartDatas) {
                        if (companyPartBean.getMembers() == 1) {
                            ((ContactDetailPresenter) mPresenter).getEmployeesByDepartment(companyPartBean.getId(), CHAT_TO_ONE_EMPLOYEE);
                        }
                    }
                }
            } else if (totalNum > 1) {
                ((ContactDetailPresenter) mPresenter).createChatGroup(5, companyPartIds, employeeIds, groupName);//创建群聊
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 with a data intent means the child screen completed the action, so this
        // screen passes 1001 on and closes. Without data, the checkmarks and totalNum are rebuilt
        // from ChatContact.
        if ((requestCode == 1000 || requestCode == 1001) && resultCode == 1001) {
            if(!EmptyUtils.isEmpty(data)){
                setResult(1001);
                finish();
            }else{
                //刷新列表和图标
                showSelectData(-1);
                //显示总人数
                totalNum = 0;
                if (!EmptyUtils.isEmpty(ChatContact.tempCompanyPartDatas)) {
                    for (CompanyPartBean companyPartBean : ChatContact.tempCompanyPartDatas) {
                        totalNum += companyPartBean.getMembers();
                    }
                }
                totalNum += ChatContact.tempEmployeeDatas.size() + ChatContact.tempCommonEmployeeDatas.size();
                setSelectedTextView(totalNum);

                // A single label means the root page is showing, the only page where the
                // common-contact list belongs.
                if (labelDatas.size() == 1) {
                    showCommonView();
                    showCommonSelectView();
                }
            }
        }
    }

    /**
     * 选中常用联系人
     */
    private void showCommonSelectView() {
        // Matches by contact id, not by object, so contacts held in ChatContact still tick their
        // rows even when they are different objects from the loaded list.
        isCommonSelected = null;
        isCommonSelected = new SparseBooleanArray();
        if(!EmptyUtils.isEmpty(commonContactDatas) && !EmptyUtils.isEmpty(ChatContact.tempCommonEmployeeDatas)){
            for (int i = 0; i < commonContactDatas.size(); i++) {
                ContactItemBean contactItemBean = (ContactItemBean) commonContactDatas.get(i);
                for (ContactItemBean bean : ChatContact.tempCommonEmployeeDatas) {
                    if (contactItemBean.getContactId() == bean.getContactId()) {
                        isCommonSelected.put(i, true);
                    }
                }
            }
        }
        commonContactAdapter.setIsSelected(isCommonSelected);
        // -1 is the same index showSelectData uses when no employees were just appended.
        commonContactAdapter.updateNoinDepartMenber(-1);
    }
}
