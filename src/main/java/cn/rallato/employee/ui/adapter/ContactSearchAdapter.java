/*
 * Lists search results in a RecyclerView; each entry is either an EmployeeItemBean or, in any
 * other case, a ContactItemBean, and the search keyword is highlighted in the first field that
 * contains it. getItemViewType maps an empty list to an empty-state row, a null entry to a footer
 * row with a progress bar, and anything else to a contact row. onCreateViewHolder inflates a
 * layout for each type and onBindViewHolder fills it. setKeyword stores the keyword, ends the
 * pending state that hides the empty row and rebinds every row; the phone and message icons report
 * clicks to listeners set by the caller.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.HeadImageOptions;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Object> items;
    /**
     * Read through getKeyword on every bind, and bind uppercases it, so it must be non-null once a
     * contact row is bound.
     */
    String keyword;

    public String getKeyword() {
        return keyword;
    }

    /**
     * Clears the pending flag the first time a keyword arrives, so from then on an empty list
     * shows the empty row. It then rebinds every row so the highlights follow the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (searchPending.get()){
            searchPending.set(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Row types: -1 for the empty-state row and 2 for the footer; contact rows use the superclass
     * default type 0.
     */
    private int emptyViewType = -1;
    private int footerViewType = 2;
    /**
     * True until the first setKeyword call; while it is true, getItemCount leaves out the
     * empty-state row.
     */
    private AtomicBoolean searchPending = new AtomicBoolean(true);
    /**
     * Both listeners are called without a null check when an icon is clicked, so set them before
     * rows can be clicked.
     */
    public OnPhoneClickListener phoneClickListener;
    public OnMessageClickListener messageClickListener;

    public interface OnPhoneClickListener {
        void onPhoneClick(View view, int position);
    }

    public void setPhoneClickListener(OnPhoneClickListener listener) {
        this.phoneClickListener = listener;
    }

    public interface OnMessageClickListener {
        void onMessageClick(View view, int position);
    }

    public void setMessageClickListener(OnMessageClickListener listener) {
        this.messageClickListener = listener;
    }

    public ContactSearchAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only counted position is the placeholder from getItemCount, so it
        // gets the empty type.
        if (items.size() <= 0) {
            return emptyViewType;
        } else {
            // A null entry is shown as the footer row.
            if (items.get(position) == null) {
                return footerViewType;
            }
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.old_adapter_empty_message, parent, false);
            return new EmptyViewHolder(context, view, 23);
        } else if (viewType == footerViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_view, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.contact_item_layout, parent, false);
            return new ViewHolder(context, view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are told apart by class rather than by view type, since each type has its own
        // holder class.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.showEmptyState();
        } else if (holder instanceof FooterViewHolder){
            // The footer only shows its progress bar; nothing to bind
        } else{
            // bind parses this tag back into the position to set the top margin and the avatar
            // background, so it must be set first.
            holder.itemView.setTag(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(items.get(position), getKeyword());
            // A new listener is attached on every bind, replacing the one left from the holder's
            // previous row.
            viewHolder.itemPhoneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position is read at click time, so later removals are
                    // reflected.
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or the data is being reset, so
                    // the click is dropped.
                    if (pos != RecyclerView.NO_POSITION) {
                        phoneClickListener.onPhoneClick(v, pos);
                    }
                }
            });
            viewHolder.itemMessageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        messageClickListener.onMessageClick(v, pos);
                    }
                }
            });
        }
    }

    /**
     * Only the removed row is notified; click handlers read the current adapter position.
     */
    public void removeItem(int position) {
        items.remove(position);
        // The list is changed before the notify, so the new item count is already in place when
        // RecyclerView reacts.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // Before the first keyword is set an empty list shows nothing; afterwards it shows the empty view
        if(searchPending.get()){
            // Example: while pending, an empty list gives 0 rows; after setKeyword the same list
            // gives 1 row, the placeholder; a list of 3 gives 3 either way.
            return EmptyUtils.isEmpty(items) ? 0: items.size();
        }else {
            return EmptyUtils.isEmpty(items) ? 1: items.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        @BindView(R.id.item_head_iv)
        ImageView itemHeadIv;
        @BindView(R.id.item_head_tv)
        TextView itemHeadTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_company_tv)
        TextView itemCompanyTv;
        @BindView(R.id.item_phone_tv)
        TextView itemPhoneTv;
        @BindView(R.id.item_phone_iv)
        ImageView itemPhoneIv;
        @BindView(R.id.item_message_iv)
        ImageView itemMessageIv;


        ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Object itemObject, String searchKey) {
            LogUtil.debug("devtag", "searchKey:" + searchKey);
            int position = Integer.parseInt(itemView.getTag().toString());
            // The first row gets the nomal_top_1 top margin and every other row gets zero; the
            // else branch resets holders recycled from position 0.
            if (position == 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(params);
            }else{
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = 0;
                itemView.setLayoutParams(params);
            }
            itemPhoneTv.setVisibility(View.VISIBLE);
            if (itemObject instanceof EmployeeItemBean) {
                // Both the keyword and each field are uppercased, so matching ignores case: the
                // keyword ab matches the name Abc.
                String searchKey1 = searchKey.toUpperCase();
                EmployeeItemBean emp = (EmployeeItemBean) itemObject;
                // The contains checks below call toUpperCase on these values, so they rely on
                // valueOrDash returning non-null strings.
                String empName = StringUtils.valueOrDash(emp.getEmployeeName());
                String role = StringUtils.valueOrDash(emp.getRoleName());
                String phone = StringUtils.valueOrDash(emp.getPhone());
                // Only the first field containing the keyword is highlighted, checked in the order
                // name, role, phone. Example: keyword 138 with name Li and phone 13800 highlights
                // only the phone.
                if (empName.toUpperCase().contains(searchKey1)) {
                    StringUtils.highlightSearchText(itemNameTv, empName, searchKey1);
                    itemCompanyTv.setText(role);
                    itemPhoneTv.setText(phone);
                }else {
                    itemNameTv.setText(empName);
                    if (role.toUpperCase().contains(searchKey1)) {
                        StringUtils.highlightSearchText(itemCompanyTv, role, searchKey1);
                        itemPhoneTv.setText(phone);
                    } else {
                        itemCompanyTv.setText(role);
                        if (phone.toUpperCase().contains(searchKey1)) {
                            StringUtils.highlightSearchText(itemPhoneTv, phone, searchKey1);
                        } else {
                            itemPhoneTv.setText(phone);
                        }
                    }
                }

                // Without a portrait, the text avatar shows getLastTwoChars of the name on a
                // background chosen by position; otherwise Glide loads the portrait and the text
                // avatar is hidden.
                String avatar = emp.getHeadPortrait();
                if (TextUtils.isEmpty(avatar)) {
                    itemHeadIv.setVisibility(View.GONE);
                    itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(context, position));
                    // The raw employee name is passed here, not the dashed value used in the text
                    // fields.
                    itemHeadTv.setText(CommonUtils.getLastTwoChars(emp.getEmployeeName()));
                    itemHeadTv.setVisibility(View.VISIBLE);
                } else {
                    itemHeadTv.setVisibility(View.GONE);
                    itemHeadIv.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(avatar)
                            .apply(HeadImageOptions.getDefaultHeadOptions())
                            .into(itemHeadIv);
                }
            } else {
                // Every entry that is not an EmployeeItemBean is cast to ContactItemBean, so a
                // list holding any other type throws ClassCastException here.
                String searchKey1 = searchKey.toUpperCase();
                ContactItemBean customerSupplier = (ContactItemBean) itemObject;
                String name = StringUtils.valueOrDash(customerSupplier.getContactName());
                // For contacts, the business field fills the role slot and is searched and
                // highlighted the same way.
                String role = StringUtils.valueOrDash(customerSupplier.getBusiness());
                String phone = StringUtils.valueOrDash(customerSupplier.getContactNumber());
                if (name.toUpperCase().contains(searchKey1)) {
                    StringUtils.highlightSearchText(itemNameTv, name, searchKey1);
                    itemCompanyTv.setText(role);
                    itemPhoneTv.setText(phone);
                }else {
                    itemNameTv.setText(name);
                    if (role.toUpperCase().contains(searchKey1)) {
                        StringUtils.highlightSearchText(itemCompanyTv, role, searchKey1);
                        itemPhoneTv.setText(phone);
                    } else {
                        itemCompanyTv.setText(role);
                        if (phone.toUpperCase().contains(searchKey1)) {
                            StringUtils.highlightSearchText(itemPhoneTv, phone, searchKey1);
                        } else {
                            itemPhoneTv.setText(phone);
                        }
                    }
                }
                
                String avatar = customerSupplier.getHeadProtrait();
                if (TextUtils.isEmpty(avatar)) {
                    itemHeadTv.setText(CommonUtils.getLastTwoChars(customerSupplier.getContactName()));
                    itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(context, position));
                    itemHeadTv.setVisibility(View.VISIBLE);
                    itemHeadIv.setVisibility(View.GONE);
                } else {
                    itemHeadTv.setVisibility(View.GONE);
                    itemHeadIv.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(avatar)
                            .apply(HeadImageOptions.getDefaultHeadOptions())
                            .into(itemHeadIv);
                }
            }
        }
    }

    /**
     * Holds the progress bar from footer_view; onBindViewHolder binds nothing to it.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.rcv_load_more);
        }
    }
}
