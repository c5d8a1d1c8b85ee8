/*
 * Adds or edits a potential customer, chosen by the "operationType" intent extra: 1 adds, 2 edits
 * the passed CustomerBean and pre-fills the form. Saving starts in editButtonAction, which first
 * asks PotentialPresenter for a name check tagged 2, unless an edit keeps the same name. The
 * presenter answers through refreshData or showError. A type-2 answer runs validateInput, which
 * then calls submitPotential, and the save is tagged 1; a type-1 answer sets result 1001, shows a
 * toast and finishes. Error codes -1 and -2 from the presenter clear the name or ask the user
 * whether to continue.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.PotentialParamsBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.PotentialPresenter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.CustomerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加一个潜在客户的界面
 */
public class AddPotentialCustomerActivity extends BaseTitleActivity implements CustomerView {
    /**
     * createPresener returns this field through getPresenter, so it yields whatever has been
     * assigned when it is called; it is set in createContentView.
     */
    PotentialPresenter presenter;
    Unbinder unbinder;
    @BindView(R.id.customer_name_et)
    ClearEditText customerNameEt;
    @BindView(R.id.fixed_phone_et)
    ClearEditText fixedPhoneEt;
    @BindView(R.id.customer_contact_et)
    ClearEditText customerContactEt;
    @BindView(R.id.customer_sex_tv)
    TextView customerSexTv;
    @BindView(R.id.contact_phone_et)
    ClearEditText contactPhoneEt;
    @BindView(R.id.customer_contact_job_et)
    ClearEditText customerContactJobEt;
    @BindView(R.id.customer_address_et)
    ClearEditText customerAddressEt;
    @BindView(R.id.remark_et)
    ClearEditText remarkEt;

    /**
     * 1 means add and 2 means edit; it defaults to 1 when the extra is missing, and other values
     * set no title and fill nothing.
     */
    private int operationType;
    /**
     * May be null in add mode; every read of it is placed behind an operationType == 2 check or
     * inside fillCustomerInfo, which only edit mode calls.
     */
    private CustomerBean customerBean;

    @Override
    public BasePresenter createPresener() {
        return getPresenter();
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_potential_customer, null);
        // Binding to the inflated view must come before initData, because fillCustomerInfo writes
        // into the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initTopLayout((byte) 9);
        presenter = new PotentialPresenter(this, this);
        initData();
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }



    @Override
    protected void editButtonAction() {
        super.editButtonAction();
        // Drops a second tap that comes too soon after the first, so only one name check and save
        // is started.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // The && short-circuits, so customerBean is only dereferenced in edit mode. For example,
        // editing "A" and leaving it "A" skips the search and validates at once. Renaming it to
        // "B", or any add, sends searchPotential(name, 2), whose answer arrives as refreshData
        // type 2 or showError.
        if (operationType == 2 &&
                customerBean.getCustomerName().equals(CommonUtils.getText(customerNameEt))) {
            //编辑状态，潜在客户没有改变
            validateInput();
        } else {
            presenter.searchPotential(CommonUtils.getText(customerNameEt), 2);
        }
    }

    private void initData() {
        operationType = getIntent().getIntExtra("operationType", 1);
        customerBean = (CustomerBean) getIntent().getSerializableExtra("bean");
        switch (operationType) {
            case 1:
                setPageTitle(R.string.add_my_customer_potential);
                break;
            case 2:
                setPageTitle(R.string.edit_my_customer_potential);
                fillCustomerInfo();
                break;
            default:
                break;
        }
    }

    private void fillCustomerInfo() {
        customerNameEt.setText(customerBean.getCustomerName());
        fixedPhoneEt.setText(customerBean.getTel());
        customerContactEt.setText(customerBean.getContactName());
        // The stored gender code is turned into its display name here; submitPotential converts
        // that text back with genderToCode.
        customerSexTv.setText(CommonUtils.getGenderName(Integer.valueOf(customerBean.getGender())));
        contactPhoneEt.setText(customerBean.getContactNumber());
        customerContactJobEt.setText(customerBean.getPosition());
        customerAddressEt.setText(customerBean.getDetailAddr());
        remarkEt.setText(customerBean.getRemark());
    }

    public PotentialPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.customer_sex_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_sex_tv:
                List<String> sexList = new ArrayList<>();
                sexList.add("男");
                sexList.add("女");
                // The picker writes the chosen option directly into customerSexTv, which
                // validateInput later reads; the keyboard is hidden so it does not cover the
                // picker.
                DialogUtils.showOptionsPicker(this, sexList, customerSexTv);
                CommonUtils.hideKeyboard(this);
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入
     */
    private void validateInput() {
        // Checks run in order, and the first failure shows a dialog and stops, so only one problem
        // is reported per tap.
        if (EmptyUtils.isEmpty(CommonUtils.getText(customerNameEt))) {
            DialogUtils.showOkDialog(this, getString(R.string.sure_customer_name_right));
            return;
        }

        if (EmptyUtils.isEmpty(CommonUtils.getText(customerContactEt))) {
            DialogUtils.showOkDialog(this, getString(R.string.customer_contact_null));
            return;
        }

        if (EmptyUtils.isEmpty(CommonUtils.getText(customerSexTv))) {
            DialogUtils.showOkDialog(this, getString(R.string.customer_contact_sex_null));
            return;
        }

        if (EmptyUtils.isEmpty(CommonUtils.getText(contactPhoneEt))) {
            DialogUtils.showOkDialog(this, getString(R.string.customer_phone_null));
            return;
        }

        if (!StringUtils.isPhoneOrTel(CommonUtils.getText(contactPhoneEt))) {
            DialogUtils.showOkDialog(this, getString(R.string.customer_phone_error));
            return;
        }

        // The fixed phone is optional: an empty field passes, but a non-empty one must satisfy
        // isPhoneOrTel.
        if (!EmptyUtils.isEmpty(CommonUtils.getText(fixedPhoneEt))) {
            if (!StringUtils.isPhoneOrTel(CommonUtils.getText(fixedPhoneEt))) {
                DialogUtils.showOkDialog(this, getString(R.string.fixed_phone_error));
                return;
            }
        }

        submitPotential();
    }

    /**
     * 提交客户信息
     */
    private void submitPotential() {
        PotentialParamsBean paramsBean = new PotentialParamsBean();
        // In edit mode the existing id and contactId are carried over; in add mode they stay
        // unset.
        if (operationType == 2) {
            paramsBean.setId(customerBean.getId());
            paramsBean.setContactId(customerBean.getContactId());
        }
        paramsBean.setCustomerName(CommonUtils.getText(customerNameEt));
        // Customer type 0 and intention type 1 are fixed for every record saved from this screen.
        paramsBean.setCustomerType(0);
        paramsBean.setTel(CommonUtils.getText(fixedPhoneEt));
        paramsBean.setContactName(CommonUtils.getText(customerContactEt));
        paramsBean.setContactNumber(CommonUtils.getText(contactPhoneEt));
        paramsBean.setGender(CommonUtils.genderToCode(CommonUtils.getText(customerSexTv)));
        paramsBean.setContactNumber(CommonUtils.getText(contactPhoneEt));
        paramsBean.setContactPosition(CommonUtils.getText(customerContactJobEt));
        paramsBean.setDetailAddr(CommonUtils.getText(customerAddressEt));
        paramsBean.setRemark(CommonUtils.getText(remarkEt));
        paramsBean.setIntentionType(1);
        // Tag 1 routes the presenter's success back to the case 1 branch of refreshData.
        presenter.savePotential(paramsBean, 1);
    }

    @Override
    public <T> void refreshData(T result, int type) {
        switch (type) {
            case 2:
                validateInput();
                break;
            case 1:
                // Result code 1001 is set before finish, so the starting screen receives it; the
                // toast text differs between add and edit.
                setResult(1001);
                if (operationType == 1) {
                    CommonUtils.showToast(this, getString(R.string.add_success));
                } else {
                    CommonUtils.showToast(this, getString(R.string.keep_success));
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showError(String message, int errorCode, int position) {
        // Code -1 shows the message and clears the name, so the user must enter another. Code -2
        // asks for confirmation: confirming continues to validateInput, and declining clears the
        // name. Any other code only shows a toast.
        switch (errorCode) {
            case -1:
                DialogUtils.showOkDialog(this, message);
                customerNameEt.setText("");
                break;
            case -2:
                DialogUtils.showCommentDialog(this, message, getResources().getColor(R.color.color_222), getResources().getColor(R.color.color_222), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onClick(boolean confirm) {
                        if (!confirm) {
                            customerNameEt.setText("");
                        } else {
                            validateInput();
                        }
                    }
                });
                break;
            default:
                CommonUtils.showToast(this, message);
                break;
        }
    }
}
