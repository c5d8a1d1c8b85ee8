/*
 * Shows a list of previously chosen items that arrives as JSON, lets the user delete entries, and
 * hands the remaining list back. onCreate reads the "viewType" extra. loadSelectedData uses it to
 * pick the page title and the Gson element type, and initRecyclerView wraps the decoded list in
 * SelectedAdapter. The activity and the adapter hold the same list object, so deletions made
 * through the delete listener are exactly what serializeSelected later writes. For some view types
 * the edit button forwards that JSON to another screen, and finish always returns it as result
 * code 3. The adapter picks a row kind from each element's runtime class, and SelectedViewHoler
 * binds that kind.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactCompanyBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.adapter.EmptyViewHolder;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SeclectedActivity extends BaseActivity {

    private int viewType;
    /**
     * The decoded selection, shared by reference with the adapter. It is null when viewType
     * matches no case in loadSelectedData or when the "data" extra is absent, because Gson returns
     * null for a null string.
     */
    private List<Object> selectedItems;
    private RecyclerView recyclerView;
    private cn.rallato.employee.ui.SeclectedActivity.SelectedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_activity_layout);
        initTopLayout((byte) 19);
        // When the extra is missing, 23 applies, which decodes the list as CustomerBean rows.
        viewType = getIntent().getIntExtra("viewType", 23);
        LogUtil.debug("lucky", "ShowGroupSelectedActivity--viewtype:" + viewType);
        recyclerView = findViewById(R.id.select_recyclerview);
        // loadSelectedData must run before initRecyclerView, because the adapter captures the
        // selectedItems reference when it is built. Reassigning the list afterwards would leave
        // the adapter showing the old one.
        loadSelectedData();
        initRecyclerView();
        LogUtil.debug("lucky", "taskId:" + getTaskId());
    }

    private void loadSelectedData() {
        String jsonData = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        // View types 24, 32 and 33 all decode EmployeeItemBean, 23 decodes CustomerBean, 25
        // decodes ContactItemBean and 34 decodes ContactCompanyBean. Any other value sets no title
        // and leaves the list null, so the adapter shows its single empty row.
        switch (viewType) {
            case 24:
                setPageTitle("选择跟进人");
                // The anonymous TypeToken subclass keeps the generic element type at runtime.
                // Without it Gson would build maps, and every row would fall through the adapter's
                // instanceof checks to type 1.
                selectedItems = gson.fromJson(jsonData, new TypeToken<List<EmployeeItemBean>>() {
                }.getType());
                break;
            case 23:
                setPageTitle("选择公司");
                selectedItems = gson.fromJson(jsonData, new TypeToken<List<CustomerBean>>() {
                }.getType());
                break;
            case 25:
                setPageTitle("选择对接人");
                selectedItems = gson.fromJson(jsonData, new TypeToken<List<ContactItemBean>>() {
                }.getType());
                break;
            case 32:
                setPageTitle("选择负责人");
                selectedItems = gson.fromJson(jsonData, new TypeToken<List<EmployeeItemBean>>() {
                }.getType());
                break;
            case 33:
                setPageTitle("选择负责人");
                selectedItems = gson.fromJson(jsonData, new TypeToken<List<EmployeeItemBean>>() {
                }.getType());
                break;
            case 34:
                setPageTitle("选择公司");
                selectedItems = gson.fromJson(jsonData, new TypeToken<List<ContactCompanyBean>>() {
                }.getType());
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new SelectedAdapter(this, selectedItems);
        // The position comes from the row's tag. notifyItemRangeChanged rebinds the remaining rows
        // so their tags are renumbered. For example, after row 1 of 3 is removed, the former row 2
        // is rebound with tag 1, so its delete button removes the right element instead of
        // indexing past the end.
        adapter.setOnDeleteListener(new SelectedAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int positon) {
                LogUtil.debug("lucky", "setOnClickDeleteImage");
                selectedItems.remove(positon);
                adapter.notifyItemRemoved(positon);
                adapter.notifyItemRangeChanged(0, selectedItems.size());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void editButtonAction() {
        LogUtil.debug("lucky", "editButtonAction--viewtype:" + viewType + "25");
        // Types 32 and 33 send the selection to AssignTaskActivity. Types 24 and 25 send it,
        // together with viewType, to AddFlowRecordActivity. Every other type ignores the button.
        switch (viewType) {
            case 33:
            case 32:
                Intent intent = new Intent();
                intent.setClass(this, AssignTaskActivity.class);
                intent.putExtra("selected", serializeSelected());
                startActivity(intent);
                break;
            case 25:
            case 24:
                Intent intent2 = new Intent();
                intent2.setClass(this, AddFlowRecordActivity.class);
                intent2.putExtra("viewType", viewType);
                intent2.putExtra("selected", serializeSelected());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("result", serializeSelected());
        setResult(3, intent);
        super.finish();
    }

    private String serializeSelected() {
        Gson gson = new Gson();
        LogUtil.debug("lucky", "");
        return gson.toJson(selectedItems);
    }

    @Override
    public BasePresenter createPresener() {
        return null;
    }

    /**
     * One row for a selected element. itemType is fixed when the holder is created, from the
     * adapter's view type, so bindData knows which bean class to cast to.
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


        int itemType;
        /**
         * Supplied by the adapter at creation time; it is null if the adapter had no listener set
         * at that point.
         */
        private cn.rallato.employee.ui.SeclectedActivity.SelectedAdapter.OnDeleteClickListener deleteListener;

        public SelectedViewHoler(View itemView, int type, cn.rallato.employee.ui.SeclectedActivity.SelectedAdapter.OnDeleteClickListener listener) {
            super(itemView);
            itemType = type;
            deleteListener = listener;
            ButterKnife.bind(this, itemView);
            // Only the delete control gets a click handler; tapping elsewhere on the row does
            // nothing.
            itemView.findViewById(R.id.delete_select_item).setOnClickListener(this);
        }

        void bindData(Object obj) {
            // Type 5 is employees and type 4 is contacts. Both show a name and one secondary line,
            // plus an avatar image or a text fallback. Type 3 builds an address, and type 2 shows
            // a name and its detail address.
            switch (itemType) {

                case 5:
                    EmployeeItemBean bean = (EmployeeItemBean) obj;
                    itemNameTv.setText(StringUtils.valueOrDash(bean.getEmployeeName()));
                    itemCompayTv.setText(StringUtils.valueOrDash(bean.getRoleName()));
                    String url = bean.getHeadPortrait();
                    // Both views get their visibility set in each branch because holders are
                    // recycled and may still carry the other state from a previous row.
                    if (EmptyUtils.isEmpty(url)) {
                        itemHeadIv.setVisibility(View.GONE);
                        itemHeadTv.setVisibility(View.VISIBLE);
                        itemHeadTv.setText(CommonUtils.getLastTwoChars(bean.getEmployeeName()));
                    } else {
                        itemHeadIv.setVisibility(View.VISIBLE);
                        itemHeadTv.setVisibility(View.GONE);
                        Glide.with(itemView).load(url).into(itemHeadIv);
                    }
                    break;
                case 4:
                    ContactItemBean contactItemBean = (ContactItemBean) obj;
                    itemNameTv.setText(StringUtils.valueOrDash(contactItemBean.getContactName()));
                    itemCompayTv.setText(StringUtils.valueOrDash(contactItemBean.getBusiness()));
                    String urlContact = contactItemBean.getHeadProtrait();
                    if (EmptyUtils.isEmpty(urlContact)) {
                        itemHeadIv.setVisibility(View.GONE);
                        itemHeadTv.setVisibility(View.VISIBLE);
                        itemHeadTv.setText(CommonUtils.getLastTwoChars(contactItemBean.getContactName()));
                    } else {
                        itemHeadIv.setVisibility(View.VISIBLE);
                        itemHeadTv.setVisibility(View.GONE);
                        Glide.with(itemView).load(urlContact).into(itemHeadIv);
                    }
                    break;
                case 3:
                    CustomerBean customerBean = (CustomerBean) obj;
                    itemNameTv.setText(StringUtils.valueOrDash(customerBean.getCustomerName()));
                    StringBuilder address = new StringBuilder();
                    String provinceTxt = StringUtils.valueOrDash(customerBean.getProvinceName());
                    String cityTxt = StringUtils.valueOrDash(customerBean.getCityName());
                    // Equal province and city names are written once, so "A"/"A" gives "A" rather
                    // than "AA". County and detail address are then appended, and each missing
                    // part contributes valueOrDash's placeholder.
                    if (provinceTxt.equals(cityTxt)) {
                        address.append(cityTxt);
                    } else {
                        address.append(provinceTxt).append(cityTxt);
                    }
                    address.append(StringUtils.valueOrDash(customerBean.getCountyName()));
                    address.append(StringUtils.valueOrDash(customerBean.getDetailAddr()));
                    itemCompayTv.setText(StringUtils.valueOrDash(address.toString()));
                    break;
                case 2:
                    ContactCompanyBean item = (ContactCompanyBean) obj;
                    itemNameTv.setText(StringUtils.valueOrDash(item.getCustomerName()));
                    itemCompayTv.setText(StringUtils.valueOrDash(item.getDetailAddr()));
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(view, Integer.parseInt(itemView.getTag().toString()));
            }
        }
    }


    /**
     * Supplies either one empty-state row or one SelectedViewHoler per element of the shared list.
     * The delete listener must be set before rows are created, because each holder copies it at
     * construction.
     */
    static class SelectedAdapter extends RecyclerView.Adapter {

        interface OnDeleteClickListener {
            void onDeleteClick(View view, int postion);
        }

        private OnDeleteClickListener deleteListener;

        private Context context;
        private List<Object> items;

        public void setOnDeleteListener(cn.rallato.employee.ui.SeclectedActivity.SelectedAdapter.OnDeleteClickListener listener) {
            deleteListener = listener;
        }

        public SelectedAdapter(Context context, List<Object> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates the empty-message layout into an EmptyViewHolder. Types 2 to 5 share
            // the delete_contact_select_item layout and pass the type on to the holder. Unknown
            // types return null.
            switch (viewType) {
                case 1:
                    return new EmptyViewHolder(context, LayoutInflater.from(context).inflate(
                            R.layout.old_adapter_empty_message, parent, false), 24);
                case 2:
                case 3:
                case 4:
                case 5:
                    return new SelectedViewHoler(LayoutInflater.from(context).inflate(R.layout.delete_contact_select_item, parent, false),
                            viewType, deleteListener);
                default:
                    return null;

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).showEmptyState();
            } else {
                // The tag records the position for SelectedViewHoler.onClick, and it is refreshed
                // on every rebind.
                holder.itemView.setTag(position);
                ((SelectedViewHoler) holder).bindData(items.get(position));
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Classes are tested in this order. An element of none of these classes maps to 1 and
            // is given an EmptyViewHolder.
            if (items != null && items.size() > 0) {
                if (items.get(position) instanceof ContactItemBean) {
                    return 4;
                } else if (items.get(position) instanceof EmployeeItemBean) {
                    return 5;
                } else if (items.get(position) instanceof ContactCompanyBean) {
                    return 2;
                } else if (items.get(position) instanceof CustomerBean) {
                    return 3;
                }
                return 1;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            // Never less than 1, so a null or empty list still yields one row, which
            // getItemViewType maps to the empty-state type 1.
            return (items != null && items.size() > 0) ? items.size() : 1;
        }
    }
}
