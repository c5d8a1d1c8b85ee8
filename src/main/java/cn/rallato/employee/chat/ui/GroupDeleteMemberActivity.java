/*
 * Lists a group's members, apart from the signed-in user, and removes one from the group after the
 * user confirms. The member list arrives as the serializable extra all_members and the group id as
 * the_group_id. A confirmed tap queues the member in mPendingDeletes and asks
 * ContactDetailPresenter to remove that account. The presenter answers through the BaseView
 * callbacks: refreshData drops the oldest queued member from the shown list, while
 * showToastMessage discards it and shows the message, so answers must arrive in request order.
 */
package cn.rallato.employee.chat.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.adapter.GroupDeleteMemberAdater;
import cn.rallato.employee.ui.views.DividerItemDecoration;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupDeleteMemberActivity extends cn.rallato.employee.ui.BaseActivity implements BaseView {

    @BindView(R.id.top_back)
    ImageView mTopBack;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.group_member_recycler_view)
    RecyclerView mGroupMemberRecyclerView;

    private Unbinder mUnbinder;
    private GroupDeleteMemberAdater mDeleteMemberAdater;
    private String mGroupId;
    /**
     * The adapter is built on this same list, so removing an item here and calling
     * notifyDataSetChanged updates the screen.
     */
    List<EmployeeItemBean> mDatas = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_group_member);
        // The translucent status bar is requested only on API 19 and above, where the flag exists.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must follow setContentView so the views exist; the returned Unbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this);

        mGroupId = getIntent().getStringExtra("the_group_id");
        initTopLayout((byte) 2);
        initView();
    }

    private void initView() {

        mTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow hands result code 1001 to the caller before closing.
                setResult(1001);
                finish();
            }
        });

        setPageTitle("移除群成员");

        Serializable data = getIntent().getSerializableExtra("all_members");

        if (null != data) {
            ArrayList<EmployeeItemBean> temp = (ArrayList<EmployeeItemBean>) data;

            // The signed-in user is skipped, so members a, b and the current user yield a list of
            // just a and b.
            for (EmployeeItemBean itemBean : temp) {
                if (!itemBean.getAccount().equals(EMClient.getInstance().getCurrentUser())) {
                    mDatas.add(itemBean);
                }
            }

        } else {
            finish();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mGroupMemberRecyclerView.setLayoutManager(linearLayoutManager);
        mGroupMemberRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getColor(
                R.color.activity_bg), -1, getResources().getDimensionPixelSize(R.dimen.item_seat_20), 0));
        mGroupMemberRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDeleteMemberAdater = new GroupDeleteMemberAdater(this, 0, mDatas);
        mGroupMemberRecyclerView.setAdapter(mDeleteMemberAdater);
        // Positions index mDatas, which the adapter shares. The dialog names the member, and only
        // a confirmed answer starts the removal.
        mDeleteMemberAdater.setListener((view, position) -> DialogUtils.showCommentDialog(GroupDeleteMemberActivity.this,
                GroupDeleteMemberActivity.this.getResources().getString(R.string.delete_this_member) + mDatas.get(position).getEmployeeName(), 0,
                GroupDeleteMemberActivity.this.getResources().getColor(R.color.color_login_out),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onClick(boolean confirmed) {
                        if (confirmed) {
                            removeUserFromGroup(position);
                        }
                    }
                }));
    }

    int deletePosition;
    private final List<EmployeeItemBean> mPendingDeletes = new ArrayList<>();

    /**
     * Each request carries one account. The member object, not its position, is queued, so a later
     * removal still finds it after the list shifts.
     */
    private void removeUserFromGroup(int position) {
        deletePosition = position;
        mPendingDeletes.add(mDatas.get(position));
        List<String> listToDeleteUser = new ArrayList<>();
        listToDeleteUser.add(mDatas.get(position).getAccount());
        ((ContactDetailPresenter) mPresenter).removeUsersFromChatGroup(1, listToDeleteUser, mGroupId);
    }


    @Override
    public <T> void refreshData(T data, int what) {
        LogUtil.warn("tag", new Gson().toJson(data));
        // Removes the member queued first; with an empty queue only the list is redrawn.
        if (!mPendingDeletes.isEmpty()) {
            mDatas.remove(mPendingDeletes.remove(0));
        }
        mDeleteMemberAdater.notifyDataSetChanged();
    }

    /**
     * Hides the progress dialog and clears stored login data through the base activity.
     */
    @Override
    public void startToLoginActivity() {
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(final String toastMsg) {
        // A failed removal leaves its member in the list.
        if (!mPendingDeletes.isEmpty()) {
            // Dropping the oldest entry keeps the next success paired with its own request.
            mPendingDeletes.remove(0);
        }
        CommonUtils.showToast(this, toastMsg);
    }

    @Override
    public BasePresenter createPresener() {
        return new ContactDetailPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields, so nothing may touch them after this.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

}
