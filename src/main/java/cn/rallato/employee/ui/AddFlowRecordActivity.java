/*
 * Collects a follow-up record for one customer or contact and posts it through SelectionPresenter.
 * readBean turns the launch extras into followType, customerId and, for a contact, a fixed
 * contact. applySelection fills the follower and contact lists from picker results, and the reason
 * and mode dictionaries are fetched on first tap and then cached. commit validates the form, maps
 * the shown names back to dictionary keys and sends the request; presenter answers come back
 * through refreshData tagged with a RESULT_ code, and failures through showToastMessage.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import cn.rallato.employee.R;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.DataDictionaryBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.SignCustomerDetailBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.SelectionPresenter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.view.BaseView;

/**
 * 添加跟进记录。"bean" 是被跟进的客户（CustomerBean、SignCustomerDetailBean）或联系人
 * （ContactItemBean、ContactDetailBean），"customer_type" 是客户类型 0/1/2 或记录页的 17/19/21。
 * 跟进人和对接人在 SearchCompanyActivity（viewType 24/25）中选择，结果经 onActivityResult
 * 或经 SeclectedActivity 的 onNewIntent 回来。提交成功后发出本地广播
 * action_refresh_flow_record_view，让记录页和详情页刷新。
 */
public class AddFlowRecordActivity extends BaseActivity implements BaseView {
    /**
     * Serves as both the request code and the picker's viewType, so onActivityResult can hand the
     * request code back to applySelection as the viewType that tells followers from contacts.
     */
    private static final int REQUEST_FOLLOWER = 24;
    /**
     * Has the same double use as REQUEST_FOLLOWER, for the contact picker.
     */
    private static final int REQUEST_CONTACT = 25;
    /**
     * These tags are passed to the presenter and come back as the type in refreshData, which picks
     * its branch by them.
     */
    private static final int RESULT_REASONS = 1;
    private static final int RESULT_MODES = 2;
    private static final int RESULT_COMMIT = 3;
    /**
     * Used only for the counter text; the length of the text itself is not checked here.
     */
    private static final int MAX_RESULT_LENGTH = 500;

    @BindView(R.id.customer_name_tv)
    TextView customerNameTv;
    @BindView(R.id.flow_person_tv)
    TextView flowPersonTv;
    @BindView(R.id.flow_reason_tv)
    TextView flowReasonTv;
    @BindView(R.id.flow_mode_tv)
    TextView flowModeTv;
    @BindView(R.id.flow_pickup_person_tv)
    TextView flowPickupPersonTv;
    @BindView(R.id.flow_result_text)
    TextView flowResultText;
    @BindView(R.id.flow_result_et)
    ClearEditText flowResultEt;
    @BindView(R.id.result_count_tv)
    TextView resultCountTv;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.right_icon_1)
    ImageView rightIcon1;
    @BindView(R.id.right_icon_2)
    ImageView rightIcon2;
    @BindView(R.id.flow_person_lly)
    LinearLayout flowPersonLly;
    @BindView(R.id.flow_pickup_person_lly)
    LinearLayout flowPickupPersonLly;

    /**
     * 客户种类：0 意向客户，1 签约客户，2 潜在客户
     */
    private int followType = -1;
    /**
     * Stays -1 when the bean is none of the four handled types; it is sent as "id" and given to
     * the picker as "cusId".
     */
    private int customerId = -1;
    /**
     * These ids are sent as followerIds, and at least one is required to commit.
     */
    private List<Integer> followerIds = new ArrayList<>();
    /**
     * These ids are sent as contactIds and may be empty on commit.
     */
    private List<Integer> contactIds = new ArrayList<>();
    /**
     * Stays null until the first dictionary answer, so the first tap only fetches the list and
     * keyOf returns null, which makes commit refuse until a choice comes from a loaded list.
     */
    private List<DataDictionaryBean> reasons;
    private List<DataDictionaryBean> modes;

    @Override
    public BasePresenter createPresener() {
        return new SelectionPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flow_record);
        ButterKnife.bind(this);
        initTopLayout((byte) 2);
        setPageTitle(R.string.latent_popmeu_add_flow);
        // Runs before applySelection so that a contact fixed by the bean is already in contactIds
        // and on screen.
        readBean((BaseBean) getIntent().getSerializableExtra("bean"),
                getIntent().getIntExtra("customer_type", -1));
        // A launch intent carrying "selected" prefills a list the same way a picker result does.
        applySelection(getIntent());
        // Starts the counter at "0/500" before any text is typed.
        updateResultCount(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // SeclectedActivity can deliver its choice here instead of through onActivityResult, using
        // the same "selected" and "viewType" extras.
        applySelection(intent);
    }

    /**
     * Record-page codes 17, 21 and 19 map to the same kinds as 0, 1 and 2; any other code leaves
     * followType at -1 unless the bean sets it.
     */
    private void readBean(BaseBean bean, int customerType) {
        switch (customerType) {
            case 0:
            case 17:
                followType = 0;
                break;
            case 1:
            case 21:
                followType = 1;
                break;
            case 2:
            case 19:
                followType = 2;
                break;
        }
        if (bean instanceof CustomerBean) {
            CustomerBean customer = (CustomerBean) bean;
            // Intention customers are followed under their customer id, the others under their id,
            // as the record list reads them.
            customerId = followType == 0 ? customer.getCustId() : customer.getId();
            customerNameTv.setText(customer.getCustomerName());
        } else if (bean instanceof ContactItemBean) {
            ContactItemBean contact = (ContactItemBean) bean;
            // For a contact, the bean's own source type overrides the type mapped from
            // customer_type.
            followType = contact.getFromTypes();
            customerId = contact.getBusinessId();
            customerNameTv.setText(contact.getBusiness());
            fixContact(contact.getContactId(), contact.getContactName());
        } else if (bean instanceof ContactDetailBean) {
            ContactDetailBean contact = (ContactDetailBean) bean;
            followType = contact.getFromTypes();
            customerId = contact.getBusinessId();
            customerNameTv.setText(contact.getBusiness());
            fixContact(contact.getContactId(), contact.getContactName());
        } else if (bean instanceof SignCustomerDetailBean) {
            customerId = ((SignCustomerDetailBean) bean).getId();
            customerNameTv.setText(((SignCustomerDetailBean) bean).getCustomerName());
            // Only fills in followType when customer_type did not map, so a caller's 0 or 2 is
            // kept.
            if (followType < 0) {
                followType = 1;
            }
        }
    }

    /**
     * A follow-up recorded from a contact's own card is with that contact, so the picker is off.
     */
    private void fixContact(int contactId, String name) {
        // The id is added rather than replacing the list; with the picker disabled, nothing clears
        // it, so it is the contact sent on commit.
        contactIds.add(contactId);
        flowPickupPersonTv.setText(name);
        rightIcon2.setVisibility(View.INVISIBLE);
        // onViewClicked checks isEnabled before opening the picker, so this is what blocks it.
        flowPickupPersonLly.setEnabled(false);
    }

    @OnTextChanged(value = R.id.flow_result_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterResultChanged(Editable s) {
        // The Editable's length counts characters, so typing "很好" shows "2/500".
        updateResultCount(s.length());
    }

    private void updateResultCount(int count) {
        resultCountTv.setText(count + "/" + MAX_RESULT_LENGTH);
    }

    @OnClick({R.id.commit_btn, R.id.flow_person_lly, R.id.flow_pickup_person_lly, R.id.flow_reason_lly, R.id.flow_mode_lly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                commit();
                break;
            case R.id.flow_person_lly:
                openPicker(REQUEST_FOLLOWER);
                break;
            case R.id.flow_pickup_person_lly:
                // A row disabled by fixContact still receives the click binding, which is why
                // isEnabled is checked here.
                if (view.isEnabled()) {
                    openPicker(REQUEST_CONTACT);
                }
                break;
            case R.id.flow_reason_lly:
                // The first tap only requests the dictionary and refreshData opens the picker when
                // it arrives; later taps open it straight from the cache.
                if (reasons == null) {
                    ((SelectionPresenter) mPresenter).getDataDictionary("followReason", RESULT_REASONS);
                } else {
                    DialogUtils.showOptionsPicker(this, namesOf(reasons), flowReasonTv);
                }
                break;
            case R.id.flow_mode_lly:
                if (modes == null) {
                    ((SelectionPresenter) mPresenter).getDataDictionary("followType", RESULT_MODES);
                } else {
                    DialogUtils.showOptionsPicker(this, namesOf(modes), flowModeTv);
                }
                break;
        }
        // Runs after every click handled here, so the keyboard opened by the result field is
        // closed before a picker or dialog appears.
        CommonUtils.hideKeyboard(this);
    }

    private void openPicker(int viewType) {
        Intent intent = new Intent(this, SearchCompanyActivity.class);
        intent.putExtra("viewType", viewType);
        // The picker gets the customer kind and id so it can list the right people, and the
        // request code equals viewType.
        intent.putExtra("type", followType);
        intent.putExtra("cusId", customerId);
        startActivityForResult(intent, viewType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with data is applied; any other return leaves the current choice
        // unchanged.
        if (resultCode == 3 && data != null) {
            // The picker's result is parsed by viewType, so the request code (24 or 25) is written
            // into the data before it is handed on.
            data.putExtra("viewType", requestCode);
            applySelection(data);
        }
    }

    /**
     * Shows the picked people, named in a row, and keeps their ids for the request.
     */
    private void applySelection(Intent intent) {
        String selected = intent.getStringExtra("selected");
        // An empty or absent "selected" changes nothing, so a plain launch intent, or an
        // onNewIntent without a choice, keeps the lists.
        if (EmptyUtils.isEmpty(selected)) {
            return;
        }
        StringBuilder names = new StringBuilder();
        // Any viewType other than 24, including a missing one read as 0, is parsed as a contact
        // list.
        if (intent.getIntExtra("viewType", 0) == REQUEST_FOLLOWER) {
            List<EmployeeItemBean> employees = new Gson().fromJson(selected, new TypeToken<List<EmployeeItemBean>>() {
            }.getType());
            // Each selection replaces the earlier one rather than adding to it.
            followerIds.clear();
            for (EmployeeItemBean employee : employees) {
                followerIds.add(employee.getId());
                // Names are joined with a full-width comma: employees A and B show as "A，B", and
                // followerIds holds their two ids in the same order.
                names.append(names.length() > 0 ? "，" : "").append(employee.getEmployeeName());
            }
            flowPersonTv.setText(names.toString());
        } else {
            List<ContactItemBean> contacts = new Gson().fromJson(selected, new TypeToken<List<ContactItemBean>>() {
            }.getType());
            // Replaces any earlier contacts, the same way as for followers.
            contactIds.clear();
            for (ContactItemBean contact : contacts) {
                contactIds.add(contact.getContactId());
                names.append(names.length() > 0 ? "，" : "").append(contact.getContactName());
            }
            flowPickupPersonTv.setText(names.toString());
        }
    }

    private void commit() {
        // The shown text is turned back into its dictionary key; a name not in the loaded list, or
        // no list at all, gives null.
        String reason = keyOf(reasons, CommonUtils.getText(flowReasonTv));
        String mode = keyOf(modes, CommonUtils.getText(flowModeTv));
        String result = CommonUtils.getText(flowResultEt);
        // The checks run in this order, and only the first one that fails is reported.
        if (followerIds.isEmpty()) {
            CommonUtils.showToast(this, "请选择跟进人");
        } else if (reason == null) {
            CommonUtils.showToast(this, "请选择跟进原因");
        } else if (mode == null) {
            CommonUtils.showToast(this, "请选择跟进方式");
        } else if (EmptyUtils.isBlank(result)) {
            CommonUtils.showToast(this, "请填写跟进结果");
        } else {
            Map<String, Object> body = new HashMap<>();
            body.put("id", customerId);
            body.put("type", followType);
            body.put("followReason", reason);
            body.put("followType", mode);
            body.put("followDetail", result);
            // Both id lists go into the body whole, and contactIds may be an empty list.
            body.put("followerIds", followerIds);
            body.put("contactIds", contactIds);
            // Dismissed in refreshData on success, or in showToastMessage or startToLoginActivity
            // otherwise.
            showProgressDilaog();
            ((SelectionPresenter) mPresenter).addFollow(body, RESULT_COMMIT);
        }
    }

    /**
     * Keeps the dictionary order, so the picker's item i is the name of items.get(i).
     */
    private static List<String> namesOf(List<DataDictionaryBean> items) {
        List<String> names = new ArrayList<>();
        for (DataDictionaryBean item : items) {
            names.add(item.getDictionaryDetailName());
        }
        return names;
    }

    /**
     * The first item whose name equals the given name wins; a null list, or a null or unmatched
     * name, returns null.
     */
    private static String keyOf(List<DataDictionaryBean> items, String name) {
        if (items != null) {
            for (DataDictionaryBean item : items) {
                if (item.getDictionaryDetailName().equals(name)) {
                    return item.getDictionaryDetailKey();
                }
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void refreshData(T data, int type) {
        switch (type) {
            case RESULT_REASONS:
                // Cached here so later taps open the picker without another request.
                reasons = (List<DataDictionaryBean>) data;
                DialogUtils.showOptionsPicker(this, namesOf(reasons), flowReasonTv);
                break;
            case RESULT_MODES:
                modes = (List<DataDictionaryBean>) data;
                DialogUtils.showOptionsPicker(this, namesOf(modes), flowModeTv);
                break;
            case RESULT_COMMIT:
                dismissProgressDialog();
                CommonUtils.showToast(this, "添加成功");
                // Sent as a local broadcast, so only receivers registered with
                // LocalBroadcastManager in this app get it.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_refresh_flow_record_view"));
                // The screen closes only on success; an error leaves the form filled so it can be
                // sent again.
                finish();
                break;
        }
    }

    @Override
    public void startToLoginActivity() {
        // The progress dialog from commit is dismissed before the login data is cleared.
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        dismissProgressDialog();
        CommonUtils.showToast(this, msg);
    }
}
