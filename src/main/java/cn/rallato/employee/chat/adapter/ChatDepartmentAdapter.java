/*
 * Lists departments and people in a RecyclerView, where each row has a checkbox for picking
 * members. Each bean in datas picks a row type and holder, and onBindViewHolder stores the
 * position as the row's tag before calling the holder's setData. The holders read that tag back to
 * set margins and to look up the shared isSelected and numList arrays. Department rows show
 * "name(members)" or "name(selected/members)". Person rows lock their checkbox for the signed-in
 * user and for accounts in ChatContact.oldEmployeeDatas. Checkbox and label taps are passed to the
 * two listener interfaces together with the bound position.
 */
package cn.rallato.employee.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.chat.utils.ChatContact;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.HeadImageOptions;
import cn.rallato.employee.util.JsonUtils;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.adapter.EmptyViewHolder;
import cn.rallato.employee.ui.views.SubTextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ChatDepartmentAdapter extends RecyclerView.Adapter {

    Context context;

    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder;
     * employee and common contact rows share one layout and one holder class.
     */
    private final int VIEW_TYPE_COMPANY_PART = 0x01;
    private final int VIEW_TYPE_CONTACT = 0x02;
    private final int VIEW_TYPE_COMMON_CONTACT = 0x03;
    private final int EMPTY_VIEW = 0X4;

    private List<Object> datas;
    /**
     * This is the number of department rows, and ContactViewHolder gives the row at this index a
     * larger top margin; it is changed through updateNoinDepartMenber.
     */
    private int departmentCounts = 0;
    private LoginBean loginBean;

    private SparseBooleanArray isSelected;//点击时展开的部门中成员的选中情况
    /**
     * Holds the per-position count used as the selected part of a department's "selected/total"
     * label, and missing keys read as 0. Both sparse arrays are keyed by adapter position rather
     * than by bean, so an entry applies to whatever row sits at that index.
     */
    private SparseIntArray numList;

    /**
     * Replaces the selection map without calling notify, so rows show the new map only after their
     * next bind.
     */
    public void setIsSelected(SparseBooleanArray isSelected) {
        this.isSelected = isSelected;
    }

    public void setNumList(SparseIntArray numList) {
        this.numList = numList;
    }

    /**
     * Records one position and rebinds only that row through notifyItemChanged, which reruns
     * setData and so refreshes the checkbox, label colour and enabled state.
     */
    public void setSelectItem(int position, boolean isChecked) {
        isSelected.put(position, isChecked);
        notifyItemChanged(position);
    }

    public ChatDepartmentAdapter(Context context, List<Object> datas) {
        this.context = context;
        this.datas = datas;
        isSelected = new SparseBooleanArray();
        numList = new SparseIntArray();
        // The signed-in user's record is parsed once here; ContactViewHolder compares its employee
        // id with each employee row to lock the user's own checkbox.
        String loginJson = AppPreferences.getDefaultInstance().getLoginJson();
        loginBean = JsonUtils.parseLoginBean(loginJson);
    }

    @Override
    public int getItemCount() {
        return EmptyUtils.isEmpty(datas) ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (datas.size() > 0) {
            // The type is chosen by the bean's class, checked in this order; for example, an
            // EmployeeItemBean at position 2 yields VIEW_TYPE_CONTACT.
            if (datas.get(position) instanceof CompanyPartBean) {
                return VIEW_TYPE_COMPANY_PART;
            }
            if (datas.get(position) instanceof EmployeeItemBean) {
                return VIEW_TYPE_CONTACT;
            }
            if (datas.get(position) instanceof ContactItemBean) {
                return VIEW_TYPE_COMMON_CONTACT;
            }
            return super.getItemViewType(position);
        } else {
            return EMPTY_VIEW;
        }
    }

    /**
     * Stores the department row count and refreshes every row, because the extra top margin on
     * person rows depends on it.
     */
    public void updateNoinDepartMenber(int departmentCounts) {
        this.departmentCounts = departmentCounts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Department rows use chat_department_adapter_item, while both person types share
        // chat_structure_contact_item_layout and are told apart later in
        // ContactViewHolder.setData.
        switch (viewType) {
            case VIEW_TYPE_COMPANY_PART:
                return new ViewHolder(context, LayoutInflater.from(context).inflate(R.layout.chat_department_adapter_item, parent, false));
            case VIEW_TYPE_CONTACT:
            case VIEW_TYPE_COMMON_CONTACT:
                return new ContactViewHolder(context, LayoutInflater.from(context).inflate(R.layout.chat_structure_contact_item_layout, parent, false));
            case EMPTY_VIEW:
                return new EmptyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.old_adapter_empty_message, parent, false), 23);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.showEmptyState();
        } else {
            // The tag must be set before setData, because both holders read the position back from
            // it to pick margins and to index isSelected and numList.
            holder.itemView.setTag(position);
            ((UpdateViewHolder) holder).setData(datas.get(position), departmentCounts);
            if (holder instanceof ViewHolder) {
                final ViewHolder vh = (ViewHolder) holder;
                // Listeners are attached on every bind, so a recycled view reports the position of
                // the row it currently shows. cbClickListener and onItemClickListener are invoked
                // directly and must be set before any tap.
                vh.itemCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cbClickListener.onItemClick(v, position);
                    }
                });

                // On department rows a label tap goes to onItemClickListener and a checkbox tap
                // goes to cbClickListener; person rows report checkbox taps only.
                vh.itemTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            } else {
                ContactViewHolder cvh = (ContactViewHolder) holder;
                cvh.itemCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cbClickListener.onItemClick(v, position);
                    }
                });
            }
        }

    }

    public onCBClickListener cbClickListener;

    public void setOnCBClickListener(onCBClickListener cbClickListener) {
        this.cbClickListener = cbClickListener;
    }

    /**
     * Callback for checkbox taps on any row type, receiving the adapter position captured at bind
     * time.
     */
    public interface onCBClickListener {
        void onItemClick(View view, int position);
    }

    public onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on a department row's label.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Department row whose label text and colour depend on numList and isSelected, with a checkbox
     * bound to isSelected.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements ChatDepartmentAdapter.UpdateViewHolder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_tv)
        SubTextView itemTv;


        private Context mContext;

        ViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext = mContext;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data, int departmentCounts) {
            // The position comes from the tag set in onBindViewHolder. The first row gets a zero
            // top margin and every later department row gets item_seat_1.
            int position = Integer.parseInt(itemView.getTag().toString());
            if (position != 0) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.item_seat_1);
                itemView.setLayoutParams(lp);
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = 0;
                itemView.setLayoutParams(lp);
            }
            // The cast relies on getItemViewType sending only CompanyPartBean rows to this holder.
            CompanyPartBean companyPartBean = (CompanyPartBean) data;

            //部门有成员被选中且部门本身未选中时，显示 已选人数/总人数
            if (EmptyUtils.isEmpty(numList.get(position)) || isSelected.get(position)) {
                // For example, if getMembers() gives 12 for "Sales" and numList has no entry, the
                // label reads "Sales(12)" in color_f222. If numList holds 3 at this position and
                // the department is unchecked, the branch below shows "Sales(3/12)" in
                // color_457FE6.
                itemTv.setText(companyPartBean.getDepartName() + "(" + StringUtils.valueOrDash(companyPartBean.getMembers() + "") + ")");
                itemTv.setTextColor(mContext.getResources().getColor(R.color.color_f222));
            } else {
                itemTv.setText(companyPartBean.getDepartName() + "(" + numList.get(position) + "/" + StringUtils.valueOrDash(companyPartBean.getMembers() + "") + ")");
                itemTv.setTextColor(mContext.getResources().getColor(R.color.color_457FE6));
            }

            // This block runs after the text colour is set: a checked row is grey, an unchecked
            // row keeps the colour set above.
            itemCb.setChecked(isSelected.get(position));
            if (isSelected.get(position)) {
                // A disabled view does not fire its click listener, so a selected department's
                // label stops reporting taps until the department is unchecked.
                itemTv.setEnabled(false);
                itemTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
            } else {
                itemTv.setEnabled(true);
            }

        }
    }

    /**
     * Person row for either an employee or a common contact, showing an avatar, name, role and a
     * checkbox.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder implements ChatDepartmentAdapter.UpdateViewHolder {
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

        public ContactViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext = mContext;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data, int departmentCounts) {
            int position = Integer.parseInt(itemView.getTag().toString());
            // The row at index departmentCounts gets nomal_top_1 as its top margin. For example,
            // with departments at positions 0 to 2 and departmentCounts set to 3, the person row
            // at 3 is spaced apart and all other rows get 0.
            if (position == departmentCounts) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(lp);
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = 0;
                itemView.setLayoutParams(lp);
            }
            if (data instanceof EmployeeItemBean) {
                EmployeeItemBean departmentContactItemBean = (EmployeeItemBean) data;
                itemNameTv.setText(departmentContactItemBean.getEmployeeName());
                itemJobTv.setText(CommonUtils.nullToDash(departmentContactItemBean.getRoleName()));
                setHeadView(departmentContactItemBean.getEmployeeName(), departmentContactItemBean.getHeadPortrait(), position);
                // The signed-in user's own row cannot be toggled. getEmployId is parsed as an int,
                // so a non-numeric id throws NumberFormatException here.
                if (departmentContactItemBean.getId() == Integer.parseInt(loginBean.getEmployId())) {
                    itemCb.setEnabled(false);
                } else {
                    boolean enable = true;
                    // Any account already in ChatContact.oldEmployeeDatas is locked too. The scan
                    // is linear, compares accounts with equals and stops at the first match.
                    for (EmployeeItemBean employeeItemBean : ChatContact.oldEmployeeDatas) {
                        if (employeeItemBean.getAccount().equals(departmentContactItemBean.getAccount())) {
                            enable = false;
                            break;
                        }
                    }
                    itemCb.setEnabled(enable);
                }
            } else {
                // Every non-employee row that reaches this branch is cast to ContactItemBean; only
                // the oldEmployeeDatas check applies here, with no self check.
                ContactItemBean contactItemBean = (ContactItemBean) data;
                itemNameTv.setText(contactItemBean.getContactName());
                itemJobTv.setText(CommonUtils.nullToDash(contactItemBean.getRoleName()));
                setHeadView(contactItemBean.getContactName(), contactItemBean.getHeadProtrait(), position);
                boolean enable = true;
                for (EmployeeItemBean employeeItemBean : ChatContact.oldEmployeeDatas) {
                    if (employeeItemBean.getAccount().equals(contactItemBean.getAccount())) {
                        enable = false;
                        break;
                    }
                }
                itemCb.setEnabled(enable);
            }
            // The checked state and name enablement are rewritten on every bind, because a
            // recycled holder would otherwise keep the previous row's state.
            itemCb.setChecked(isSelected.get(position));
            if (isSelected.get(position)) {
                itemNameTv.setEnabled(false);
            } else {
                itemNameTv.setEnabled(true);
            }
        }

        /**
         * Without a portrait URL, the avatar falls back to the name's last two characters on a
         * circle drawable chosen by position. Otherwise Glide loads the URL into itemIv with the
         * default head options. Exactly one of the two views is left visible.
         */
        private void setHeadView(String name, String headPortrait, int position) {
            if (EmptyUtils.isEmptyText(headPortrait)) {
                itemHeadTv.setText(CommonUtils.getLastTwoChars(name));
                itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(mContext, position));
                itemHeadTv.setVisibility(View.VISIBLE);
                itemIv.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(headPortrait).apply(HeadImageOptions.getDefaultHeadOptions()).into(itemIv);
                itemIv.setVisibility(View.VISIBLE);
                itemHeadTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared bind contract for both row holders; onBindViewHolder casts every non-empty holder to
     * it and passes the row bean and departmentCounts.
     */
    interface UpdateViewHolder {
        <T> void setData(T data, int departmentCounts);
    }
}
