/*
 * Collects a customer-intention form (name, type, contact, gender, phone, region, address and
 * business labels) and saves it through IntentionPresenter. The integer extra operationType
 * chooses how initData prefills the form and which ids submitIntention copies into the request.
 * Presenter calls carry a type number, and refreshData and showError branch on that same number:
 * 4 fills the edit form, 3 marks the customer name as checked and stores customerIdBean, and 2
 * ends a save. Outside edit mode, pressing save first reruns the name check with submitPending
 * set, so validation and the request run only once that check's result arrives.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.CustomerIDBean;
import cn.rallato.employee.bean.EnterpriseMainBean;
import cn.rallato.employee.bean.IntentionParamsBean;
import cn.rallato.employee.bean.LabelBean;
import cn.rallato.employee.citypicker.Interface.OnCityItemClickListener;
import cn.rallato.employee.citypicker.bean.CityBean;
import cn.rallato.employee.citypicker.bean.DistrictBean;
import cn.rallato.employee.citypicker.bean.ProvinceBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.IntentionPresenter;
import cn.rallato.employee.util.CityPickerHelper;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.CustomerView;
import cn.rallato.employee.ui.views.ClearEditText;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddIntentionCustomerActivity extends BaseActivity implements CustomerView,LabelPopupWindow.OnLabelClickListener {
    @BindView(R.id.customer_name_et)
    ClearEditText customerNameEt;
    @BindView(R.id.customer_type_tv)
    TextView customerTypeTv;
    @BindView(R.id.customer_contact_et)
    ClearEditText customerContactEt;
    @BindView(R.id.customer_sex_tv)
    TextView customerSexTv;
    @BindView(R.id.contact_phone_et)
    ClearEditText contactPhoneEt;
    @BindView(R.id.customer_address_tv)
    TextView customerAddressTv;
    @BindView(R.id.customer_detail_address_et)
    ClearEditText customerDetailAddressEt;
    @BindView(R.id.business_label_tv)
    TextView businessLabelTv;
    @BindView(R.id.customer_intention_tv)
    TextView customerIntentionTv;
    /**
     * Customer passed in as the "bean" extra; it is read in modes 0 and 2, where its ids go into
     * the request.
     */
    private CustomerBean customerBean;
    /**
     * Region codes are set only by the city picker or by loaded intention details, and
     * validateAndSubmit refuses to save unless all three are non-empty.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * Names of the chosen region are handed back to the picker on its next opening and are used to
     * build the address text.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private LabelPopupWindow labelDialog;
    /**
     * Result of the name check. submitIntention needs its customer id and enterprise business id
     * in every mode except 2, so it must be set before any non-edit save.
     */
    CustomerIDBean customerIdBean;
    /**
     * 操作类型
     */
    private int operationType;
    /**
     * Enterprise passed as the "e_bean" extra; it is read only in modes 3 and 4.
     */
    EnterpriseMainBean enterpriseBean;

    /**
     * 标签列表
     */
    private List<LabelBean> labelList = new ArrayList<>();
    /**
     * 已选标签id列表
     */
    private List<Integer> selectedLabelIds = new ArrayList<>();
    /**
     * Set after any answer to the name check, whether it succeeds or fails. Once true, the type
     * and gender pickers open directly and losing focus no longer starts a check.
     */
    boolean customerChecked = false;//客户名称是否已校验
    /**
     * Set by the save button outside edit mode so that a successful name check goes on to validate
     * and submit; cleared once a check answer arrives.
     */
    private boolean submitPending = false;//准备提交,而客户名称校验还未完成

    /**
     * Supplies the presenter that every call here casts to IntentionPresenter, so this must keep
     * returning that type.
     */
    @Override
    public BasePresenter createPresener() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_intention_customer);
        // Binding must come after setContentView so the views exist, and before initData, which
        // writes to the bound views.
        ButterKnife.bind(this);
        initTopLayout((byte) 2);
        initData();
    }

    private void initData() {
        // A missing extra yields 1, the plain add mode with an empty form.
        operationType = getIntent().getIntExtra("operationType", 1);
        customerBean = (CustomerBean) getIntent().getSerializableExtra("bean");
        enterpriseBean = (EnterpriseMainBean) getIntent().getSerializableExtra("e_bean");
        switch (operationType) {
            case 0:
                setPageTitle(R.string.add_my_customer_intention);
                fillCustomerInfo();
                break;
            case 1:
                setPageTitle(R.string.add_my_customer_intention);
                break;
            case 2://编辑意向
                setPageTitle(R.string.edit_my_customer_intention);
                customerNameEt.setEnabled(false);
                ((IntentionPresenter) mPresenter).loadIntentionPage(customerBean.getId(), 4);
                break;
            case 3:
                setPageTitle(R.string.add_customer_intention);
                fillEnterpriseInfo();
                break;
            case 4:
                setPageTitle(R.string.add_my_customer_intention);
                fillEnterpriseInfo();
                break;
            default:
                break;
        }
        // Starts the name check when the name field loses focus. This happens only outside edit
        // mode, while no check result exists yet, and when a name has been typed; for example,
        // typing a name and then tapping the contact field sends one check.
        customerNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override//转移焦点时
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && operationType != 2//非编辑时
                        && EmptyUtils.isEmpty(customerIdBean)//首次对该客户进行查询
                        && !EmptyUtils.isEmptyText(CommonUtils.getText(customerNameEt))//已填入客户名称
                        && !customerChecked) {//未对该名称客户进行过校验
                    ((IntentionPresenter) mPresenter).searchIntention(CommonUtils.getText(customerNameEt), 3);
                }

            }
        });
    }

    /**
     * 填充企业信息
     */
    private void fillEnterpriseInfo() {
        // Requires enterpriseBean to be non-null, so modes 3 and 4 need the e_bean extra.
        customerNameEt.setText(enterpriseBean.getName());
        customerDetailAddressEt.setText(enterpriseBean.getAddress());
        customerTypeTv.setText(enterpriseBean.getCustomType());
    }

    /**
     * 填充客户信息
     */
    private void fillCustomerInfo() {
        // Mode 0 prefills only these fields; the region codes stay empty, so the user must still
        // pick a region before saving.
        customerNameEt.setText(customerBean.getCustomerName());
        customerTypeTv.setText(CommonUtils.nullToDash(customerBean.getCustomerType()));
        customerContactEt.setText(customerBean.getContactName());
        customerSexTv.setText(CommonUtils.getGenderName(customerBean.getGender()));
        contactPhoneEt.setText(customerBean.getContactNumber());
        customerDetailAddressEt.setText(customerBean.getDetailAddr());
    }

    public IntentionPresenter newPresenter() {
        return new IntentionPresenter(this, this);
    }

    @OnClick({R.id.business_label_tv, R.id.customer_address_tv, R.id.keep_tv, R.id.customer_sex_tv, R.id.customer_type_tv,R.id.customer_intention_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_intention_tv:
                Intent intent=new Intent(this,EditerClientIntentionActivity.class);
                intent.putExtra("topTitle", "客户意向");
                intent.putExtra("intention", CommonUtils.getText(customerIntentionTv));
                startActivityForResult(intent, 1001);
                break;
            case R.id.keep_tv:
                // Taps that follow each other too quickly are dropped here, so only one save or
                // check is sent.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Edit mode validates at once, because its name field is disabled and customerBean
                // supplies the ids.
                if (operationType == 2) {
                    validateAndSubmit();
                } else {
                    if (EmptyUtils.isEmptyText(CommonUtils.getText(customerNameEt))) {//客户名为空
                        DialogUtils.showOkDialog(this, getString(R.string.sure_customer_name_right));
                        return;
                    }
                    // Outside edit mode the name is checked again on every save, even if it was
                    // already checked; the save continues in refreshData once type 3 succeeds.
                    submitPending = true;
                    ((IntentionPresenter) mPresenter).searchIntention(CommonUtils.getText(customerNameEt), 3);
                }
                break;
            case R.id.business_label_tv:
                Intent intent1 = new Intent(this, SelectLabelsActivity.class);
                // The current label ids go out as a JSON array, for example [3,7], and the reply
                // comes back to onActivityResult under request code 1000.
                intent1.putExtra("labels", JSON.toJSONString(selectedLabelIds));
                startActivityForResult(intent1, 1000);
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.customer_address_tv:
                showCityPicker();
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.customer_sex_tv:
                // The picker opens only in edit mode or after a name check. Otherwise this tap
                // just starts the check, and the user has to tap again.
                if (operationType == 2 || customerChecked) {
                    List<String> mlList = new ArrayList<>();
                    mlList.add("男");
                    mlList.add("女");
                    DialogUtils.showOptionsPicker(this, mlList, customerSexTv);
                    CommonUtils.hideKeyboard(this);
                } else {//客户名未经过校验
                    ((IntentionPresenter) mPresenter).searchIntention(CommonUtils.getText(customerNameEt), 3);
                }
                break;
            case R.id.customer_type_tv:
                if (operationType == 2 || customerChecked) {
                    List<String> mlList1 = new ArrayList<>();
                    mlList1.add("企业");
                    DialogUtils.showOptionsPicker(this, mlList1, customerTypeTv);
                    CommonUtils.hideKeyboard(this);
                } else {//客户名未经过校验
                    ((IntentionPresenter) mPresenter).searchIntention(CommonUtils.getText(customerNameEt), 3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 brings back the intention note. For the labels only result code 1001 for
        // request 1000 is handled; any other result leaves them as they were.
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            customerIntentionTv.setText(data.getStringExtra("intention"));
        }
        if (requestCode == 1000 && resultCode == 1001) {
            if (!EmptyUtils.isEmpty(data)) {
                List<LabelBean> selectList = JSON.parseArray(data.getStringExtra("selected"), LabelBean.class);
                // An empty or missing selection keeps the previous ids and text, while a non-empty
                // one replaces both. For labels A and B with ids 3 and 7, the text becomes "A,B"
                // and the id list becomes [3, 7].
                if (!EmptyUtils.isEmpty(selectList)) {
                    selectedLabelIds.clear();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < selectList.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(selectList.get(i).getLabelName());
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(selectList.get(i).getLabelName());
                        }
                        selectedLabelIds.add(selectList.get(i).getId());
                    }
                    businessLabelTv.setText(stringBuilder.toString());
                }
                LogUtil.debug("tag", selectedLabelIds.toString());
            }
        }
    }

    /**
     * 表单检验
     */
    private void validateAndSubmit() {
        // Checks run in display order and stop at the first empty or malformed field, which a
        // dialog names. The request is built only when every check passes.
        if (EmptyUtils.isEmptyText(CommonUtils.getText(customerNameEt))) {//客户名为空
            DialogUtils.showOkDialog(this, getString(R.string.sure_customer_name_right));
        } else if (EmptyUtils.isEmptyText(CommonUtils.getText(customerTypeTv))) {//客户类型为空
            DialogUtils.showOkDialog(this, getString(R.string.customer_type_null));
        } else if (EmptyUtils.isEmptyText(CommonUtils.getText(customerContactEt))) {//联系人为空
            DialogUtils.showOkDialog(this, getString(R.string.customer_contact_null));
        } else if (EmptyUtils.isEmptyText(CommonUtils.getText(customerSexTv))) {//性别为空
            DialogUtils.showOkDialog(this, getString(R.string.customer_contact_sex_null));
        } else if (EmptyUtils.isEmptyText(CommonUtils.getText(contactPhoneEt))) {//电话为空
            DialogUtils.showOkDialog(this, getString(R.string.customer_phone_null));
        } else if (!StringUtils.isPhoneOrTel(CommonUtils.getText(contactPhoneEt))) {//电话格式错误
            DialogUtils.showOkDialog(this, getString(R.string.customer_phone_error));
        } else if (EmptyUtils.isEmptyText(provinceCode) || EmptyUtils.isEmptyText(cityCode) || EmptyUtils.isEmptyText(countyCode)) {//省市区至少一个为空
            DialogUtils.showOkDialog(this, getString(R.string.customer_address_null));
        } else if (EmptyUtils.isEmptyText(CommonUtils.getText(customerDetailAddressEt))) {//详细地址为空
            DialogUtils.showOkDialog(this, getString(R.string.customer_detail_address_null));
        } else if (EmptyUtils.isEmptyText(CommonUtils.getText(businessLabelTv))) {//经营标签为空
            DialogUtils.showOkDialog(this, getString(R.string.customer_label_null));
        } else {
            submitIntention();
        }
    }

    /**
     * 提交客户意向
     */
    private void submitIntention() {
        IntentionParamsBean bean = new IntentionParamsBean();
        // Each mode fills different ids. Modes 1, 3 and 4 take the customer id from the name
        // check, and mode 2 reuses the ids of the edited record. Mode 0 links the potential
        // customer's id and contact to the checked customer id and sets potential type 1.
        switch (operationType) {
            case 1:
                bean.setCustId(customerIdBean.getCustomerId());
                break;
            case 2:
                bean.setId(customerBean.getId());
                bean.setContactId(customerBean.getContactId());
                bean.setCustId(customerBean.getCustId());
                break;
            case 0:
                bean.setPotentialId(customerBean.getId());//潜在客户编号
                bean.setContactId(customerBean.getContactId());
                bean.setCustId(customerIdBean.getCustomerId());
                bean.setPotentialType(1);
                break;
            case 3:
            case 4:
                bean.setCustId(customerIdBean.getCustomerId());
                break;
        }
        bean.setCustomerName(CommonUtils.getText(customerNameEt));
        if (operationType != 2) {
            // Concatenating with "" turns the enterprise business id into a string, so 42 becomes
            // "42".
            bean.setCustQueryId(customerIdBean.getEnterpriseBusinessId() + "");
        }
        // The customer type is always sent as 0, whatever the type field shows; that field is
        // checked only for being filled.
        bean.setCustomerType(0);
        bean.setContactName(CommonUtils.getText(customerContactEt));
        bean.setContactPhone(CommonUtils.getText(contactPhoneEt));
        bean.setGender(CommonUtils.genderToCode(CommonUtils.getText(customerSexTv)));
        bean.setProvinceCode(provinceCode);
        bean.setCityCode(cityCode);
        bean.setCountyCode(countyCode);
        bean.setDetailAddr(CommonUtils.getText(customerDetailAddressEt));
        bean.setBusinessLabelIds(selectedLabelIds);
        // Mode 3 sends intention type 0, and every other mode sends 1.
        if (operationType == 3) {
            bean.setIntentionType(0);
        } else {
            bean.setIntentionType(1);
        }
        bean.setCustIntentionDetail(CommonUtils.getText(customerIntentionTv));
        LogUtil.debug("tag", new Gson().toJson(bean));
        ((IntentionPresenter) mPresenter).saveIntention(bean, 2);
    }

    /**
     * 显示地区选择器
     */
    private void showCityPicker() {
        CityPickerHelper.getInstance().showCityPicker(this, new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean county) {
                super.onSelected(province, city, county);
                LogUtil.debug("tag p", province.getId() + "&&" + city.getId() + "&&" + county.getId());
                // Ids become strings by concatenation, and the displayed address joins the three
                // names with no separator between them.
                provinceCode = province.getId() + "";
                cityCode = city.getId() + "";
                countyCode = county.getId() + "";
                provinceName = province.toString();
                cityName = city.toString();
                countyName = county.toString();
                String sb = provinceName +
                        cityName +
                        countyName;
                customerAddressTv.setText(sb);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        }, provinceName, cityName, countyName);

    }


    /**
     * 显示所有标签进行选择
     */
    private void showLabelDialog() {
        // The dialog reports button taps to setOnItemClick on this activity, which then confirms
        // or dismisses it.
        labelDialog = new LabelPopupWindow(this, labelList);
        labelDialog.setItemClickListener(this);
        labelDialog.showMenu(businessLabelTv);
    }

    /**
     * 确定客户所拥有的标签
     */
    private void confirmLabels() {
        // The id of each selected label is added to selectedLabelIds, and the names are joined
        // with a full-width comma. An empty selection only clears the text.
        List<LabelBean> selectList = labelDialog.getSelectedLabels();
        if (EmptyUtils.isEmpty(selectList)) {
            businessLabelTv.setText(null);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                selectedLabelIds.add(selectList.get(i).getId());
                if (i == 0) {
                    stringBuilder.append(selectList.get(i).getLabelName());
                } else {
                    stringBuilder.append("，");
                    stringBuilder.append(selectList.get(i).getLabelName());
                }
            }
            businessLabelTv.setText(stringBuilder.toString());
        }
        labelDialog.dismiss();
    }

    @Override
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                labelDialog.dismiss();
                break;
            case R.id.btn_sure:
                confirmLabels();
                break;
        }
    }

    @Override
    public <T> void refreshData(T response, int responseType) {
        // Each case handles the answer to the presenter call sent with the same number: 4 comes
        // from loadIntentionPage, 3 from searchIntention and 2 from saveIntention.
        switch (responseType) {
            case 4://意向详情
                IntentionParamsBean intentionParamsBean = (IntentionParamsBean) response;
                fillIntentionInfo(intentionParamsBean);
                break;
            case 0://标签列表
                // The received list replaces labelList, and the dialog opens on it at once.
                labelList = (List<LabelBean>) response;
                showLabelDialog();
                break;
            case 3://客户名校验通过
                customerIdBean = (CustomerIDBean) response;
                // Marks the name as checked. If the save button started this check, the form is
                // now validated and submitted.
                customerChecked = true;
                //若客户名校验等待提交
                if (submitPending) {
                    submitPending = false;
                    validateAndSubmit();
                }
                break;
            case 2://意向保存成功
                // The new id comes back as a Double and is truncated to int before going to the
                // detail screen, so 128.0 becomes 128.
                double newAddCustomerId = (Double) response;
                Intent intent = new Intent(this, IntentionCustomerDetailActivity.class);
                intent.putExtra("id", (int) newAddCustomerId);
                // Modes 1 and 2 return result code 1001 to the caller. Mode 0 opens the detail
                // screen and sends a local action_refresh_view broadcast, mode 4 only opens the
                // detail screen, and mode 3 opens nothing. Every mode then shows a toast and
                // finishes.
                switch (operationType) {
                    case 1:
                    case 2:
                        setResult(1001);
                        break;
                    case 0:
                        startActivity(intent);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_refresh_view"));
                        break;
                    case 4:
                        startActivity(intent);
                        break;

                }
                if (operationType == 2) {
                    CommonUtils.showToast(this, getString(R.string.keep_success));
                } else {
                    CommonUtils.showToast(this, getString(R.string.add_success));
                }
                finish();

                break;
        }
    }

    /**
     * 填充意向信息
     */
    private void fillIntentionInfo(IntentionParamsBean intentionParamsBean) {
        // Copies the region codes and names, so a save without re-picking sends the loaded region
        // and the picker starts from it.
        provinceCode = intentionParamsBean.getProvinceCode();
        cityCode = intentionParamsBean.getCityCode();
        countyCode = intentionParamsBean.getCountyCode();
        provinceName = intentionParamsBean.getProvinceName();
        cityName = intentionParamsBean.getCityName();
        countyName = intentionParamsBean.getCountyName();
        customerNameEt.setText(intentionParamsBean.getCustomerName());
        customerTypeTv.setText(CommonUtils.getCustomerTypeName(intentionParamsBean.getCustomerType()));
        customerContactEt.setText(intentionParamsBean.getContactName());
        customerSexTv.setText(CommonUtils.getGenderName(intentionParamsBean.getGender()));
        contactPhoneEt.setText(intentionParamsBean.getContactPhone());
        String sb = intentionParamsBean.getProvinceName() +
                intentionParamsBean.getCityName() +
                intentionParamsBean.getCountyName();
        customerAddressTv.setText(sb);
        customerDetailAddressEt.setText(intentionParamsBean.getDetailAddr());
        customerIntentionTv.setText(intentionParamsBean.getCustIntentionDetail());
        //意向标签
        StringBuilder stringBuilder = new StringBuilder();
        // An empty label list shows as "-". Otherwise each loaded label id is added to
        // selectedLabelIds, so a save without touching the labels still sends them.
        if (EmptyUtils.isEmpty(intentionParamsBean.getBusinessLabelList())) {
            stringBuilder.append("-");
        } else {
            for (int i = 0; i < intentionParamsBean.getBusinessLabelList().size(); i++) {
                if (i == 0) {
                    stringBuilder.append(intentionParamsBean.getBusinessLabelList().get(i).getLabelName());
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(intentionParamsBean.getBusinessLabelList().get(i).getLabelName());
                }
                selectedLabelIds.add(intentionParamsBean.getBusinessLabelList().get(i).getId());
            }
        }
        businessLabelTv.setText(stringBuilder.toString());
    }

    @Override
    public void showError(String message, int code, int responseType) {
        // Failures other than the name check appear as a toast with the message that was received.
        if (responseType != 3) {
            CommonUtils.showToast(this, message);
        } else {
            // Code 112 gets its own message, and any other failure of the check gets the general
            // name prompt.
            if (code == 112) {
                DialogUtils.showOkDialog(this, getString(R.string.sure_customer_name_tip));
            } else {
                DialogUtils.showOkDialog(this, getString(R.string.sure_customer_name_right));
            }
            // A failed check still counts as checked. It empties the name field and cancels any
            // pending save, so the user must type a name and press save again.
            customerChecked = true;
            customerNameEt.setText("");
            submitPending = false;
        }

    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

}
