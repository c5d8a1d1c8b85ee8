/*
 * Runs the app's four-tab main screen and reroutes to login when the session ends. onCreate first
 * checks the launch intent's account-removed, kicked or conflict flags and may leave for
 * LoginActivity. Otherwise it builds the tab bar, loads login data from the intent or shared
 * preferences, creates the four fragments and asks DepartmentPresenter for an update summary. The
 * presenter's answer, via refreshData or showToastMessage, is what first shows a fragment and sets
 * fragmentManager; until then tab taps are ignored. Tab taps, push extras from onNewIntent and a
 * "turn" extra all go through switchFragment and then selectTab.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.Company;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.bean.TypeBean;
import cn.rallato.employee.bean.UpdateApkBean;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.chat.ui.GroupSelectContactActivity;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.DepartmentPresenter;
import cn.rallato.employee.ui.fragment.ContactsFragment;
import cn.rallato.employee.ui.fragment.MessageFragment;
import cn.rallato.employee.ui.fragment.MyFragment;
import cn.rallato.employee.ui.fragment.WorkFragment;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.InputMethodUtils;
import cn.rallato.employee.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's BaseView, receiving refreshData, showToastMessage and
 * startToLoginActivity, and as the MenuActionListener for the company popup.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, BaseView, MenuPopupWindow.MenuActionListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.main_buttom_layout)
    TabLayout mainTablayout;
    private  List<Company> companyList ;
    /**
     * Taken from loginBean, or from the "currentCompanyId" preference with -1 when absent.
     */
    private  int currentCompanyId;
    /**
     * The fragment now visible in main_container; switchFragment hides it before showing the next
     * one.
     */
    private Fragment    currentFragment;
    /**
     * Set only once a first fragment is shown, so a null value tells onTabClicked that no fragment
     * is on screen yet.
     */
    private FragmentManager    fragmentManager;
    private LoginBean loginBean;
    private MenuPopupWindow workItemPopup;

    /**
     * Array position is the tab index, and it matches the positions in fragments and fragmentTags.
     */
    private  int[] tabTitleRes = new int[]{R.string.main_tab_aciton, R.string.main_tab_work, R.string.main_tab_contact, R.string.main_tab_my};

    private List<Fragment> fragments = new ArrayList<>();
    private String[] fragmentTags = new String[]{"action", "work", "contact", "my"};
    /**
     * Set when a logoff dialog opens and cleared only when it is confirmed. While set, further
     * conflict, removed or forbidden intents open no second dialog.
     */
    private boolean logoutInProgress = false;
    public boolean isConflict = false;
    /**
     * onCreate can return before registering the receiver, so onDestroy checks this flag before
     * unregistering it.
     */
    private boolean tokenReceiverRegistered = false;
    private BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with this action closes the main screen.
            if ("token.lose.efficacy.action".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removed or kicked flags also log out the chat helper before going to login, while the
        // conflict flag only goes to login. Returning skips all setup below.
        if (getIntent() != null && (getIntent().getBooleanExtra("account_removed", false) ||
                getIntent().getBooleanExtra("kicked_by_change_password", false) ||
                getIntent().getBooleanExtra("kicked_by_another_device", false))) {
            DemoHelper.getInstance().logout(false,null);
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else if (getIntent() != null &&
                getIntent().getBooleanExtra("isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        setContentView(R.layout.new_main_activity_layout);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        }
        // Must run before initTabs, which uses mainTablayout.
        ButterKnife.bind(this);
        initTabs();
        initLoginData();
        // initFragments starts the presenter request whose answer shows the first fragment, so
        // login data is loaded before that.
        initFragments();
        registerTokenReceiver();

        // Type 0 marks a normal launch. Message types 3–11 then change nothing, and only the
        // 101/102 alert dialog can appear.
        handlePushExtras(getIntent().getExtras(), 0);
    }

    private void registerTokenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("token.lose.efficacy.action");
        registerReceiver(tokenReceiver,filter);
        tokenReceiverRegistered = true;
    }

    /**
     * True between onResume and onPause, and also set by onNewIntent.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(tokenReceiver!=null && tokenReceiverRegistered) {
            unregisterReceiver(tokenReceiver);
        }
        InputMethodUtils.clearInputMethodLeak(this);
        super.onDestroy();
    }

    /**
     * @param bundle
     * @param notifyType 0标识正常的打开，1标识走通知的接口过来的
     */
    private void handlePushExtras(Bundle bundle, int notifyType) {
        if (bundle == null) {
            return;
        }


        // Gson returns null for a null string, so extras without this key reach the early return
        // below.
        String rl = bundle.getString("cn.jpush.android.EXTRA");

        TypeBean typeBean = new Gson().fromJson(rl, TypeBean.class);

        if (typeBean == null || typeBean.getType() == null) {
            return;
        }

        switch (typeBean.getType()){
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:

                // Only a tap on a notification (type 1) moves to the message tab and reloads its
                // latest messages.
                if (notifyType == 1) {
                    // Falls back to a new MessageFragment only when slot 0 holds null.
                    Fragment  followFragment = fragments.get(0) == null ? new MessageFragment() : fragments.get(0);
                    switchFragment(followFragment, fragmentTags[0]);
                    ((MessageFragment)currentFragment).reloadLatestMessages();
                    selectTab(0);
                }

                break;
            case 101:
            case 102:

                // Shows the push alert text, and either dialog button clears the login data
                // because isConfirm is not checked.
                DialogUtils.showAutoHeightConfirmDialog(this, bundle.getString("cn.jpush.android.ALERT"), new DialogUtils.ConfirmListener(){
                    @Override
                    public void onClick(boolean isConfirm) {
                        cleanLoginData();
                    }
                });
                break;
            default:

                break;
        }

    }

    /**
     * Maps an exception type to its message resource, and any unknown type falls back to the
     * network error text.
     */
    private int getConflictStringRes(String exceptionType) {
        int ret = 0;
        if (exceptionType.equals("conflict")) {
            ret = R.string.connect_conflict;
        } else if (exceptionType.equals("account_removed")) {
            ret = R.string.em_user_remove;
        } else if (exceptionType.equals("user_forbidden")) {
            ret = R.string.user_forbidden;
        } else {
            ret = R.string.Network_error;
        }
        return ret;
    }

    /**
     * Logs out of the chat helper at once, before the user answers. On confirm it starts
     * LoginActivity in a cleared new task. Dismissing without confirming leaves logoutInProgress
     * set.
     */
    private void showExceptionDialog(String exceptionType) {
        logoutInProgress = true;
        DemoHelper.getInstance().logout(false, null);
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            DialogUtils.showChatCommentDialog(MainActivity.this, st, getResources().getString(getConflictStringRes(exceptionType)), new DialogUtils.ConfirmListener() {
                @Override
                public void onClick(boolean isConfirm) {
                    if (isConfirm) {
                        logoutInProgress = false;
                        MainActivity.this.finish();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    private void showExceptionDialogFromIntent(Intent intent) {
        EMLog.e(TAG, "showExceptionDialogFromIntent");
        // Checked in order: conflict, then account_removed, then user_forbidden. The kicked flags
        // skip the logoutInProgress check and go straight to login.
        if (!logoutInProgress && intent.getBooleanExtra("conflict", false)) {
            showExceptionDialog("conflict");
        } else if (!logoutInProgress && intent.getBooleanExtra("account_removed", false)) {
            showExceptionDialog("account_removed");
        } else if (!logoutInProgress && intent.getBooleanExtra("user_forbidden", false)) {
            showExceptionDialog("user_forbidden");
        } else if (intent.getBooleanExtra("kicked_by_change_password", false) ||
                intent.getBooleanExtra("kicked_by_another_device", false)) {
            MainActivity.this.finish();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Session checks run before any push or tab handling of the same intent.
        showExceptionDialogFromIntent(intent);

        isForeground = true;
        Bundle bundle = intent.getExtras();
        // Any extras are passed on, and handlePushExtras returns early when they hold no push
        // type.
        if (bundle != null) {//走极光推送消息的通知
            Log.d("lucky","bundle:"+bundle.toString());
            handlePushExtras(bundle, 1);
        }
        int turn = intent.getIntExtra("turn", -1);
        LogUtil.debug("lucky1", "turn:" + turn);
        // turn==1 opens the work tab and marks it selected, in the same way as tapping tab 1.
        if(turn==1&&fragments.size()>=2){
            Fragment  workFragment = fragments.get(1) == null ? new WorkFragment() : fragments.get(1);
            switchFragment(workFragment,fragmentTags[1]);
            TabLayout.Tab   tab=mainTablayout.getTabAt(1);

            LogUtil.debug("lucky", "mainTablayout.getSelectedTabPosition():" + mainTablayout.getSelectedTabPosition());
            selectTab(1);
        }

    }

    /**
     * The "login" intent extra takes priority. Without it, the company id and the JSON login
     * string come from the "loginStr" preferences, and loginBean and companyList stay null when
     * the JSON yields nothing.
     */
    private void initLoginData()  {
        loginBean = (LoginBean) getIntent().getSerializableExtra("login");//用于保存用户的登录信息

        SharedPreferences loginInfo=getSharedPreferences("loginStr",MODE_PRIVATE);

        if(loginBean!=null){

            companyList =loginBean.getCompanyList();
            currentCompanyId =loginBean.getCurrentCompanyId();


        }else {
            currentCompanyId =loginInfo.getInt("currentCompanyId",-1);


            String loginStr= loginInfo.getString("login","");
            loginBean = JSON.parseObject(loginStr, LoginBean.class);

            if(loginBean!=null) {
                companyList = loginBean.getCompanyList();
            }
        }
    }

    /**
     * May return null when neither the intent nor the preferences held login data.
     */
    public  LoginBean getLoginBean() {

        return loginBean;
    }


    /**
     * Gives each tab a custom layout by index. The custom view's parent is tagged with the index
     * and routes taps to onTabClicked.
     */
    private void initTabs() {

        for (int i = 0; i < tabTitleRes.length; i++) {
            final TabLayout.Tab tab = mainTablayout.newTab();
            switch (i) {
                case 0:
                    tab.setCustomView(R.layout.item_action_customer);
                    break;
                case 1:
                    tab.setCustomView(R.layout.item_work_customer);
                    break;
                case 2:
                    tab.setCustomView(R.layout.item_contact_customer);
                    break;
                case 3:
                    tab.setCustomView(R.layout.item_my_customer);
                    break;

            }
            // The title is looked up in the custom view's parent, and that parent view is the one
            // made clickable.
            if (tab.getCustomView() != null) {
                View tabLayout = (View) tab.getCustomView().getParent();
                TextView title = (TextView) tabLayout.findViewById(R.id.txt_title);
                title.setText(tabTitleRes[i]);
                // Read back as a string and parsed, so the tag must remain the plain index.
                tabLayout.setTag(i);
                tabLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTabClicked(Integer.parseInt(v.getTag().toString()));
                    }
                });
            }
            mainTablayout.addTab(tab);
        }

    }
    /**
     * 设置4个Fragment
     */
    private void initFragments() {

        // The list positions must match fragmentTags and the tab order used by onTabClicked.
        fragments.add(0, new MessageFragment());
        fragments.add(1, new WorkFragment());
        fragments.add(2, new ContactsFragment());
        fragments.add(3, new MyFragment());

        // 判断是否有更新请求
        ((DepartmentPresenter)mPresenter).fetchSummary();
    }

    /**
     * Adds fragment 0 under tag "action" and sets fragmentManager, which unlocks onTabClicked and
     * switchFragment.
     */
    private void showFirstFragment() {
        currentFragment = fragments.get(0);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.main_container, currentFragment, fragmentTags[0]);
        // Runs from an asynchronous presenter callback, possibly after the state was saved, so the
        // state-loss-tolerant commit is used.
        ft.commitAllowingStateLoss();
        // A tab tapped before this selected itself in the tab bar; the bar goes back to the first tab.
        mainTablayout.getTabAt(0).select();
    }

    /**
     * Does nothing when the target is already shown. A fragment is added on its first visit and
     * only shown after that, so every visited fragment stays alive while hidden. It needs
     * fragmentManager and currentFragment to be set already.
     */
    void switchFragment(Fragment targetFragment, String tag) {
        if (currentFragment != targetFragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!targetFragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.main_container, targetFragment, tag).show(targetFragment);
            } else {
                ft.hide(currentFragment).show(targetFragment);
            }
            currentFragment = targetFragment;
            ft.commitAllowingStateLoss();
        }
    }





    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean("isConflict", isConflict);
        // outState is never null here, so restoreFragments takes its lookup-by-tag branch.
        restoreFragments(outState);
    }

    /**
     * With no bundle it adds a fresh untagged MessageFragment. Otherwise it finds the four
     * fragments by tag, shows the message fragment and hides the other three.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            currentFragment = new MessageFragment();
            fragmentManager.beginTransaction().add(R.id.main_container, currentFragment).commitAllowingStateLoss();
        } else {
            MessageFragment followFragment = (MessageFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
            WorkFragment workFragment = (WorkFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
            ContactsFragment contactsFragment = (ContactsFragment) fragmentManager.findFragmentByTag(fragmentTags[2]);
            MyFragment myFragment = (MyFragment) fragmentManager.findFragmentByTag(fragmentTags[3]);


            fragmentManager.beginTransaction()
                    .show(followFragment)
                    .hide(workFragment)
                    .hide(contactsFragment)
                    .hide(myFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first. Only the work-select control has a case here, and it opens
        // the company popup.
        switch (v.getId()) {
            case R.id.top_work_select:
                showWorkItemPopup();
                break;
        }
    }

    @Override
    protected void addButtonAction() {
        CommonUtils.startActivity(this,GroupSelectContactActivity.class);
    }

    @Override
    public BasePresenter createPresener() {

        return new DepartmentPresenter(this,this);
    }

    @Override
    public <T> void refreshData(T result, int requestCode) {
        // The result is cast to UpdateApkBean whatever the requestCode.
        UpdateApkBean apkBean= (UpdateApkBean) result;
        if(apkBean==null){
            showFirstFragment();
            return;
        }


//更新判断
        if (apkBean.isForceUpdated()) {
            LogUtil.debug("lucky", "isForceUpdated:" + apkBean.isForceUpdated());
            UpgradeDialog upgradeDialog = new UpgradeDialog(this, apkBean.isForceUpdated(), apkBean);
            upgradeDialog.show();
        } else if (apkBean.isUpdated() && !apkBean.getVersion().equals(AppPreferences.getDefaultInstance().getUpdateInfo())) {

            LogUtil.debug("lucky", "isUpdated:" + apkBean.isUpdated());
            UpgradeDialog upgradeDialog = new UpgradeDialog(this, apkBean, new UpgradeDialog.OnUpgradeConfirmListener() {
                @Override
                public void onConfirm(Dialog upgradeDialog) {
                    AppPreferences.getDefaultInstance().setUpdateInfo(apkBean.getVersion());
                    upgradeDialog.dismiss();
                    showFirstFragment();
                }

            });

            upgradeDialog.show();

        } else {

            showFirstFragment();
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();

    }

    @Override
    public void showToastMessage(String message) {
        // The message is ignored, so a failed update check still shows the first fragment.
        showFirstFragment();
    }

    /**
     * Marks the new tab's view as selected and clears the old one. For example, currentTabIndex 0
     * and index 2 select tab 2, deselect tab 0 and store 2. The same index only sets the selected
     * state again.
     */
    private void selectTab(final int index) {

        mainTablayout.getTabAt(index).getCustomView().setSelected(true);
        if(currentTabIndex!=index){
            mainTablayout.getTabAt(currentTabIndex).getCustomView().setSelected(false);
            currentTabIndex=index;
        }
    }
    /**
     * Starts at 0, matching the fragment shown first.
     */
    int  currentTabIndex =0;


    private void onTabClicked(int tag) {
        // Taps before the presenter has answered are ignored.
        if (fragmentManager == null) {
            return;
        }
        switch (tag) {
            //消息
            case 0:
                Fragment followFragment = fragments.get(0);
                switchFragment(followFragment, fragmentTags[0]);
                selectTab(0);
                break;
            //工作台
            case 1:
                Fragment chatFragment = fragments.get(1);
                switchFragment(chatFragment, fragmentTags[1]);
                selectTab(1);
                break;
            //通讯录
            case 2:
                Fragment contactsFragment = fragments.get(2);
                switchFragment(contactsFragment, fragmentTags[2]);
                selectTab(2);
                break;
            //我的
            case 3:
                Fragment myFragment = fragments.get(3);
                switchFragment(myFragment, fragmentTags[3]);
                selectTab(3);
                break;
            default:
                break;
        }
    }

    private void showWorkItemPopup() {

        // The flag blocks a second popup while one is open, and setOnItemClick and onDismiss clear
        // it. The popup lists loginBean's companies with the current company id.
        if (!isSelectWorkIem.get()) {
            isSelectWorkIem.set(true);

            selectWorkItem();
            workItemPopup = new MenuPopupWindow(this, loginBean.getCompanyList(), 4, currentCompanyId, CommonUtils.getScreenHeight(this) - 175);
            workItemPopup.setMenuCallback(this);
            workItemPopup.showMenu(getWorkItemSelect());
        }
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab view selected state is also set directly by selectTab.
        tab.getCustomView().setSelected(true);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {


        LogUtil.debug("lucky", "onTabReselected");
    }

    @Override
    public void setOnItemClick(View v) {
        LogUtil.warn("lucky", "setOnItemClick v:" + v.getId());
        switch (v.getId()) {
            // A tap on out_lly clears the flag and closes the popup.
            case R.id.out_lly:
                isSelectWorkIem.set(false);
                selectWorkItem();

                workItemPopup.dismiss();
                break;
        }

    }

    @Override
    public void onDismiss() {
        LogUtil.debug("lucky", "touchOutDialog");
        // Clearing the flag here lets the popup open again however it was closed.
        isSelectWorkIem.set(false);
        selectWorkItem();


    }
    @Override
    public void onBackPressed() {
        // A second press inside the fast-double-click window closes the screen, and a first press
        // only shows a hint.
        if (CommonUtils.isFastDoubleClick()) {
            finish();
        } else {
            CommonUtils.showToast(this, getString(R.string.double_login_out));
        }
    }

}
