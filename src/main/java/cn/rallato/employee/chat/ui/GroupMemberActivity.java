/*
 * Shows the members of a group chat, taken from the intent as a serializable list of
 * EmployeeItemBean: the owner sits in a list header and the other members are listed below it in
 * alphabetical order next to an index sidebar. After the views are bound, initView reads the
 * extras, geContactList turns each bean into an EaseUser and splits the owner from the rest,
 * addHeadView builds the header from that owner, and then the adapter is attached. That order is
 * required, because the header reads mEaseOwner, which only geContactList sets. Row positions
 * include the header when there is an owner, so list position minus the header count indexes mDatas.
 */
package cn.rallato.employee.chat.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.ui.ContactDetailActivity;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.Utils;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMemberActivity extends cn.rallato.employee.ui.BaseActivity {

    @BindView(R.id.indexBar)
    EaseSidebar mIndexBar;
    @BindView(R.id.floating_header)
    TextView floating_header;
    @BindView(R.id.list)
    ListView mGroupMemberRecyclerView;
    private Unbinder mUnbinder;
    /**
     * Members who are not the owner, in sorted display order; after sorting, index i is shown at
     * list position i plus the header count (1 with an owner, else 0).
     */
    private List<EaseUser> mDatas = new ArrayList<>();
    private List<EmployeeItemBean> mGroupDatas = new ArrayList<>();
    /**
     * Set by geContactList to the member whose group member type is 0; if several members have
     * type 0, the last one wins.
     */
    private EaseUser mEaseOwner;
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        // On API 19 and above the status bar is made translucent so the layout can draw behind it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mUnbinder = ButterKnife.bind(this);
        initTopLayout((byte) 2);
        initView();
    }

    private void initView() {
        String groupName = getIntent().getStringExtra("group_name");
        Serializable en = getIntent().getSerializableExtra("group_members");
        // finish() only schedules the close; the rest of initView still runs, with the empty list
        // as initialised.
        if (en != null) {
            mGroupDatas = (ArrayList<EmployeeItemBean>) en;
        } else {
            finish();
        }
        if (groupName != null) {
            setPageTitle(groupName);
        } else {
            setPageTitle("");
        }
        // Links the sidebar to the list so that tapping a letter can move the list to the matching
        // section.
        mIndexBar.setListView(mGroupMemberRecyclerView);
        geContactList();
        addHeadView();
        EaseContactAdapter adapter = new EaseContactAdapter(this, R.layout.ease_row_contact, mDatas);
        mGroupMemberRecyclerView.setAdapter(adapter);
        // position 0 is the header showing the group owner, when there is one
        mGroupMemberRecyclerView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(GroupMemberActivity.this, ContactDetailActivity.class);
            // Example: tapping the third row (position 2) opens the details of mDatas.get(1),
            // because position 0 is the owner header.
            int index = position - mGroupMemberRecyclerView.getHeaderViewsCount();
            if (index < 0) {
                intent.putExtra("account", mEaseOwner.getUsername());
            } else {
                intent.putExtra("account", mDatas.get(index).getUsername());
            }
            startActivity(intent);
        });


    }


    private void geContactList() {
        // Each member is saved through DemoHelper as a contact; the display nickname falls back to
        // the employee name when the nickname is blank.
        for (EmployeeItemBean mGroupData : mGroupDatas) {
            EaseUser user = new EaseUser(mGroupData.getAccount());
            user.setAvatar(mGroupData.getHeadPortrait());
            user.setNickname(EmptyUtils.isBlank(mGroupData.getNickname()).booleanValue() ? mGroupData.getEmployeeName() :
                    mGroupData.getNickname());
            // The initial letter is computed here because the sort below depends on it.
            EaseCommonUtils.setUserInitialLetter(user);
            DemoHelper.getInstance().saveContact(user);
            if (mGroupData.getGroupMemberType() == 0) {
                mEaseOwner = user;
            } else {
                mDatas.add(user);
            }
        }
        // The comparator orders by initial letter and puts "#" last, then orders by nick within
        // the same letter. Example: initials A, #, B sort as A, B, #, and two members with initial
        // A are ordered by their nicks.
        Collections.sort(mDatas, (lhs, rhs) -> {
            if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                return lhs.getNick().compareTo(rhs.getNick());
            } else {
                if ("#".equals(lhs.getInitialLetter())) {
                    return 1;
                } else if ("#".equals(rhs.getInitialLetter())) {
                    return -1;
                }
                return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
            }
        });
    }

    private void addHeadView() {
        // The guard makes sure the header is added at most once, even if this method is called
        // again.
        if (mEaseOwner != null && mGroupMemberRecyclerView.getHeaderViewsCount() == 0) {
            View headView = LayoutInflater.from(this).inflate(R.layout.group_members_header_item, mGroupMemberRecyclerView, false);
            ImageView headImg = headView.findViewById(R.id.member_head);
            TextView headName = headView.findViewById(R.id.member_name);
            TextView head = headView.findViewById(R.id.tv_head);
            headName.setText(mEaseOwner.getNick());
            Utils.setEaseAvatarOptions(headImg);
            // The last two characters of the owner's nickname, or of the employee name when the
            // nickname is blank, go to setHeadView together with the avatar.
            String employee = CommonUtils.getLastTwoChars(EmptyUtils.isBlank(mEaseOwner.getNickname()).booleanValue() ? mEaseOwner.getEmployeeName() :
                    mEaseOwner.getNickname());
            Utils.setHeadView(this, mEaseOwner.getAvatar(), employee, 1, headImg, head);
            mGroupMemberRecyclerView.addHeaderView(headView);

            headerView = headView;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The list is cleared and dropped after the views are unbound, so the adapter no longer
        // keeps the members alive through this activity.
        if (mDatas != null) {
            mDatas.clear();
            mDatas = null;
        }
    }

    @Override
    public BasePresenter createPresener() {
        return null;
    }
}
