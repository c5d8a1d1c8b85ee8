/*
 * Shows a mixed list of workbench entries and history entries in one RecyclerView. getItemViewType
 * gives view type 7 to WorkbenchBean items and 8 to all others. onCreateViewHolder builds the
 * matching holder, and onBindViewHolder tags the row with its position and binds through
 * WordBindable. Both holders send clicks to the shared WordItemClickListener. They read the
 * clicked position back from the row's tag, so the tag set at bind time is what links a click to
 * an item.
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
import com.bumptech.glide.request.RequestOptions;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.HistoryItem;
import cn.rallato.employee.bean.WorkbenchBean;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

public class WordAdapter extends RecyclerView.Adapter {

    private List<Object> items;
    private Context context;
    private WordItemClickListener listener;

    /**
     * listener may be null; both holders check it before forwarding a click.
     */
    public WordAdapter(Context context, List<Object> items, WordItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // 7 is a workbench entry with an icon and title; 8 is a history entry with a title
            // only.
            case 7:
                return new ViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.adapter_work, parent, false), listener);
            case 8:
                return new HistoryViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.workbench_show_history_item, parent, false), listener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused for other positions, so the tag is reset on every bind; the click
        // handlers parse this tag to report the position.
        holder.itemView.setTag(position);
        ((WordBindable) holder).bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // 7：工作台应用，8：历史记录
        if (items.get(position) instanceof WorkbenchBean) {
            return 7;
        } else {
            return 8;
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no empty-list guard here.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, WordBindable {

        @BindView(R.id.adapter_work_img)
        ImageView adapterWorkImg;
        @BindView(R.id.adapter_work_title)
        TextView adapterWorkTitle;
        private WordItemClickListener listener;

        public ViewHolder(View itemView, WordItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            // The holder is its own click listener, so a tap anywhere on the row reaches onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(Object bean) {
            WorkbenchBean newBean = (WorkbenchBean) bean;
            // A null entry returns early, so the icon and title keep whatever the row showed
            // before.
            if (newBean == null) {
                return;
            }
            // Glide.with(itemView) ties the load to the row's lifecycle. The icon address is a
            // fixed base joined with getAppUrl(), and a failed load shows icon_error_image.
            Glide.with(itemView)
                    .load("https://media.example/" + newBean.getAppUrl())
                    .apply(new RequestOptions().error(R.mipmap.icon_error_image))
                    .into(adapterWorkImg);
            adapterWorkTitle.setText(StringUtils.valueOrDash(newBean.getAppName()));
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The tag holds the Integer set in onBindViewHolder, so toString then parseInt
                // gives the adapter position back.
                listener.onItemClick4(view, Integer.parseInt(itemView.getTag().toString()));
            }
        }
    }

    /**
     * Shows a history entry's name, using findViewById for its title view instead of ButterKnife
     * binding.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, WordBindable {
        private WordItemClickListener listener;
        private TextView titleView;

        public HistoryViewHolder(View itemsView, WordItemClickListener listener) {
            super(itemsView);
            this.listener = listener;
            itemsView.setOnClickListener(this);
            titleView = itemsView.findViewById(R.id.history_title);

        }

        @Override
        public <T> void bind(T item) {
            // Items of view type 8 must be HistoryItem; a null name is passed to valueOrDash for
            // display.
            HistoryItem bean = (HistoryItem) item;
            titleView.setText(StringUtils.valueOrDash(bean.getName()));
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick4(view, Integer.parseInt(itemView.getTag().toString()));
            }
        }
    }

    /**
     * Item 的监听
     */
    public interface WordItemClickListener {
        /**
         * Called with the tapped row view and the position read from its tag, for both workbench
         * and history rows.
         */
        void onItemClick4(View view, int position);
    }

    /**
     * Lets onBindViewHolder bind either holder kind with one cast; each holder casts the item to
     * the type it expects.
     */
    interface WordBindable {
        <T> void bind(T item);
    }
}
