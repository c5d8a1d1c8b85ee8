/*
 * Collects a new intention client on a form whose rows show formatted hint labels, each marked
 * required or optional until a value is chosen. onCreate binds the views and caches the resources,
 * and only then fills the rows. Clicks on four rows go to one handler that opens the tag popup,
 * the city picker or the sex picker, or starts the intention editing screen. Each picker's
 * callback writes its choice back through setHintText, which puts the value in the label and
 * highlights it. The tag popup is kept in a field because its confirm, cancel and dismiss
 * callbacks come back through this activity as the menu listener.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.citypicker.Interface.OnCityItemClickListener;
import cn.rallato.employee.citypicker.bean.CityBean;
import cn.rallato.employee.citypicker.bean.DistrictBean;
import cn.rallato.employee.citypicker.bean.ProvinceBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.CityPickerHelper;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <b>功能描述：</b>添加企业意向<br/>
 */
public class AddIntentionClientActivity extends BaseActivity implements MenuPopupWindow.MenuActionListener {
    /**
     * Set in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.intention_client_sex)
    TextView clientSexTextView;
    @BindView(R.id.intention_client_classify)
    TextView enterprisClassifyView;
    @BindView(R.id.intention_client_button)
    TextView intenttionTextView;
    @BindView(R.id.intention_client_business_tag)
    TextView tagTextView;
    @BindView(R.id.intention_client_contact_address)
    TextView contactAddress;

    /**
     * Cached in onCreate; setHintText and the pickers read it, so none of them may run before
     * onCreate.
     */
    private Resources resources;
    /**
     * Created again on each showTagPicker; setOnItemClick and onDismiss dereference it, so they
     * rely on a popup having been shown first.
     */
    private MenuPopupWindow tagPicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_intention_client);
        // Binding has to come before initHints, because setHintText writes into the bound fields.
        unbinder = ButterKnife.bind(this);
        resources = getResources();
        initTopLayout((byte) 2);
        // With no intent the title is empty; otherwise it is whatever the "topTitle" extra holds.
        setPageTitle(getIntent() == null ? "" : getIntent().getStringExtra("topTitle"));
        initHints();
    }
    /**
     * An empty highlight makes every row show its placeholder marker; the true flag picks the
     * required marker for the tag and classification rows.
     */
    private void initHints(){
        setHintText(tagTextView, R.string.str_intention_client_busyness_tag_text, true, "");
        setHintText(contactAddress, R.string.str_intention_client_contact_addrss, false, "");
        setHintText(clientSexTextView, R.string.str_intention_client_sex, false, "");
        setHintText(enterprisClassifyView, R.string.str_intention_client_classify, true, "");
        setHintText(intenttionTextView, R.string.str_intention_client_button, false, "");
    }
    /**
     * The classification row is not in this list, so its label is set once in initHints and never
     * changed here.
     */
    @OnClick({R.id.intention_client_business_tag,
            R.id.intention_client_contact_address,
            R.id.intention_client_sex,
    R.id.intention_client_button})
    public void onClickItemView(View v){
        LogUtil.debug("lucky","onClickItemView:" + v.getId());
        switch (v.getId()){
            case R.id.intention_client_business_tag:{
                showTagPicker();
                break;
            }
            case R.id.intention_client_contact_address:{
                showAddressPicker();
                break;
            }
            case R.id.intention_client_sex:{
                showSexPicker();
                break;
            }
            // The next screen gets its title under the same "topTitle" extra that onCreate reads
            // here.
            case R.id.intention_client_button:{
                Intent intent = new Intent();
                intent.putExtra("topTitle", "客户意向");
                intent.setClass(this, EditerClientIntentionActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    private void showAddressPicker(){
        CityPickerHelper.getInstance().showCityPicker(this, new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Province, city and district are joined with no separator, and the combined
                // string becomes the highlighted part of the address row.
                super.onSelected(province, city, district);
                StringBuilder sb = new StringBuilder();
                sb.append(province.toString());
                sb.append(city.toString());
                sb.append(district.toString());
                setHintText(contactAddress, R.string.str_intention_client_contact_addrss, false, sb.toString());
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the address row as it was.
                super.onCancel();
            }
        }, null, null, null);

    }

    private void showSexPicker(){
        // Rebuilt from R.array.sexs on each open; options1 is an index into this list, so for a
        // two-entry array it is 0 or 1.
        List<String> sexes = new ArrayList<>();
        Collections.addAll(sexes, resources.getStringArray(R.array.sexs));
        OptionsPickerView pickerView = new OptionsPickerView.Builder(AddIntentionClientActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtil.debug("lucky", "onOptionsSelect:" + sexes.get(options1));
                setHintText(clientSexTextView, R.string.str_intention_client_sex, false, sexes.get(options1).toString());
            }
        }).setCancelColor(resources.getColor(R.color.color_dialog_btton_nomal))
                .setSubmitColor(resources.getColor(R.color.color_title)).build();
        // Only one list is given, so only the first picker column is used, and the other two
        // option indexes are ignored.
        pickerView.setPicker(sexes);
        pickerView.show();
    }
    private void showTagPicker(){
        // Replaces any earlier popup reference; registering this activity routes the popup's
        // button clicks to setOnItemClick.
        tagPicker = new MenuPopupWindow<>(this, 2);
        tagPicker.setMenuCallback(this);
        tagPicker.showMenu(tagTextView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unbinding when onCreate never reached the bind call.
        if(unbinder != null)
        unbinder.unbind();
    }

    @Override
    public void setOnItemClick(View view) {
        // Confirm applies the selection, cancel only closes the popup, and any other id is
        // ignored.
        switch (view.getId()){
            case R.id.btn_sure:{
                applyTagSelection();
                break;
            }
            case R.id.btn_cancel:{
                tagPicker.dismiss();
                break;
            }
        }
    }

    @Override
    public void onDismiss() {
        tagPicker.dismiss();
    }

    @Override
    public BasePresenter createPresener() {
        return null;
    }

    /**
     * Fills the resource's single format argument with the highlight or, when it is empty, with
     * the required or optional marker; for example highlight "A" puts "A" into the text and
     * colours it, while "" with required true sets the plain text with the required marker.
     */
    private void setHintText(TextView view, int res, boolean required, String highlight){
        String text = String.format(resources.getString(res), "".equals(highlight)? (required? "必填":"选填"):highlight);
        if(!"".equals(highlight)) {
            StringUtils.highlightText(view, text, highlight, resources.getColor(R.color.color_worktitle));
        }else{
            view.setText(text);
        }
    }

    private void applyTagSelection(){
        // The tags are read before dismissing the popup; if the joined string is empty, the row
        // falls back to the required marker.
        String tags = tagPicker.joinSelectedTags();
        tagPicker.dismiss();
        setHintText(tagTextView, R.string.str_intention_client_busyness_tag_text, true, tags);
    }
}
