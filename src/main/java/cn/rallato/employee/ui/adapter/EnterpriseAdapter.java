/*
 * Shows either saved search history or enterprise search results in one RecyclerView, switching on
 * the firstLoad flag. getItemViewType and getItemCount both read the flag and whether the list has
 * entries, so every row has the same type: history rows, result rows, or an EmptyViewHolder
 * placeholder. updateEnterpriseData leaves history mode, stores the search keyword and refreshes
 * the list. Result holders then highlight that keyword in the company name. Positions are stored
 * as view tags during binding, so a delete tap on a history row can report which row it came from.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EnterpriseBean;
import cn.rallato.employee.bean.HistoryItem;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.views.SubTextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述： 企业历史记录adapter
 */

public class EnterpriseAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Object> items;
    private EnterpriseHistoryClickListener listener;
    /**
     * Starts true, so a new adapter shows history until updateEnterpriseData or
     * setFirstLoad(false) is called.
     */
    private AtomicBoolean firstLoad = new AtomicBoolean(true);
    /**
     * Null until the first updateEnterpriseData call.
     */
    private String keyword;

    public EnterpriseAdapter(Context context, List<Object> items, EnterpriseHistoryClickListener listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.debug("lucky", "viewType:" + viewType);
        switch (viewType) {
            case 1:
                return new HistoryViewHolder(inflater.inflate(R.layout.history_item, parent, false), listener);
            case 2:
                // The keyword is copied into the holder when it is created and refreshed on each
                // bind.
                return new EnterpriseQueryViewHolder(context, keyword, inflater.inflate(R.layout.enterprise_item, parent, false));
            case 3:
                // Types 3 and 4 both use the empty layout, with placeholder kinds 18 and 19.
                return new EmptyViewHolder(context, inflater.inflate(R.layout.adapter_empty_message, parent, false), 18);
            case 4:
                return new EmptyViewHolder(context, inflater.inflate(R.layout.adapter_empty_message, parent, false), 19);
        }
        // Any other view type yields no holder, and onBindViewHolder returns early for a null
        // holder.
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // The position is not used; the result depends only on the mode and on whether the list
        // has entries.
        if (firstLoad.get()) {
            if (items != null && items.size() > 0) {
                return 1;
            } else {
                return 3;
            }
        } else {
            if (items != null && items.size() > 0) {
                return 2;
            } else {
                return 4;
            }
        }
    }

    /**
     * Reports the type getItemViewType would give any row, so callers can ask which screen is
     * showing.
     */
    public int getDisplayType() {
        if (firstLoad.get()) {
            if (items != null && items.size() > 0) {
                return 1;
            } else {
                return 3;
            }
        } else if (!firstLoad.get()) {
            if (items != null && items.size() > 0) {
                return 2;
            } else {
                return 4;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // The empty holder is handled before items is read. This matters because in results mode
        // an empty list still produces one row at position 0.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
            return;
        }

        // HistoryViewHolder.onClickView reports this tag as the row's position on a delete tap.
        holder.itemView.setTag(position);
        if (holder instanceof EnterpriseQueryViewHolder) {
            ((EnterpriseQueryViewHolder) holder).keyword = keyword;
        }
        ((EnterpriseItemBinder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // In history mode an empty list shows no rows. In results mode it shows one placeholder
        // row, e.g. a search with 0 results gives a count of 1 and type 4.
        if (firstLoad.get()) {
            return items != null && items.size() > 0 ? items.size() : 0;
        } else {
            return items != null && items.size() > 0 ? items.size() : 1;
        }
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder implements EnterpriseItemBinder {


        @BindView(R.id.history_delete)
        ImageView deleteView;
        @BindView(R.id.history_title)
        TextView textView;
        private Unbinder unbinder;
        private EnterpriseHistoryClickListener listener;

        HistoryViewHolder(View itemView, EnterpriseHistoryClickListener listener) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.history_delete)
        void onClickView(View view) {
            LogUtil.debug("lucky", "HistoryViewHolder--onClickView");
            if (listener != null) {
                // Reports the position tagged at the last bind; with no listener the tap does
                // nothing.
                listener.onHistoryDeleteClick(view, Integer.valueOf(itemView.getTag().toString()));
            }
        }

        @Override
        public <T> void bind(T t, int position) {
            HistoryItem item = (HistoryItem) t;
            textView.setText(item.getName());
        }
    }

    /**
     * Search result row whose keyword field drives the title highlighting.
     */
    static class EnterpriseQueryViewHolder extends RecyclerView.ViewHolder implements EnterpriseItemBinder {

        @BindView(R.id.enterprise_head_tv)
        TextView enterpriseHeadTv;
        @BindView(R.id.enterprise_item_tile)
        TextView enterpriseTileTv;
        @BindView(R.id.enterprise_item_state)
        TextView enterpriseStateTv;
        @BindView(R.id.enterprise_item_classify)
        SubTextView enterpriseClassifyTv;
        @BindView(R.id.enterprise_item_regiter_money)
        SubTextView enterpriseRegiterMoneyTv;
        @BindView(R.id.enterprise_item_address)
        SubTextView enterpriseAddressTv;
        private Unbinder unbinder;
        private String keyword;
        private Context context;

        EnterpriseQueryViewHolder(Context context, String keyword, View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
            this.keyword = keyword;
            this.context = context;
        }

        @Override
        public <T> void bind(T t, int position) {
            EnterpriseBean data = (EnterpriseBean) t;
            if (data == null) {
                return;
            }

            // The head shows the first character of the name after valueOrDash, on a background
            // that CommonUtils picks from the position.
            String name = StringUtils.valueOrDash(data.getName());
            String text = name.substring(0, 1);
            enterpriseHeadTv.setText(text);
            enterpriseHeadTv.setBackground(CommonUtils.getCircleDrawable16(context, position));
            // Highlighting runs only for a non-empty keyword; StringUtils.highlightText receives
            // the full name, the keyword and Color.RED.
            if (keyword != null && keyword.length() > 0 && !"".equals(name)) {
                StringUtils.highlightText(enterpriseTileTv, name, keyword, Color.RED);
            } else {
                enterpriseTileTv.setText(name);
            }
            enterpriseStateTv.setText(StringUtils.valueOrDash(data.getStatus()));
            // Each line fills a string resource template with its field, which goes through
            // valueOrDash first.
            StringUtils.setFormattedText(enterpriseClassifyTv, context, R.string.str_enterprise_clssify, StringUtils.valueOrDash(data.getEconKind()));
            StringUtils.setFormattedText(enterpriseRegiterMoneyTv, context, R.string.str_enterprise_registered_capital_title, StringUtils.valueOrDash(data.getRegistCapi()));
            StringUtils.setFormattedText(enterpriseAddressTv, context, R.string.str_enterprise_address, StringUtils.valueOrDash(data.getAddress()));
        }
    }

    interface EnterpriseItemBinder {
        <T> void bind(T t, int position);
    }

    public interface EnterpriseHistoryClickListener {
        void onHistoryDeleteClick(View view, int position);
    }


    /**
     * Only sets the flag and triggers no refresh, so the displayed mode changes at the next notify
     * call.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad.set(firstLoad);
    }

    /**
     * Switches to results mode once and replaces the keyword on every call, then rebinds all rows
     * so the mode and highlighting apply. The list itself is not touched here; the rows show
     * whatever the caller's list holds.
     */
    public void updateEnterpriseData(String keyWord) {
        LogUtil.debug("lucky", "updataEnterpriseData:" + keyWord);
        if (firstLoad.get()) {
            firstLoad.set(false);
        }
        keyword = keyWord;
        this.notifyDataSetChanged();
    }
}
