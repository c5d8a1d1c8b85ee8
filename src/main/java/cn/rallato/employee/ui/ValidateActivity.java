/*
 * Captcha check screen: it loads a captcha image, enables the submit button once text has been
 * typed, and sends the text and the load time to InvitePresenter.fetchCount. When the presenter
 * calls back through showSuccess, the activity returns result code 3 with the isValidate extra
 * and finishes.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.InvitePresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.view.SummaryView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ValidateActivity extends BaseActivity implements SummaryView {

    @BindView(R.id.editText)
    EditText validateEditText;
    @BindView(R.id.btn_validate)
    Button validateButton;
    @BindView(R.id.validate_image)
    ImageView validateImage;

    private Unbinder unbinder;
    private String captchaUrl = System.getProperty("employee.server", "https://api.example/") + "app/v1/account/getVCode";
    /**
     * Time of the latest captcha load; the same value goes into the image URL and into fetchCount,
     * so the answer is paired with that image.
     */
    private long startTime;
    private InvitePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_validate_layout);
        initTopLayout((byte) 7);
        setPageTitle("");
        unbinder = ButterKnife.bind(this);
        loadCaptcha(captchaUrl);
    }

    @Override
    public BasePresenter createPresener() {
        // Kept in a field so onClickValidateButton can reach the presenter.
        presenter = new InvitePresenter(this, this);
        return presenter;
    }

    @OnTextChanged(R.id.editText)
    public void onTextChange() {
        // An empty field disables the button, so an empty answer is never submitted.
        if (validateEditText.getText().toString().length() > 0) {
            validateButton.setEnabled(true);
        } else {
            validateButton.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_validate)
    public void onClickValidateButton() {
        presenter.fetchCount(validateEditText.getText().toString(), startTime);
    }

    @OnClick(R.id.valedate_change_image)
    public void onClickChangeImage() {
        loadCaptcha(captchaUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void loadCaptcha(String captcha) {
        // For example, startTime 1000 gives the URL getVCode?time=1000. Memory and disk caching
        // are both off, so each tap on the change image downloads a new captcha.
        startTime = System.currentTimeMillis();
        LogUtil.debug("lucky", "getTime:" + startTime);
        Glide.with(ValidateActivity.this).load(captcha + "?time=" + startTime)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(validateImage);
    }

    @Override
    public void showSuccess() {
        Intent intent = new Intent();
        intent.putExtra("isValidate", true);
        // The caller sees result code 3 with isValidate set to true.
        setResult(3, intent);
        finish();
    }

    @Override
    public void showError(String message) {
        CommonUtils.showToast(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
