/*
 * Lists ContactItemBean entries in a RecyclerView, with an empty-state row, a footer row for null
 * entries and a contact row for everything else. The adapter keeps a display type and copies it
 * into each contact holder on creation and on every bind; the holder uses it to decide whether the
 * second line shows the contact type name or the business. onBindViewHolder tags each row with its
 * position, which bind reads back for the avatar background. It also wires the phone icon, the
 * message icon and the whole row to three listeners set by the caller.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.HeadImageOptions;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

public class CustomerContactAdapter extends RecyclerView.Adapter {

    Context context;
    List<ContactItemBean> contactItems;
    /**
     * Chooses the second text line of every contact row; the values 5 and 6 switch it to the
     * contact type name.
     */
    int displayType;
    /**
     * Rebinding every row updates the visible rows, and each holder takes the new type when bound.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        notifyDataSetChanged();
    }

    public OnPhoneClickListener phoneClickListener;
    public OnMessageClickListener messageClickListener;
    public OnItemClickListener itemClickListener;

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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * -1 marks the empty-state row and 2 the footer; contact rows use the superclass default type
     * 0.
     */
    private int emptyViewType = -1;
    private int footerViewType = 2;

    public CustomerContactAdapter(Context context, List<ContactItemBean> contactItems) {
        this.context = context;
        this.contactItems = contactItems;
    }

    @Override
    public int getItemViewType(int position) {
        if (contactItems.size() <= 0) {
            return emptyViewType;
        } else {
            // A null entry in the list becomes the footer row.
            if (contactItems.get(position) == null) {
                return footerViewType;
            }

            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_message, parent, false);
            return new EmptyViewHolder(context, view, 23);
        } else if (footerViewType == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_view, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.contact_item_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(context, view);
            // The type is copied into the holder at creation time and again on every bind.
            viewHolder.setDisplayType(displayType);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.showEmptyState();
        } else if(holder instanceof FooterViewHolder) {
            // The footer only shows its progress bar; nothing to bind
        } else{
            // Set before bind, which parses it back into the position.
            holder.itemView.setTag(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // Setting the type here, and not only at creation, lets a recycled holder pick up a
            // type changed through setDisplayType.
            viewHolder.setDisplayType(displayType);
            viewHolder.bind(contactItems.get(position));
            viewHolder.itemPhoneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reports the position captured when this row was last bound.
                    phoneClickListener.onPhoneClick(v, position);
                }
            });
            viewHolder.itemMessageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageClickListener.onMessageClick(v, position);
                }
            });
            viewHolder.itemRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click anywhere on the row container goes to the item listener with the
                    // same bound position.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so the empty-state row is not counted here.
        return EmptyUtils.isEmpty(contactItems) ? 0 : contactItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        /**
         * Copied from the adapter; bind reads it to fill itemCompanyTv.
         */
        int displayType;
        @BindView(R.id.item_rly)
        RelativeLayout itemRly;
        @BindView(R.id.item_head_iv)
        ImageView itemHeadIv;
        @BindView(R.id.item_head_tv)
        TextView itemHeadTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_company_tv)
        TextView itemCompanyTv;
        @BindView(R.id.item_phone_iv)
        ImageView itemPhoneIv;
        @BindView(R.id.item_message_iv)
        ImageView itemMessageIv;

        ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void bind(ContactItemBean customerSupplier) {
            // The tag set in onBindViewHolder, parsed back into the position for the avatar
            // background.
            int position = Integer.parseInt(itemView.getTag().toString());
            // Only the name goes through valueOrDash; the company line shows getContactTypeName or
            // getBusiness as returned.
            itemNameTv.setText(StringUtils.valueOrDash(customerSupplier.getContactName()));
            switch (displayType) {
                // Types 5 and 6 show the contact type instead of the business
                case 5:
                case 6:
                    itemCompanyTv.setText(customerSupplier.getContactTypeName());
                    break;
                default:
                    // Any other value, including the field's initial 0, shows the business.
                    itemCompanyTv.setText(customerSupplier.getBusiness());
                    break;

            }
            // Example: with no portrait, the text avatar shows getLastTwoChars of the contact name
            // on this position's background and the image view is hidden; with a portrait, Glide
            // loads it into the image view instead.
            if (EmptyUtils.isEmptyText(customerSupplier.getHeadProtrait())) {
                itemHeadTv.setText(CommonUtils.getLastTwoChars(customerSupplier.getContactName()));
                itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(context, position));
                itemHeadTv.setVisibility(View.VISIBLE);
                itemHeadIv.setVisibility(View.GONE);
            } else {
                Glide.with(context)
                        .load(customerSupplier.getHeadProtrait())
                        .apply(HeadImageOptions.getDefaultHeadOptions())
                        .into(itemHeadIv);
                itemHeadIv.setVisibility(View.VISIBLE);
                itemHeadTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holds the progress bar from footer_view; onBindViewHolder leaves it as it was inflated.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.rcv_load_more);
        }
    }
}
