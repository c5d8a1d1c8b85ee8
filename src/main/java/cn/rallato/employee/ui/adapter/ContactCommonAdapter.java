/*
 * Shows a list of ContactItemBean entries in a RecyclerView, each row inflated from one layout and
 * filled by the nested ViewHolder. onBindViewHolder stores the row position as the item view's tag
 * before calling bind, and bind reads that tag back to pick the avatar background. Each row shows
 * either a loaded portrait image or a text avatar, never both.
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

import com.bumptech.glide.Glide;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.HeadImageOptions;

import java.util.List;

public class ContactCommonAdapter extends RecyclerView.Adapter {

    Context context;
    List<ContactItemBean> contactItems;

    public ContactCommonAdapter(Context context, List<ContactItemBean> contactItems) {
        this.context = context;
        this.contactItems = contactItems;
    }

    /**
     * Returns the default type for every position, so every row uses the same layout and holder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_adapter_item, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // bind parses this tag back into the position, so it must be set before bind is called.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(contactItems.get(position));
    }

    @Override
    public int getItemCount() {
        // When EmptyUtils reports the list empty, zero rows are shown and no placeholder row
        // appears.
        return EmptyUtils.isEmpty(contactItems) ? 0 : contactItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_head_tv)
        TextView itemHeadTv;
        @BindView(R.id.item_tv)
        TextView itemTv;


        ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void bind(ContactItemBean item) {
            // The tag is the Integer set in onBindViewHolder; its string form is parsed back into
            // the position.
            int position = Integer.parseInt(itemView.getTag().toString());
            // A null entry shows dashes in both text views and hides the image.
            if (item == null) {
                itemTv.setText("-");
                itemHeadTv.setText("-");
                itemHeadTv.setVisibility(View.VISIBLE);
                itemIv.setVisibility(View.GONE);
            } else {
                String contactName = item.getContactName();
                itemTv.setText(contactName);
                // A non-null item with a null name leaves the avatar text empty when the
                // portrait is empty.
                if (EmptyUtils.isEmptyText(item.getHeadProtrait())) {
                    // Without a portrait, show the last two characters of the name instead
                    if (contactName != null && contactName.length() > 2) {
                        // Example: a five-character name ABCDE gives substring(3, 5), which is DE;
                        // names of two characters or fewer are shown whole.
                        itemHeadTv.setText(contactName.substring(contactName.length() - 2, contactName.length()));
                    } else {
                        itemHeadTv.setText(contactName);
                    }
                    // The row position is passed in to choose the circular background behind the
                    // text avatar.
                    itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(context, position));
                    itemHeadTv.setVisibility(View.VISIBLE);
                    itemIv.setVisibility(View.GONE);
                } else {
                    // Glide loads the portrait into the image view with the shared head-image
                    // options, and the text avatar is hidden below.
                    Glide.with(context)
                            .load(item.getHeadProtrait())
                            .apply(HeadImageOptions.getDefaultHeadOptions())
                            .into(itemIv);
                    itemIv.setVisibility(View.VISIBLE);
                    itemHeadTv.setVisibility(View.GONE);
                }
            }
        }
    }
}
