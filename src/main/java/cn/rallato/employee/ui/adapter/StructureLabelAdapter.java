/*
 * Shows a row of labels as a path: the first label is plain, and every later label is prefixed
 * with " > ". The last of several labels gets a different color from the ones before it. Each
 * label's click is passed to a LabelItemClickListener along with its position, so a caller can
 * respond to the chosen step. Items may be Strings or CompanyPartBean, whose department name is
 * used.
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
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

public class StructureLabelAdapter extends RecyclerView.Adapter {
    Context context;
    List<Object> items;

    public StructureLabelAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    private int emptyViewType = -1;  // EmptyView的ViewType

    @Override
    public int getItemViewType(int position) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.structure_label_adapter_item, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
        } else {
            // Example with three items: positions 0 and 1 use color_457FE6 and position 2 uses
            // color_3f; a single item uses color_457FE6.
            if (items.size()==1) {
                ((ViewHolder) holder).bind(items.get(position), position, R.color.color_457FE6);

            } else if (position == items.size()-1) {
                ((ViewHolder) holder).bind(items.get(position), position, R.color.color_3f);
            } else if (position < items.size()-1) {
                ((ViewHolder) holder).bind(items.get(position), position, R.color.color_457FE6);
            }
            // Stores the position on the row view so code reading the tag can find which label a
            // view shows.
            holder.itemView.setTag(position);


            ((ViewHolder) holder).itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; itemClickListener must be set
                    // through setItemClickListener before any label is tapped, or this call throws
                    // NullPointerException.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // 如果长度为0，可以返回0, 也可以返回1，实现emptyview显示
        return EmptyUtils.isEmpty(items) ? 0 : items.size();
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
         * id is a color resource ID, resolved on each bind; for later labels the " > " text, the
         * ">" marker and the color are also handed to StringUtils.highlightText.
         */
        public void bind(Object bean, int position, int id) {
            String text;
            if (bean instanceof String) {
                text = (String) bean;
            } else {
                // Any non-String item must be a CompanyPartBean, or this cast throws
                // ClassCastException.
                CompanyPartBean currentDepartmentBean = (CompanyPartBean) bean;
                text = currentDepartmentBean.getDepartName();
            }

            if (position == 0) {
                itemTv.setText(text);
                itemTv.setTextColor(context.getResources().getColor(id));
            } else {
                itemTv.setText(" > " + text);
                itemTv.setTextColor(context.getResources().getColor(id));
                StringUtils.highlightText(itemTv, " > " + text, ">", id);
            }
        }
    }


    /**
     * Receives label clicks from the listener attached in onBindViewHolder.
     */
    public LabelItemClickListener itemClickListener;   // 单击事件监听器
    public void setItemClickListener(LabelItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface LabelItemClickListener {
        void onItemClick(View view, int position);
    }
}
