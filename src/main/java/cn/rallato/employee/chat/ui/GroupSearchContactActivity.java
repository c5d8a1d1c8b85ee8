/*
 * Search screen for picking people, used either to start a chat or create a group, or, when the
 * "isAdd" extra is set, to add members to an existing group. Pressing Enter or the search icon
 * sends the keyword to ContactDetailPresenter, and refreshData receives the matching
 * EmployeeItemBean array and ticks the rows that are already selected. Selections are stored in
 * static lists in ChatContact (employees, departments and common contacts), so they outlive this
 * screen and are reread when the selected-items screen returns. totalNum is a running head count:
 * a department adds its member count and each person adds one. Submitting calls the presenter with
 * request type 6 (add members) or 5 (create group), and refreshData handles both replies by
 * finishing with result code 1001.
 */
package cn.rallato.employee.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.chat.adapter.ChatDepartmentAdapter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.JsonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static cn.rallato.employee.chat.utils.ChatContact.tempCommonEmployeeDatas;
import static cn.rallato.employee.chat.utils.ChatContact.tempCompanyPartDatas;
import static cn.rallato.employee.chat.utils.ChatContact.tempEmployeeDatas;

public class GroupSearchContactActivity extends cn.rallato.employee.ui.BaseActivity implements View.OnKeyListener, BaseView {

    @BindView(R.id.input_et)
    ClearEditText inputEt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.select_title)
    TextView selectTitleTv;
    @BindView(R.id.select_btn)
    Button selectBtn;
    /**
     * Current search results; refreshData only ever puts EmployeeItemBean objects here, and their
     * indexes match the adapter positions and the keys of isDepartmentSelected.
     */
    List<Object> datas = new ArrayList<>();
    ChatDepartmentAdapter adapter;
    /**
     * Keys are list positions, so the map is rebuilt whenever the result list changes.
     */
    SparseBooleanArray isDepartmentSelected = new SparseBooleanArray();
    /**
     * Starts from the "totalNum" extra so that people selected on earlier screens are counted too.
     */
    int totalNum;
    boolean isAddGroupMember;
    String groupId;
    private Unbinder unbinder;
    private String searchKey;
    private String groupNameStr;
    int partId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search_contact);
        unbinder = ButterKnife.bind(this);
        // The top layout is hidden so the search bar takes its place on this screen.
        topLayout.setVisibility(View.GONE);
        totalNum = getIntent().getIntExtra("totalNum", 0);
        isAddGroupMember = getIntent().getBooleanExtra("isAdd", false);
        groupId = getIntent().getStringExtra("groupId");
        initView();
    }

    private void initView() {
        inputEt.setHint(R.string.hint_search_chat_contacts);
        inputEt.setOnKeyListener(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        LogUtil.info("tag", "init" + datas.size());
        adapter = new ChatDepartmentAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnCBClickListener(new ChatDepartmentAdapter.onCBClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the row's flag in both this map and the adapter, then saveSelectPosition
                // updates the shared selection list and the count.
                if (isDepartmentSelected.get(position)) {
                    isDepartmentSelected.put(position, false);
                    adapter.setSelectItem(position, false);
                } else {
                    isDepartmentSelected.put(position, true);
                    adapter.setSelectItem(position, true);
                }
                saveSelectPosition(position);
            }
        });
        setSelectedTextView(totalNum);
    }

    private void saveSelectPosition(int position) {
        EmployeeItemBean bean = (EmployeeItemBean) datas.get(position);
        //员工
        EmployeeItemBean selectedEmployee = null;
        for (EmployeeItemBean item : tempEmployeeDatas) {
            if (item.getId() == bean.getId()) {
                selectedEmployee = item;
                break;
            }
        }
        ContactItemBean selectedContact = null;
        for (ContactItemBean item : tempCommonEmployeeDatas) {
            if (item.getContactId() == bean.getId()) {
                selectedContact = item;
                break;
            }
        }
        if (selectedEmployee != null) {
            tempEmployeeDatas.remove(selectedEmployee);
            totalNum--;
        } else if (selectedContact != null) {
            tempCommonEmployeeDatas.remove(selectedContact);
            totalNum--;
        } else {
            tempEmployeeDatas.add(bean);
            totalNum++;
        }

        setSelectedTextView(totalNum);
    }

    private void setSelectedTextView(int count) {
        String sb;
        // With nothing selected the submit button is disabled and the title shows the zero count
        // in the neutral colour.
        if (count == 0) {
            selectBtn.setEnabled(false);
            sb = String.format(getResources().getString(R.string.str_selected_title), count + "人");
            selectTitleTv.setTextColor(getResources().getColor(R.color.color_444));
        } else {
            selectBtn.setEnabled(true);
            StringBuilder title = new StringBuilder();
            // The summary lists departments as name plus member count plus "人", then employees,
            // then common contacts. Example: department D with 3 members and employee E give
            // "D3人,E".
            for (CompanyPartBean tempCompanyPartData : tempCompanyPartDatas) {
                splitStr(title, tempCompanyPartData.getDepartName() + tempCompanyPartData.getMembers() + "人");
            }
            for (EmployeeItemBean data : tempEmployeeDatas) {
                splitStr(title, data.getEmployeeName());
            }
            for (ContactItemBean data : tempCommonEmployeeDatas) {
                splitStr(title, data.getContactName());
            }
            sb = String.format(getResources().getString(R.string.str_chat_selected_title),
                    count + "人", title);
            selectTitleTv.setTextColor(getResources().getColor(R.color.color_457FE6));
        }
        selectTitleTv.setText(sb);
    }

    private void splitStr(StringBuilder builder, String str) {
        // A comma is added only between items, so the text has no leading comma.
        if (EmptyUtils.isEmpty(builder)) {
            builder.append(str);
        } else {
            builder.append(",");
            builder.append(str);
        }
    }

    @Override
    public BasePresenter createPresener() {
        return new ContactDetailPresenter(this, this);
    }

    private void getContactList() {
        ((ContactDetailPresenter) mPresenter).searchEmployees(searchKey, partId, true);
    }

    @OnClick({R.id.cancel_tv, R.id.select_btn, R.id.select_title, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Result code 1001 tells the caller this screen closed without finishing the flow.
                setResult(1001);
                finish();
                break;
            case R.id.select_title:
                // Request code 1000 is matched in onActivityResult once the selected-items screen
                // returns.
                startActivityForResult(new Intent(this, ShowGroupSelectedActivity.class), 1000);
                break;
            case R.id.select_btn:
                submitData();
                break;
            case R.id.search_iv:
                search();
                break;
        }
    }

    private void submitData() {
        List<Long> partIds = new ArrayList<>();
        List<Long> employeeIds = new ArrayList<>();
        StringBuilder groupName = new StringBuilder();
        // The group name starts with the current user's nickname, or employ name when that is
        // blank, and then adds every department and person, each followed by a comma. It is then
        // cut to 10 characters. Example: "Me,Sales,A," has 11 characters and becomes "Me,Sales,A".
        LoginBean loginBean = JsonUtils.parseLoginBean(AppPreferences.getDefaultInstance().getLoginJson());
        groupName.append(EmptyUtils.isBlank(loginBean.getNickname()).booleanValue() ? loginBean.getEmployName() : loginBean.getNickname());
        groupName.append(",");
        for (CompanyPartBean item: tempCompanyPartDatas) {
            // The int ids are widened to long because the presenter calls take List<Long>.
            partIds.add(Long.valueOf(Integer.valueOf(item.getId()).longValue()));
            groupName.append(item.getDepartName());
            groupName.append(",");
        }
        for (EmployeeItemBean item: tempEmployeeDatas){
            employeeIds.add(Long.valueOf(Integer.valueOf(item.getId()).longValue()));
            groupName.append(EmptyUtils.isBlank(item.getNickname()).booleanValue() ? item.getEmployeeName() : item.getNickname());
            groupName.append(",");
        }
        for (ContactItemBean item: tempCommonEmployeeDatas){
            employeeIds.add(Long.valueOf(Integer.valueOf(item.getContactId()).longValue()));
            groupName.append(item.getContactName());
            groupName.append(",");
        }
        if (groupName.length() > 10) {
            groupNameStr = groupName.substring(0, 10);
        } else {
            groupNameStr = groupName.toString();
        }
        if (isAddGroupMember){
            // In add mode the request is sent only if at least one department or employee id was
            // collected; type 6 marks the reply for refreshData.
            if (!EmptyUtils.isEmpty(partIds)||!EmptyUtils.isEmpty(employeeIds)) {
               ((ContactDetailPresenter) mPresenter).addUsersToChatGroup(6, partIds, employeeIds, groupId);
            }
        }else {
            // A count of exactly one opens a direct chat, with the employee list checked before
            // the common contacts, and then closes with isFinish set; a one-member department's
            // member is fetched first, and type 4 marks that reply. A count above one creates a
            // group, and type 5 marks the reply.
            if (totalNum == 1) {
                if (!EmptyUtils.isEmpty(tempEmployeeDatas)) {
                    CommonUtils.startChat(this, tempEmployeeDatas.get(0));
                } else if (!EmptyUtils.isEmpty(tempCommonEmployeeDatas)) {
                    CommonUtils.startChat(this, tempCommonEmployeeDatas.get(0));
                } else {
                    for (CompanyPartBean item : tempCompanyPartDatas) {
                        if (item.getMembers() == 1) {
                            ((ContactDetailPresenter) mPresenter).getEmployeesByDepartment(item.getId(), 4);
                        }
                    }
                    return;
                }
                setResult(1001, new Intent().putExtra("isFinish", true));
                finish();
            } else if (totalNum > 1) {
                ((ContactDetailPresenter) mPresenter).createChatGroup(5, partIds, employeeIds, groupNameStr);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the selected-items screen with 1001 means the selection may have
        // changed, so the row ticks are rebuilt and the count is recomputed. Example: one
        // department of 4 members plus 2 employees and no contacts gives 6.
        if (requestCode == 1000 && resultCode == 1001) {
            showSelectData(-1);
            totalNum = 0;
            if (!EmptyUtils.isEmpty(tempCompanyPartDatas)) {
                for (CompanyPartBean tempCompanyPartData : tempCompanyPartDatas) {
                    totalNum += tempCompanyPartData.getMembers();
                }
            }
            totalNum = totalNum + tempEmployeeDatas.size() + tempCommonEmployeeDatas.size();
            setSelectedTextView(totalNum);
        }
    }
    private void showSelectData(int update) {
        // Rows are ticked when their id equals an employee id in the shared employee list or a
        // selected common contact's contact id;
        // passing -1 to updateNoinDepartMenber is the same call refreshData makes after a full
        // reload.
        isDepartmentSelected = null;
        isDepartmentSelected = new SparseBooleanArray();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof EmployeeItemBean && !EmptyUtils.isEmpty(tempEmployeeDatas)) {
                EmployeeItemBean bean = (EmployeeItemBean) datas.get(i);
                for (EmployeeItemBean tempEmployeeData : tempEmployeeDatas) {
                    if (tempEmployeeData.getId() == bean.getId()) {
                        isDepartmentSelected.put(i, true);
                    }
                }
            }
            if (datas.get(i) instanceof EmployeeItemBean) {
                EmployeeItemBean bean = (EmployeeItemBean) datas.get(i);
                for (ContactItemBean data : tempCommonEmployeeDatas) {
                    if (bean.getId() == data.getContactId()) {
                        isDepartmentSelected.put(i, true);
                    }
                }
            }
        }
        adapter.setIsSelected(isDepartmentSelected);
        adapter.updateNoinDepartMenber(update);
    }
    @Override
    public <T> void refreshData(T datas, int type) {
        // Reply to createGroup: it opens ChatActivity on the returned group id with chatType 2 and
        // then finishes with isFinish, so the caller can close as well.
        if (type == 5) {
            Map<String, String> response = (Map<String, String>) datas;
            Intent intent = new Intent(this, ChatActivity.class);
            // groupid
            intent.putExtra("userId", response.get("groupid"));
            intent.putExtra("groupName", groupNameStr);
            intent.putExtra("chatType", 2);
            startActivity(intent);
            setResult(1001, new Intent().putExtra("isFinish", true));
            finish();
        } else if (type == 6) {
            // Reply to addGroupMembers: the returned text is shown as a toast and the screen
            // closes.
            CommonUtils.showToast(this, (String) datas);
            setResult(1001, new Intent().putExtra("isFinish", true));
            finish();
        } else if (type == 4) {
            // Reply to the member lookup of a one-member department: that member's chat opens.
            EmployeeItemBean[] members = (EmployeeItemBean[]) datas;
            if (members.length > 0) {
                CommonUtils.startChat(this, members[0]);
                setResult(1001, new Intent().putExtra("isFinish", true));
                finish();
            }
        } else {
            EmployeeItemBean[] arrays = (EmployeeItemBean[]) datas;
            // A null or empty result leaves the list unchanged; search() has already cleared it,
            // so no results shows an empty list.
            if (arrays != null && arrays.length > 0) {
                this.datas.clear();
                Collections.addAll(this.datas, arrays);
            }
            // A row is ticked if its id matches a selected employee or a selected common contact's
            // contact id.
            for (int index = 0; index < this.datas.size(); index++) {
                EmployeeItemBean bean = (EmployeeItemBean) this.datas.get(index);
                for (EmployeeItemBean tempEmployeeData : tempEmployeeDatas) { //员工
                    if (bean.getId() == tempEmployeeData.getId()) {
                        isDepartmentSelected.put(index, true);
                    }
                }
                for (ContactItemBean data : tempCommonEmployeeDatas) { // 好友
                    if (bean.getId() == data.getContactId()) {
                        isDepartmentSelected.put(index, true);
                    }
                }
            }
            LogUtil.warn("tag", this.datas.size() + "");
            adapter.setIsSelected(isDepartmentSelected);
            adapter.updateNoinDepartMenber(-1);
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        CommonUtils.showToast(this, msg);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to the key-up of Enter, so a single press searches once; the keyboard is
        // hidden first.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search();
            return true;
        }
        return false;
    }

    private void search() {
        searchKey = inputEt.getText().toString().trim();
        // A blank keyword is ignored. Otherwise the old results and ticks are cleared before the
        // request, so position-based flags can never point at rows from the previous search.
        if (searchKey.length() > 0) {
            datas.clear();
            isDepartmentSelected = null;
            isDepartmentSelected = new SparseBooleanArray();
            adapter.setIsSelected(isDepartmentSelected);
            adapter.notifyDataSetChanged();
            getContactList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The list is cleared after unbinding so the adapter no longer holds the results.
        if (datas != null) {
            datas.clear();
            datas = null;
        }
        isDepartmentSelected = null;
    }
}
