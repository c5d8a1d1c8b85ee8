/*
 * Feeds a RecyclerView with customer rows drawn in one of three layouts, picked by the listType
 * given to the constructor, and reports taps on rows, action icons and contact links to listener
 * interfaces set by the caller. getItemViewType maps listType to a view type, or to -1 for an
 * empty list. onCreateViewHolder inflates the matching layout and holder. onBindViewHolder tags
 * each row with its position before calling the holder's bindData, because bindData reads that tag
 * to choose the top margin and the logo drawable. setKeyword stores a search term that bindData
 * uses to highlight customer names, then redraws every row.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

/**
 * des： 客户管理列表的适配器
 */
public class IntentionCustomerAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference as passed in, not copied; its size drives getItemCount and each position
     * indexes it in onBindViewHolder.
     */
    private List<CustomerBean> customers;
    private Context context;
    /**
     * Search term used for name highlighting; null until setKeyword is called.
     */
    private String keyword;
    /**
     * 0--意向客户
     * 1--已经签约的客户
     * 2--邀评意向潜在客户
     */
    private int listType;
    /*列表按钮与条目的点击事件*/
    private OnActionClickListener actionListener;
    /**
     * Handed to each PotentialViewHolder when it is created, so it must be set before rows are
     * created; later changes do not reach holders that already exist.
     */
    private OnLinkClickListener linkListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener longClickListener;
    /**是否已有上边距（为 false 时首项加上边距）*/
    private boolean hasTopMargin;

    /**
     * hasTopMargin is passed on to every holder this adapter creates; listType decides both the
     * view type and the binding branch.
     */
    public IntentionCustomerAdapter(Context context, List<CustomerBean> customers, int listType,boolean hasTopMargin) {
        this.context = context;
        this.customers = customers;
        this.listType = listType;
        this.hasTopMargin=hasTopMargin;
    }

    /**
     * Redraws all rows so every shown name is highlighted against the new term.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setActionListener(OnActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setLinkListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // viewType comes from getItemViewType, so -1 means an empty list and 0 to 2 mirror
        // listType.
        switch (viewType) {
            // Both branches inflate the same empty-message layout and differ only in the number
            // passed to EmptyViewHolder, chosen by hasTopMargin.
            case -1:
                if(hasTopMargin){
                    rootView = LayoutInflater.from(context).inflate(R.layout.adapter_empty_message, parent, false);
                    return new EmptyViewHolder(context, rootView, 18);
                }else {
                    rootView = LayoutInflater.from(context).inflate(R.layout.adapter_empty_message, parent, false);
                    return new EmptyViewHolder(context, rootView, 17);
                }
            case 0://意向客户的item
                rootView = LayoutInflater.from(context).inflate(R.layout.intentioncustomer_adapter_item, parent, false);
                return new IntentionViewHolder(context, rootView, hasTopMargin);
            case 1://已签约客户的item
                rootView = LayoutInflater.from(context).inflate(R.layout.sign_customer_adapter_item, parent, false);
                return new SignViewHolder(context,rootView, hasTopMargin);
            case 2://邀评意向客户列表
                rootView = LayoutInflater.from(context).inflate(R.layout.adapter_laten, parent, false);
                // Only this holder receives the link listener, because only its contact line
                // carries a clickable span.
                return new PotentialViewHolder(context, rootView, linkListener, hasTopMargin);
            // Reached only for view types that getItemViewType never returns.
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
        } else {
            // Must come before bindData, which parses this tag back into the position;
            // PotentialLinkSpan also reads it when tapped.
            holder.itemView.setTag(position);
            // Switching on listType rather than on the holder's class works because
            // getItemViewType returns the same number as listType, so each cast below matches the
            // holder that onCreateViewHolder built.
            switch (listType) {
//                    意向客户列表
                case 0:
                    final IntentionViewHolder intentionViewHolder = (IntentionViewHolder) holder;
                    intentionViewHolder.bindData(customers.get(position), keyword);
                    // position is captured when the row is bound, so a tap reports the index the
                    // row had at its last bind.
                    intentionViewHolder.itemRightTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onActionClick(v, position);
                        }
                    });
                    intentionViewHolder.itemLly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(v, position);
                        }
                    });
                    break;
//                    已签约客户列表
                case 1:
                    final SignViewHolder signHolder = (SignViewHolder) holder;
                    signHolder.bindData(customers.get(position), keyword);
                    signHolder.itemRightTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onActionClick(v, position);
                        }
                    });
                    signHolder.itemLly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(v, position);
                        }
                    });
                    break;
//                邀评意向客户
                case 2:
                    final PotentialViewHolder potentialViewHolder = (PotentialViewHolder) holder;
                    potentialViewHolder.bindData(customers.get(position), keyword);
                    potentialViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onActionClick(v, position);
                        }
                    });
                    potentialViewHolder.itemRly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(v, position);
                        }
                    });
                    // Returning true consumes the long press, so the row does not also receive it
                    // as a click.
                    potentialViewHolder.itemRly.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            longClickListener.onItemLongClick(v, position);
                            return true;
                        }
                    });
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        return EmptyUtils.isEmpty(customers) ? 0 : customers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives -1, which onCreateViewHolder turns into the empty-message holder.
        if (customers.size() <= 0) {
            return -1;
        }
        switch (listType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            // Any other listType falls back to the base adapter, which returns 0.
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Row for listType 0: highlighted name, type, assignment status and address. Its widget fields
     * are filled by the generated binding class through ButterKnife.bind.
     */
    static class IntentionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo_tv)
        TextView logoTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_style_tv)
        TextView itemStyleTv;
        @BindView(R.id.item_assign_tv)
        TextView itemAssignTv;
        @BindView(R.id.item_right_tv)
        ImageView itemRightTv;
        @BindView(R.id.item_address_tv)
        TextView itemAddressTv;
        @BindView(R.id.item_lly)
        LinearLayout itemLly;
        private Context context;
        /**是否已有上边距（为 false 时首项加上边距）*/
        private boolean hasTopMargin;

        IntentionViewHolder(Context context, View rootView, boolean hasTopMargin) {
            super(rootView);
            this.hasTopMargin=hasTopMargin;
            ButterKnife.bind(this, rootView);
            this.context = context;
        }

        public void bindData(CustomerBean customer, String keyword) {
            // The tag holds the adapter position stored by onBindViewHolder, so bindData must only
            // run after setTag.
            int position = Integer.parseInt(itemView.getTag().toString());
            // Only the first row gets the extra top margin, and only when the list has none of its
            // own. Every other row is reset to 0 because a recycled holder may have been row 0
            // before.
            if(!hasTopMargin&&position==0){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            // The logo drawable depends on the position, and its text is the first character of
            // the name, or of what nullToDash returns for a missing name.
            logoTv.setBackground(CommonUtils.getCircleDrawable16(context, position));
            logoTv.setText(CommonUtils.nullToDash(customer.getCustomerName()).substring(0, 1));
            CommonUtils.setHighlightText(itemNameTv, customer.getCustomerName(), keyword, context.getResources().getColor(R.color.color_ff4e60));
            itemStyleTv.setText(CommonUtils.nullToDash(customer.getCustomerType()));
            itemAssignTv.setText(CommonUtils.getAssignStatusName(customer.getIntentionStatus()));
            StringBuilder sb;
            sb = new StringBuilder();
            String provinceName = StringUtils.valueOrDash(customer.getProvinceName());
            String cityName = StringUtils.valueOrDash(customer.getCityName());
            // When province and city match, the city is written only once: province P, city P,
            // county C and detail D give "PCD", while province P and city Q give "PQCD". The parts
            // are joined with no separator.
            if (provinceName.equals(cityName)) {
                sb.append(cityName);
            } else {
                sb.append(provinceName);
                sb.append(cityName);
            }
            sb.append(StringUtils.valueOrDash(customer.getCountyName()))
                    .append(StringUtils.valueOrDash(customer.getDetailAddr()));
            itemAddressTv.setText(sb.toString());
        }
    }


    /**
     * Row for listType 1. It matches the intention row except that the fourth text shows the
     * contact name instead of the assignment status.
     */
    static class SignViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo_tv)
        TextView logoTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_style_tv)
        TextView itemStyleTv;
        @BindView(R.id.item_contact_tv)
        TextView itemContactTv;
        @BindView(R.id.item_right_tv)
        ImageView itemRightTv;
        @BindView(R.id.item_address_tv)
        TextView itemAddressTv;
        @BindView(R.id.item_lly)
        LinearLayout itemLly;
        private Context context;
        /**是否已有上边距（为 false 时首项加上边距）*/
        private boolean hasTopMargin;

        SignViewHolder(Context context, View rootView, boolean hasTopMargin) {
            super(rootView);
            this.hasTopMargin=hasTopMargin;
            ButterKnife.bind(this, rootView);
            this.context=context;
        }

        public void bindData(CustomerBean customer, String keyword) {
            // The position comes from the tag set in onBindViewHolder and drives both the
            // first-row margin and the logo drawable.
            int position = Integer.parseInt(itemView.getTag().toString());
            // Sets the margin in both branches so a recycled holder does not keep a margin from an
            // earlier position.
            if(!hasTopMargin&&position==0){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            logoTv.setBackground(CommonUtils.getCircleDrawable16(context,position));
            logoTv.setText(CommonUtils.nullToDash(customer.getCustomerName()).substring(0, 1));
            CommonUtils.setHighlightText(itemNameTv, customer.getCustomerName(), keyword, context.getResources().getColor(R.color.color_ff4e60));
            itemStyleTv.setText(CommonUtils.nullToDash(customer.getCustomerType()));
            itemContactTv.setText(CommonUtils.nullToDash(customer.getContactName()));
            StringBuilder sb;
            sb = new StringBuilder();
            String provinceName = StringUtils.valueOrDash(customer.getProvinceName());
            String cityName = StringUtils.valueOrDash(customer.getCityName());
            // Same address rule as the intention row: equal province and city names are written
            // once, followed by county and detail.
            if (provinceName.equals(cityName)) {
                sb.append(cityName);
            } else {
                sb.append(provinceName);
                sb.append(cityName);
            }
            sb.append(StringUtils.valueOrDash(customer.getCountyName()))
                    .append(StringUtils.valueOrDash(customer.getDetailAddr()));
            itemAddressTv.setText(sb.toString());
        }
    }


    /**
     * Row for listType 2: company name, state, responsible person and a contact line with a
     * clickable number, plus a delete icon and a row container that take clicks and long presses.
     */
    static class PotentialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rly)
        LinearLayout itemRly;
        @BindView(R.id.logo_tv)
        TextView logoTv;
        @BindView(R.id.client_company_name)
        TextView companyName;
        @BindView(R.id.client_connact_persion)
        TextView contactPersion;
        @BindView(R.id.client_state_view)
        TextView clientState;
        @BindView(R.id.client_liable_view)
        TextView liablePersion;
        @BindView(R.id.client_button_delete)
        ImageView buttonDelete;

        /**
         * Fixed at construction; every span built by setLinkedText forwards to this listener.
         */
        private OnLinkClickListener linkListener;
        private Context context;
        private boolean hasTopMargin;

        PotentialViewHolder(Context context, View itemView, OnLinkClickListener linkListener,boolean hasTopMargin) {
            super(itemView);
            this.hasTopMargin = hasTopMargin;
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.linkListener = linkListener;
        }

        public void bindData(CustomerBean customer, String keyword) {
            int position = Integer.parseInt(itemView.getTag().toString());
            // First-row margin rule as in the other holders; the else branch clears a margin a
            // recycled holder may still carry.
            if(!hasTopMargin&&position==0){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            // With no keyword the name is set as plain text; otherwise matches of the keyword are
            // coloured.
            if (EmptyUtils.isEmpty(keyword)) {
                companyName.setText(CommonUtils.nullToDash(customer.getCustomerName()));
            } else {
                CommonUtils.setHighlightText(companyName, CommonUtils.nullToDash(customer.getCustomerName()), keyword, context.getResources().getColor(R.color.color_ff4e60));
            }
            // Both states are set explicitly because a recycled holder may still show the icon
            // from a previous customer.
            if (!customer.isShowMoreOperation()) {
                buttonDelete.setVisibility(View.GONE);
            } else {
                buttonDelete.setVisibility(View.VISIBLE);
            }
            logoTv.setBackground(CommonUtils.getCircleDrawable16(context,position));
            logoTv.setText(CommonUtils.nullToDash(customer.getCustomerName()).substring(0,1));
            // Each label comes from a string resource whose placeholders are filled by
            // String.format.
            setStateText(clientState, R.string.client_state_text, CommonUtils.getAssignStatusName(customer.getIntentionStatus()));
            setStateText(liablePersion, R.string.client_liable_text, CommonUtils.nullToDash(customer.getLastPerson()));
            setLinkedText(contactPersion, R.string.client_contact_text, CommonUtils.nullToDash(customer.getContactName()),
                    CommonUtils.nullToDash(customer.getContactNumber()));
        }

        /**
         * Formats the resource string with value as its argument and shows the result as plain
         * text.
         */
        void setStateText(TextView textView, int stringRes, String value) {
            textView.setText(String.format(context.getResources().getString(stringRes), value));
        }

        /**
         * Builds the contact line from the resource string with name and value, then makes one
         * occurrence of value clickable and coloured. LinkMovementMethod is set so the TextView
         * passes taps on to the ClickableSpan.
         */
        void setLinkedText(TextView textView, int stringRes, String name, String value) {
            String info = String.format(context.getResources().getString(stringRes), name, value);
            SpannableStringBuilder spannable = new SpannableStringBuilder(info);
            int start;
            // When name and value are equal, indexOf finds the name's copy first, so start is
            // moved past it by value's length plus 4. For example, with value "123" first found at
            // index 3, start becomes 3 + 3 + 4 = 10. This relies on the resource placing the name
            // before the value.
            if (name.equals(value)) {
                // 名字与号码相同时，跳过第一次出现的位置
                start = info.indexOf(value) + value.length() + 4;
            } else {
                start = info.indexOf(value);
            }
            // The clickable span and the colour span cover the same range, from start to start
            // plus the value's length.
            spannable.setSpan(new PotentialLinkSpan(this, linkListener),
                    start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getApplicationContext().getResources().getColor(R.color.color_457FE6)),
                    start, start + value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }




    /**
     * Clickable range on a potential customer's contact line. It keeps its holder so a tap reports
     * the position that holder was last bound to, not the one it had when the span was created.
     */
    static class PotentialLinkSpan extends ClickableSpan {

        private OnLinkClickListener listener;
        private PotentialViewHolder holder;

        PotentialLinkSpan(PotentialViewHolder holder, OnLinkClickListener listener) {
            this.listener = listener;
            this.holder = holder;
        }

        @Override
        public void onClick(View widget) {
            // Makes no callback when no link listener was set.
            if (null != listener) {
                listener.onLinkClick(widget, Integer.parseInt(holder.itemView.getTag().toString()));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Called with the tapped action view (the right-hand icon or the delete icon) and the row
     * position captured at bind time.
     */
    public interface OnActionClickListener {
        void onActionClick(View v, int position);
    }

    /**
     * Called when the contact number span is tapped, with the row position read from the holder's
     * tag.
     */
    public interface OnLinkClickListener {
        void onLinkClick(View v, int position);
    }


    /**
     * Called when a row's container is tapped, with the position captured at bind time.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
    /**
     * Called on a long press of a potential-customer row; the adapter then consumes the press.
     */
    public interface OnItemLongClickListener{
        void onItemLongClick(View v, int position);
    }

}
