/*
 * Shows the signed-in employee's profile tab and handles its actions: profile editing, about,
 * password change, customer-service chat and logout. The user record is parsed from the login JSON
 * in the "loginStr" preferences and painted into ButterKnife-bound views, and it is read again
 * whenever the tab is shown. Editing returns through onActivityResult, which patches the views
 * directly. Logout is a chain: a confirm dialog, then the chat-service logout, then
 * presenter.deleteUser. After that, either presenter callback calls logout2, which stops push,
 * clears the stored login and permissions on a worker thread and posts message 3 to the handler.
 */
package cn.rallato.employee.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.rallato.employee.R;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.chat.ui.ChatActivity;
import cn.rallato.employee.chat.utils.GetPorperty;
import cn.rallato.employee.presenter.UserInfoPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.JsonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.view.EditMyDataView;
import cn.rallato.employee.ui.AboutUsActivity;
import cn.rallato.employee.ui.EditMyDataActivity;
import cn.rallato.employee.ui.LoginActivity;
import cn.rallato.employee.ui.UpdatePasswordActivity;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.ui.views.ResultCallback;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements EditMyDataView, ResultCallback {
    @BindView(R.id.my_name_tv)
    TextView myNameTv;
    @BindView(R.id.my_job_tv)
    TextView myJobTv;
    @BindView(R.id.my_head_tv)
    TextView myHeadTv;
    @BindView(R.id.my_company_tv)
    TextView myCompanyTv;
    @BindView(R.id.my_head_iv)
    ImageView myHeadIv;
    @BindView(R.id.my_data_tv)
    TextView myDataTv;
    @BindView(R.id.about_ous_tv)
    TextView aboutOusTv;
    Unbinder unbinder;
    /**
     * Parsed afresh by every loadUserInfo call; onActivityResult falls back to its employee name
     * when no nickname comes back.
     */
    LoginBean loginBean;
    UserInfoPresenter presenter;
    /**
     * WeakHandler built on this fragment; logout2 posts message 3 to it from its worker thread
     * once the stored login is cleared.
     */
    private Handler handler;

    @Override
    public void handlerStartActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my, container, false);
        handler = new WeakHandler(this);
        // Binding must happen before loadUserInfo, since showUserInfo writes into the bound views;
        // the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        presenter = new UserInfoPresenter(getActivity(), this);
        presenter.attachView(this);
        loadUserInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity hides and shows its tabs, so a company switched on the work tab is read
        // again here when this tab comes back.
        if (!hidden) {
            loadUserInfo();
        }
    }

    /**
     * Reads the login JSON saved under key "login". With no saved login, the empty default is what
     * reaches JsonUtils.parseLoginBean, and showUserInfo reads from whatever bean that returns.
     */
    private void loadUserInfo() {
        SharedPreferences sp = getActivity().getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        String loginSp = sp.getString("login", "");
        loginBean = JsonUtils.parseLoginBean(loginSp);
        showUserInfo();
    }

    /**
     * The nickname wins over the employee name when non-empty, both for the name line and for the
     * initials badge. Exactly one of the two head views is left visible: the text badge when there
     * is no portrait URL, otherwise the image, loaded by Glide with a circle crop.
     */
    private void showUserInfo() {
        LogUtil.tag("yip_nickName").debug((Object) (loginBean.getEmployName() + "--" + loginBean.getNickname()));
        myNameTv.setText(EmptyUtils.isEmpty(loginBean.getNickname()) ? loginBean.getEmployName() : loginBean.getNickname());
        myJobTv.setText(CommonUtils.nullToDash(loginBean.getRoleName()));
        myCompanyTv.setText(loginBean.getCompanyName());
        if (EmptyUtils.isEmpty(loginBean.getHeadPortrait())) {
            myHeadTv.setVisibility(View.VISIBLE);
            myHeadIv.setVisibility(View.GONE);
            myHeadTv.setText(CommonUtils.getLastTwoChars(EmptyUtils.isEmpty(loginBean.getNickname()) ? loginBean.getEmployName() : loginBean.getNickname()));
        } else {
            myHeadTv.setVisibility(View.GONE);
            myHeadIv.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(loginBean.getHeadPortrait()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(myHeadIv);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the click listeners; a second call throws
        // IllegalStateException from the binding class.
        unbinder.unbind();
    }

    @OnClick({R.id.my_data_tv, R.id.about_ous_tv, R.id.update_password_tv, R.id.login_out_tv, R.id.customer_service_tv})
    public void onViewClicked(View view) {
        // Dispatches the five ids registered in @OnClick; each one opens a screen, starts a chat
        // or starts logout.
        switch (view.getId()) {
            case R.id.about_ous_tv:
                CommonUtils.startActivity(getActivity(), AboutUsActivity.class);
                break;
            case R.id.customer_service_tv:
                // The chat id is read from the "CustomServiceid" property. The contact, with a
                // fixed nickname and avatar, is saved before the id is checked. The chat screen
                // opens only for a non-empty id, which is passed as the extra "userId".
                String toChatUsername = GetPorperty.getProperty("CustomServiceid");
                EaseUser user = new EaseUser(toChatUsername);
                user.setNickname("App产品负责人");
                user.setAvatar("http://images.app.example/avatar/service.png?fname=headPic.png");

                DemoHelper.getInstance().saveContact(user);
                if (!"".equals(toChatUsername)) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", toChatUsername);
                    startActivity(intent);
                }

                break;
            case R.id.my_data_tv:
                // Request code 1000 is matched in onActivityResult together with result code 1001.
                startActivityForResult(new Intent(getActivity(), EditMyDataActivity.class), 1000);
                break;
            case R.id.update_password_tv:
                CommonUtils.startActivity(getActivity(), UpdatePasswordActivity.class);
                break;
            case R.id.login_out_tv://退出
                showLogoutConfirm();
                break;
        }
    }

    /**
     * Dismissing the dialog without confirming does nothing; only isConfirm true starts the logout
     * chain.
     */
    private void showLogoutConfirm() {
        DialogUtils.showCommentDialog(getActivity(), getResources().getString(R.string.setting_login_out_tip), 0, getResources().getColor(R.color.color_login_out), new DialogUtils.ConfirmListener() {
            @Override
            public void onClick(boolean isConfirm) {
                // 环信退出，退出清空推送的绑定
                if (isConfirm) {
                    // The presenter call runs only when the chat logout succeeds; on error the
                    // message is shown and the user stays logged in.
                    DemoHelper.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // The chat callbacks are moved to the UI thread before they touch the
                            // presenter or show a toast.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.deleteUser(0);
                                }
                            });
                        }

                        @Override
                        public void onError(int i, final String s) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastMessage(s);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }

                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile-edit result with an intent that EmptyUtils does not treat as empty is
        // handled. The views are patched from its extras rather than reloaded from preferences.
        if (requestCode == 1000 && resultCode == 1001 && !EmptyUtils.isEmpty(data)) {
            String path = data.getStringExtra("path");
            String nickName = data.getStringExtra("nick");
            LogUtil.tag("yip_nickName").debug((Object) nickName);
            // An empty nickname reverts the name and initials to the employee name from loginBean,
            // matching the fallback in showUserInfo.
            if (!EmptyUtils.isEmpty(nickName)) {
                myNameTv.setText(nickName);
                myHeadTv.setText(CommonUtils.getLastTwoChars(nickName));
            } else {
                myNameTv.setText(loginBean.getEmployName());
                myHeadTv.setText(CommonUtils.getLastTwoChars(loginBean.getEmployName()));
            }
            // An empty path shows the initials badge; otherwise the new picture is loaded with the
            // same circle crop used in showUserInfo.
            if (EmptyUtils.isEmpty(path)) {
                myHeadIv.setVisibility(View.GONE);
                myHeadTv.setVisibility(View.VISIBLE);
            } else {
                Glide.with(getActivity()).load(path).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(myHeadIv);
                myHeadIv.setVisibility(View.VISIBLE);
                myHeadTv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showResult(Object result, int code) {
        logout2();
    }

    private void logout2() {
        // Push is stopped on the calling thread. Clearing the whole "loginStr" file and the
        // permission cache happens on a new thread, and message 3 is sent only after both are
        // done.
        JPushInterface.stopPush(getActivity());
        new Thread(new Runnable() {
            public void run() {
                SharedPreferences sp = getActivity().getSharedPreferences("loginStr", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.apply();
                PermissionManager.getInstance().clear();
                handler.sendEmptyMessage(3);
            }
        }).start();
    }

    @Override
    public void showToastMessage(String msg) {
        CommonUtils.showToast(getActivity(), msg);
    }

    @Override
    public void startToLoginActivity() {
        logout2();
    }
}
