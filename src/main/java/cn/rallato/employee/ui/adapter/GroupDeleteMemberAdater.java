/*
 * Lists group members in a RecyclerView, each with an avatar, a display name and a delete icon,
 * and reports taps on that icon through OnItemClickListener. onBindViewHolder passes only the
 * position, and the inner holder reads the member from the adapter's list itself. Every row uses
 * the same layout and holder.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;

import com.hyphenate.easeui.utils.Utils;

import java.util.List;

public class GroupDeleteMemberAdater extends RecyclerView.Adapter {
    private Context context;
    private int viewMode;
    private OnItemClickListener listener;
    private List<EmployeeItemBean> members;


    public GroupDeleteMemberAdater(Context context, int viewMode, List<EmployeeItemBean> members){
        this.context = context;
        this.viewMode = viewMode;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        // members must not be null, since its size is read directly.
        return members.size();
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_delete_member_item, parent,false);
        return new ViewHolder(context,view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolder)viewHolder).bind(i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private Context context;
        @BindView(R.id.member_head)
        ImageView member_head;
        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.member_name)
        TextView member_name;
        @BindView(R.id.deleme_member)
        ImageView deleme_member;

        ViewHolder(Context context, View view){
            super(view);
            this.context = context;
            ButterKnife.bind(this,view);
        }

        public void bind(int position){
            Utils.setEaseAvatarOptions(member_head);
            EmployeeItemBean member=members.get(position);
            // The nickname is shown when it has text; otherwise the employee name is shown.
            String name = EmptyUtils.isEmptyText(member.getNickname())?member.getEmployeeName():member.getNickname();
            member_name.setText(name);
            // The last two characters of the shown name are passed, along with the portrait,
            // position and both views, to setHeadView.
            String n = CommonUtils.getLastTwoChars(name);
            Utils.setHeadView(context,member.getHeadPortrait(),n,position,member_head,tvHead);

            // The click listener is replaced on every bind, so the icon reports the position from
            // the latest bind.
            deleme_member.setOnClickListener(view -> onDeleteClick(position,view));
        }

        private void onDeleteClick(int position,View view){
            // setListener must have been called before any delete tap, because listener is used
            // without a null check.
            listener.onItemClick(view,position);
        }
    }


    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
