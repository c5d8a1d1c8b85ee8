/*
 * Shows the contacts tab: a header with the current company's name and logo, a list of common
 * contacts that does not scroll itself, and an organisation-structure list, all inside one nested
 * scroll view. onCreateView binds the views and sets up the toolbar and both lists. loadContacts
 * then parses the saved login on a background thread and asks the presenter for common contacts,
 * whose answer arrives in refreshData. loginBean, structureItems and contactItems are shared
 * between these steps. A broadcast marks the data stale so that onResume fetches it again, and
 * onDestroyView undoes the binding, the presenter and the receiver.
 */
package cn.rallato.employee.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.CurrentDepartmentBean;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.ui.CompanyStructureActivity;
import cn.rallato.employee.ui.ContactDetailActivity;
import cn.rallato.employee.ui.CustomerContactListActivity;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.SearchContactActivity;
import cn.rallato.employee.ui.adapter.ContactCommonAdapter;
import cn.rallato.employee.ui.adapter.StructureAdapter;
import cn.rallato.employee.ui.views.RefreshCallback;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人界面
 */
public class ContactsFragment extends BaseFragment implements BaseView, RefreshCallback {

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls
     * the bound view fields below.
     */
    Unbinder unbinder;
    @BindView(R.id.company_loge_iv)
    ImageView companyLogeIv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.contact_recycler_view)
    SwipeMenuRecyclerView contactRecyclerView;
    @BindView(R.id.structure_recycler_view)
    SwipeMenuRecyclerView structureRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Given to ContactCommonAdapter in setupRecyclerViews; refreshData clears and refills this
     * same list object before notifying that adapter.
     */
    List<ContactItemBean> contactItems = new ArrayList<ContactItemBean>();
    /**
     * Rows of the structure list: index 0 is the header string, and index 1, when present, is the
     * user's department; the click handler in setupRecyclerViews casts rows by this layout.
     */
    List<Object> structureItems = new ArrayList<Object>();

    @BindView(R.id.contact_nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.search_lly)
    LinearLayout search_lly;

    /**
     * Bottom of the search bar in pixels, read on the first scroll, and the scroll distance at
     * which the toolbar search icon reaches full opacity.
     */
    private float searchLlyBottom;
    @BindView(R.id.toolbar_search)
    ImageView toolbarSearchView;


    /**
     * Redraws the header from loginBean, with a dash when there is no login, and re-renders the
     * structure list; onHiddenChanged calls it after re-reading the login.
     */
    @Override
    public void refreshView() {
        if (loginBean != null) {
            companyTv.setText(StringUtils.valueOrDash(loginBean.getCompanyName()));
        } else {
            companyTv.setText("-");
        }

        updateCompanyLogo();
        structureAdapter.notifyDataSetChanged();
    }

    /**
     * With a current company, loads its portrait circle-cropped, with the about icon as
     * placeholder and error image. Without one, it first clears any pending Glide request on the
     * view, so a late load cannot overwrite the default icon set after it.
     */
    private void updateCompanyLogo() {
        if (loginBean != null && loginBean.getCurrentCompany() != null) {
            String path = "https://images.example/" + loginBean.getCurrentCompany().getCompanyPortrait();
            LogUtil.debug("lucky", "path:" + path);
            Glide.with(getActivity()).load(path).apply(new RequestOptions().
                    placeholder(R.mipmap.icon_my_about).error(R.mipmap.icon_my_about).circleCrop()).into(companyLogeIv);
        } else {
            Glide.with(getActivity()).clear(companyLogeIv);
            companyLogeIv.setImageResource(R.mipmap.icon_my_about);
        }
    }

    /**
     * Both adapters are created in setupRecyclerViews; refreshData notifies contactAdapter and
     * refreshView notifies structureAdapter.
     */
    ContactCommonAdapter contactAdapter;
    StructureAdapter structureAdapter;

    /**
     * Created and attached in loadContacts; it answers through refreshData, startToLoginActivity
     * and showToastMessage, and is detached in onDestroyView.
     */
    private ContactDetailPresenter contactPresenter;

    /**
     * Parsed from the saved login JSON; null until the loader thread's posted runnable runs, so
     * readers check it for null.
     */
    private LoginBean loginBean;
    /**
     * Order matters: the handler must exist before loadContacts starts the thread that posts
     * through it, views must be bound before setupToolbar and setupRecyclerViews use them, and the
     * adapters must exist before any data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new WeakHandler(this);

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.new_fragment_contacts, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setupToolbar();
        setupRecyclerViews();

        loadContacts();

        registerUpdateReceiver();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is hidden, not re-created, when another is shown; a company switched meanwhile
        // is read from the saved login again.
        if (!hidden) {
            loginBean = JSON.parseObject(getActivity().getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("login", ""), LoginBean.class);
            refreshView();
        }
    }

    /**
     * Sets the title and installs the toolbar as the activity's action bar; the cast requires the
     * host to be an AppCompatActivity.
     */
    @SuppressLint("NewApi")
    private void setupToolbar() {
        toolbar.setTitle("联系人");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
    }

    /**
     * Shows MainActivity's progress dialog; refreshData, startToLoginActivity or showToastMessage
     * dismiss it later.
     */
    private void loadContacts() {
        ((MainActivity)getActivity()).showProgressDilaog();

        // 从缓存中获取用户数据
        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The cached login JSON is read from the "login" key of the "loginStr"
                // preferences. This runs on a background thread, so the results are built locally
                // and handed to loginBean and structureItems on the UI thread. The adapter is only
                // told about them later, through handler message 4.
                final LoginBean bean = JSON.parseObject(sharedPreferences.getString("login", ""), LoginBean.class);
                // 组装组织架构的数据
                final List<Object> items = new ArrayList<Object>();
                // The header row is added even when parsing yields null, so this list always holds
                // at least one row.
                items.add("组织架构");
                if (bean != null) {
                    CurrentDepartmentBean departmentBean = bean.getDepartment();
                    if (departmentBean != null) {
                        items.add(departmentBean);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginBean = bean;
                        structureItems.clear();
                        structureItems.addAll(items);
                    }
                });

                handler.sendEmptyMessage(4);
            }
        });
        // Lowest priority, so the JSON parsing yields to other threads.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();

        // The presenter request starts alongside the parse thread and does not wait for loginBean
        // to be set.
        contactPresenter = new ContactDetailPresenter(getActivity(), this);
        contactPresenter.attachView(this);
        requestStructure(3);
    }

    /**
     * Only type 3 fetches anything, asking for common contacts with both arguments 0; any other
     * type does nothing. Called from loadContacts and onResume.
     */
    private void requestStructure(int type) {
        if (type == 3) {
            contactPresenter.getCommonContacts(0, 0);
        }
    }

    private void setupRecyclerViews() {
        // just disable the scroll.
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            // Scrolling is left to the surrounding NestedScrollView, which also drives the
            // search-icon fade below.
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
        contactRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Ignores taps before any contacts have arrived; otherwise the position indexes
                // contactItems directly.
                if (contactItems.size() <= 0)
                    return;

                Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
                intent.putExtra("data", contactItems.get(position));
                startActivity(intent);
            }
        });

        contactAdapter = new ContactCommonAdapter(getActivity(), contactItems);
        contactRecyclerView.setAdapter(contactAdapter);

        structureRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        structureRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position 0 is the header string: dataType 1 opens the company-wide structure,
                // while dataType 2 opens one department by partId.
                if (position == 0) {
                    // 跳转到公司组织架构
                    Intent intent = new Intent(getActivity(), CompanyStructureActivity.class);
                    intent.putExtra("dataType", 1);
                    // The current company is checked the same way the logo code checks it.
                    intent.putExtra("company_name", loginBean != null && loginBean.getCurrentCompany() != null
                            ? loginBean.getCurrentCompany().getCompanyName() : null);
                    startActivity(intent);
                } else {
                    // Any row after 0 is taken to be the department added by loadContacts.
                    CurrentDepartmentBean departmentBean = (CurrentDepartmentBean) structureItems.get(position);

                    Intent intent = new Intent(getActivity(), CompanyStructureActivity.class);
                    intent.putExtra("dataType", 2);
                    intent.putExtra("partId", departmentBean.getId());
                    intent.putExtra("company_name", departmentBean.getDepartName());
                    startActivity(intent);
                }
            }
        });

        structureAdapter = new StructureAdapter(getActivity(), structureItems);
        structureRecyclerView.setAdapter(structureAdapter);

        nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Zero means not yet measured; once the bar's bottom is non-zero it is kept.
                if (searchLlyBottom == 0) {
                    searchLlyBottom = search_lly.getBottom();
                    LogUtil.debug("lucky", "search_lly_Y:" + searchLlyBottom);
                }

                // show the toolbar_search
                float ratio = (float) (Math.abs(scrollY)) / searchLlyBottom;
                if (ratio == 0) {
                    setSearchVisible(false);
                } else {
                    setSearchVisible(true);
                }

                toolbarSearchView.setAlpha(ratio);
            }
        });
    }

    /**
     * Changes visibility only on a real switch between GONE and VISIBLE; any other state, such as
     * INVISIBLE, is left as it is.
     */
    private void setSearchVisible(boolean visible) {
        if (visible && toolbarSearchView.getVisibility() == View.GONE) {
            toolbarSearchView.setVisibility(View.VISIBLE);
        } else if (!visible && toolbarSearchView.getVisibility() == View.VISIBLE) {
            toolbarSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Created in onCreateView; the loader thread uses it to post its results and to send message
     * 4.
     */
    private Handler handler;

    /**
     * Set by updateReceiver and used up once in onResume.
     */
    private boolean needsRefresh = false;
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("lukcy", "---ContactsFragment onResume---");

        // Several broadcasts while the tab is away still cause a single refetch on the next
        // resume.
        if (needsRefresh) {
            ((MainActivity)getActivity()).showProgressDilaog();
            requestStructure(3);

            needsRefresh = false;
        }
    }

    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter in registerUpdateReceiver registers only this action; anything else is
            // ignored.
            if ("com.qzdao.update_nomal_contatct".equals(intent.getAction())) {
                needsRefresh = true;
            }
        }
    };
    /**
     * Registered on the activity each time the view is created, and paired with
     * unregisterUpdateReceiver in onDestroyView.
     */
    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qzdao.update_nomal_contatct");
        getActivity().registerReceiver(updateReceiver, filter);
    }

    private void unregisterUpdateReceiver() {
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    /**
     * After unbind the view fields are null; the presenter detach and receiver removal mirror
     * their setup in loadContacts and onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        contactPresenter.detachView();
        unregisterUpdateReceiver();
        // This cancels the pending "getCommonContactlist" progress entry, so that no progress callback
        // outlives the view.
        ProgressObserverManager.getInstance().cancel("getCommonContactlist");
    }
    /**
     * One handler for seven views. The three customer entries open CustomerContactListActivity
     * with type 0 for intentional, 1 for signed and 2 for potential, the two toggles show or hide
     * a list, and both search views open SearchContactActivity.
     */
    @OnClick({R.id.potential_lly, R.id.intentional_lly, R.id.sign_lly, R.id.common_tv, R.id.company_lly, R.id.search_lly, R.id.toolbar_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.intentional_lly://意向合作
                Intent intent = new Intent(getActivity(), CustomerContactListActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;

            case R.id.sign_lly://已签约
                Intent intent1 = new Intent(getActivity(), CustomerContactListActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;

            case R.id.potential_lly://有潜力
                Intent intent2 = new Intent(getActivity(), CustomerContactListActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;

            case R.id.common_tv:
                if (contactRecyclerView.getVisibility() == View.GONE) {
                    contactRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    contactRecyclerView.setVisibility(View.GONE);
                }
                break;

            case R.id.company_lly:
                if (structureRecyclerView.getVisibility() == View.GONE) {
                    structureRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    structureRecyclerView.setVisibility(View.GONE);
                }
                break;

            case R.id.search_lly:
            case R.id.toolbar_search:
                CommonUtils.startActivity(getActivity(), SearchContactActivity.class);
                break;
        }
    }

    /**
     * Answer to requestStructure(3). The dialog is dismissed whatever arrives; the data is cast to
     * ContactItemBean[], and a null or empty array leaves the previous contacts on screen.
     */
    @Override
    public <T> void refreshData(T data, int type) {
        ((MainActivity)getActivity()).dismissProgressDialog();

        ContactItemBean[] contactList = (ContactItemBean[])data;
        if (contactList != null && contactList.length > 0) {
            contactItems.clear();
            Collections.addAll(contactItems, contactList);
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses the dialog before MainActivity clears the stored login.
     */
    @Override
    public void startToLoginActivity() {
        ((MainActivity)getActivity()).dismissProgressDialog();
        ((MainActivity)getActivity()).cleanLoginData();
    }

    /**
     * Error path from the presenter: it dismisses the progress dialog, then shows the message as a
     * toast.
     */
    @Override
    public void showToastMessage(String message) {
        ((MainActivity)getActivity()).dismissProgressDialog();
        CommonUtils.showToast(getActivity(), message);
    }
}
