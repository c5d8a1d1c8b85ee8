/*
 * Shows a one-column list whose entries may be CompanyPartBean, CurrentDepartmentBean or plain
 * Strings, and shows a single empty-message row when the list is empty. getItemCount reports one
 * row for an empty list, getItemViewType marks that row with emptyViewType, onCreateViewHolder
 * inflates the empty layout for it, and onBindViewHolder asks it to show its empty state; other
 * rows get their text from ViewHolder.bind.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.CurrentDepartmentBean;
import cn.rallato.employee.util.EmptyUtils;

import java.util.List;

public class StructureAdapter extends RecyclerView.Adapter {
    Context context;
    List<Object> items;

    public StructureAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * -1 cannot clash with RecyclerView's default view type of 0, which every ordinary row uses.
     */
    private int emptyViewType = -1;  // EmptyView的ViewType

    @Override
    public int getItemViewType(int position) {
        // Only reached for the single placeholder row that getItemCount adds when the list is
        // empty.
        if (items.size() <= 0) {
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_message, parent, false);
            return new EmptyViewHolder(context, view, Gravity.CENTER);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.structure_adapter_item, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
        } else {
            ((ViewHolder) holder).bind(items.get(position));
            // Stores the position on the row view so code reading the tag can find which item a
            // view shows.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // 如果长度为0，可以返回0, 也可以返回1，实现emptyview显示
        return EmptyUtils.isEmpty(items) ? 1 : items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        TextView itemTv;

        private Context context;


        ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        /**
         * Company entries show the company name and department entries the department name;
         * anything else is cast to String, so other object types throw ClassCastException.
         */
        public void bind(Object bean) {
            if (bean instanceof CompanyPartBean) {
                CompanyPartBean companyPartBean = (CompanyPartBean) bean;
                itemTv.setText(companyPartBean.getCompanyName());
            } else if (bean instanceof CurrentDepartmentBean) {
                CurrentDepartmentBean currentDepartmentBean = (CurrentDepartmentBean) bean;
                itemTv.setText(currentDepartmentBean.getDepartName());
            } else {
                String text = (String) bean;
                itemTv.setText(text);
            }
        }
    }
}
