/*
 * Shows a customer's detail fields as label and value rows in a RecyclerView, and the constructor
 * code picks which label array from resources applies. Every row of an adapter reports that code,
 * and each code builds a CustomerViewHolder over the same customer_adapter_item layout. On bind,
 * the holder sets the label for the position. When StringUtils reports the value as a phone
 * number, email or URL, the holder wraps it in a ClickableLinkSpan that reports taps to the
 * ItemClickListener with type 1, 2 or 3. The listener must be set before holders are created,
 * because each holder keeps the reference it was built with.
 */
package cn.rallato.employee.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

/**
 * Every item must be a String, since the holder casts it; T is not checked.
 */
public class CustomerAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<T> items;
    private int viewType;
    private ItemClickListener listener;

    /**
     * Reaches only holders created after this call; holders already built, and the spans they
     * create, keep the listener they were given.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * viewType must be 16, 17, 18, 20 or 21 for onCreateViewHolder to build a holder.
     */
    public CustomerAdapter(Context context, List<T> items, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All five codes share one layout; the code is passed on only so the holder can choose its
        // label array.
        switch (viewType) {
            case 16:
                //意向客户
                return new CustomerViewHolder(context, inflater.inflate(R.layout.customer_adapter_item, parent, false), listener, 16);
            case 17:
                //意向客户展示列表
                return new CustomerViewHolder(context, inflater.inflate(R.layout.customer_adapter_item, parent, false), listener, 17);
            case 18:
                //签约客户
                return new CustomerViewHolder(context, inflater.inflate(R.layout.customer_adapter_item, parent, false), listener, 18);
            case 20:
                //潜在客户
                return new CustomerViewHolder(context, inflater.inflate(R.layout.customer_adapter_item, parent, false), listener, 20);
            case 21:
                //潜在客户列表展示
                return new CustomerViewHolder(context, inflater.inflate(R.layout.customer_adapter_item, parent, false), listener, 21);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CustomerItemBinder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same code; unlike a footer-aware adapter, nothing here treats
        // null items specially.
        switch (viewType) {
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 20:
                return 20;
            case 21:
                return 21;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }


    static class CustomerViewHolder extends RecyclerView.ViewHolder implements CustomerItemBinder {
        private TextView titleView;
        private TextView contentView;
        /**
         * Loaded from the string array resource that the type selects. Position indexes it
         * directly, so the list must be no longer than that array.
         */
        private String[] labels;
        private ItemClickListener listener;
        private int viewType;
        private Context context;

        @SuppressLint("NewApi")
        CustomerViewHolder(Context context, View itemView, ItemClickListener listener, int type) {
            super(itemView);
            this.viewType = type;
            // Each known code picks its own string array and clears the layout's background; any
            // other code leaves labels null.
            switch (viewType) {
                case 16:
                    labels = context.getResources().getStringArray(R.array.intention_client_detail_gride_array);
                    itemView.setBackground(null);
                    break;
                case 17:
                    labels = context.getResources().getStringArray(R.array.intention_client_detail_linear_array);
                    itemView.setBackground(null);
                    break;
                case 20:
                    labels = context.getResources().getStringArray(R.array.latentd_client_detail_gride_array);
                    itemView.setBackground(null);
                    break;
                case 21:
                    labels = context.getResources().getStringArray(R.array.latentd_client_detail_linear_array);
                    itemView.setBackground(null);
                    break;
                case 18:
                    labels = context.getResources().getStringArray(R.array.sign_client_detail_gride_array);
                    itemView.setBackground(null);
                    break;
            }
            // Kept so bind can look up the link colour.
            this.context = context;
            this.listener = listener;
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
        }

        @SuppressLint("NewApi")
        @Override
        public <T> void bind(T item, int position) {
            // With null labels the title is left as it is, but the content is still filled in.
            if (labels != null) {
                titleView.setText(labels[position]);
            }
            // The checks run in order: phone or telephone, then email, then URL. The first match
            // decides, so a value that fits more than one gets the earliest type.
            String content = (String) item;
            //电话、邮箱和网址设置点击响应
            if (StringUtils.isPhoneOrTel(content)) {
                //传真号码不设置点击
                if (!"传真".equals(labels[position])) {
                    // The clickable span covers the whole text with type 1, so a tap anywhere on
                    // the number reports a phone tap; the second span colours the text
                    // color_457FE6.
                    SpannableString spanableInfo = new SpannableString(content);
                    spanableInfo.setSpan(new ClickableLinkSpan(listener, 1), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new ForegroundColorSpan
                            (context.getApplicationContext().getResources().getColor(R.color.color_457FE6)), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentView.setText(spanableInfo);
                    // LinkMovementMethod routes touches on the text to its ClickableSpans; without
                    // it the span's onClick is never called.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                } else {
                    // A fax row matches the phone check but is shown as plain text, with no span
                    // and no click.
                    contentView.setText(CommonUtils.nullToDash(content));
                }
            } else if (StringUtils.isEmail(content)) {
                SpannableString spanableInfo = new SpannableString(content);
                // Type 2 marks an email tap for the listener; the text gets the same colour as a
                // phone link.
                spanableInfo.setSpan(new ClickableLinkSpan(listener, 2), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(new ForegroundColorSpan
                        (context.getApplicationContext().getResources().getColor(R.color.color_457FE6)), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                contentView.setText(spanableInfo);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            } else if (StringUtils.isUrl(content)) {
                SpannableString spanableInfo = new SpannableString(content);
                // Type 3 marks a URL tap.
                spanableInfo.setSpan(new ClickableLinkSpan(listener, 3), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(new ForegroundColorSpan
                        (context.getApplicationContext().getResources().getColor(R.color.color_457FE6)), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                contentView.setText(spanableInfo);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            } else {
                // Any other value is shown through nullToDash.
                contentView.setText(CommonUtils.nullToDash(content));
            }

        }
    }

    /**
     * The holder's bind overrides this generic method, and onBindViewHolder calls it without
     * knowing the holder's class.
     */
    interface CustomerItemBinder {
        <T> void bind(T item, int position);
    }

    /**
     * 可点击的链接文本
     */
    static class ClickableLinkSpan extends ClickableSpan {
        private ItemClickListener listener;
        /**
         * 1 for phone or telephone, 2 for email, 3 for URL, as chosen in bind; it is passed
         * unchanged to the listener.
         */
        private int clickType;

        ClickableLinkSpan(ItemClickListener listener, int type) {
            super();
            this.listener = listener;
            this.clickType = type;
        }

        @Override
        public void onClick(View view) {
            // The log runs on every tap, even when no listener is set; with a null listener the
            // tap does nothing more.
            LogUtil.debug("dev_user", "widget:" + view.getClass() + "call:" + listener);
            if (listener != null) {
                listener.onItemClick(view, clickType);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 设置文字的颜色为链接颜色
            ds.setColor(ds.linkColor);
            // 去掉下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * Gets the tapped TextView and the click type (1 phone, 2 email, 3 URL); the matched text is
     * not passed separately.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int type);
    }

}
