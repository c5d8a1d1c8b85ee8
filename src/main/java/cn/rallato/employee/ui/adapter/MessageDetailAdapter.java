/*
 * Fills a RecyclerView with message rows, plus a footer row for every null entry in the list.
 * getItemViewType gives a null entry footerType (2) and any other entry the default type.
 * onCreateViewHolder inflates the footer layout for type 2 and the message layout otherwise.
 * onBindViewHolder fills only message rows and tags each row's item view with its position. When
 * the row's detail link is tapped, DetailViewHolder reads that tag back and passes it, with the
 * tapped view, to the OnItemClickListener given to the constructor.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.MessageItemBean;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.StringUtils;

import com.hyphenate.easeui.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * @className：MessageDetailAdapter
 * @packageName：cn.rallato.employee.ui.adapter
 */
public class MessageDetailAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get the LayoutInflater when rows are created.
     */
    private Context context;
    /**
     * Held by reference, not copied. Null entries stand for footer rows.
     */
    private List<MessageItemBean> items;
    private OnItemClickListener clickListener;
    /**
     * The type for footer rows. It must differ from the default type that message rows get, or
     * footers would be inflated with the message layout.
     */
    private int footerType = 2;

    public MessageDetailAdapter(Context context, List<MessageItemBean> items, OnItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the exact footer type gets the footer layout, so every other type value becomes a
        // message row.
        if (footerType == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_view, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.new_adapter_detail_message, parent, false);
            return new DetailViewHolder(view, clickListener);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows carry no data, so nothing is bound for them.
        if (!(holder instanceof FooterViewHolder)) {
            // The tag is rewritten on every bind, so a recycled holder reports its current
            // position when clicked.
            holder.itemView.setTag(position);
            ((DetailViewHolder) holder).bindMessage(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [message, message, null] gives types default, default, 2, so only the
        // last row shows the footer.
        if (null != items && items.size() > 0 && items.get(position) == null) {
            return footerType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Null footer entries are counted as rows too.
        return EmptyUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * One message row: an icon and detail-link visibility chosen by message type, plus title, time
     * and content text. Clicks on the detail link go to the listener.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final int firstType = 1;
        private final int secondType = 2;
        /**
         * May be null, in which case clicks are ignored.
         */
        private OnItemClickListener listener;
        @BindView(R.id.detail_message_date)
        TextView timeTextView;
        @BindView(R.id.message_title_image)
        ImageView titleImageView;
        @BindView(R.id.message_title_tv)
        TextView messageTitleTextView;
        @BindView(R.id.adapter_message_info)
        TextView messageInfoTextView;
        @BindView(R.id.message_get_detail)
        TextView getDetailTextView;
        @BindView(R.id.space_line)
        View spaceLineView;

        /**
         * ButterKnife.bind must run first, because getDetailTextView is still null until then and
         * setOnClickListener would fail.
         */
        DetailViewHolder(View view, OnItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
            getDetailTextView.setOnClickListener(this);

        }

        /**
         * GONE, not INVISIBLE, so the divider and the link stop taking space and the row shrinks.
         */
        private void setDetailVisible(boolean isVisible) {
            if (isVisible) {
                spaceLineView.setVisibility(View.VISIBLE);
                getDetailTextView.setVisibility(View.VISIBLE);
            } else {
                spaceLineView.setVisibility(View.GONE);
                getDetailTextView.setVisibility(View.GONE);
            }
        }

        public void bindMessage(MessageItemBean bean) {
            // Types 1, 2, 7, 10 and unknown types hide the detail link; 3 to 6, 8, 9 and 11 show it.
            switch (bean.getType()) {
                case 1:
                    setDetailVisible(false);
                    titleImageView.setImageResource(R.mipmap.icon_system_message);
                    break;
                // Type 2 looks the same as type 1.
                case 2:
                    setDetailVisible(false);
                    titleImageView.setImageResource(R.mipmap.icon_system_message);
                    break;
                case 3:
                    setDetailVisible(true);
                    titleImageView.setImageResource(R.mipmap.icon_tradmark_message_progress);
                    break;
                case 4:
                    setDetailVisible(true);
                    titleImageView.setImageResource(R.mipmap.icon_patent_message_progress);
                    break;
                case 5:
                    setDetailVisible(true);
                    titleImageView.setImageResource(R.mipmap.icon_copyright_message_progress);
                    break;
                case 6:
                    setDetailVisible(true);
                    titleImageView.setImageResource(R.mipmap.icon_project_message_progress);
                    break;
                case 7:
                    setDetailVisible(false);
                    titleImageView.setImageResource(R.mipmap.icon_timeout_message);
                    break;
                case 8:
                    setDetailVisible(true);
                    titleImageView.setImageResource(R.mipmap.icon_patent_message_noticeresult);
                    break;
                case 9:
                    setDetailVisible(true);
                    // Types 9 and 11 share this icon and both show the link.
                    titleImageView.setImageResource(R.mipmap.icon_assgin_message);
                    break;
                case 10:
                    setDetailVisible(false);
                    titleImageView.setImageResource(R.mipmap.icon_project_message_visit);
                    break;
                case 11:
                    setDetailVisible(true);
                    titleImageView.setImageResource(R.mipmap.icon_assgin_message);
                    break;
                // Unknown types fall back to the same look as type 1.
                default:
                    setDetailVisible(false);
                    titleImageView.setImageResource(R.mipmap.icon_system_message);
                    break;
            }
            messageTitleTextView.setText(StringUtils.valueOrDash(bean.getTitle()));
            // sendTime must be a decimal string of epoch milliseconds. A null or non-numeric value
            // makes Long.parseLong throw NumberFormatException.
            timeTextView.setText(DateUtils.getTimestampString(new Date(Long.parseLong(bean.getSendTime()))));
            messageInfoTextView.setText(StringUtils.valueOrDash(bean.getContent()));
        }


        @Override
        public void onClick(View view) {
            // The position comes from the tag set in onBindViewHolder. Example: tag 3 becomes "3"
            // and then 3.
            if (null != listener)
                listener.onItemClick(view, Integer.parseInt(itemView.getTag().toString()));
        }
    }

    /**
     * Footer row holding a progress bar. Its bind is empty, and onBindViewHolder skips footer
     * holders anyway.
     */
    static
    class FooterViewHolder extends RecyclerView.ViewHolder implements BrandCaseAdapter.ItemBinder {
        ProgressBar progressBar;

        FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.rcv_load_more);
        }

        @Override
        public <T> void bind(T t, String tag, int position) {

        }
    }


    /**
     * The position passed in is the adapter position that was stored in the row's tag at bind
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
