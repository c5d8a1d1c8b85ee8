/*
 * Shows follow records or assignment records in a RecyclerView, with the constructor's viewMode
 * choosing one row layout for the whole list. getItemViewType turns viewMode into a row type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder tags the row with its position
 * and passes the item to the holder's bind through ItemBinder. Each follow row holds a nested
 * RecyclerView driven by LineTimeAdapter. Its row types mark the first, middle, last or only
 * record, so each LineTimeViewHolder styles its bottom line once, when it is created.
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

import cn.rallato.employee.R;
import cn.rallato.employee.bean.AssignContactBean;
import cn.rallato.employee.bean.AssignRecorderBean;
import cn.rallato.employee.bean.FlowRecordBean;
import cn.rallato.employee.bean.FlowRecordListBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FlowRecordAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holders cast each element to FlowRecordListBean or AssignRecorderBean, so every element must
     * match the bean for the row type that viewMode selects.
     */
    private List<Object> items;
    private int viewMode;

    public FlowRecordAdapter(Context context, List<Object> itemList, int viewMode){
        this.items = itemList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.viewMode = viewMode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 17: empty list, 22: assignment record, 23: follow record
        switch (viewType) {
            case 23:
                View view1 = inflater.inflate(R.layout.flow_record_item, parent, false);
                return new FlowViewHolder(context, view1);
            case 22:
                View view2 = inflater.inflate(R.layout.assign_recorder_item, parent, false);
                return new AssginViewHolder(context, view2);
            case 17:
                View view4 = inflater.inflate(R.layout.adapter_empty_message, parent, false);
                return new EmptyViewHolder(context, view4, 22);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.showEmptyState();
        } else {
            // The tag must be set before bind, because AssginViewHolder.bind parses it back to
            // choose its top margin.
            holder.itemView.setTag(position);
            // Every bind serializes the item to JSON with a fresh Gson for this log line.
            LogUtil.warn("tag2", new Gson().toJson(items.get(position)));
            ((ItemBinder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows; otherwise the count is the list size.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty list every row gets the same type, and position is ignored. For
        // example, viewMode 20 gives type 22 for all rows.
        if (items != null && items.size() > 0) {
            int viewType = -1;
            // modes 17, 19, 21 show follow records; modes 18, 20 show assignment records
            switch (viewMode) {
                case 17:
                case 19:
                case 21:
                    viewType = 23;
                    break;
                case 18:
                case 20:
                    viewType = 22;
                    break;
            }

            return viewType;
        }
        // A null or empty list reports type 17, the empty-message layout.
        return 17;
    }

    /**
     * Lets onBindViewHolder and LineTimeAdapter hand over an item without knowing the holder
     * class. Each implementation casts T to the bean it expects, so a mismatched item throws
     * ClassCastException.
     */
    interface ItemBinder {
        <T> void bind(T t);
    }

    static class FlowViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

        @BindView(R.id.item_tv)
        TextView itemTev;
        @BindView(R.id.item_list_view)
        RecyclerView itemListView;

        private Context context;

        /**
         * Replaced by a new LineTimeAdapter on every non-null bind, so a recycled row never shows
         * the previous bean's records.
         */
        LineTimeAdapter lineAdapter ;


        public FlowViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void bind(T t) {
            FlowRecordListBean bean = (FlowRecordListBean) t;
            if (bean!=null){
                // Header reads as the week, run through StringUtils.valueOrDash, then two spaces,
                // then the follow time concatenated as is.
                itemTev.setText(StringUtils.valueOrDash(bean.getWeek())+"  "+(bean.getFollowTime()));
                lineAdapter = new LineTimeAdapter(context,bean.getAppFollowRecords());
                // A new layout manager and adapter are set on every bind rather than reusing the
                // ones from the last bind.
                itemListView.setLayoutManager(new WrapContentLinearLayoutManager(context));
                itemListView.setAdapter(lineAdapter);
                itemListView.setVisibility(View.VISIBLE);
            }else{
                itemTev.setText("-");
                // The list is hidden here and shown again in the non-null branch, so a recycled
                // holder that once got null does not keep its list hidden.
                itemListView.setVisibility(View.GONE);
            }
        }
    }



    static class AssginViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        @BindView(R.id.assgin_persion_content)
        TextView assignPersionContent;
        @BindView(R.id.responsibility_persion_content)
        TextView responsibilityTextView;
        @BindView(R.id.assign_time_content)
        TextView assignTimeTiextView;
        @BindView(R.id.assign_remark_content)
        TextView remarkTextView;
        private Context context;

        public AssginViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }


        @Override
        public <T> void bind(T t) {
            // The position tag written by onBindViewHolder is read back here. If the tag were
            // absent, toString would throw NullPointerException.
            int tag = Integer.parseInt(itemView.getTag().toString());
            // Only row 0 gets the nomal_top_1 top margin. The else branch resets it to 0 because a
            // recycled holder may still carry row 0's margin.
            if (tag==0){
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin=context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(lp);
            }else{
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.topMargin=0;
                itemView.setLayoutParams(lp);
            }
            AssignRecorderBean bean = (AssignRecorderBean) t;
            if(bean!=null){
                assignPersionContent.setText(StringUtils.valueOrDash(bean.getAssignUserName()));
                String assignDesc = String.format(context.getString(R.string.str_assign_time_title), StringUtils.valueOrDash(bean.getCreateTime()));
                assignTimeTiextView.setText(assignDesc);
                String reamrkDesc = String.format(context.getString(R.string.str_assign_remark_title), StringUtils.valueOrDash(bean.getRemark()));
                remarkTextView.setText(reamrkDesc);
                AssignContactBean[] beans = bean.getResponsibleList();
                // Responsible names are joined with a full-width comma and no trailing separator.
                // For example, names A, B and C give "A，B，C". A null or empty array shows a dash.
                if(beans!=null && beans.length>0){
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0;i<beans.length;i++){
                        if(i == beans.length - 1){
                            builder.append(beans[i].getResponsibleName());
                        }else{
                            builder.append(beans[i].getResponsibleName());
                            builder.append("，");
                        }
                    }
                    responsibilityTextView.setText(builder.toString());
                }else{
                    responsibilityTextView.setText("-");
                }
            }else {
                // A null bean sets all four fields to a dash, so a reused holder keeps no text
                // from an earlier record.
                assignPersionContent.setText("-");
                assignTimeTiextView.setText("-");
                remarkTextView.setText("-");
                responsibilityTextView.setText("-");
            }
        }
    }

    static class LineTimeViewHolder extends RecyclerView.ViewHolder implements ItemBinder{

        private Context context;

        @BindView(R.id.line_dot)
        ImageView lineDot;
        @BindView(R.id.flow_item_state)
        TextView flowItemState;
        @BindView(R.id.flow_item_client_person)
        TextView flowItemClientPerson;
        @BindView(R.id.flow_item_flowperson)
        TextView flowItemFlowperson;
        @BindView(R.id.bottom_line)
        View bottomLine;

        /**
         * viewMode here is the row type from LineTimeAdapter.getItemViewType. Styling once at
         * creation works because RecyclerView reuses a holder only for rows of the same type.
         */
        LineTimeViewHolder(Context context, View itemView,int viewMode) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            applyLineStyle(viewMode);
        }

        // the bottom line is hidden for the last and the only item
        private void applyLineStyle(int viewMode){
            // Any other type leaves the bottom line as inflated.
            switch (viewMode){
                case 18:
                case 20:
                    bottomLine.setVisibility(View.VISIBLE);
                    break;
                case 19:
                case 21:
                    bottomLine.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public <T> void bind(T t) {
            FlowRecordBean record = (FlowRecordBean) t;
            // The portrait is circle-cropped and loaded at high priority, with flow_size_icon
            // shown while loading and on error.
            RequestOptions options = new RequestOptions().circleCrop()
                    .error(R.mipmap.flow_size_icon)
                    .placeholder(R.mipmap.flow_size_icon)
                    .priority(Priority.HIGH);
            Glide.with(context)
                    .load("https://ipapi.example/" + record.getPortrait())
                    .apply(options)
                    .into(lineDot);
            // Reason in 【】 brackets, then the detail; each passes through CommonUtils.nullToDash.
            flowItemState.setText("【" + CommonUtils.nullToDash(record.getFollowReason()) + "】 " + CommonUtils.nullToDash(record.getFollowDetail()));
            // Each of these two lines is a string resource label followed directly by the value.
            flowItemClientPerson.setText(context.getString(R.string.str_add_flow_pickup)+CommonUtils.nullToDash(record.getCustomerConcats()));
            flowItemFlowperson.setText(context.getString(R.string.str_add_flow_person) +CommonUtils.nullToDash(record.getFollowers()));
        }
    }

    static class LineTimeAdapter extends RecyclerView.Adapter{

        /**
         * The initial empty list is overwritten by the constructor argument, which may be null.
         * getItemCount and getItemViewType both allow for that.
         */
        private  List<FlowRecordBean> records = new ArrayList<>();
        private Context context;

        public LineTimeAdapter(Context context,List<FlowRecordBean> records){
            this.records =records;
            this.context = context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LineTimeViewHolder(context, LayoutInflater.from(context).inflate(R.layout.line_time_layout,parent,false),viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setTag(position);
            ((ItemBinder) holder).bind(records.get(position));
        }

        // 18: first item, 19: last item, 20: middle item, 21: only item
        @Override
        public int getItemViewType(int position){
            // super's default type is kept only when records is null or empty. With three records,
            // positions 0, 1 and 2 get 18, 20 and 19; a single record gets 21.
            int  viewType = super.getItemViewType(position);
            if (records != null && records.size()>0){
               if (records.size() == 1){
                   viewType = 21;
               }else {
                   if (position == 0){
                       viewType =  18;
                   }else if (position == records.size()-1){
                       viewType =  19;
                   }else {
                       viewType =  20;
                   }
               }
           }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // Null or empty records mean zero rows, so records.get is never reached.
            return EmptyUtils.isEmpty(records) ? 0 : records.size();
        }
    }

}
