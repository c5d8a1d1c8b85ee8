/*
 * Shows group members as a grid or list of avatars, where the entries with account "add" or
 * "delete" are action buttons. Each bind draws the avatar or action icon and attaches a click
 * listener to the row layout. The listener receives the position and the tapped view. Holders are
 * created unrecyclable, so each one shows a single member for its lifetime.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;

import com.hyphenate.easeui.utils.Utils;

import java.util.List;

public class GroupMemberSettingAdapter extends RecyclerView.Adapter {

    /**
     * Called on every row tap without a null check, so it must be set before the user can tap.
     */
    public OnItemClickListener listener;
    private Context context;
    private List<EmployeeItemBean> members;


    public GroupMemberSettingAdapter(Context context, List<EmployeeItemBean> members) {
        this.context = context;
        this.members = members;
    }
    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMemberViewHolder(viewGroup, i);
    }

    public ViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_member_item, parent,false);
        ViewHolder holder = new ViewHolder(context,view);
        // An unrecyclable holder is never put back in RecyclerView's pool. Icons and avatars
        // therefore never carry over from one member to another.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        ((ViewHolder)holder).bindItem(members.get(position), position);
        ((ViewHolder) holder).itemLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_lly)
        RelativeLayout itemLly;
        @BindView(R.id.group_member_head)
        ImageView groupMemberHeadIv;
        @BindView(R.id.tv_head)
        TextView tvHead;

        public Context context;

        ViewHolder(Context context, View view){
            super(view);
            this.context = context;
            ButterKnife.bind(this,view);
        }

        public void bindItem(final EmployeeItemBean item, final int position){
            Utils.setEaseAvatarOptions(groupMemberHeadIv);
            // Action entries show a fixed icon and return before the avatar setup. getAccount must
            // not return null here, since equals is called on it. The member is read from the list
            // by position, not from the item parameter.
            if (members.get(position).getAccount().equals("add")){
                groupMemberHeadIv.setImageResource(R.drawable.add_member);
                return;
            }
            if (members.get(position).getAccount().equals("delete")){
                groupMemberHeadIv.setImageResource(R.drawable.delete_member);
                return;
            }

            // Uses the nickname when it has text, else the employee name, then keeps its last two
            // characters.
            String nickname = CommonUtils
                    .getLastTwoChars(EmptyUtils.isEmptyText(members.get(position).getNickname())
                    ? members.get(position).getEmployeeName()
                    : members.get(position).getNickname());
            // Uses the outer adapter's context rather than the holder's own field.
            Utils.setHeadView(GroupMemberSettingAdapter.this.context,members.get(position).getHeadPortrait(),nickname,position,groupMemberHeadIv,tvHead);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
