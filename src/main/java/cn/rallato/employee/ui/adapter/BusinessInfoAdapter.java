/*
 * Renders one section of company detail data in a RecyclerView, and the code passed to the
 * constructor picks the section once for the whole list. getItemViewType gives every non-null item
 * that same code and every null item the code 35. onCreateViewHolder turns each code into a holder
 * inflated from its own layout, and onBindViewHolder hands the item and its position to that
 * holder through ItemBinder. The label-based holders pair each position with a fixed label from
 * their own array and show the item string beside it. The shareholder, change-record and staff
 * holders unpack one bean into several text views.
 */
package cn.rallato.employee.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ChangeRecordItemBean;
import cn.rallato.employee.bean.EmployessItemBean;
import cn.rallato.employee.bean.PatnerItemBean;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

/**
 * T is not checked against the section, so the items must match what the chosen holder casts to:
 * PatnerItemBean for 17, ChangeRecordItemBean for 19, EmployessItemBean for 23, and String for the
 * label-based codes 21, 22, 24, 25 and 32 to 34.
 */
public class BusinessInfoAdapter<T> extends RecyclerView.Adapter {
    /**
     * Kept only to pass to OperatingStatusViewHolder, which needs resources to look up a colour.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference, so the caller's later changes to this list become visible once the
     * adapter is notified.
     */
    private List<T> items;
    /**
     * The section code for the whole list; every non-null row reports it, so all data rows of one
     * adapter use the same holder class.
     */
    private int viewType;

    /**
     * viewType must be one of 17, 19, 21 to 25, or 32 to 34; any other value sends getItemViewType
     * to the base class, whose result matches no case in onCreateViewHolder.
     */
    public BusinessInfoAdapter(Context context, List<T> items, int viewType) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several codes share busyness_item, which holds the title and content pair and the
        // left_line view; only the shareholder, change-record, staff and footer rows use layouts
        // of their own.
        switch (viewType) {
            case 22:
                //企业信息
                return new EnterpriseInfoViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
            case 34:
                //详细信息
                return new CompanyInfoViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
            // The holder receives the context so it can resolve the highlight colour for row 0
            // when it binds.
            case 21:
                //经营信息
                return new OperatingStatusViewHolder(context, inflater.inflate(R.layout.busyness_item, parent, false));
            case 17:
                //股东信息
                return new ShareholderViewHolder(inflater.inflate(R.layout.shareholder_item, parent, false));
            case 19:
                //变更信息
                return new ChangeRecordViewHolder(inflater.inflate(R.layout.busyness_change_item, parent, false));
            case 23:
                //主要人员信息
                return new EmployeeViewHolder(inflater.inflate(R.layout.enterprise_main_remenber_item, parent, false));
            case 32:
                //登记信息
                return new RegistrationViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
            // The constructor's viewType never yields 35; getItemViewType returns it for any null
            // entry, so a null placed in the list shows the footer in that row.
            case 35:
                //显示加载更多布局
                return new LoadMoreViewHolder(inflater.inflate(R.layout.footer_view, parent, false));
            case 24:
                //登记日期信息
                return new RegisterDateViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
            case 25:
                //作品信息的展示
                return new WorkInfoViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
            case 33:
                //著作权信息的展示
                return new CopyrightViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
            default:
                return null;
        }
    }

    /**
     * Every holder built above implements ItemBinder, so the cast holds; the item is passed uncast
     * and each holder casts it to its own type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemBinder) holder).bind(items.get(position), position);
    }

    /**
     * The null check runs before the switch, so a null row becomes the footer whatever the section
     * is. For example, with viewType 19 and items [a, b, null], positions 0 and 1 return 19 and
     * get ChangeRecordViewHolder, and position 2 returns 35 and gets the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 空数据项显示加载更多
        if (items.get(position) == null) {
            return 35;
        }
        // Each known code is returned unchanged; the switch only screens out codes that
        // onCreateViewHolder cannot build.
        switch (viewType) {
            case 17:
                return 17;
            case 19:
                return 19;
            case 21:
                return 21;
            case 22:
                return 22;
            case 23:
                return 23;
            case 24:
                return 24;
            case 25:
                return 25;
            case 32:
                return 32;
            case 33:
                return 33;
            case 34:
                return 34;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so onBindViewHolder never calls
        // items.get on an absent list.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    /**
     * 加载更多的ViewHolder
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        /**
         * Looked up but not changed by bind; the spinner shows exactly as the footer layout
         * defines it.
         */
        ProgressBar progressBar;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.rcv_load_more);
        }

        /**
         * There is nothing to fill in: the footer row ignores both the item and its position.
         */
        @Override
        public <T> void bind(T item, int position) {
        }
    }

    /**
     * 变更信息 的ViewHolder
     */

    static class ChangeRecordViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        /**
         * Shows the changed item's project name, above the time and the before and after contents.
         */
        private TextView titleView;
        private TextView timeView;//变更时间
        private TextView beforeView;//变更前
        private TextView afterView;//变更后

        ChangeRecordViewHolder(View itemView) {
            super(itemView);
            this.timeView = (TextView) itemView.findViewById(R.id.adapter_busyness_change_time);
            this.beforeView = (TextView) itemView.findViewById(R.id.adapter_busyness_change_befrom);
            this.afterView = (TextView) itemView.findViewById(R.id.adapter_busyness_change_after);
            this.titleView = (TextView) itemView.findViewById(R.id.adapter_busyness_change_title);
        }

        @Override
        public <T> void bind(T item, int position) {
            // The cast is checked at run time, so an item of another class throws
            // ClassCastException here; null passes the cast and takes the dash branch.
            ChangeRecordItemBean recordItem = (ChangeRecordItemBean) item;
            // Every field is reset in both branches, so a recycled holder never keeps text from an
            // earlier row.
            if (recordItem == null) {
                titleView.setText("-");
                timeView.setText("-");
                beforeView.setText("-");
                afterView.setText("-");
            } else {
                titleView.setText(StringUtils.valueOrDash(recordItem.getProjectName()));
                timeView.setText(StringUtils.valueOrDash(recordItem.getChangeDate()));
                beforeView.setText(StringUtils.valueOrDash(recordItem.getBeforeContent()));
                afterView.setText(StringUtils.valueOrDash(recordItem.getAfterContent()));
            }

        }
    }

    /**
     * 主要人员
     */
    static class EmployeeViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;

        @SuppressLint("NewApi")
        EmployeeViewHolder(View itemView) {
            super(itemView);
            // Clearing the layout's background drawable and then painting plain white gives staff
            // rows a flat white fill; setBackground needs API 16, which is why the NewApi lint
            // check is suppressed.
            itemView.setBackground(null);
            itemView.setBackgroundColor(Color.WHITE);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
        }

        @Override
        public <T> void bind(T item, int position) {
            // Name goes in the title and job in the content; a null bean shows a dash in both.
            EmployessItemBean recordItem = (EmployessItemBean) item;
            if (recordItem == null) {
                titleView.setText("-");
                contentView.setText("-");
            } else {
                titleView.setText(StringUtils.valueOrDash(recordItem.getName()));
                contentView.setText(StringUtils.valueOrDash(recordItem.getJob()));
            }
        }
    }

    /**
     * 股东信息
     */
    static class ShareholderViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView nameView;
        private TextView contributiveView;//出资比例
        private TextView subscribedView;//认缴出资额
        private TextView capitalView;//实缴出资额

        ShareholderViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.adapter_sharedHolder_name);
            this.contributiveView = (TextView) itemView.findViewById(R.id.adapter_sharedHolder_contributive);
            this.subscribedView = (TextView) itemView.findViewById(R.id.adapter_sharedHolder_subscribed);
            this.capitalView = (TextView) itemView.findViewById(R.id.adapter_sharedHolder_capital);
        }

        @Override
        public <T> void bind(T item, int position) {
            // Stock percent fills the contribution-ratio view, should-capital the subscribed
            // amount and real-capital the paid-in amount, each through valueOrDash.
            PatnerItemBean recordItem = (PatnerItemBean) item;
            if (recordItem == null) {
                nameView.setText("-");
                contributiveView.setText("-");
                subscribedView.setText("-");
                capitalView.setText("-");
            } else {
                nameView.setText(StringUtils.valueOrDash(recordItem.getStockName()));
                contributiveView.setText(StringUtils.valueOrDash(recordItem.getStockPercent()));
                subscribedView.setText(StringUtils.valueOrDash(recordItem.getShouldCapi()));
                capitalView.setText(StringUtils.valueOrDash(recordItem.getRealCapi()));
            }
        }
    }

    /**
     * 登记信息
     */
    static class RegistrationViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        private View leftLine;
        /**
         * Four labels, and position indexes this array directly, so a code-32 list may hold at
         * most four entries.
         */
        private String[] labels = new String[]{"登记号", "版本号", "发布日期", "登记批准日期"};

        @SuppressLint("NewApi")
        RegistrationViewHolder(View itemView) {
            super(itemView);
            // Drops the layout's background so the row shows whatever is behind the list.
            itemView.setBackground(null);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
            leftLine = itemView.findViewById(R.id.left_line);
        }

        @Override
        public void bind(Object item, int position) {
            // Odd positions show the left line and even ones hide it: positions 1 and 3 get the
            // line, 0 and 2 do not. Both branches are needed because a recycled holder keeps its
            // last visibility.
            if (position % 2 != 0) {
                leftLine.setVisibility(View.VISIBLE);
            } else {
                leftLine.setVisibility(View.GONE);
            }
            titleView.setText(labels[position]);
            // A null or zero-length string shows a dash; an item that is not a String throws
            // ClassCastException.
            String reg = (String) item;
            contentView.setText(reg == null || reg.length() <= 0 ? "-" : reg);
        }
    }

    /**
     * 登记日期信息
     */
    static class RegisterDateViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        private View leftLine;
        /**
         * Four labels, so a code-24 list may hold at most four entries; the binding works as in
         * RegistrationViewHolder.
         */
        private String[] labels = new String[]{"登记号", "登记日期", "创作完成日期", "首次发布日期"};

        @SuppressLint("NewApi")
        RegisterDateViewHolder(View itemView) {
            super(itemView);
            itemView.setBackground(null);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
            leftLine = itemView.findViewById(R.id.left_line);
        }

        @Override
        public void bind(Object item, int position) {
            // Same odd/even rule as the registration rows: the line appears on positions 1 and 3.
            if (position % 2 != 0) {
                leftLine.setVisibility(View.VISIBLE);
            } else {
                leftLine.setVisibility(View.GONE);
            }
            titleView.setText(labels[position]);
            String reg = (String) item;
            contentView.setText(reg == null || reg.length() <= 0 ? "-" : reg);
        }
    }

    /**
     * 作品信息
     */
    static class WorkInfoViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        /**
         * Three labels, so a code-25 list may hold at most three entries; these rows have no left
         * line to toggle.
         */
        private String[] labels = new String[]{"著作权类别", "作品名称", "作品著作权人"};

        @SuppressLint("NewApi")
        WorkInfoViewHolder(View itemView) {
            super(itemView);
            itemView.setBackground(null);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
        }

        @Override
        public void bind(Object item, int position) {
            // The title comes from the position and the content is the item string, with a dash
            // for null or empty.
            titleView.setText(labels[position]);
            String reg = (String) item;
            contentView.setText(reg == null || reg.length() <= 0 ? "-" : reg);
        }
    }

    /**
     * 著作权 信息
     */
    static class CopyrightViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        /**
         * Four labels, so a code-33 list may hold at most four entries.
         */
        private String[] labels = new String[]{"著作权类别", "软件全称", "软件简称", "作品著作权人"};

        @SuppressLint("NewApi")
        CopyrightViewHolder(View itemView) {
            super(itemView);
            itemView.setBackground(null);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
        }

        @Override
        public void bind(Object item, int position) {
            titleView.setText(labels[position]);
            String reg = (String) item;
            contentView.setText(reg == null || reg.length() <= 0 ? "-" : reg);
        }
    }

    /**
     * 企业信息,简单文字列表
     */
    static class EnterpriseInfoViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        /**
         * Ten labels, so a code-22 list may hold at most ten strings in this order.
         */
        private String[] labels = new String[]{"统一社会信用代码", "组织机构代码", "注册号", "成立日期",
                "营业期限", "发照日期", "注册资本", "登记机关", "企业地址",
                "经营范围"};

        /**
         * Unlike most label holders, this one keeps the layout's own background.
         */
        EnterpriseInfoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
        }

        @Override
        public void bind(Object item, int position) {
            // Position 9 pairs the last label with the tenth string, and a null or empty value
            // there still shows a dash.
            titleView.setText(labels[position]);
            String reg = (String) item;
            contentView.setText(reg == null || reg.length() <= 0 ? "-" : reg);
        }
    }

    /**
     * 基本信息
     */
    static class CompanyInfoViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        /**
         * Fourteen labels, so a code-34 list may hold at most fourteen strings in this order.
         */
        private String[] labels = new String[]{"统一社会信用代码", "组织机构代码", "注册号", "成立日期",
                "营业期限", "发照日期", "注册资本", "登记机关", "税务登记证",
                "邮编", "注册地址", "英文名称", "英文地址", "经营范围"};

        CompanyInfoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
        }

        @Override
        public void bind(Object item, int position) {
            // Same binding as EnterpriseInfoViewHolder, but over the longer label array.
            titleView.setText(labels[position]);
            String reg = (String) item;
            contentView.setText(reg == null || reg.length() <= 0 ? "-" : reg);
        }
    }

    /**
     * 经营信息
     */
    static class OperatingStatusViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        Context context;
        private String[] labels = new String[]{"经营状态", "所属行业", "公司类型", "法定代表人"};

        private View leftLine;
        /**
         * Captured in the constructor, before any bind can recolour the view, so it keeps the
         * layout's own colour list, including its state colours, for restoring rows other than 0.
         */
        private ColorStateList defaultContentColors;

        @SuppressLint("NewApi")
        OperatingStatusViewHolder(Context context, View itemView) {
            super(itemView);
            itemView.setBackground(null);
            this.context = context;
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
            leftLine = itemView.findViewById(R.id.left_line);
            // This has to be read here: read after a row-0 bind, it would capture the highlight
            // colour instead.
            defaultContentColors = contentView.getTextColors();
        }

        @Override
        public void bind(Object item, int position) {
            // Only row 0 (operating status) is recoloured. Holders are recycled, so other rows
            // restore the layout's original colour.
            if (position == 0) {
                contentView.setTextColor(context.getResources().getColor(R.color.color_worktitle));
            } else {
                contentView.setTextColor(defaultContentColors);
            }
            // The same odd/even rule as the registration rows; with four labels, positions 1 and 3
            // show the line.
            if (position % 2 != 0) {
                leftLine.setVisibility(View.VISIBLE);
            } else {
                leftLine.setVisibility(View.GONE);
            }
            // Four labels, so a code-21 list may hold at most four entries.
            titleView.setText(labels[position]);
            String reg = (String) item;
            contentView.setText(reg == null || reg.length() <= 0 ? "-" : reg);
        }
    }

    /**
     * Lets onBindViewHolder bind any holder without knowing its class. The method's own T is
     * separate from the adapter's T, and holders that declare bind(Object, int) still override it
     * because the erased signatures match.
     */
    interface ItemBinder {
        <T> void bind(T item, int position);
    }

}
