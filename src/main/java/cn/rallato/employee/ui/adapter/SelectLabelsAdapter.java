/*
 * Lists labels with a check box each, keeping the checked flags in a SparseBooleanArray keyed by
 * adapter position. toggleChecked flips one flag and asks for that row to be rebound, and
 * onBindViewHolder copies the flag onto the check box, so the array holds the checked state. When
 * EmptyUtils reports the label list empty, a single empty-state row is shown instead.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.LabelBean;
import cn.rallato.employee.util.EmptyUtils;

import java.util.List;

public class SelectLabelsAdapter extends RecyclerView.Adapter {

    Context context;
    List<LabelBean> labels;
    private int emptyViewType = -1;
    /**
     * Keys are adapter positions, not label ids, so a flag belongs to a position. A position never
     * put here reads as false.
     */
    SparseBooleanArray checkedStates;

    public SelectLabelsAdapter(Context context, List<LabelBean> models) {
        this.context = context;
        this.labels = models;
        checkedStates = new SparseBooleanArray();
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    /**
     * Replaces the whole array without refreshing any rows. Visible check boxes change only when
     * their rows are rebound.
     */
    public void setCheckedStates(SparseBooleanArray checkedStates) {
        this.checkedStates = checkedStates;
    }

    public void toggleChecked(int position) {
        if (checkedStates.get(position)) {
            checkedStates.put(position, false);
        } else {
            checkedStates.put(position, true);
        }
        // Rebinding this one row is what copies the new flag onto its check box.
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (!EmptyUtils.isEmpty(labels)) {
            // A non-empty list uses the default type from RecyclerView.Adapter, which is 0, so it
            // never collides with emptyViewType.
            return super.getItemViewType(position);
        } else {
            return emptyViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_message, parent, false);
            return new EmptyViewHolder(context, view, 23);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.select_contact_adapter_item, parent, false);
            return new ViewHolder(context, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
        } else {
            holder.itemView.setTag(position);
            ViewHolder simpleHolder = (ViewHolder) holder;
            simpleHolder.bindLabel(labels.get(position));
            simpleHolder.itemCb.setChecked(checkedStates.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return EmptyUtils.isEmpty(labels) ? 1 : labels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_company_tv)
        TextView itemCompanyTv;
        private Context context;

        ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
            // Labels reuse the select_contact_adapter_item layout but have no company line, so
            // that view is hidden once when the holder is created.
            itemCompanyTv.setVisibility(View.GONE);
        }

        public void bindLabel(LabelBean bean) {
            itemNameTv.setText(bean.getLabelName());
        }
    }
}
