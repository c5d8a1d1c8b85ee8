/*
 * A form that either edits a contact passed as the serialized "detailBean" extra or adds a new
 * one, which may be tied to a customer given by "customerId" and "customerName". onCreate reads
 * these extras, picks the title, fills the form and asks ContactDetailPresenter for the contact
 * types. The presenter's replies arrive in refreshData: a type array fills the picker names, and
 * any other payload counts as a saved contact, which broadcasts an update and finishes. Saving
 * runs through editButtonAction, which validates with collectFormBean and then adds or, only when
 * isFormModified finds changes, updates. The company comes back from SearchCompanyActivity through
 * onActivityResult.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.ContactCompanyBean;
import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.bean.ContactTypeBean;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:编辑联系人
 */

public class EditContactActivity extends BaseActivity implements BaseView {
	//控件
	@BindView(R.id.name_et)
	ClearEditText nameEt;
	@BindView(R.id.phone_et)
	ClearEditText phoneEt;
	@BindView(R.id.sex_tv)
	TextView sexTv;
	@BindView(R.id.contact_type_tv)
	TextView contactTypeTv;
	@BindView(R.id.select_company_tv)
	TextView selectCompanyTv;
	@BindView(R.id.department_et)
	ClearEditText departmentEt;
	@BindView(R.id.job_et)
	ClearEditText jobEt;
	@BindView(R.id.email_et)
	ClearEditText emailEt;
	@BindView(R.id.wechat_et)
	ClearEditText wechatEt;
	@BindView(R.id.qq_et)
	ClearEditText qqEt;
	@BindView(R.id.select_company_lly)
	LinearLayout selectCompanylly;
	@BindView(R.id.remark_tv_et)
	ClearEditText remarkTvEt;
	@BindView(R.id.right_icon)
	ImageView rightIcon;
	@BindView(R.id.add_btn)
	ToggleButton addBtn;
	@BindView(R.id.sex_lly)
	LinearLayout sexLly;

	/**
	 * Mirrors the toggle's checked state. Only the listener set in initAddButton writes it, and
	 * collectFormBean reads it.
	 */
	boolean isFrequent = false;
	/**
	 * The "type" extra, or -1 when it is absent. It selects the title and the company search's
	 * viewType, and it is stored as fromTypes.
	 */
	int sourceType;
	private String customerName;
	//数据
	private ContactDetailBean detailBean;//待编辑的联系人

	private ContactTypeBean[] contactTypes;//联系人类型
	private List<String> contactTypeNames = new ArrayList<>();//联系人类型名称

	/**
	 * Holds either a CustomerBean or a ContactCompanyBean, depending on the picker's result type;
	 * collectFormBean tells them apart with instanceof.
	 */
	private BaseBean selectedCompany;//选择的公司

	/**
	 * Sent back to the caller by finish. Only the save branch of refreshData sets it to true;
	 * showToastMessage and startToLoginActivity reset it.
	 */
	private boolean saveSuccess = false;

	private Unbinder unbinder;
	/**
	 * Used both as the request code for SearchCompanyActivity and as the result code expected back
	 * from it.
	 */
	private final int requestCode = 3;
	/**
	 * -1 means no customer was passed.
	 */
	private int customerId = -1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_contact);
		unbinder = ButterKnife.bind(this);
		initTopLayout((byte) 9);
		detailBean = (ContactDetailBean) getIntent().getSerializableExtra("detailBean");
		customerId = getIntent().getIntExtra("customerId", -1);
		customerName = getIntent().getStringExtra("customerName");
		sourceType = getIntent().getIntExtra("type", -1);
		LogUtil.debug("EditContactLog", "initView type:" + sourceType);
		// Edit mode applies only when a contact is given without a customerId. Otherwise the title
		// follows sourceType, and values other than 0 and 1 leave it unchanged.
		if (detailBean != null && customerId == -1) {
			setPageTitle(R.string.contact_data_edit);
		} else {
			switch (sourceType) {
				case 0:
					setPageTitle(R.string.add_intetion_contact);
					break;
				case 1:
					setPageTitle(R.string.add_sign_contact);
					break;
			}

			if (!EmptyUtils.isEmpty(customerName)) {
				rightIcon.setVisibility(View.GONE);
			}
		}

		// initAddButton attaches the listener before fillForm calls setChecked, so a stored
		// nonzero frequent flag flips the toggle and passes through the listener into isFrequent.
		initAddButton();
		fillForm();
		// The type picker stays closed until refreshData has filled contactTypeNames.
		loadContactTypes();
	}

	@OnFocusChange({R.id.phone_et, R.id.email_et})
	void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.phone_et:
				if (!hasFocus) {
					String textPhone = phoneEt.getText().toString().trim();

					if (textPhone.length() > 0) {
						if (!StringUtils.isPhoneOrTel(textPhone)) {
							CommonUtils.showToast(this, "电话号码格式不对");
							return;
						}
					}
				}
				break;
			case R.id.email_et:
				if (!hasFocus) {
					String textEmail = emailEt.getText().toString().trim();
					if (textEmail.length() > 0) {
						if (!StringUtils.isEmail(textEmail)) {
							CommonUtils.showToast(this, "email格式不对");
							return;
						}
					}
				}
				break;
		}
	}

	private void initAddButton() {
		addBtn.setChecked(false);
		addBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isFrequent = isChecked;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (detailBean != null) {
			detailBean = null;
		}
	}

	private void fillForm() {
		if (detailBean != null) {
			setTextIfPresent(nameEt, detailBean.getContactName());
			String sex = detailBean.getGender();
			if (sex != null && sex.length() > 0) {
				// A gender of "0" shows 男 and any other non-empty value shows 女. collectFormBean
				// maps the text back the same way.
				if ("0".equals(sex)) {
					sexTv.setText("男");
				} else {
					sexTv.setText("女");
				}
			}
			setTextIfPresent(phoneEt, detailBean.getContactNumber());
			setTextIfPresent(contactTypeTv, detailBean.getContactTypeName());
			setTextIfPresent(selectCompanyTv, detailBean.getBusiness());
			setTextIfPresent(departmentEt, detailBean.getBusinessOrg());
			setTextIfPresent(jobEt, detailBean.getPosition());
			setTextIfPresent(emailEt, detailBean.getEmail());
			setTextIfPresent(wechatEt, detailBean.getWechat());
			setTextIfPresent(qqEt, detailBean.getQq());
			setTextIfPresent(remarkTvEt, detailBean.getRemark());
			// Any nonzero stored value checks the toggle.
			addBtn.setChecked(detailBean.getIsFrequent() != 0);

			//修改公司不可修改
			selectCompanylly.setClickable(false);
			hideCompanyExtra();
		}

		// When a customerId is present, the company is locked to customerName, as it is in edit
		// mode.
		if (customerId != -1) {
			setTextIfPresent(selectCompanyTv, customerName);
			//修改公司不可修改
			selectCompanylly.setClickable(false);
			hideCompanyExtra();
		}
	}

	/**
	 * A null or empty value leaves the view's current text, so the layout's default text stays.
	 */
	private void setTextIfPresent(TextView textView, String value) {
		if (value != null && value.length() > 0) {
			textView.setText(value);
		}
	}

	@Override
	public BasePresenter createPresener() {
		return new ContactDetailPresenter(this, this);
	}

	/**
	 * The cast matches the presenter type that createPresener returns.
	 */
	private void loadContactTypes() {
		((ContactDetailPresenter) mPresenter).getContactTypes();
	}

	@Override
	protected void editButtonAction() {
		super.editButtonAction();

		// collectFormBean returns null after showing a toast when a check fails, so no request is
		// sent in that case.
		if (detailBean == null) {
			ContactDetailBean bean = collectFormBean();
			if (bean != null) {
				((ContactDetailPresenter) mPresenter).addContact(bean);
			}
		} else {
			ContactDetailBean bean = collectFormBean();
			LogUtil.debug("EditContactLog", "formBean->" + detailBean.toString());
			if (bean != null) {
				LogUtil.debug("EditContactLog", "bean->" + bean.toString());

				// An unchanged form finishes without a request, leaving saveSuccess false.
				boolean isModify = isFormModified(bean);
				if (isModify) {
					LogUtil.debug("EditContactLog", "isModify:" + isModify);
					((ContactDetailPresenter) mPresenter).updateContact(bean);
				} else {
					LogUtil.debug("EditContactLog", "isModify:" + isModify);
					finish();
				}
			}
		}
	}

	@Override
	public void finish() {
		// Every finish, including the one after a save, returns result code 2 with saveSuccess
		// under "result".
		Intent intent = new Intent();
		intent.putExtra("result", saveSuccess);
		setResult(2, intent);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 3://选择公司
				// Only a result code equal to 3 is accepted. A "type" of 0 parses "selected" as
				// CustomerBean JSON and 1 parses it as ContactCompanyBean; the first element is
				// used and other types are ignored.
				if (resultCode == this.requestCode) {
					int type = data.getIntExtra("type", -1);

					switch (type) {
						case 0:
							List<CustomerBean> listCustomer = JSON.parseArray(data.getStringExtra("selected"), CustomerBean.class);
							if (null != listCustomer && listCustomer.size() > 0) {
								selectedCompany = listCustomer.get(0);
								if (null != selectedCompany) {
									selectCompanyTv.setText(((CustomerBean) selectedCompany).getCustomerName());
								}
							}
							break;
						case 1:
							List<ContactCompanyBean> listContact = JSON.parseArray(data.getStringExtra("selected"), ContactCompanyBean.class);
							if (null != listContact && listContact.size() > 0) {
								selectedCompany = listContact.get(0);
								if (null != selectedCompany) {
									selectCompanyTv.setText(((ContactCompanyBean) selectedCompany).getCustomerName());
								}
							}
							break;
					}
				}
				break;
		}
	}

	@OnClick({R.id.add_btn, R.id.contact_type_lly, R.id.select_company_lly, R.id.sex_lly})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.add_btn:

				// The toggle's state is tracked by its checked-change listener, so the click
				// itself needs no handling.
				break;
			case R.id.contact_type_lly:
				CommonUtils.hideKeyboard(EditContactActivity.this);
				if (!EmptyUtils.isEmpty(contactTypeNames)) {
					showContactTypePicker();
				}
				break;
			case R.id.select_company_lly:
				CommonUtils.hideKeyboard(EditContactActivity.this);
				Intent intent = new Intent(EditContactActivity.this, SearchCompanyActivity.class);
				// sourceType 0 sends viewType 23 and 1 sends 34. Other values send only "type".
				intent.putExtra("type", sourceType);
				switch (sourceType) {
					case 0:
						intent.putExtra("viewType", 23);
						break;
					case 1:
						intent.putExtra("viewType", 34);
						break;
				}
				startActivityForResult(intent, requestCode);
				break;
			case R.id.sex_lly:
				CommonUtils.hideKeyboard(this);
				showSexPicker();
				break;
		}
	}

	//隐藏选择公司后的一些按钮
	private void hideCompanyExtra() {
		// Hides the company row's third child (index 2), so this depends on that layout having at
		// least three children.
		selectCompanylly.getChildAt(2).setVisibility(View.GONE);
	}

	private void showContactTypePicker() {
		OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// options1 indexes contactTypeNames, the same list the picker was given in
				// setPicker.
				contactTypeTv.setText(contactTypeNames.get(options1));
			}
		}).setCancelColor(getResources().getColor(R.color.color_dialog_btton_nomal))
				.setSubmitColor(getResources().getColor(R.color.color_title))
				.build();
		build.setPicker(contactTypeNames);
		build.show();
	}

	private void showSexPicker() {
		List<String> sexList = new ArrayList<>();
		sexList.add("男");
		sexList.add("女");
		OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				sexTv.setText(sexList.get(options1));
			}
		}).setCancelColor(getResources().getColor(R.color.color_dialog_btton_nomal))
				.setSubmitColor(getResources().getColor(R.color.color_title))
				.build();
		build.setPicker(sexList);
		build.show();
	}

	@Override
	public <T> void refreshData(T t, int method) {
		// A null payload is ignored. An empty type array keeps the names loaded before. Any
		// payload that is not a type array is treated as a successful add or update.
		if (t != null) {
			if (t instanceof ContactTypeBean[]) {
				contactTypes = (ContactTypeBean[]) t;
				if (contactTypes.length > 0) {
					contactTypeNames.clear();
					for (ContactTypeBean typeBean : contactTypes) {
						contactTypeNames.add(typeBean.getDictionaryDetailName());
					}
				}
			} else {
				LogUtil.debug("EditContactLog", "t:" + t.toString());
				saveSuccess = true;
				CommonUtils.showToast(this, getString(R.string.keep_success));
				sendUpdateBroadcast();
				finish();
			}
		}
	}

	private void sendUpdateBroadcast() {
		// Sends a broadcast with this fixed action and no extras.
		Intent intent = new Intent("com.qzdao.update_nomal_contatct");
		sendBroadcast(intent);
	}

	@Override
	public void startToLoginActivity() {
		// Clears the success flag so the result returned on finish does not report a save.
		saveSuccess = false;
		cleanLoginData();
	}

	/**
	 * 收集表单信息
	 */
	public ContactDetailBean collectFormBean() {
		// Checks run in this order: name, phone present, phone format, sex, type, company. The
		// first failure shows a toast, which also clears saveSuccess, and returns null. Name and
		// phone failures also move focus to that field.
		String name = nameEt.getText().toString().trim();
		if (EmptyUtils.isEmpty(name)) {
			showToastMessage("姓名 是必选项，请输入姓名");
			nameEt.requestFocus();
			return null;
		}

		String phone = phoneEt.getText().toString().trim();
		if (EmptyUtils.isEmpty(phone)) {
			showToastMessage("手机号码 是必选项，请输入手机号码");
			phoneEt.requestFocus();
			return null;
		}

		if (!StringUtils.isPhoneOrTel(phone)) {
			showToastMessage("手机号码格式不对，请重新输入");
			phoneEt.requestFocus();
			return null;
		}

		String sex = CommonUtils.getText(sexTv);
		if (EmptyUtils.isEmpty(sex)) {
			showToastMessage("性别 是必选项，请选择性别");
			return null;
		}

		String type = contactTypeTv.getText().toString().trim();
		if (EmptyUtils.isEmpty(type)) {
			showToastMessage("联系人类型 是必选项，请选择");
			return null;
		}

		String company = selectCompanyTv.getText().toString().trim();
		if (EmptyUtils.isEmpty(company)) {
			showToastMessage("公司 是必选项，请选择");
			return null;
		}

		ContactDetailBean bean = new ContactDetailBean();
		// Carries over the existing contact id in edit mode, so an update targets the same record.
		if (detailBean != null) {
			bean.setContactId(detailBean.getContactId());
		}
		bean.setContactName(name);
		bean.setContactNumber(phone);

		// Maps the shown type name back to its key by the first exact name match in contactTypes.
		// With no match the key stays ""; before the types have loaded, an edit keeps the contact's key.
		String typeDetailKey = contactTypes == null && detailBean != null && detailBean.getContactType() != null
				? detailBean.getContactType() : "";
		for (ContactTypeBean typeBean : contactTypes != null ? contactTypes : new ContactTypeBean[0]) {
			if (typeBean.getDictionaryDetailName().equals(type)) {
				typeDetailKey = typeBean.getDictionaryDetailKey();
				break;
			}
		}
		LogUtil.debug("EditContactLog", "typeDetailKey:" + typeDetailKey);
		bean.setContactType(typeDetailKey);

		//选择的公司
		if (null != selectedCompany) {
			if (selectedCompany instanceof ContactCompanyBean) {
				bean.setBusinessId(((ContactCompanyBean) selectedCompany).getId());
			} else {
				bean.setBusinessId(((CustomerBean) selectedCompany).getCustId());
			}
		} else {
			if (detailBean != null) {
				bean.setBusinessId(detailBean.getBusinessId());
			} else {
				if (customerId != -1) {
					bean.setBusinessId(customerId);
				}
			}
		}


		bean.setBusiness(company);
		bean.setContactTypeName(type);

		//性别
		if ("男".equals(sexTv.getText().toString().trim())) {
			bean.setGender("0");
		} else {
			bean.setGender("1");
		}
		bean.setBusinessOrg(getTrimmedText(departmentEt));
		bean.setPosition(getTrimmedText(jobEt));
		bean.setEmail(getTrimmedText(emailEt));
		bean.setQq(getTrimmedText(qqEt));
		bean.setWechat(getTrimmedText(wechatEt));
		bean.setRemark(getTrimmedText(remarkTvEt));

		LogUtil.debug("EditContactLog", "createContactBean type:" + sourceType);
		bean.setFromTypes(sourceType);
		LogUtil.debug("EditContactLog", "addBtn:" + isFrequent);
		bean.setIsFrequent(isFrequent ? 1 : 0);
		return bean;
	}

	private boolean isFormModified(ContactDetailBean formBean) {
		// Compares field by field, using equals on the form's values and == on the frequent flag.
		// Any difference returns true. Contact id, business id and fromTypes are not compared, so
		// a company change is caught only through the business name.
		return !(formBean.getContactName().equals(detailBean.getContactName())
				&& formBean.getContactNumber().equals(detailBean.getContactNumber())
				&& formBean.getContactType().equals(detailBean.getContactType())
				&& formBean.getContactTypeName().equals(detailBean.getContactTypeName())
				&& formBean.getBusiness().equals(detailBean.getBusiness())
				&& formBean.getGender().equals(detailBean.getGender())
				&& formBean.getBusinessOrg().equals(detailBean.getBusinessOrg())
				&& formBean.getPosition().equals(detailBean.getPosition())
				&& formBean.getEmail().equals(detailBean.getEmail())
				&& formBean.getQq().equals(detailBean.getQq())
				&& formBean.getWechat().equals(detailBean.getWechat())
				&& formBean.getRemark().equals(detailBean.getRemark())
				&& (formBean.getIsFrequent() == detailBean.getIsFrequent()));
	}

	public String getTrimmedText(TextView textView) {
		return textView.getText().toString().trim();
	}

	/**
	 * 显示toast信息
	 */
	@Override
	public void showToastMessage(String message) {
		// Any message shown through here clears saveSuccess, so a failure after a toast is never
		// reported as saved.
		saveSuccess = false;
		CommonUtils.showToast(this, message);
	}
}
