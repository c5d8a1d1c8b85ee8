/*
 * Shows the signed-in employee's profile, lets them switch to an edit form, validates and submits
 * changes, and handles picking, cropping and uploading a new head image. On create it reads the
 * saved login JSON off the main thread, then asks UserInfoPresenter for the profile. Results come
 * back through showResult with a type number (0 load, 1 update, 3 head upload), and failures come
 * through showToastMessage, which picks its message by requestType. isEditing decides whether
 * setEditMode shows editLly or notEditLly, and both are filled from userInfo. The head image goes
 * dialog, then gallery or camera, then crop, then compress and upload, with cameraImageFile and
 * cropImageFile carrying paths between the steps.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.bean.UserInfoBean;
import cn.rallato.employee.view.EditMyDataView;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.UserInfoPresenter;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.ImagePicker;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.views.ClearEditText;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：编辑我的资料页
 */
public class EditMyDataActivity extends BaseActivity implements EditMyDataView {

    @BindView(R.id.head_lly)
    LinearLayout headLly;
    @BindView(R.id.nick_name_et)
    ClearEditText nickNameEt;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.email_et)
    ClearEditText emailEt;
    @BindView(R.id.wechat_et)
    ClearEditText wechatEt;
    @BindView(R.id.phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.qq_et)
    ClearEditText qqEt;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.right_icon_1)
    ImageView rightIcon1;
    @BindView(R.id.right_icon_2)
    ImageView rightIcon2;
    @BindView(R.id.sex_lly)
    LinearLayout sexLly;
    @BindView(R.id.not_head_iv)
    ImageView notHeadIv;
    @BindView(R.id.not_nick_name_tv)
    TextView notNickNameTv;
    @BindView(R.id.not_sex_tv)
    TextView notSexTv;
    @BindView(R.id.not_email_tv)
    TextView notEmailTv;
    @BindView(R.id.not_phone_tv)
    TextView notPhoneTv;
    @BindView(R.id.not_wechat_et)
    TextView notWechatEt;
    @BindView(R.id.not_qq_tv)
    TextView notQqTv;
    @BindView(R.id.not_edit_lly)
    LinearLayout notEditLly;
    @BindView(R.id.edit_lly)
    LinearLayout editLly;
    @BindView(R.id.not_head_tv)
    TextView notHeadTv;
    @BindView(R.id.head_tv)
    TextView headTv;
    /**
     * Set to true by editButtonAction; backButtonAction and a successful update set it back to
     * false. setEditMode receives it to choose which layout is visible.
     */
    boolean isEditing = false;
    /**
     * Path of the compressed crop; only a non-empty path is uploaded.
     */
    String compressedImagePath;
    /**
     * Assigned from CommonUtils.getToken each time the profile is requested.
     */
    String userAccount;
    /**
     * Capture target created in onViewClicked; the camera result crops from it and the crop result
     * deletes it.
     */
    private File cameraImageFile;
    /**
     * Crop destination, created anew for each gallery or camera result; the crop result displays
     * and compresses it.
     */
    private File cropImageFile;
    /**
     * Starts empty and is replaced either by the loaded profile's portrait in fillViewsFromUser or
     * by the URL from an upload result; submitChanges writes whatever it holds into userInfo.
     */
    private String headPortraitUrl = "";
    /**
     * Supplies the presenter that the base class keeps in mPresenter; every cast of mPresenter to
     * UserInfoPresenter depends on newPresenter returning one.
     */
    @Override
    public BasePresenter createPresener() {
        return newPresenter();
    }

    /**
     * Null until a type 0 result arrives; submitChanges refuses to send without it and
     * fillViewsFromUser reads it.
     */
    UserInfoBean userInfo;

    /**
     * loginBean is filled on a background thread started in onCreate. showEmployeeNameHead and the
     * update-success path dereference it without a null check; they run on replies to requests
     * that the thread starts once it is set.
     */
    LoginBean loginBean;

    // 0: load, 1: modify, 2: editing, 3: head image upload
    private int requestType = 1;

    /**
     * loadLoginBean reads loginBean on its own thread and then starts requestUserInfo, so the
     * user-info response cannot arrive before loginBean is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_data);
        ButterKnife.bind(this);
        // The same 6 is restored by backButtonAction and after a successful update, while
        // editButtonAction switches to 16 when entering edit mode.
        initTopLayout((byte) 6);
        setPageTitle(getString(R.string.my_info));
        loadLoginBean();
    }

    private void requestUserInfo(){
        // The 0 passed to loadUserInfo matches the load case in showResult, which stores userInfo
        // and refreshes the layout.
        userAccount = CommonUtils.getToken(this);
        ((UserInfoPresenter) mPresenter).loadUserInfo(0);
    }

    /**
     * Reads and parses the saved login JSON off the main thread. If nothing is saved, the empty
     * default string is what gets parsed. The user info is requested on the main thread after it.
     */
    private void loadLoginBean() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String loginBeanString = getSharedPreferences("loginStr",MODE_PRIVATE).getString("login","");
                loginBean = JSON.parseObject(loginBeanString,LoginBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestUserInfo();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void backButtonAction() {
        // Leaving edit mode refills the fields from userInfo, so text typed since the last copy
        // into userInfo is replaced.
        super.backButtonAction();
        isEditing = false;
        setEditMode(isEditing);
        initTopLayout((byte) 6);
    }

    @Override
    protected void editButtonAction() {
        super.editButtonAction();
        // One button both enters edit mode and saves. isEditing stays true after a submit until
        // the update succeeds, so a failed save leaves the form open.
        if (isEditing){
            requestType = 1;
            submitChanges();
        }else {
            requestType = 2;
            isEditing = true;
            initTopLayout((byte) 16);
            setEditMode(isEditing);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: gender, then email (only if it is
     * non-empty), then QQ, which is required and must match the QQ format, then a profile that
     * never loaded. The phone number is checked after the fields have already been copied into
     * userInfo.
     */
    private void submitChanges() {
        // sexTv holds either a picked gender string or the must_1 placeholder from setEditMode, so
        // anything other than the two gender strings means no choice was made.
        if (!(getString(R.string.sex_m).equals(CommonUtils.getText(sexTv))
                || getString(R.string.sex_w).equals(CommonUtils.getText(sexTv)))){
            DialogUtils.showOkDialog(this,getString(R.string.select_sex));
            return;
        }else if(!EmptyUtils.isEmpty(CommonUtils.getText(emailEt)) && !StringUtils.isEmail(CommonUtils.getText(emailEt))){
            DialogUtils.showOkDialog(this,getString(R.string.email_style_error));
            return;
        }
        else if(EmptyUtils.isEmpty(CommonUtils.getText(qqEt))){
            DialogUtils.showOkDialog(this,getString(R.string.input_qq));
            return;
        }else if(!EmptyUtils.isQq(CommonUtils.getText(qqEt))){
            DialogUtils.showOkDialog(this,getString(R.string.qq_style_error));
            return;
        }
        // Without a loaded profile the blank form would overwrite the saved values.
        if (userInfo == null) {
            CommonUtils.showToast(this, getString(R.string.enprise_interface_error));
            return;
        }
        // Because these copies happen before the phone check, a rejected phone still leaves these
        // edits in userInfo.
        userInfo.setUserNick(CommonUtils.getText(nickNameEt));
        userInfo.setWorkQq(CommonUtils.getText(qqEt));
        userInfo.setWeixin(CommonUtils.getText(wechatEt));
        userInfo.setHeadPortrait(headPortraitUrl);
        userInfo.setEmail(CommonUtils.getText(emailEt));

        String phone = CommonUtils.getText(phoneEt);
        if (StringUtils.isPhoneOrTel(phone)){
            userInfo.setPhone(phone);
            // Gender is stored as 0 for the sex_m string and 1 otherwise; the check at the top
            // allows only sex_w as the other value, and fillViewsFromUser decodes it the same way.
            if (CommonUtils.getText(sexTv).equals(getString(R.string.sex_m))){
                userInfo.setGender(0);

            }else {
                userInfo.setGender(1);
            }
            ((UserInfoPresenter) mPresenter).submitUserInfo(userInfo,1);
        }else {
            CommonUtils.showToast(this,"手机号码格式不正确。");
        }
    }

    /**
     * Swaps the two layouts and then refreshes both from userInfo, so each call also overwrites
     * any text in the edit fields.
     */
    private void setEditMode(Boolean isEdit) {
        if (isEdit) {
            editLly.setVisibility(View.VISIBLE);
            notEditLly.setVisibility(View.GONE);
        }else {
            editLly.setVisibility(View.GONE);
            notEditLly.setVisibility(View.VISIBLE);
        }
        LogUtil.warn("lucky",new Gson().toJson(userInfo));
        // userInfo is null until the first load result arrives. The showToastMessage path also calls this
        // method, so isEmptyUserInfo has to accept that state.
        if (EmptyUtils.isEmptyUserInfo(userInfo)){
            // With no profile, the head falls back to the name text and the fields show
            // placeholder hints; sexTv gets must_1 as real text, which submitChanges treats as no
            // gender chosen.
            showEmployeeNameHead();

            nickNameEt.setHint(getString(R.string.select_input));
            sexTv.setText(getString(R.string.must_1));
            emailEt.setHint(getString(R.string.select_input));
            wechatEt.setHint(getString(R.string.select_input));
            qqEt.setHint(getString(R.string.select_input));
            notNickNameTv.setHint(getString(R.string.not_input));
            notSexTv.setText(getString(R.string.not_input));
            notEmailTv.setHint(getString(R.string.not_input));
            notWechatEt.setHint(getString(R.string.not_input));
            notQqTv.setHint(getString(R.string.not_input));
        } else {
            fillViewsFromUser();
        }
    }

    private void fillViewsFromUser() {
        // The loaded portrait replaces headPortraitUrl, so an uploaded image not yet submitted is
        // dropped whenever this runs.
        headPortraitUrl = userInfo.getHeadPortrait();
        if (EmptyUtils.isEmpty(headPortraitUrl)){
            showEmployeeNameHead();
        }else {
            loadHeadImage();
        }
        nickNameEt.setText(userInfo.getUserNick());
        // A gender of 0 shows sex_m; any other value, not only 1, shows sex_w.
        if (userInfo.getGender() == 0){
            sexTv.setText(R.string.sex_m);
            notSexTv.setText(R.string.sex_m);
        }else {
            sexTv.setText(R.string.sex_w);
            notSexTv.setText(R.string.sex_w);
        }
        emailEt.setText(userInfo.getEmail());
        wechatEt.setText(userInfo.getWeixin());
        phoneEt.setText(userInfo.getPhone());
        qqEt.setText(userInfo.getWorkQq());

        notNickNameTv.setText(userInfo.getUserNick());
        notEmailTv.setText(userInfo.getEmail());
        notPhoneTv.setText(userInfo.getPhone());
        notWechatEt.setText(userInfo.getWeixin());
        notQqTv.setText(userInfo.getWorkQq());
    }

    /**
     * Used when there is no portrait: hides both image views and shows CommonUtils.getLastTwoChars
     * of the employee name from loginBean in both text views.
     */
    private void showEmployeeNameHead() {
        headIv.setVisibility(View.GONE);
        notHeadIv.setVisibility(View.GONE);
        headTv.setVisibility(View.VISIBLE);
        notHeadTv.setVisibility(View.VISIBLE);

        headTv.setText(CommonUtils.getLastTwoChars(loginBean.getEmployName()));
        notHeadTv.setText(CommonUtils.getLastTwoChars(loginBean.getEmployName()));
    }

    /**
     * Shows the image views instead of the name text and loads headPortraitUrl into both with a
     * circular crop.
     */
    private void loadHeadImage() {
        headIv.setVisibility(View.VISIBLE);
        notHeadIv.setVisibility(View.VISIBLE);
        headTv.setVisibility(View.GONE);
        notHeadTv.setVisibility(View.GONE);

        Glide.with(this).load(headPortraitUrl).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(headIv);
        Glide.with(this).load(headPortraitUrl).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(notHeadIv);
    }

    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter(this,this);
    }

    @OnClick({R.id.head_lly, R.id.sex_lly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_lly:
                // 跳转图片选择
                requestType = 3;
                // The file name uses the current millisecond time, so each pick gets its own
                // capture path. The path is kept so the camera result (ImagePicker.REQUEST_CAMERA)
                // can find it.
                cameraImageFile = new File(ImagePicker.imageDir, System.currentTimeMillis() + ".jpg");
                cameraImageFile.getParentFile().mkdirs(); //创建父路径
                // The dialog gets a shareable URI for the capture file rather than the File
                // itself.
                DialogUtils.showAddImageDialog(this, ImagePicker.shareUri(this, cameraImageFile));
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.sex_lly:
                /**
                 *  性别选择
                 */
                CommonUtils.hideKeyboard(this);
                showGenderPicker();
                break;
        }
    }

    /**
     * The picker index maps straight into genders, so index 0 sets the first literal and 1 the
     * second; these literals have to equal the sex_m and sex_w strings, or submitChanges rejects
     * the choice.
     */
    private void showGenderPicker() {
        final List<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        final OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                sexTv.setText(genders.get(options1));
            }
        })
                .setCancelColor(getResources().getColor(R.color.color_dialog_btton_nomal))
                .setSubmitColor(getResources().getColor(R.color.color_457FE6))
                .setLineSpacingMultiplier(2.0F)
                .build();
        pickerView.setPicker(genders);
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ImagePicker's request codes are matched against the flows started by
        // DialogUtils and ImagePicker. Gallery and camera results both lead to a crop, and the
        // crop result leads to upload.
        if (requestCode == ImagePicker.REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
            //相册
            cropImageFile = new File(ImagePicker.imageDir + System.currentTimeMillis() + ".png");
            cropImageFile.getParentFile().mkdirs(); //创建父路径
            ImagePicker.cropImage(data.getData(), cropImageFile, this);
            return;
        }
        if (requestCode == ImagePicker.REQUEST_CAMERA && resultCode == RESULT_OK) {
            //相机拍照
            cropImageFile = new File(ImagePicker.imageDir + System.currentTimeMillis() + ".png");
            cropImageFile.getParentFile().mkdirs(); //创建父路径
            // The crop source is rebuilt from cameraImageFile, chosen before capture, rather than
            // read from data.
            ImagePicker.cropImage(ImagePicker.shareUri(this, cameraImageFile), cropImageFile, this);
            return;
        }
        if (requestCode == ImagePicker.REQUEST_CROP && resultCode == RESULT_OK) {
            if (data != null) {
                if (cropImageFile != null) {
                    // The crop is shown in headIv at once, before the upload finishes; a
                    // successful upload then reloads both image views from the returned URL.
                    Glide.with(this).load(cropImageFile.getAbsolutePath()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(headIv);
                    compressedImagePath = ImagePicker.compressImage(this,Uri.fromFile(cropImageFile));
                    if(cameraImageFile.exists()){
                        cameraImageFile.delete();
                    }
                    // An empty compressed path skips the upload with no message.
                    if(!EmptyUtils.isEmpty(compressedImagePath)){
                        ((UserInfoPresenter)mPresenter).loadByAccount(compressedImagePath,3);
                    }
                }
            } else {
                CommonUtils.showToast(this, getString(R.string.image_path_error));
            }
        }
    }

    /**
     * The case numbers match the last argument of the presenter calls: 0 from loadUserInfo, 1 from
     * submitUserInfo, 3 from loadByAccount.
     */
    @Override
    public void showResult(Object data, int type) {
        LogUtil.warn("tag",new Gson().toJson(data));
        switch (type){
            case 3:
                // The string form of the upload result becomes the new portrait URL; it is saved
                // to the profile only by the next submit.
                headPortraitUrl = data.toString();
                loadHeadImage();
                break;
            case 0:
                // A load result is cast to UserInfoBean, then both layouts are refilled in the
                // current mode.
                userInfo = (UserInfoBean) data;
                setEditMode(isEditing);
                break;
            case 1:
                CommonUtils.showToast(this,getString(R.string.update_success));
                // After a save the page returns to view mode. The new portrait and nickname are
                // then copied into the saved login, the stored EaseUser, and a result intent with
                // code 1001 for the caller.
                isEditing = false;
                initTopLayout((byte) 6);
                setEditMode(isEditing);
                loginBean.setHeadPortrait(headPortraitUrl);
                loginBean.setNickname(userInfo.getUserNick());
                AppPreferences.getInstance(this).saveLogin(loginBean,false);
                EaseUser easeUser = AppPreferences.getDefaultInstance().getCurrentUser();
                easeUser.setAvatar(headPortraitUrl);
                easeUser.setNickname(userInfo.getUserNick());
                AppPreferences.getDefaultInstance().saveCurrentUser(easeUser);
                Intent intent = new Intent();
                intent.putExtra("path", headPortraitUrl);
                intent.putExtra("nick", userInfo.getUserNick());
                this.setResult(1001, intent);
                break;
        }
    }

    @Override
    public void showToastMessage(String error) {
        // Picks the message by requestType, not by which request failed; a value with no case,
        // such as 2, shows nothing.
        switch (requestType){
            case 3:
                CommonUtils.showToast(this,getString(R.string.head_upload_fail));
                break;
            case 0:
                // A failed load still refreshes the layout, which with a null userInfo shows the
                // placeholders.
                setEditMode(isEditing);
                CommonUtils.showToast(this,error);
                break;
            case 1:
                CommonUtils.showToast(this, error);
                break;
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }
}
