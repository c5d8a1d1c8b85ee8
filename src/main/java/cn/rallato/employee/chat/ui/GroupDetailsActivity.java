/*
 * Members are requested through mPresenter as a SearchPresenter, and the result comes back in
 * refreshData, which rebuilds mMembers and the tile list mTiles that the grid shows. Leaving the
 * group goes through a separate ContactDetailPresenter whose result also lands in refreshData,
 * told apart by EXIT_GROUP. Leaving and deleting both end in closeChat, which also finishes the
 * open chat screen. When a member screen returns result 1001, the members are requested again.
 */
package cn.rallato.employee.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.presenter.SearchPresenter;
import cn.rallato.employee.ui.ContactDetailActivity;
import cn.rallato.employee.ui.adapter.GroupMemberSettingAdapter;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.view.BaseView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group chat's details, opened from ChatActivity with extras groupId and groupName: the member
 * grid from the server, with an "add" tile (to GroupSelectContactActivity in add mode) and, for
 * the owner, a "delete" tile (to GroupDeleteMemberActivity); the member count; the group name;
 * the mute switch, kept per group in AppPreferences; the full member list; leaving the group
 * (through the server's member removal) and deleting the chat on this device.
 */
public class GroupDetailsActivity extends cn.rallato.employee.ui.BaseActivity implements BaseView {
    /**
     * Shared by both member screens; a result of 1001 from either reloads the members.
     */
    private static final int REQUEST_MEMBERS = 1001;
    /**
     * Passed as the what value to removeUsersFromChatGroup so refreshData can tell the leave
     * result from a member list.
     */
    private static final int EXIT_GROUP = 7;

    @BindView(R.id.group_member_number)
    TextView mGroupMemberNumber;
    @BindView(R.id.group_member_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.switch_btn_message)
    SwitchButton mSwitchBtnMessage;
    @BindView(R.id.edit_group_name)
    EditText mEditGroupName;
    @BindView(R.id.group_member)
    ImageView mGroupMember;
    @BindView(R.id.top_back)
    ImageView mTopBack;
    @BindView(R.id.exit_group_chat)
    Button mExitGroupChat;
    @BindView(R.id.delete_group_chat)
    Button mDeleteGroupChat;
    @BindView(R.id.look_group_member)
    RelativeLayout mLookGroupMember;

    private Unbinder mUnbinder;
    private String mGroupId;
    /**
     * mMembers holds only real members and is what other screens receive; mTiles is those members
     * plus the action tiles, and backs the grid.
     */
    private final ArrayList<EmployeeItemBean> mMembers = new ArrayList<>();
    private final List<EmployeeItemBean> mTiles = new ArrayList<>();
    private GroupMemberSettingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        mUnbinder = ButterKnife.bind(this);
        initTopLayout((byte) 2);
        setPageTitle(getString(R.string.chat_group_details));
        mGroupId = getIntent().getStringExtra("groupId");
        mEditGroupName.setText(getIntent().getStringExtra("groupName"));
        // The switch starts from the stored per-group value: true opens it, false closes it.
        if (AppPreferences.getDefaultInstance().isBlocked(mGroupId)) {
            mSwitchBtnMessage.openSwitch();
        } else {
            mSwitchBtnMessage.closeSwitch();
        }
        // Five tiles per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new GroupMemberSettingAdapter(this, mTiles);
        mAdapter.setListener(new GroupMemberSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter was given mTiles, so positions at the end resolve to the action
                // tiles.
                onTileClick(mTiles.get(position));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        ((SearchPresenter) mPresenter).getChatGroupUsers(mGroupId);
    }

    private void onTileClick(EmployeeItemBean tile) {
        // Action tiles carry "add" or "delete" as their account; any other tile is a member and
        // opens its contact details.
        if ("add".equals(tile.getAccount())) {
            startActivityForResult(new Intent(this, GroupSelectContactActivity.class)
                    .putExtra("isAdd", true)
                    .putExtra("groupId", mGroupId)
                    .putExtra("members", mMembers), REQUEST_MEMBERS);
        } else if ("delete".equals(tile.getAccount())) {
            // This screen takes the group id and members under different extra names than
            // GroupSelectContactActivity.
            startActivityForResult(new Intent(this, GroupDeleteMemberActivity.class)
                    .putExtra("the_group_id", mGroupId)
                    .putExtra("all_members", mMembers), REQUEST_MEMBERS);
        } else {
            startActivity(new Intent(this, ContactDetailActivity.class).putExtra("account", tile.getAccount()));
        }
    }

    /**
     * View ids not listed below fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_btn_message:
                // Stores the switch's current state for this group; onCreate reads it back next
                // time.
                AppPreferences.getDefaultInstance().setBlocked(mGroupId, mSwitchBtnMessage.isSwitchOpen());
                break;
            case R.id.look_group_member:
                startActivity(new Intent(this, GroupMemberActivity.class)
                        .putExtra("group_name", mEditGroupName.getText().toString())
                        .putExtra("group_members", mMembers));
                break;
            case R.id.exit_group_chat:
                DialogUtils.showCommentDialog(this, getString(R.string.chat_exit_group_confirm), 0, 0,
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onClick(boolean isOk) {
                                if (isOk) {
                                    // Leaving means asking the server to remove just the current
                                    // account from the group.
                                    List<String> me = new ArrayList<>();
                                    me.add(EMClient.getInstance().getCurrentUser());
                                    new ContactDetailPresenter(GroupDetailsActivity.this, GroupDetailsActivity.this)
                                            .removeUsersFromChatGroup(EXIT_GROUP, me, mGroupId);
                                }
                            }
                        });
                break;
            case R.id.delete_group_chat:
                DialogUtils.showCommentDialog(this, getString(R.string.chat_delete_group_confirm), 0, 0,
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onClick(boolean isOk) {
                                if (isOk) {
                                    // Deleting is local only: the group's membership on the server
                                    // is not touched.
                                    closeChat();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Deletes the group's conversation on this device and closes its chat screen and this one.
     */
    private void closeChat() {
        // The true argument also removes the conversation's stored messages.
        EMClient.getInstance().chatManager().deleteConversation(mGroupId, true);
        // The chat screen is finished too, so it does not stay open on a conversation that is
        // gone.
        if (ChatActivity.activityInstance != null) {
            ChatActivity.activityInstance.finish();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled member screen, leaves the grid as it is.
        if (requestCode == REQUEST_MEMBERS && resultCode == 1001) {
            ((SearchPresenter) mPresenter).getChatGroupUsers(mGroupId);
        }
    }

    @Override
    public <T> void refreshData(T data, int what) {
        // A leave result closes the chat and skips the member rebuild.
        if (what == EXIT_GROUP) {
            closeChat();
            return;
        }
        mMembers.clear();
        // Data that is not an EmployeeItemBean array leaves the list empty and the count at 0.
        if (data instanceof EmployeeItemBean[]) {
            Collections.addAll(mMembers, (EmployeeItemBean[]) data);
        }
        mGroupMemberNumber.setText(String.valueOf(mMembers.size()));
        boolean owner = false;
        // owner ends true when the current account's own entry has group member type 0; members [x
        // type 0, me type 1] give false.
        for (EmployeeItemBean member : mMembers) {
            owner |= member.getGroupMemberType() == 0
                    && member.getAccount().equals(EMClient.getInstance().getCurrentUser());
        }
        // Every member in order, then "add", then "delete" only for the owner: 3 members give 5
        // tiles for the owner, 4 otherwise.
        mTiles.clear();
        mTiles.addAll(mMembers);
        mTiles.add(tile("add"));
        if (owner) {
            mTiles.add(tile("delete"));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An EmployeeItemBean with only its account set to the action word that onTileClick checks.
     */
    private static EmployeeItemBean tile(String action) {
        EmployeeItemBean tile = new EmployeeItemBean();
        tile.setAccount(action);
        return tile;
    }

    @Override
    public void startToLoginActivity() {
        // The progress dialog goes first, then cleanLoginData runs.
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String toastMsg) {
        CommonUtils.showToast(this, toastMsg);
    }

    @Override
    public BasePresenter createPresener() {
        return new SearchPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings made in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
