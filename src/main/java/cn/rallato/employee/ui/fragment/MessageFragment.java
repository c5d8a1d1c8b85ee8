/*
 * Builds the message tab as one list: first the latest notice of each type from DetailPresenter,
 * then the chat conversations that have a last message. onCreateView sets up the tips and the
 * adapter and starts the first load. onResume rebuilds the conversations, refreshData replaces the
 * notices, and both then notify the one shared adapter. openType remembers which notice type's
 * details screen was opened, so each reload can broadcast that type's unread count. A text answer
 * comes from clearing a type and triggers another reload.
 */
package cn.rallato.employee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.LatestMessageBean;
import cn.rallato.employee.bean.ShowEMConversation;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.chat.ui.ChatActivity;
import cn.rallato.employee.presenter.DetailPresenter;
import cn.rallato.employee.ui.DatailsMessageActivity;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.view.BaseView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message tab: the latest message of each type from DetailPresenter.loadDetail, a tip asking to
 * turn notifications on, and a network tip that reloads. A row opens DatailsMessageActivity for
 * its type; its result code 2 reloads the list, as a push does through reloadLatestMessages(). A
 * long press clears the row's type through DetailPresenter.deleteAllMessages. A reload tells an open details screen
 * its type's unread count (com.upadte.unreadmsg.count.action). The chat conversations follow,
 * reloaded whenever the tab comes back to the front; a tap reopens one in ChatActivity.
 */
public class MessageFragment extends BaseFragment implements BaseView {

    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreateView; reloadLatestMessages does nothing if called before that.
     */
    private DetailPresenter presenter;
    private View notifyLayout;
    private View networkTip;
    /**
     * A single adapter serves both lists, placing rows by the sizes of messages and conversations.
     */
    private RecyclerView.Adapter adapter;
    private final List<LatestMessageBean> messages = new ArrayList<>();
    private final List<ShowEMConversation> conversations = new ArrayList<>();
    /**
     * Holds the type of the details screen opened last, or -1 for none; while it is set,
     * refreshData sends that type's unread count.
     */
    private int openType = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The bar's "+" reaches MainActivity.addButtonAction, which starts a chat.
        ((MainActivity) getActivity()).initTopLayout(view, (byte) 24);
        ((MainActivity) getActivity()).setPageTitle(R.string.main_tab_aciton);
        notifyLayout = view.findViewById(R.id.message_notify_layout);
        networkTip = view.findViewById(R.id.network_tip);
        // 0 means the user closed the tip; it shows only while notifications are off.
        boolean showNotifyTip = AppPreferences.getInstance(getActivity()).getNotifyPermission() != 0
                && !NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        notifyLayout.setVisibility(showNotifyTip ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.message_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        adapter = new LatestAdapter();
        recyclerView.setAdapter(adapter);
        // Created after the views, because its answers update networkTip and the adapter.
        presenter = new DetailPresenter(getActivity(), this);
        reloadLatestMessages();
        return view;
    }

    /**
     * Reloads the latest messages; MainActivity calls it when a message push arrives.
     */
    public void reloadLatestMessages() {
        if (presenter != null) {
            presenter.loadDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt from scratch each time the tab comes back, so conversations that are gone
        // disappear and new ones appear.
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no message yet are left out.
            if (conversation.getLastMessage() != null) {
                ShowEMConversation show = new ShowEMConversation(conversation);
                // Blocked ids are read from the preferences and shown as the shield mark in
                // bindChat.
                show.setShield(AppPreferences.getInstance(getActivity()).isBlocked(conversation.conversationId()));
                conversations.add(show);
            }
        }
        // The notices are kept; only the rows after them change.
        adapter.notifyDataSetChanged();
    }

    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.message_btn:
                // Storing 1 keeps the tip eligible if notifications are still off next time; only
                // the close button stores 0.
                AppPreferences.getInstance(getActivity()).setNotifyPermission(1);
                notifyLayout.setVisibility(View.GONE);
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // Opens this app's own page in the system notification settings.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                startActivity(intent);
                break;
            case R.id.message_close_btn:
                AppPreferences.getInstance(getActivity()).setNotifyPermission(0);
                notifyLayout.setVisibility(View.GONE);
                break;
            case R.id.network_tip:
                // The tip is shown on failure and hidden by any answer that reaches refreshData.
                reloadLatestMessages();
                break;
        }
    }

    private void openMessages(LatestMessageBean bean) {
        Intent intent = new Intent(getActivity(), DatailsMessageActivity.class);
        intent.putExtra("messageType", bean.getType());
        intent.putExtra("unread_message_count", bean.getUnreadCount());
        openType = bean.getType();
        // onActivityResult matches this request code 1.
        startActivityForResult(intent, 1);
    }

    private void openChat(EMConversation conversation) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", conversation.conversationId());
        // Group conversations open as group chats, and every other type opens as a single chat.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
            // A group opened without a name keeps its id as the title.
            if (!TextUtils.isEmpty(conversation.getExtField())) {
                intent.putExtra("groupName", conversation.getExtField());
            }
        } else {
            intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 from the details screen means its list changed; openType is cleared first so that
        // this reload sends no count broadcast.
        if (requestCode == 1 && resultCode == 2) {
            openType = -1;
            reloadLatestMessages();
        }
    }

    @Override
    public <T> void refreshData(T data, int requestCode) {
        networkTip.setVisibility(View.GONE);
        // deleteAllMessages answers with the server's text.
        if (data instanceof String) {
            // Shows the message from a clear, then reloads the list so the cleared row drops out.
            CommonUtils.showToast(getActivity(), (String) data);
            reloadLatestMessages();
            return;
        }
        messages.clear();
        // A null answer empties the list rather than keeping the old notices.
        if (data != null) {
            Collections.addAll(messages, (LatestMessageBean[]) data);
        }
        adapter.notifyDataSetChanged();
        // Only the row matching openType broadcasts: if type 5 is open with 3 unread, 3 is sent.
        for (LatestMessageBean bean : messages) {
            if (bean.getType() == openType) {
                // This is a global broadcast, not a LocalBroadcastManager one.
                getActivity().sendBroadcast(new Intent("com.upadte.unreadmsg.count.action")
                        .putExtra("unread_message_count", bean.getUnreadCount()));
            }
        }
    }

    @Override
    public void startToLoginActivity() {
        ((MainActivity) getActivity()).cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        // Failures show the network tip, and tapping it reloads.
        networkTip.setVisibility(View.VISIBLE);
        CommonUtils.showToast(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached when the view goes, since its answers write to this view's
        // fields.
        presenter.detachView();
        unbinder.unbind();
    }

    private class LatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The server's notices first, then the chat conversations.
            return position < messages.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 0 ? R.layout.message_latest_item : R.layout.message_chat_item, parent, false)) {
            };
        }

        /**
         * With 3 notices and 2 conversations, positions 0 to 2 bind notices and positions 3 and 4
         * bind conversations 0 and 1.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= messages.size()) {
                bindChat(holder.itemView, conversations.get(position - messages.size()));
                return;
            }
            final LatestMessageBean bean = messages.get(position);
            // Type 3 takes titles[0], and a type outside the array shows an empty title.
            String[] titles = getResources().getStringArray(R.array.messsage_titles);
            // Titles are indexed from type 3, as in DatailsMessageActivity.
            int index = bean.getType() - 3;
            ((TextView) holder.itemView.findViewById(R.id.message_title_tv))
                    .setText(index >= 0 && index < titles.length ? titles[index] : "");
            ((TextView) holder.itemView.findViewById(R.id.message_content_tv)).setText(bean.getContent());
            TextView countView = (TextView) holder.itemView.findViewById(R.id.message_count_tv);
            // The badge is hidden at zero unread, but its text is still set.
            countView.setVisibility(bean.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            countView.setText(getString(R.string.message_unread_count, bean.getUnreadCount()));
            // A tap opens the details screen for the row's type and records that type in openType.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMessages(bean);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Confirming clears every message of the row's type; refreshData then receives
                    // the server's text.
                    DialogUtils.showCommentDialog(getActivity(), getString(R.string.message_clear_tip), 0, 0,
                            new DialogUtils.ConfirmListener() {
                                @Override
                                public void onClick(boolean isOk) {
                                    if (isOk) {
                                        presenter.deleteAllMessages(bean.getType());
                                    }
                                }
                            });
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }

        private void bindChat(View row, final ShowEMConversation show) {
            EMConversation conversation = show.getConversation();
            // A contact by its cached name, a group by the name ChatActivity kept, else the id.
            EaseUser user = DemoHelper.getInstance().getContactList().get(conversation.conversationId());
            // A contact's nickname takes precedence over the extension field.
            String name = user != null ? user.getNick() : conversation.getExtField();
            ((TextView) row.findViewById(R.id.message_title_tv))
                    .setText(TextUtils.isEmpty(name) ? conversation.conversationId() : name);
            ((TextView) row.findViewById(R.id.message_content_tv))
                    .setText(ChatActivity.summary(getActivity(), conversation.getLastMessage()));
            // Shows the shield mark for conversations the preferences list as blocked.
            row.findViewById(R.id.message_shield_tv).setVisibility(show.isShield() ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the conversation from the captured wrapper at the moment of the tap.
                    openChat(show.getConversation());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The length is the sum of both parts, which matches getItemViewType's split.
            return messages.size() + conversations.size();
        }
    }
}
