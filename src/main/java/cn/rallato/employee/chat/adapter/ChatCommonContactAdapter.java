/*
 * Shows contacts as RecyclerView rows, each with a checkbox, an avatar, a name and a role.
 * onBindViewHolder tags each row with its position and passes the row data to
 * ContactViewHolder.setData. setData reads that tag to choose the avatar background and to look up
 * the checked state in the static isSelected map. setSelectItem writes that map and rebinds one
 * row. Checkbox clicks are only reported to the registered onCBClickListener and do not change the
 * map themselves.
 */
package cn.rallato.employee.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.chat.utils.ChatContact;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.HeadImageOptions;

import com.bumptech.glide.Glide;

import java.util.Iterator;
import java.util.List;

public class ChatCommonContactAdapter extends RecyclerView.Adapter {
    Context context;     //这个是上下文
    private LayoutInflater inflater;
    private List<Object> datas;
    /**
     * Static, so every adapter instance and the static holder class share one map, and a new
     * adapter or setIsSelected replaces it for all of them; keys are row positions, and a position
     * never put reads as false.
     */
    static SparseBooleanArray isSelected;
    private int departmentCounts = 0;


    public ChatCommonContactAdapter(Context context, List<Object> datas) {
        super();
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        isSelected = new SparseBooleanArray();
    }


    //设置选中状态
    public void setIsSelected(SparseBooleanArray isSelected) {
        ChatCommonContactAdapter.isSelected = isSelected;
    }

    /**
     * Records the choice for one position and rebinds only that row, so setData redraws its
     * checkbox and name state.
     */
    public void setSelectItem(int position, boolean isSelect){
        isSelected.put(position,isSelect);
        notifyItemChanged(position);
    }

    /**
     * 更新部门内的人数
     */
    public void updateNoinDepartMenber(int departmentCounts) {
        // Kept and passed to every holder's setData when notifyDataSetChanged rebinds all rows.
        this.departmentCounts = departmentCounts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatCommonContactAdapter.ContactViewHolder(context, inflater.inflate(R.layout.chat_structure_contact_item_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag must be set before setData, which parses it back into the position; the click
        // listener below also captures the position of this bind.
        holder.itemView.setTag(position);
        ((UpdateViewHolder) holder).setData(datas.get(position), departmentCounts);

        //cb点击事件
        ((ChatCommonContactAdapter.ContactViewHolder) holder).itemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbClickListener.onItemClick(view, position);
            }
        });
    }

    interface UpdateViewHolder {
        <T> void setData(T t, int departmentCounts);
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder implements UpdateViewHolder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_head_tv)
        TextView itemHeadTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_job_tv)
        TextView itemJobTv;

        private Context mContext;

        public ContactViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T t, int departmentCounts) {
            int position = Integer.parseInt(itemView.getTag().toString());
            // Every element of datas must be a ContactItemBean, or this cast throws
            // ClassCastException.
            ContactItemBean bean = (ContactItemBean) t;
            String name = bean.getContactName();
            itemNameTv.setText(name);
            itemJobTv.setText(CommonUtils.nullToDash(bean.getRoleName()));
            //设置头像
            if (EmptyUtils.isEmptyText(bean.getHeadProtrait())) {
                itemHeadTv.setText(CommonUtils.getLastTwoChars(name));
                itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(mContext, position));
                itemHeadTv.setVisibility(View.VISIBLE);
                itemIv.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(bean.getHeadProtrait()).apply(HeadImageOptions.getDefaultHeadOptions()).into(itemIv);
                itemIv.setVisibility(View.VISIBLE);
                itemHeadTv.setVisibility(View.GONE);
            }
            //已是原有成员的联系人不可勾选
            boolean canCheck = true;
            // A contact whose account matches one in ChatContact.oldEmployeeDatas gets a disabled
            // checkbox, and the loop stops at the first match.
            for (EmployeeItemBean data : ChatContact.oldEmployeeDatas) {
                if (data.getAccount().equals(bean.getAccount())) {
                    canCheck = false;
                    break;
                }
            }
            itemCb.setEnabled(canCheck);
            // An unselected row, including one missing from isSelected, is unticked and keeps its
            // name enabled.
            itemCb.setChecked(isSelected.get(position));
            if(isSelected.get(position)){
                itemNameTv.setEnabled(false);
            }else{
                itemNameTv.setEnabled(true);
            }
        }
    }


    //设置监听事件
    public void setOnCBClickListener(onCBClickListener cbClickListener) {
        this.cbClickListener = cbClickListener;
    }

    //设置cb监听事件
    public interface onCBClickListener {
        void onItemClick(View view, int position);
    }

    public onCBClickListener cbClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //设置item监听事件
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public ChatCommonContactAdapter.onItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        // Returns 0 when EmptyUtils.isEmpty reports datas empty, otherwise its size.
        return EmptyUtils.isEmpty(datas) ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the
        // position it was created for.
        return position;
    }


}
