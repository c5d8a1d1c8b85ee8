/*
 * Shows the results of a company or contact search, each entry a
 * SearchCompanyActivity.SelectableItem whose selected flag drives a check box. getItemViewType
 * inspects the wrapped object to choose a company row or a contact row, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder stores the position as the row's tag, then hands
 * the entry and the current search key to the holder's bind. bind highlights the name or address
 * text that matches the key. The searchIdle flag, cleared by the first setSearchKey call, decides
 * whether an empty list shows nothing or a single empty-state row.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactCompanyBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.ui.SearchCompanyActivity;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchCompanyAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The list is shared with the caller, not copied. Every element must be a
     * SearchCompanyActivity.SelectableItem, because getItemViewType and both holders cast to it.
     */
    List<Object> items;
    /**
     * Used only when the list has no entries. It produces the single EmptyViewHolder row that
     * getItemCount allows once a search key has been set.
     */
    private final int emptyViewType = -1;
    private final int companyViewType = 1;
    private final int contactViewType = 2;
    String searchKey;
    /**
     * Starts as true and is set to false by setSearchKey. Nothing in this class sets it back, so
     * after the first key an empty list keeps showing the empty row.
     */
    private AtomicBoolean searchIdle = new AtomicBoolean(true);

    public SearchCompanyAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The first call switches the adapter out of the idle state, and every call stores the key. It
     * does not refresh any rows, so visible rows pick up a new key only when they are rebound.
     */
    public void setSearchKey(String searchKey) {
        if (searchIdle.get()) {
            searchIdle.set(false);
        }
        this.searchKey = searchKey;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list takes the row kind from the wrapped object. ContactCompanyBean and
        // CustomerBean both give a company row, and any other object gives a contact row. With no
        // entries, the only position asked for is the single empty row, which gets emptyViewType.
        if (items.size() > 0) {
            if (((SearchCompanyActivity.SelectableItem) items.get(position)).getItem() instanceof ContactCompanyBean) {
                return companyViewType;
            } else if (((SearchCompanyActivity.SelectableItem) items.get(position)).getItem() instanceof CustomerBean) {
                return companyViewType;
            } else {
                return contactViewType;
            }
        } else {
            return emptyViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case emptyViewType:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.old_adapter_empty_message, parent, false);
                // The empty state is inflated from old_adapter_empty_message. The third argument
                // is passed unchanged to EmptyViewHolder.
                return new EmptyViewHolder(context, emptyView, 25);
            case companyViewType:
                View view = LayoutInflater.from(context).inflate(R.layout.search_company_adapter_item, parent, false);
                return new ViewHolder(context, view);
            case contactViewType:
                View contactView = LayoutInflater.from(context).inflate(R.layout.select_contact_adapter_item, parent, false);
                return new ContactViewHolder(context, contactView);
        }
        // Reached only for a view type other than these three, and getItemViewType returns none
        // besides them.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
        } else {
            // Both holders parse this tag back into an int to tell whether they are the first row,
            // so it must be set before bind runs.
            holder.itemView.setTag(position);
            ((ItemBinder) holder).bind(items.get(position), searchKey);
        }
    }

    @Override
    public int getItemCount() {
        // Before the first search nothing is shown; afterwards an empty result shows the empty row
        if (searchIdle.get()) {
            return EmptyUtils.isEmpty(items) ? 0 : items.size();
        } else {
            return EmptyUtils.isEmpty(items) ? 1 : items.size();
        }
    }

    /**
     * A common entry point for both item holders, so onBindViewHolder can bind a row without
     * knowing which kind of holder it has.
     */
    interface ItemBinder {
        <T> void bind(final T item, String searchKey);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_address_tv)
        TextView itemAddressTv;
        private Context context;

        ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void bind(T itemBean, String searchKey) {
            // The top margin comes from the tag set in onBindViewHolder: position 0 gets the
            // nomal_top_1 dimension and every other row gets 0. Both branches write the margin
            // because holders are reused. Otherwise a holder that once showed row 0 would keep the
            // extra gap at a later position.
            int position = Integer.parseInt(itemView.getTag().toString().trim());
            if (position == 0) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(lp);
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = 0;
                itemView.setLayoutParams(lp);
            }
            SearchCompanyActivity.SelectableItem bean = (SearchCompanyActivity.SelectableItem) itemBean;
            itemCb.setChecked(bean.isSelected());

            // A company row holds either a ContactCompanyBean or a CustomerBean, the two cases
            // that getItemViewType maps to companyViewType.
            if (bean.getItem() instanceof ContactCompanyBean) {
                ContactCompanyBean companyBean = (ContactCompanyBean) bean.getItem();
                if (companyBean != null) {
                    String customerName = StringUtils.valueOrDash(companyBean.getCustomerName());
                    // The match ignores case, and at most one field is highlighted: the name is
                    // tested first, and the address only when the name does not match. For key
                    // "ab" and name "Xabc", "XABC" contains "AB", so the name is highlighted and
                    // the address is set as plain text.
                    if (customerName.toUpperCase().contains(searchKey.toUpperCase())) {
                        StringUtils.highlightSearchText(itemNameTv, customerName, searchKey);
                        itemAddressTv.setText(StringUtils.valueOrDash(companyBean.getDetailAddr()));
                    } else {
                        itemNameTv.setText(customerName);
                        String address = StringUtils.valueOrDash(companyBean.getDetailAddr());
                        if (address.toUpperCase().contains(searchKey.toUpperCase())) {
                            StringUtils.highlightSearchText(itemAddressTv, address, searchKey);
                        } else {
                            itemAddressTv.setText(address);
                        }

                    }
                }
            } else {
                // Any company row that is not a ContactCompanyBean is a CustomerBean here. Its
                // name is highlighted through CommonUtils.setHighlightText in the color_ff4e60
                // color, and the address is never highlighted.
                CustomerBean customerBean = (CustomerBean) bean.getItem();
                if (customerBean != null) {
                    CommonUtils.setHighlightText(itemNameTv, customerBean.getCustomerName(), searchKey, context.getResources().getColor(R.color.color_ff4e60));
                    StringBuilder addresStr = new StringBuilder();
                    String provinceName = StringUtils.valueOrDash(customerBean.getProvinceName());
                    String cityName = StringUtils.valueOrDash(customerBean.getCityName());
                    // Province and city are compared after valueOrDash, and an equal pair is
                    // written only once. For province "Shanghai", city "Shanghai", county "Pudong"
                    // and detail "No. 1", the text becomes "ShanghaiPudongNo. 1", with no
                    // separators.
                    if (provinceName.equals(cityName)) {
                        addresStr.append(cityName);
                    } else {
                        addresStr.append(provinceName);
                        addresStr.append(cityName);
                    }
                    addresStr.append(StringUtils.valueOrDash(customerBean.getCountyName()))
                            .append(StringUtils.valueOrDash(customerBean.getDetailAddr()));
                    itemAddressTv.setText(StringUtils.valueOrDash(addresStr.toString()));
                }
            }
        }
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_head_iv)
        ImageView itemHeadIv;
        @BindView(R.id.item_head_tv)
        TextView itemHeadTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_company_tv)
        TextView itemCompanyTv;
        private Context context;

        ContactViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void bind(T item, String searchKey) {
            // Applies the same first-row margin rule as ViewHolder.bind, driven by the position
            // tag.
            int position = Integer.parseInt(itemView.getTag().toString().trim());
            if (position == 0) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(lp);
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = 0;
                itemView.setLayoutParams(lp);
            }
            SearchCompanyActivity.SelectableItem bean = (SearchCompanyActivity.SelectableItem) item;
            itemCb.setChecked(bean.isSelected());
            // A contact row holds either a ContactItemBean or an EmployeeItemBean. The check box
            // above is set for both kinds.
            Object showBean = bean.getItem();
            LogUtil.debug("lucky", "showBean:" + showBean.toString());
            if (showBean instanceof ContactItemBean) {
                ContactItemBean contactBean = (ContactItemBean) showBean;
                String contactName = StringUtils.valueOrDash(contactBean.getContactName());
                // With a non-blank key, the name is tested first and the business text only when
                // the name does not match, so at most one of them is highlighted. A blank key
                // shows both as plain text.
                if (!EmptyUtils.isBlank(searchKey)) {
                    if (contactName.toUpperCase().contains(searchKey.toUpperCase())) {
                        StringUtils.highlightSearchText(itemNameTv, contactName, searchKey);
                        itemCompanyTv.setText(StringUtils.valueOrDash(contactBean.getBusiness()));
                    } else {
                        itemNameTv.setText(StringUtils.valueOrDash(contactBean.getContactName()));
                        String company = StringUtils.valueOrDash(contactBean.getBusiness());
                        if (company.toUpperCase().contains(searchKey.toUpperCase())) {
                            StringUtils.highlightSearchText(itemCompanyTv, company, searchKey);
                        } else {
                            itemCompanyTv.setText(company);
                        }
                    }
                } else {
                    itemNameTv.setText(StringUtils.valueOrDash(contactBean.getContactName()));
                    itemCompanyTv.setText(StringUtils.valueOrDash(contactBean.getBusiness()));
                    itemCompanyTv.setText(StringUtils.valueOrDash(contactBean.getBusiness()));
                }
                // Both avatar views are set on every bind because holders are reused. A blank URL
                // shows the last two characters of the contact name in itemHeadTv. Otherwise Glide
                // loads the URL into itemHeadIv.
                String photoUrl = contactBean.getHeadProtrait();
                if (EmptyUtils.isBlank(photoUrl)) {
                    itemHeadIv.setVisibility(View.GONE);
                    itemHeadTv.setVisibility(View.VISIBLE);
                    itemHeadTv.setText(CommonUtils.getLastTwoChars(contactBean.getContactName()));
                } else {
                    itemHeadIv.setVisibility(View.VISIBLE);
                    itemHeadTv.setVisibility(View.GONE);
                    Glide.with(itemView).load(photoUrl).into(itemHeadIv);
                }
            } else if (showBean instanceof EmployeeItemBean) {
                EmployeeItemBean employeeBean = (EmployeeItemBean) showBean;
                // Employee rows are always filled; highlighting applies only when the key is
                // non-blank.
                if (!EmptyUtils.isEmpty(employeeBean)) {
                    String contactName = StringUtils.valueOrDash(employeeBean.getEmployeeName());
                    LogUtil.debug("lucky", "contactName:" + contactName + "  searchKey:" + searchKey);
                    // For employees, the role name takes the place of the business line. The name
                    // is tested first, so a key found in both the name and the role highlights
                    // only the name.
                    if (!EmptyUtils.isBlank(searchKey) && contactName.toUpperCase().contains(searchKey.toUpperCase())) {
                        StringUtils.highlightSearchText(itemNameTv, contactName, searchKey);
                        itemCompanyTv.setText(StringUtils.valueOrDash(employeeBean.getRoleName()));
                    } else {
                        itemNameTv.setText(StringUtils.valueOrDash(employeeBean.getEmployeeName()));
                        String company = StringUtils.valueOrDash(employeeBean.getRoleName());
                        if (!EmptyUtils.isBlank(searchKey) && company.toUpperCase().contains(searchKey.toUpperCase())) {
                            StringUtils.highlightSearchText(itemCompanyTv, company, searchKey);
                        } else {
                            itemCompanyTv.setText(company);
                        }
                    }
                    // Uses the same avatar rule as for contacts, with getHeadPortrait for the URL
                    // and the employee name for the two-character fallback.
                    String photoUrl = employeeBean.getHeadPortrait();
                    if (EmptyUtils.isBlank(photoUrl)) {
                        itemHeadIv.setVisibility(View.GONE);
                        itemHeadTv.setVisibility(View.VISIBLE);
                        itemHeadTv.setText(CommonUtils.getLastTwoChars(employeeBean.getEmployeeName()));
                    } else {
                        itemHeadTv.setVisibility(View.GONE);
                        itemHeadIv.setVisibility(View.VISIBLE);
                        Glide.with(itemView).load(photoUrl).into(itemHeadIv);
                    }

                }
            }
        }
    }
}
