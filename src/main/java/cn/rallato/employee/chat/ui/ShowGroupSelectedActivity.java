/*
 * Lists the contacts chosen so far for a group chat and lets the user remove them one by one. The
 * list is built from three shared lists in `ChatContact`: departments first, then employees, then
 * the third list. The activity's list object is also the one the adapter reads. A delete tap goes
 * from the row holder through the adapter's callback back to the activity. The activity removes
 * the entry from the shared lists and from its own list, then passes the new department count to
 * the adapter. The adapter uses that count to put a top gap above the first non-department row.
 * Both the back control and the edit button finish with result code 1001.
 */
package cn.rallato.employee.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.chat.utils.ChatContact;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.adapter.EmptyViewHolder;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.ui.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShowGroupSelectedActivity extends cn.rallato.employee.ui.BaseActivity {
    @Override
    public BasePresenter createPresener() {
        // This screen uses no presenter.
        return null;
    }

    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list object, so any removal made here is what the adapter shows
     * after its next refresh.
     */
    private List<Object> datas = new ArrayList<>();
    private SelectorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_activity_layout);
        initTopLayout((byte) 19);
        setPageTitle(getString(R.string.already_selected_chat_contact));
        mRecyclerView = findViewById(R.id.select_recyclerview);
        initTitle();
        initRecyclorView();
    }

    private void initTitle() {
        // The order of these calls matters: departments come first, so positions 0 to (department
        // count − 1) are departments. That is what the margin logic in the holder relies on.
        datas.addAll(ChatContact.tempCompanyPartDatas);
        datas.addAll(ChatContact.tempEmployeeDatas);
        datas.addAll(ChatContact.tempCommonEmployeeDatas);
    }

    private void initRecyclorView() {
        // Leaving through the top back control gives the same result code as the edit button.
        findViewById(R.id.top_back).setOnClickListener(view -> {
            setResult(1001);
            finish();
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new SelectorAdapter(this, datas);
        adapter.setOnClickDeleteImage(new SelectorAdapter.OnClickDeleteImage() {
            @Override
            public void onDeleteItem(View view, int postion) {
                LogUtil.debug("lucky", "setOnClickDeleteImage");
                // The runtime class of the tapped item decides which shared selection list it is
                // removed from. Anything that is neither a department nor an employee is taken
                // from the third list.
                if (datas.get(postion) instanceof CompanyPartBean) {
                    ChatContact.tempCompanyPartDatas.remove(datas.get(postion));
                    ChatContact.tempCompanyPartIds.remove(datas.get(postion));
                } else if (datas.get(postion) instanceof EmployeeItemBean) {
                    ChatContact.tempEmployeeDatas.remove(datas.get(postion));
                    ChatContact.tempEmployeeIds.remove(datas.get(postion));
                } else {
                    ChatContact.tempCommonEmployeeDatas.remove(datas.get(postion));
                }
                // Removal is by index here, while the shared lists above remove by object. The
                // adapter's list shrinks only after the shared lists are updated.
                datas.remove(postion);
                // The department count is read again after removal so that the gap moves when a
                // department is deleted. The full refresh also rebinds every row, which updates
                // the position tags shifted by the removal.
                adapter.updateNoinDepartMenber(ChatContact.tempCompanyPartDatas.size());
            }
        });
        // Set before the adapter is attached, so the first layout already places the gap
        // correctly. This setter does not trigger a refresh.
        adapter.setDepartmentCounts(ChatContact.tempCompanyPartDatas.size());
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void editButtonAction() {
        setResult(1001);
        finish();
    }

    /**
     * Shows a mixed list of departments, employees and contacts, with one placeholder row when the
     * list is empty. The department count is used only to position the spacing gap.
     */
    static class SelectorAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<Object> datas;
        private OnClickDeleteImage lis;
        /**
         * Number of leading department rows. It equals the position of the first non-department
         * row.
         */
        private int departmentCounts = 0;

        public void setOnClickDeleteImage(OnClickDeleteImage lis) {
            this.lis = lis;
        }

        public SelectorAdapter(Context mContext, List<Object> datas) {
            this.mContext = mContext;
            this.datas = datas;
        }

        /**
         * Stores the new count and redraws every row, so both the margins and the position tags
         * are recomputed.
         */
        public void updateNoinDepartMenber(int counts) {
            this.departmentCounts = counts;
            notifyDataSetChanged();
        }

        public void setDepartmentCounts(int departmentCounts) {
            this.departmentCounts = departmentCounts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder mRet = null;
            // Types 5, 9 and 8 share one row layout, and the holder remembers the type to choose
            // how it fills the row. Type 1 is the empty placeholder. Any other type yields a null
            // holder.
            switch (viewType) {
                case 5:// 成员
                case 9:// 群聊成员
                case 8:// 部门
                    mRet = new SelectedViewHoler(mContext, LayoutInflater.from(mContext).inflate(R.layout.chat_delete_contact_select_item, parent, false), viewType, lis);
                    break;
                case 1:
                    mRet = new EmptyViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.old_adapter_empty_message, parent, false), 24);
                    break;
            }
            return mRet;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).showEmptyState();
            } else {
                // The position is stored on the row view. Both the margin check in `setData` and
                // the delete click read it back from there.
                holder.itemView.setTag(position);
                ((SelectedViewHoler) holder).setData(datas.get(position), departmentCounts);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An empty list reports type 1 for the single placeholder position. An item of an
            // unrecognised class also falls back to type 1, the placeholder.
            if (datas.size() > 0) {
                if (datas.get(position) instanceof CompanyPartBean) {
                    return 8;
                } else if (datas.get(position) instanceof EmployeeItemBean) {
                    return 5;
                } else if (datas.get(position) instanceof ContactItemBean) {
                    return 9;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // Never returns 0: with a null or empty list it reports one row, which gets type 1 and
            // shows the empty state.
            return datas != null && datas.size() > 0 ? datas.size() : 1;
        }

        interface OnClickDeleteImage {
            void onDeleteItem(View view, int postion);
        }
    }

    /**
     * One selected row: name, subtitle, either a picture avatar or a text avatar, and a delete
     * control that reports its row position to the adapter's callback.
     */
    static class SelectedViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_company_tv)
        TextView itemCompayTv;
        @BindView(R.id.item_head_iv)
        ImageView itemHeadIv;
        @BindView(R.id.item_head_tv)
        TextView itemHeadTv;
        /**
         * Fixed at creation, and used in `setData` to decide which class to cast the item to.
         */
        int viewType;
        Context mContext;
        private SelectorAdapter.OnClickDeleteImage lis;

        public SelectedViewHoler(Context context, View itemView, int viewType, SelectorAdapter.OnClickDeleteImage lis) {
            super(itemView);
            this.viewType = viewType;
            this.lis = lis;
            this.mContext = context;
            ButterKnife.bind(this, itemView);
            // Only the delete control reacts to clicks; taps on the rest of the row do nothing.
            itemView.findViewById(R.id.delete_select_item).setOnClickListener(this);
        }

        void setData(Object item, int departmentCounts) {
            // the first item after the departments gets a top margin
            if (Integer.parseInt(itemView.getTag().toString()) == departmentCounts) {
                // Example: with 2 departments, the row at position 2 (the first employee) gets the
                // `nomal_top_1` gap. With no departments, position 0 gets it.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(params);
            } else {
                // The margin must be reset to 0 because a recycled view may still carry the gap
                // from a row it showed earlier.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = 0;
                itemView.setLayoutParams(params);
            }
            switch (viewType) {
                case 5:
                    EmployeeItemBean employeeItemBean = (EmployeeItemBean) item;
                    itemNameTv.setText(StringUtils.valueOrDash(employeeItemBean.getEmployeeName()));
                    itemCompayTv.setText(StringUtils.valueOrDash(employeeItemBean.getRoleName()));
                    String headPortrait = employeeItemBean.getHeadPortrait();
                    // With no picture, the text avatar shows the last two characters of the name
                    // and the image view is hidden.
                    if (EmptyUtils.isEmpty(headPortrait)) {
                        itemHeadIv.setVisibility(View.GONE);
                        itemHeadTv.setVisibility(View.VISIBLE);
                        itemHeadTv.setText(CommonUtils.getLastTwoChars(employeeItemBean.getEmployeeName()));
                    } else {
                        itemHeadIv.setVisibility(View.VISIBLE);
                        itemHeadTv.setVisibility(View.GONE);
                        // Glide loads the picture into the image view and is tied to this row
                        // view's lifecycle.
                        Glide.with(itemView)
                                .load(headPortrait)
                                .into(itemHeadIv);
                    }
                    break;
                case 9:
                    ContactItemBean contactItemBean = (ContactItemBean) item;
                    itemNameTv.setText(StringUtils.valueOrDash(contactItemBean.getContactName()));
                    itemCompayTv.setText(StringUtils.valueOrDash(contactItemBean.getRoleName()));
                    // Same avatar choice as for employees, reading the contact's picture field
                    // instead.
                    if (EmptyUtils.isEmpty(contactItemBean.getHeadProtrait())) {
                        itemHeadIv.setVisibility(View.GONE);
                        itemHeadTv.setVisibility(View.VISIBLE);
                        itemHeadTv.setText(CommonUtils.getLastTwoChars(contactItemBean.getContactName()));
                    } else {
                        itemHeadIv.setVisibility(View.VISIBLE);
                        itemHeadTv.setVisibility(View.GONE);
                        Glide.with(itemView)
                                .load(contactItemBean.getHeadProtrait())
                                .into(itemHeadIv);
                    }
                    break;
                case 8:
                    CompanyPartBean companyPartBean = (CompanyPartBean) item;
                    // Departments show their name and member count, and hide the subtitle and both
                    // avatars.
                    itemNameTv.setText(StringUtils.valueOrDash(companyPartBean.getDepartName()) + "  (" + companyPartBean.getMembers() + " 人)");
                    itemCompayTv.setVisibility(View.GONE);
                    itemHeadIv.setVisibility(View.GONE);
                    itemHeadTv.setVisibility(View.GONE);
                    break;
            }

        }

        @Override
        public void onClick(View view) {
            if (lis != null) {
                // The position comes from the tag set in `onBindViewHolder`, so it matches the
                // latest bind of this row.
                lis.onDeleteItem(view, Integer.parseInt(itemView.getTag().toString()));
            }
        }
    }
}
