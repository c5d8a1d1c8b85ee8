/*
 * Feeds a RecyclerView with either labelled detail rows or timeline nodes, depending on the mode
 * passed to the constructor. getItemViewType turns that mode into a view type, and in timeline
 * mode it splits nodes into single, first, middle and last. onCreateViewHolder builds a
 * DetailViewHolder or TimelineViewHolder from that view type. onBindViewHolder passes each item,
 * its position and the shared flowFinish value to the holder through CaseBindable. Detail rows
 * take their label from a string array resource indexed by position; timeline nodes set their dot
 * and connecting lines from their node type and flowFinish.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BrandCaseFlowBean;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

/**
 * 品牌详情 项目详情 专利详情 及时间轴适配器
 */

public class CaseDetailAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<T> items;
    /**
     * Mode chosen by the caller (16, 17, 21, 22 or 23); getItemViewType reads it for every
     * position, so one adapter shows only one kind of list.
     */
    private int type;
    /**
     * Shared by every timeline node at bind time and compared with TimelineViewHolder.constant
     * (1); it stays 0 until setFlowFinish is called.
     */
    private int flowFinish;

    /**
     * Keeps the caller's list itself, so later changes to it need a notify call on this adapter
     * before they show.
     */
    public CaseDetailAdapter(Context context, List<T> items,int type) {
        this.context = context;
        this.items = items;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 16、21、22、23：详情条目；17～20：时间轴节点
        switch (viewType) {
            // The four detail modes share one layout; viewType is passed on so the holder can load
            // the matching title array once, at creation.
            case 16:
            case 21:
            case 22:
            case 23:
                return new DetailViewHolder(context, inflater.inflate(R.layout.brand_case_detail_item, parent, false), viewType);
            // The four timeline node types share one layout; the holder keeps viewType to decide
            // which connecting lines and dot icon to show.
            case 17:
            case 18:
            case 19:
            case 20:
                return new TimelineViewHolder(inflater.inflate(R.layout.item_timeline, parent, false), viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CaseBindable) holder).bind(items.get(position),position,flowFinish);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so getItemViewType and onBindViewHolder are never
        // reached in that case.
        return (null != items && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 时间轴：18 仅一项，19 首项，20 末项，17 中间项
        switch (type) {
            case 16:
                return 16;
            case 17:
                // Example with three items: position 0 gives 19, position 1 gives 17 and position
                // 2 gives 20; a one-item list gives 18 instead.
                if (items.size() == 1) {
                    return 18;
                } else if (position == 0) {
                    return 19;
                } else if (position == (items.size() - 1)) {
                    return 20;
                } else {
                    return 17;
                }
            case 21:
                return 21;
            case 22:
                return 22;
            case 23:
                return 23;
        }
        // Any other mode falls back to RecyclerView's default view type, 0.
        return super.getItemViewType(position);
    }

    //更新时间轴状态
    public void setFlowFinish(int flowFinish){
        this.flowFinish = flowFinish;
        LogUtil.debug("timeline","updateTimeLine--flowFinish-->>"+this.flowFinish);
        // Rebinds every visible row, so each timeline node re-reads the new flowFinish value and
        // redraws its dot.
        notifyDataSetChanged();
    }

    /**
     * Shows one label/value pair per row; the label comes from the string array picked by the view
     * type at creation.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder implements CaseBindable {
        private TextView titleView, contentView;
        private String[] titles;

        DetailViewHolder(Context context, View itemView, int type) {
            super(itemView);
            switch (type) {
                case 16:
                    titles = context.getResources().getStringArray(R.array.brand_case_detail_title_arrays);
                    break;
                case 21:
                    titles = context.getResources().getStringArray(R.array.patent_case_detail_title_arrays);
                    break;
                case 22:
                    titles = context.getResources().getStringArray(R.array.project_case_detail_title_arrays);
                    break;
                case 23:
                    titles = context.getResources().getStringArray(R.array.project_case_progress_title_arrays);
                    break;
            }


            titleView = (TextView) itemView.findViewById(R.id.detail_item_title);
            contentView = (TextView) itemView.findViewById(R.id.detail_item_content);

        }

        @Override
        public <T> void bind(T item,int position,int flowFinish) {
            // The label array is indexed by adapter position, so it needs at least as many entries
            // as there are items, or this throws ArrayIndexOutOfBoundsException.
            titleView.setText(titles[position]);
            // In detail modes the items must be Strings; a null or empty value is shown as "-".
            String content = (String) item;
            contentView.setText((null == content || content.length() <= 0) ? "-" : content);
        }
    }


    /**
     * Its node type is fixed at creation; RecyclerView only reuses a holder for the same view
     * type, so the type always matches the node's place in the list.
     */
    static class TimelineViewHolder extends RecyclerView.ViewHolder implements CaseBindable {
        private TextView statusView;
        private TextView personView;
        private TextView timeView;
        private TextView dateView;
        private TextView topLine, downLine;
        private ImageView dotView;
        private int type;
        /**
         * Value that flowFinish must equal for the single and first nodes to show the pass icon,
         * the handler line and "-" for a missing time.
         */
        private final int constant = 1;

        TimelineViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            statusView = (TextView) itemView.findViewById(R.id.timeline_brandhandlename_state);
            personView = (TextView) itemView.findViewById(R.id.timeline_brandhandleperson_title);
            timeView = (TextView) itemView.findViewById(R.id.timeline_brandhandletime);
            dateView = (TextView) itemView.findViewById(R.id.timeline_date);
            topLine = (TextView) itemView.findViewById(R.id.top_line);
            downLine = (TextView) itemView.findViewById(R.id.down_line);
            dotView = (ImageView) itemView.findViewById(R.id.line_dot);
        }

        /**
         * The top line is hidden on the single and first nodes and the bottom line on the single
         * and last nodes, so the lines only join neighbouring nodes. Middle and last nodes always
         * get the pass icon; single and first nodes switch between pass and current icons on
         * flowFinish.
         */
        private void updateDot(int flowFinish) {
            switch (type) {
                case 17:
                    topLine.setVisibility(View.VISIBLE);
                    dotView.setImageResource(R.mipmap.icon_progress_pass);
                    downLine.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    topLine.setVisibility(View.INVISIBLE);
                    downLine.setVisibility(View.INVISIBLE);
                    if (constant == flowFinish) {
                        dotView.setImageResource(R.mipmap.icon_progress_pass);
                        personView.setVisibility(View.VISIBLE);
                    } else {
                        dotView.setImageResource(R.mipmap.icon_progress_current);
                        personView.setVisibility(View.GONE);
                    }
                    break;
                case 19:
                    topLine.setVisibility(View.INVISIBLE);
                    if (constant == flowFinish) {
                        dotView.setImageResource(R.mipmap.icon_progress_pass);
                        personView.setVisibility(View.VISIBLE);
                    } else {
                        dotView.setImageResource(R.mipmap.icon_progress_current);
                        personView.setVisibility(View.GONE);
                    }
                    downLine.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    topLine.setVisibility(View.VISIBLE);
                    downLine.setVisibility(View.INVISIBLE);
                    dotView.setImageResource(R.mipmap.icon_progress_pass);
                    break;
                default:
                    break;
            }
        }

        @Override
        public <T> void bind(T item, int position,int flowFinish) {

            LogUtil.debug("timeline", "setData-flowFiish->>" + flowFinish);
            // Runs before the null check, so a null item still gets its dot and lines drawn.
            updateDot(flowFinish);
            BrandCaseFlowBean bean = (BrandCaseFlowBean) item;

            if (bean == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // With activity name "A" and status name "B" the text is "A-B"; with an empty status
            // name it is just "A".
            if (EmptyUtils.isEmptyText(bean.getStatusName())) {
                sb.append(bean.getActivityName());
            }else {
                sb.append(bean.getActivityName())
                        .append("-")
                        .append(StringUtils.valueOrDash(bean.getStatusName()));
            }
            statusView.setText(sb.toString());

            String person = StringUtils.valueOrDash(bean.getApprover());
            personView.setText("处理人：" + person);

            final String time = bean.getEndTime();
            // For the single and first nodes a missing time shows "-" only when flowFinish equals
            // constant, and is left blank otherwise; every other node shows "-".
            switch (type){
                case 18:
                case 19:
                    if (constant == flowFinish){
                        setTime(time,false);
                    }else {
                        setTime(time,true);
                    }
                    break;
                default:
                    setTime(time,false);
                    break;
            }

        }

        /**
         * A non-empty time must be at least 16 characters long; in a "YYYY-MM-DD hh:mm:ss" string,
         * characters 11 to 15 give "hh:mm" and characters 0 to 9 give the date, and shorter text
         * throws StringIndexOutOfBoundsException.
         */
        private void setTime(String time,boolean noShow){
            if (EmptyUtils.isEmptyText(time)) {
                if (noShow){
                    timeView.setText("");
                    dateView.setText("");
                }else {
                    timeView.setText("-");
                    dateView.setText("-");
                }
            }else {
                timeView.setText(time.substring(11, 16));
                dateView.setText(time.substring(0, 10));
            }
        }


    }

    /**
     * Lets onBindViewHolder bind either holder kind through one call; the type parameter is per
     * call, so each holder casts the item to the type it expects.
     */
    interface CaseBindable {
        <T> void bind(T item, int position, int flowFinish);
    }
}
