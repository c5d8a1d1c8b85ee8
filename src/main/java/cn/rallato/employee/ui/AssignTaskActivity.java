/*
 * Assigns one customer to a set of employees picked on another screen. Picking opens
 * SearchCompanyActivity with request code 3. The selection comes back either as a result or as a
 * new intent, and both go through applySelection, which parses a JSON list into selectedEmployees
 * and shows the names. Submitting sends parallel employee and department id arrays, plus the
 * trimmed remark, to SelectionPresenter.batchAddAssign, tagged with customer type 0 or 2. Success
 * shows a toast and finishes, and every finish broadcasts "action_refresh_view".
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.SelectionPresenter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.ui.views.SubTextView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 分派任务界面
 */
public class AssignTaskActivity extends BaseActivity implements BaseView {
    private Unbinder unbinder;
    @BindView(R.id.assign_remark_et)
    ClearEditText assignRemarkEt;

    @BindView(R.id.select_assign_persion)
    SubTextView selectPersionTextView;

    @BindView(R.id.assign_reamrk_count_tv)
    TextView remarkCountTv;

    /**
     * Used both as the request code when opening the picker and as the result code accepted back
     * in onActivityResult.
     */
    private final int requestCode = 3;

    /**
     * Null until applySelection runs; it is replaced on every selection, even when the parsed list
     * is empty.
     */
    private List<EmployeeItemBean> selectedEmployees;
    private CustomerBean customerBean;
    /**
     * Read from the "customer_type" extra with -1 as default; only 0 and 2 lead to opening the
     * picker or sending the assignment.
     */
    private int customerType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assgin_layout);
        unbinder = ButterKnife.bind(this);
        customerBean = (CustomerBean) getIntent().getSerializableExtra("bean");
        customerType = getIntent().getIntExtra("customer_type", -1);

        initTopLayout((byte) 2);
        setPageTitle(R.string.str_popmenu_assign);
        initViews();
        // Shows the counter for an empty remark before the user types.
        updateRemarkCount(0);
        LogUtil.debug("trace", "onCreate:"+getTaskId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("trace", "onNewIntent");
        // A selection delivered as a new intent is applied exactly like one from onActivityResult,
        // and the counter is then refreshed from the current remark text.
        applySelection(intent);
        LogUtil.debug("trace", "onResume:"+getTaskId());
        updateRemarkCount(assignRemarkEt.getText().length());
    }

    private void initViews() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels anything registered with ProgressObserverManager under "addAssignTask" when the
        // screen goes away.
        ProgressObserverManager.getInstance().cancel("addAssignTask");
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresener() {
        // submitAssign casts mPresenter back to SelectionPresenter, so the object created here
        // must stay of that type.
        return new SelectionPresenter(this, this);
    }

    @OnTextChanged(value = R.id.assign_remark_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        updateRemarkCount(s.length());
    }

    /**
     * 更新备注数量
     */
    private void updateRemarkCount(int count) {
        // The resource is a format string with one integer slot, which receives the current remark
        // length.
        String subCount = String.format(getResources().getString(R.string.str_assign_remark_count), count);
        remarkCountTv.setText(subCount);
    }

    @OnClick({R.id.assign_btn_submit, R.id.select_assign_persion})
    public void onclickViewAction(View view) {
        switch (view.getId()) {
            case R.id.assign_btn_submit:
                submitAssign();
                break;
            case R.id.select_assign_persion:
                openSelectPage();
                break;
            default:
                break;
        }
    }

    /**
     * 提交指派任务
     */
    private void submitAssign() {
        // The only check before sending is that the shown names are not blank; whitespace alone
        // counts as empty because of trim.
        if (selectPersionTextView.getText().toString().trim().length() <= 0) {
            CommonUtils.showToast(AssignTaskActivity.this, "负责人不能为空");
            return;
        }
        showProgressDilaog();
        // The arrays are parallel by index. For example, employees (id 5, depart 2) and (id 8,
        // depart 3) give empIds {5, 8} and departIds {2, 3}.
        int[] empIds = new int[selectedEmployees.size()];
        int[] departIds = new int[selectedEmployees.size()];
        for (int i = 0; i < selectedEmployees.size(); i++) {
            EmployeeItemBean bean = selectedEmployees.get(i);
            empIds[i] = bean.getId();
            departIds[i] = bean.getDepartId();
        }
        String remark = assignRemarkEt.getText().toString().trim();
        // The customer type is passed through unchanged; for any value other than 0 or 2, no
        // request is sent.
        switch (customerType) {
            case 2:
                ((SelectionPresenter) mPresenter).batchAddAssign(new int[]{customerBean.getId()}, empIds, departIds, 2, remark);
                break;
            case 0:
                ((SelectionPresenter) mPresenter).batchAddAssign(new int[]{customerBean.getId()}, empIds, departIds, 0, remark);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result whose request and result codes are both 3 is applied; other results are
        // ignored.
        if (requestCode == this.requestCode && resultCode == this.requestCode) {
            applySelection(data);
        }
    }

    /**
     * 填充选择结果
     */
    private void applySelection(Intent data) {
        // The "selected" extra carries a JSON array of EmployeeItemBean, turned back into a list
        // through Gson with a TypeToken.
        String seletedItems = data.getStringExtra("selected");
        LogUtil.debug("trace", "seletedItems:" + seletedItems);
        Gson gson = new Gson();
        selectedEmployees = gson.fromJson(seletedItems, new TypeToken<List<EmployeeItemBean>>() {
        }.getType());
        if (selectedEmployees != null && selectedEmployees.size() > 0) {
            StringBuilder showNames = new StringBuilder();
            // Names are joined with a full-width comma and no trailing one, so "A", "B" becomes
            // "A，B".
            for (int i = 0; i < selectedEmployees.size(); i++) {
                if (i == selectedEmployees.size() - 1) {
                    showNames.append(selectedEmployees.get(i).getEmployeeName());
                } else {
                    showNames.append(selectedEmployees.get(i).getEmployeeName());
                    showNames.append("，");
                }
            }
            selectPersionTextView.setText(StringUtils.valueOrDash(showNames.toString()));
        }
    }

    /**
     * 选择指派人
     */
    private void openSelectPage() {
        // The "type" and "viewType" extras passed to SearchCompanyActivity depend on customerType:
        // 2 goes with 32 and 0 with 33. For other types the intent stays null and no page opens.
        Intent intent = null;
        switch (customerType) {
            case 2:
                intent = new Intent();
                intent.putExtra("type", 2);
                intent.putExtra("viewType", 32);
                break;
            case 0:
                intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("viewType", 33);
                break;
            default:
                break;
        }
        if (intent != null) {
            intent.setClass(this, SearchCompanyActivity.class);
            startActivityForResult(intent, requestCode);
        }

    }

    @Override
    public <T> void refreshData(T result, int type) {
        // Any callback here counts as success, whatever the type; failures arrive through
        // showToastMessage or startToLoginActivity instead.
        CommonUtils.showToast(this, "指派成功");
        dismissProgressDialog();
        finish();
    }

    @Override
    public void finish() {
        // Every finish of this screen, not only after a successful assignment, sends the local
        // "action_refresh_view" broadcast before closing.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_refresh_view"));
        super.finish();
    }

    @Override
    public void startToLoginActivity() {
        // The progress dialog is closed before login data is cleared, so it does not stay on
        // screen.
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String toastMsg) {
        // Closes the progress dialog started by submitAssign before showing the message.
        dismissProgressDialog();
        CommonUtils.showToast(this, toastMsg);
    }
}
