/*
 * Shared base for screens that use a presenter and an optional top bar. onCreate fixes portrait
 * orientation, paints the status bar, creates the presenter through createPresener and attaches
 * it; onDestroy detaches it and clears the handler. Subclasses call initTopLayout after their
 * content view exists. It finds the top_layout bar, wires its buttons to onClick and stores the
 * layout type, so onClick can choose between the overridable hook methods and finish(). The class
 * also offers a reused loading dialog, status bar styling helpers, a clear icon toggle for edit
 * fields and logout cleanup.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.rallato.employee.R;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.ui.views.SubEditText;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.ui.views.ResultCallback;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.util.StatusBarUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    /**
     * Uses getClass(), so it holds the concrete subclass name, not BaseActivity.
     */
    public final String TAG = getClass().getName();
    /**
     * Stays null when createPresener returns null; onCreate and onDestroy both check for that.
     */
    public T mPresenter;
    private TextView backText;
    private ImageView back, add, toobarBtnOne, toobarBtnTwo;
    private RelativeLayout topLayout;
    private TextView title, editText;
    private Context mContext;
    private Resources resources;
    private LoadingDialog progressDialog;
    private Handler mHandelr;
    /**
     * Set by initTopView and read by onClick to decide whether back taps reach backButtonAction or
     * finish the activity.
     */
    private byte titleType;
    private ImageView workSelect;
    AtomicBoolean isSelectWorkIem = new AtomicBoolean(false);

    /**
     * Called through ResultCallback; it opens the login screen without finishing the current one.
     */
    @Override
    public void handlerStartActivity() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Runs inside onCreate before mContext and resources are assigned, so an implementation must
     * not use those fields.
     */
    public abstract T createPresener();

    /**
     * Creates the non-cancelable dialog lazily and shows it only when it is not already showing,
     * so repeated calls never stack dialogs.
     */
    public void showProgressDilaog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.showWithSize();
        }
    }

    /**
     * Drops the dialog only after dismissing a visible one, so the next show builds a new
     * instance. A dialog that is not showing is kept.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Routes top bar taps. The two back views either call the overridable hook or finish,
     * depending on the titleType stored by initTopView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back: {
                // Only type 25 lets the back icon call backButtonAction; every other type closes
                // the screen.
                if (titleType == 25) {
                    backButtonAction();
                } else {
                    finish();
                }
                break;
            }
            case R.id.top_back_text:
                // Only type 16 sends the text back button to backButtonAction; otherwise it
                // finishes, the same as the icon.
                if (titleType == 16) {
                    backButtonAction();
                } else {
                    finish();
                }
                break;
            case R.id.top_edit:
                editButtonAction();
                break;
            case R.id.top_search_add:
                addButtonAction();
                break;
            // Both right icons go to the same hook, which must check v.getId() to tell them apart.
            case R.id.toolbar_right_one:
            case R.id.toolbar_right_two:
                toobarBtnClick(v);
                break;

        }
    }

    /**
     * Does nothing by default; screens that show the right icons override it.
     */
    protected void toobarBtnClick(View v) {

    }

    /**
     * Order matters. The handler and presenter exist before mContext and resources are set, and
     * attachView gets this activity as its view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setWindowStatusBarColor(getResources().getColor(R.color.color_white));
        LogUtil.debug("devtag", "onCreate");
        mHandelr = new WeakHandler(this);
        mPresenter = createPresener();
        mContext = this;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        resources = getResources();
    }

    /**
     * Removes the translucent flag and lets the window draw the bar background itself. Marking the
     * first content child fitsSystemWindows pads it below the bar. Does nothing to the child if
     * the content is still empty.
     */
    public void setStatusBarUpperAPI21() {
        Window w = getWindow();
        // set statusBar transparent
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null) {
            ViewCompat.setFitsSystemWindows(parentView, true);
        }
    }

    /**
     * Makes the status bar translucent and fakes a colored bar by inserting a view of status bar
     * height at the top of the content frame.
     */
    public void setStatusBarUpperAPI19() {
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorContent = (ViewGroup) findViewById(android.R.id.content);
        int statusBarHeight = getStatusBarHeight();
        int statusBarColor = getResources().getColor(R.color.colorPrimary);
        View contentView = decorContent.getChildAt(0);
        // A first child exactly as tall as the status bar is taken to be a bar added by an earlier
        // call. It is only recolored, so calling twice never stacks two bars. Example: a height of
        // 72px and a first child 72px tall leads to a recolor and return.
        if (contentView != null
                && contentView.getLayoutParams() != null
                && contentView.getLayoutParams().height == statusBarHeight) {
            // 如果根部已经存在状态栏，则不再添加
            contentView.setBackgroundColor(statusBarColor);
            return;
        }
        if (contentView != null) {
            ViewCompat.setFitsSystemWindows(contentView, true);
        }
        View statusBar = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBar.setBackgroundColor(statusBarColor);
        // Index 0 places the fake bar above the existing content inside android.R.id.content.
        decorContent.addView(statusBar, 0, lp);
    }

    /**
     * Reads the platform's status_bar_height dimen by name. It returns 0 when the id cannot be
     * resolved, which makes the inserted bar zero height.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Delegates to StatusBarUtils.setStatusBarColor with a resolved color value rather than a
     * resource id; onCreate passes white.
     */
    public void setWindowStatusBarColor(int colorId) {
        StatusBarUtils.setStatusBarColor(this, colorId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On API 21 and above, content is laid out under the status and navigation bars and both are
     * made transparent. The action bar is hidden on every version.
     */
    public void setStateBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);// 设置底部虚拟按钮背景为透明色
            // 头部为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Needs initTopLayout to have run, since title is only found there. The margin is adjusted
     * before the text is set.
     */
    public void setPageTitle(String s) {
        setJustTitleLayoutparams(s);
        title.setText(s);
    }

    /**
     * Resolves the string through the resources field, which onCreate sets.
     */
    public void setPageTitle(int s) {
        String value = resources.getString(s);
        setJustTitleLayoutparams(value);
        title.setText(value);
    }

    /**
     * Does nothing until findTopLayout has located the edit view, so it is safe to call before the
     * bar exists.
     */
    public void setToolbarsText(String s) {
        if (editText != null) {
            editText.setText(s);
        }
    }

    /**
     * Picks the title's left margin by length: four or more characters use
     * top_title_left_margin_1, one to three use top_title_left_margin_2. Example: a two-character
     * title gets margin_2. Null or empty text leaves the margin unchanged. The title's params must
     * be LinearLayout.LayoutParams for the cast to hold.
     */
    private void setJustTitleLayoutparams(String s) {
        if (s != null && s.length() > 0) {
            if (s.length() >= 4) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.top_title_left_margin_1);
                title.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.top_title_left_margin_2);
                title.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Both overloads write to the title view, not to editText.
     */
    public void setEditText(String s) {
        title.setText(s);
    }

    public void setEditText(int s) {
        title.setText(s);
    }

    /**
     * With a null parent it searches the activity's own layout; otherwise it searches the given
     * view, for bars inside inflated content. All eight top bar children must exist in top_layout,
     * since each is dereferenced right away.
     */
    private void findTopLayout(View parent) {
        if (parent == null) {
            topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        } else {
            topLayout = (RelativeLayout) parent.findViewById(R.id.top_layout);
        }
        // Returns early, leaving the bar child fields unset, when the layout has no top_layout.
        if (topLayout == null) {
            LogUtil.debug("devtag", "-----top--layout-null-");
            return;
        }
        topLayout.setVisibility(View.VISIBLE);
        back = (ImageView) topLayout.findViewById(R.id.top_back);
        back.setOnClickListener(this);
        backText = (TextView) topLayout.findViewById(R.id.top_back_text);
        backText.setOnClickListener(this);
        title = (TextView) topLayout.findViewById(R.id.top_title);
        title.setTypeface(Typeface.MONOSPACE);
        add = (ImageView) topLayout.findViewById(R.id.top_search_add);
        add.setOnClickListener(this);
        editText = (TextView) topLayout.findViewById(R.id.top_edit);
        editText.setOnClickListener(this);
        toobarBtnOne = (ImageView) topLayout.findViewById(R.id.toolbar_right_one);
        toobarBtnOne.setOnClickListener(this);
        toobarBtnTwo = (ImageView) topLayout.findViewById(R.id.toolbar_right_two);
        toobarBtnTwo.setOnClickListener(this);
        workSelect = (ImageView) topLayout.findViewById(R.id.top_work_select);
        workSelect.setOnClickListener(this);
    }

    /**
     * Records the type for onClick, then shows or hides bar parts per type. Only the views named
     * in a case change; all others keep the visibility from the layout or an earlier call.
     * Unlisted types change nothing but titleType.
     */
    private void initTopView(byte type) {
        this.titleType = type;
        switch (type) {
            case 2:
            case 25: {
                title.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                backText.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                break;
            }

            case 6:
                title.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                backText.setVisibility(View.GONE);
                editText.setText(R.string.edit);
                break;

            case 7:
                back.setVisibility(View.GONE);
                backText.setVisibility(View.VISIBLE);
                backText.setTextColor(Color.WHITE);
                backText.setTextColor(getResources().getColor(R.color.color_search));
                backText.setText(R.string.close_txt);
                break;
            case 4:
                title.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                add.setVisibility(View.VISIBLE);
                break;
            case 16:
                back.setVisibility(View.GONE);
                backText.setVisibility(View.VISIBLE);
                backText.setText(R.string.cancle_txt);
                editText.setVisibility(View.VISIBLE);
                editText.setText(R.string.keep);
                break;
            case 3:
                title.setVisibility(View.VISIBLE);
                backText.setVisibility(View.VISIBLE);
                backText.setText(R.string.cancle_txt);
                break;
            case 5:
                title.setVisibility(View.VISIBLE);
                backText.setVisibility(View.VISIBLE);
                backText.setText(R.string.cancle_txt);
                break;
            case 9:
                title.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                editText.setText(R.string.keep);
                break;
            case 8:
                title.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                break;
            case 17: {
                title.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);

                editText.setVisibility(View.VISIBLE);
                editText.setText(R.string.submit);
                break;
            }

            case 19:
                title.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                editText.setText(R.string.confirm);
                break;
            case 18:
                // Type 18 hides the whole bar, including every child.
                topLayout.setVisibility(View.GONE);
                break;
            case 20: {
                topLayout.setBackgroundColor(getResources().getColor(R.color.color_0000));
                back.setVisibility(View.VISIBLE);
                back.setImageResource(R.mipmap.icon_white_actionbar);
                title.setVisibility(View.GONE);

                toobarBtnOne.setVisibility(View.VISIBLE);
                toobarBtnOne.setImageResource(R.mipmap.icon_toolbar_search);

                toobarBtnTwo.setVisibility(View.VISIBLE);
                toobarBtnTwo.setImageResource(R.mipmap.icon_toolbar_work);
                break;
            }
            case 21:
                back.setVisibility(View.VISIBLE);
                back.setImageResource(R.mipmap.actionbar_back);
                title.setVisibility(View.GONE);
                toobarBtnOne.setVisibility(View.GONE);
                toobarBtnOne.setImageResource(R.mipmap.icon_action_bar_search);

                toobarBtnTwo.setVisibility(View.VISIBLE);
                toobarBtnTwo.setImageResource(R.mipmap.icon_back_top_work);
                break;
            case 22: {
                back.setVisibility(View.VISIBLE);
                back.setImageResource(R.mipmap.actionbar_back);
                title.setVisibility(View.VISIBLE);
                toobarBtnOne.setVisibility(View.GONE);
                toobarBtnOne.setImageResource(R.mipmap.icon_action_bar_search);

                toobarBtnTwo.setVisibility(View.VISIBLE);
                toobarBtnTwo.setImageResource(R.mipmap.icon_back_top_work);
                break;
            }
            case 23: {
                back.setVisibility(View.VISIBLE);
                back.setImageResource(R.mipmap.actionbar_back);
                title.setVisibility(View.VISIBLE);
                toobarBtnOne.setVisibility(View.GONE);
                toobarBtnOne.setImageResource(R.mipmap.icon_action_bar_search);

                toobarBtnTwo.setVisibility(View.VISIBLE);
                toobarBtnTwo.setImageResource(R.mipmap.icon_back_top_work);
                break;
            }
            case 24: {
                back.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                add.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Lookup must come before initTopView, because initTopView uses the views that findTopLayout
     * assigns.
     */
    public void initTopLayout(View parent, byte type) {
        findTopLayout(parent);
        initTopView(type);
    }

    public void initTopLayout(byte type) {
        findTopLayout(null);
        initTopView(type);
    }

    /**
     * Switches only between GONE and VISIBLE; an INVISIBLE view is left alone in both directions.
     */
    public void showWorkSelet(boolean isShow) {
        if (isShow) {
            if (workSelect.getVisibility() == View.GONE) {
                workSelect.setVisibility(View.VISIBLE);
            }
        } else {
            if (workSelect.getVisibility() == View.VISIBLE) {
                workSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The hint text is applied only when the view turns visible. If it is already visible,
     * finshHint is ignored and the old text stays.
     */
    public void showEditTextView(boolean isShow, String finshHint) {
        if (isShow) {
            if (editText != null && editText.getVisibility() != View.VISIBLE) {
                editText.setVisibility(View.VISIBLE);
                editText.setText(finshHint);
            }
        } else {
            if (editText != null && editText.getVisibility() == View.VISIBLE) {
                editText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The icon follows isSelectWorkIem: down while true, up while false. Callers flip the flag
     * before calling.
     */
    public void selectWorkItem() {
        if (isSelectWorkIem.get()) {
            workSelect.setImageResource(R.mipmap.icon_work_down);
        } else {
            workSelect.setImageResource(R.mipmap.icon_work_up);
        }
    }

    public View getWorkItemSelect() {
        return workSelect;
    }

    /**
     * The three hooks only log by default; subclasses override those their bar type exposes.
     */
    protected void addButtonAction() {
        LogUtil.debug("devtag", "addButtonAction");
    }

    protected void backButtonAction() {
        LogUtil.debug("devtag", "backButtonAction");
    }

    protected void editButtonAction() {
        LogUtil.debug("devtag", "editButtonAction");
    }

    /**
     * Detaches the presenter and removes every pending handler message before the activity is torn
     * down, so no queued message runs after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mHandelr != null) {
            mHandelr.removeCallbacksAndMessages(null);
            mHandelr = null;
        }
        super.onDestroy();
    }

    //显示或隐藏删除按钮
    public void showDrawableRigth(SubEditText editText, boolean isShow) {
        // Keeps the left drawable. Its bounds are reapplied because setCompoundDrawables draws
        // only drawables that already have bounds.
        Drawable drawable = editText.getCompoundDrawables()[0];// 左图标
        if (drawable != null) {
            drawable.setBounds(drawable.getBounds());
        }
        if (isShow) {
            // Adds the delete icon only when no right drawable exists, so repeated show calls
            // reuse the current icon. The icon is sized square from srearch_icon_w_h.
            if (editText.getCompoundDrawables()[2] == null) {
                LogUtil.debug("devtag", "------null--drawable---");
                Drawable deleteIcon = getResources().getDrawable(R.mipmap.icon_delete);
                deleteIcon.setBounds(0, 0, resources.getDimensionPixelSize(R.dimen.srearch_icon_w_h), resources.getDimensionPixelSize(R.dimen.srearch_icon_w_h));
                editText.setCompoundDrawables(drawable, null, deleteIcon, null);
            }
        } else {
            // Hiding rebuilds the drawables with only the left one, which also drops any top or
            // bottom drawable.
            editText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Logs out of chat and stops push on the calling thread. It then clears the loginStr
     * preferences and PermissionManager on a new thread that posts message 3 to the handler. The
     * broadcast and finish() run at once, without waiting for that thread.
     */
    public void cleanLoginData() {
        //清除im token
        chatLoginout();
        JPushInterface.stopPush(this);
        //清除用户sp 以及权限sp
        // Held here: onDestroy, which finish() brings, may null the field before the thread ends.
        final Handler handler = mHandelr;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = getSharedPreferences("loginStr", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.apply();
                PermissionManager.getInstance().clear();
                handler.sendEmptyMessage(3);
            }
        }).start();
        sendBroadcast(new Intent("token.lose.efficacy.action"));
        finish();
    }

    /**
     * Package-private so cleanLoginData can call it; the true argument and null callback are
     * passed straight to DemoHelper.logout.
     */
    void chatLoginout() {
        DemoHelper.getInstance().logout(true, null);
    }
}
