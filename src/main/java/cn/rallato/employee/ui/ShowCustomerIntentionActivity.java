/*
 * Shows a customer's intention text in one field and, with edit permission, sends the edited text
 * through ApprovalPresenter.updateIntentionDetail when the bar's edit button is pressed. Any
 * answer that reaches refreshData is treated as a successful save.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.ApprovalPresenter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.view.BaseView;

/**
 * 客户意向：显示意向客户的意向说明（extra "customer_intention"），有编辑权限时可修改并保存。
 * 保存成功后以结果码 1001 返回新文本（extra "intention"）。
 */
public class ShowCustomerIntentionActivity extends BaseActivity implements BaseView {
    private EditText intentionEt;
    private int customerId;

    @Override
    public BasePresenter createPresener() {
        return new ApprovalPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_customer_intention);
        customerId = getIntent().getIntExtra("id", 0);
        // This one permission decides both the top bar style (9 with the edit button, 2 without)
        // and whether the field can be edited.
        boolean editable = PermissionManager.getInstance().hasPermission("/intetion/customer/edit");
        initTopLayout(editable ? (byte) 9 : (byte) 2);
        setPageTitle("客户意向");
        intentionEt = (EditText) findViewById(R.id.intention_et);
        intentionEt.setText(getIntent().getStringExtra("customer_intention"));
        intentionEt.setEnabled(editable);
    }

    @Override
    protected void editButtonAction() {
        super.editButtonAction();
        // Drops a quick second tap, so one press sends one request.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        showProgressDilaog();
        ((ApprovalPresenter) mPresenter).updateIntentionDetail(customerId, CommonUtils.getText(intentionEt), 0);
    }

    @Override
    public <T> void refreshData(T data, int type) {
        dismissProgressDialog();
        CommonUtils.showToast(this, getString(R.string.keep_success));
        Intent intent = new Intent();
        // The returned text is read from the field when the answer arrives.
        intent.putExtra("intention", CommonUtils.getText(intentionEt));
        // Callers match 1001 to pick up "intention"; leaving with the back button sets no result.
        setResult(1001, intent);
        finish();
    }

    @Override
    public void startToLoginActivity() {
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        dismissProgressDialog();
        CommonUtils.showToast(this, msg);
    }
}
