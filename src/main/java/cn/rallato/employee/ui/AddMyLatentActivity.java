/*
 * Shows a form for adding a potential customer and fills in its sex and classification fields.
 * Form views are bound by ButterKnife after the layout is set, and unbound in onDestroy. Tapping
 * the sex field opens a two-option picker whose choice is written back through setFieldText.
 * setFieldText is the one place that turns a field label and a value into display text, using a
 * placeholder when the value is empty and a highlight when it is not. No presenter is created.
 */
package cn.rallato.employee.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.Arrays;
import java.util.List;

/**
 * 添加我的潜在客户界面
 */
public class AddMyLatentActivity extends BaseActivity implements BaseContract.MvpView {

    /**
     * Cached in onCreate before any view work, because setFieldText and the picker colours read
     * strings and colours from it.
     */
    private Resources resources;
    @BindView(R.id.add_mylatent_client_name_editor) EditText addMyLatentClientNameView;
    @BindView(R.id.add_mylatent_client_classify) TextView addMyLatentClientClassify;
    @BindView(R.id.add_mylatent_contact_fixedphone) EditText addMyLatentFixedPhoneView;
    @BindView(R.id.add_mylatent_contact_person) EditText addMyLatentContactPersonView;
    @BindView(R.id.add_mylatent_contact_phone) EditText addMyLatentContactPhone;
    @BindView(R.id.add_mylatent_position) EditText addMyLatentPosition;
    @BindView(R.id.add_mylatent_sex) TextView addMyLatentSex;
    @BindView(R.id.add_mylatent_address) EditText addMyLatentAddress;
    @BindView(R.id.add_mylatent_remarks) EditText addMyLatentRemarks;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_mylatent_layout);
        resources = getResources();
        // ButterKnife.bind(this) looks views up in the activity's content view, so it must run
        // after setContentView; initViews right below writes into the bound fields.
        unbinder = ButterKnife.bind(this);

        initTopLayout((byte) 2);
        setPageTitle("添加我的潜在客户");
        initViews();
    }

    private void initViews() {
        // Both fields start from their label strings. Sex gets an empty value, so it shows the
        // optional placeholder. Classification is filled with "企业" and shown highlighted.
        setFieldText(addMyLatentSex, R.string.str_intention_client_sex, false, "");
        setFieldText(addMyLatentClientClassify, R.string.str_intention_client_classify, false, "企业");
    }

    @OnClick({R.id.add_mylatent_client_classify, R.id.add_mylatent_sex})
    public void onClickView(View view){
        switch (view.getId()){
            // Tapping the classification field does nothing, so it keeps the value set in
            // initViews.
            case R.id.add_mylatent_client_classify:
                break;
            case R.id.add_mylatent_sex:
                showSexPicker();
                break;
        }
    }

    /**
     * 选择性别
     */
    private void showSexPicker(){
        // 条件选择器Builder
        final List<String> sexOptions = Arrays.asList("男", "女");
        // The callback receives the chosen row in options1; with a single-column picker that index
        // maps straight into sexOptions, so 0 gives "男" and 1 gives "女".
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtil.debug("trace", "onOptionsSelect:"+sexOptions.get(options1));
                setFieldText(addMyLatentSex, R.string.str_intention_client_sex, false, sexOptions.get(options1));
            }
        }).setCancelColor(resources.getColor(R.color.color_dialog_btton_nomal))
                .setSubmitColor(resources.getColor(R.color.color_title))
                .build();
        // The same list object backs both the picker rows and the index lookup in the callback, so
        // the two stay in step.
        pickerView.setPicker(sexOptions);
        pickerView.show();
    }

    /**
     * The label resource is used as a format string with one slot. An empty content fills it with
     * "必填" or "选填", depending on isRequired, as plain text. For example, content "" with
     * isRequired false puts "选填" in the slot. Content "女" is put in the slot, and that substring
     * is then coloured inside the full text.
     */
    private void setFieldText(TextView textView, @StringRes int fieldStrId, boolean isRequired, String content){
        String str = String.format(resources.getString(fieldStrId), (("".equals(content)) ? ((isRequired) ? "必填" : "选填") : content));
        if(!"".equals(content)) {
            StringUtils.highlightText(textView, str, content, resources.getColor(R.color.color_worktitle));
        }else{
            textView.setText(str);
        }
    }

    @Override
    public void setOnItemClick(View view) {

    }

    @Override
    public BasePresenter createPresener() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when binding never happened.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void dismissProgress() {

    }
}
