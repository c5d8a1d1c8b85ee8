/*
 * Shows one list of case or order records, where every row uses the layout picked by the
 * constructor's viewType: brand for 1 and 2, order for 3 and 4, patent for 5 and 6, project for 7
 * and 8. getItemViewType returns that value for every position, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder tags the row with its position, wires its click
 * to the shared listener and passes the item with the current search key and mode to the holder's
 * bind. Each bind casts the item to its bean type, spaces the first row for odd types and
 * highlights matched text.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.bean.PatentCaseBean;
import cn.rallato.employee.bean.ProjectCaseBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.TrademarkTypeMap;
import cn.rallato.employee.ui.views.SubTextView;

import java.util.List;

/**
 * 描述：专利Adapter
 */

public class PatentCaseAdapter extends RecyclerView.Adapter {


    /**
     * Passed to every holder, which uses it for the first-row margin, the logo background and, in
     * order rows, the money and source strings.
     */
    private Context context;
    /**
     * Read by index in onBindViewHolder and cast inside each holder, so every element must be the
     * bean class that matches viewType; a null list counts as empty in getItemCount.
     */
    private List<Object> items;
    /**
     * Decides the row type for the whole adapter, because getItemViewType returns it for every
     * position; within each pair 1-2, 3-4, 5-6 and 7-8 the layout is the same and only the
     * first-row margin differs.
     */
    private byte viewType;//品牌分类 订单分类 专利分类 项目分类
    /**
     * Starts as null and changes only through setSearch; bind upper-cases it when searchMode is
     * 16, so a key must be set before that mode is used.
     */
    private String searchKey;
    /**
     * Starts at 0; in bind, 16 and 18 lead to highlighting and any other value writes every field
     * as plain text.
     */
    private int searchMode;
    private LayoutInflater inflater;
    /**
     * Built once and handed to the brand, patent and project holders instead of one per row.
     */
    private TrademarkTypeMap flowTypeFormatter;

    public PatentCaseAdapter(Context context, List<Object> items, byte viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        // Created once here and reused for every row inflated in onCreateViewHolder.
        inflater = LayoutInflater.from(context);
        flowTypeFormatter = new TrademarkTypeMap();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LogUtil.warn("lucky", "onCreateViewHolder:" + viewType);
        // The value comes from getItemViewType, so in one adapter only one case ever runs; each
        // holder keeps the value it was created with and uses it to decide the first-row margin.
        switch (viewType) {
            //**************      品牌      **************
            case 1:
            case 2:
                // parent is passed so the row gets RecyclerView layout params, which bind later
                // casts and edits, while attachToRoot is false because RecyclerView adds the row
                // itself.
                return new ViewHolder(inflater.inflate(R.layout.new_adapter_brand, parent, false), context, flowTypeFormatter, viewType);

            //**************      订单      **************

            case 3:
            case 4:
                // OrderViewHolder takes context as its first argument, unlike the other three
                // holders, and receives no formatter.
                return new OrderViewHolder(context, inflater.inflate(R.layout.order_item_layout, parent, false), viewType);
            //**************      专利      **************

            case 5:
            case 6:
                return new PatentViewHolder(inflater.inflate(R.layout.adapter_patent, parent, false), context, flowTypeFormatter, viewType);
            //**************      项目     **************

            case 7:
            case 8:
                return new ProjectViewHolder(inflater.inflate(R.layout.adapter_project, parent, false), context, flowTypeFormatter, viewType);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag must be set before bind runs, because each holder's bind reads its position back
        // by parsing this tag; that position drives the first-row margin and the logo background.
        holder.itemView.setTag(position);
        //单击监听
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).itemLly.setOnClickListener(new View.OnClickListener() {
                // The handler is set on the holder's itemLly rather than on itemView, so clicks
                // are caught on that layout.
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound and calls the listener
                    // field directly, so setOnItemClickListener must be called before a row can be
                    // clicked.
                    listener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof OrderViewHolder) {
            ((OrderViewHolder) holder).itemLly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof PatentViewHolder) {
            ((PatentViewHolder) holder).itemLly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof ProjectViewHolder) {
            ((ProjectViewHolder) holder).itemLly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
        ((ItemBinder) holder).bind(items.get(position), searchKey, searchMode);
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position, so every row of one adapter has the same type; values 1 to 8 are
        // returned unchanged, e.g. viewType 6 gives 6 for every position and onCreateViewHolder
        // builds patent holders.
        switch (viewType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                // Any other viewType falls back to the base class, which returns 0.
                return super.getItemViewType(position);
        }
    }


    //设置搜索内容
    public void setSearch(String searchKey, int searchMode) {
        this.searchKey = searchKey;
        this.searchMode = searchMode;
        // Rebinds all visible rows so the new key and mode apply to every row, not only to rows
        // bound later.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        LogUtil.debug("lucky", "list:" + (items != null ? items.size() : 0));
        // Gives 0 for a null or empty list and the list size otherwise, matching the count the
        // debug line logs.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Lets onBindViewHolder call one bind method on any of the four holders; the item arrives as a
     * generic T and each holder casts it to its own bean class, so an item of the wrong class
     * throws ClassCastException.
     */
    interface ItemBinder {

        <T> void bind(T obj, String searchKey, int searchMode);
    }


    //**************      品牌      **************
    static class ViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        @BindView(R.id.brand_case_progress_tv)
        TextView progressTextView;
        @BindView(R.id.brand_case_classify)
        TextView classyTextView;
        @BindView(R.id.brand_case_name)
        TextView brandCaseNameTextView;

        @BindView(R.id.adapter_brand_case_logo)
        TextView caseLogoView;
        @BindView(R.id.adapter_brand_date)
        TextView date;
        @BindView(R.id.adapter_brand_ordernumber)
        TextView orderNumber;
        @BindView(R.id.adapter_brand_client_name)
        TextView clientName;
        @BindView(R.id.item_lly)
        LinearLayout itemLly;
        private Context context;
        private TrademarkTypeMap formatter;
        private int viewType;

        /**
         * ButterKnife.bind fills the annotated view fields here, so they are set before the first
         * bind call.
         */
        ViewHolder(View v, Context context, TrademarkTypeMap formatter, int viewType) {
            super(v);
            this.context = context;
            ButterKnife.bind(this, v);
            this.formatter = formatter;
            this.viewType = viewType;
        }

        @Override
        public <T> void bind(T obj, String searchKey, int searchMode) {
            // Reads back the position onBindViewHolder stored as the row tag just before calling
            // bind.
            int position = Integer.parseInt(itemView.getTag().toString());
            LogUtil.debug("lucky", "position:" + position);
            // Only type 1, not 2, gives the first row the nomal_top_1 top margin; e.g. viewType 1
            // at position 0 gets it, while position 3, or viewType 2 at position 0, gets 0.
            if (position == 0 && viewType == 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            } else {
                // The margin is reset because recycled rows keep their old layout params; without
                // it a view first shown at position 0 would keep its gap when reused lower in the
                // list.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            BrandCaseBean bean = (BrandCaseBean) obj;
            //设置logo
            caseLogoView.setBackground(CommonUtils.getCircleDrawable16(context, position));
            // The logo background depends only on position, so it is set before this check; a null
            // bean returns before any text is written.
            if (bean == null) {
                return;
            }
            // The logo shows the first character of the valueOrDash result for the client name.
            caseLogoView.setText(StringUtils.valueOrDash(bean.getCustName()).substring(0, 1));
            //搜索高亮标记
            if (searchMode != 16 && searchMode != 18) {
                //申请日期
                date.setText(StringUtils.valueOrDash(bean.getFilingTime()));
                //客户名称
                clientName.setText(StringUtils.valueOrDash(bean.getCustName()));
                //订单号
                orderNumber.setText(StringUtils.valueOrDash(bean.getCaseCode()));
                //品牌名称
                brandCaseNameTextView.setText(StringUtils.valueOrDash(bean.getTrademarkName()));
            } else {
                // In mode 18 the filing time is passed as its own search text, so the whole date
                // is highlighted and the other three fields are written plain.
                if (searchMode == 18) {//申请日期
                    //申请日期
                    StringUtils.highlightSearchText(date, StringUtils.valueOrDash(bean.getFilingTime()), StringUtils.valueOrDash(bean.getFilingTime()));
                    clientName.setText(StringUtils.valueOrDash(bean.getCustName()));
                    orderNumber.setText(StringUtils.valueOrDash(bean.getCaseCode()));
                    brandCaseNameTextView.setText(StringUtils.valueOrDash(bean.getTrademarkName()));
                } else {
                    date.setText(StringUtils.valueOrDash(bean.getFilingTime()));
                    // Matching ignores case because both the key and each field are upper-cased.
                    // Fields are tried in the order case code, client name, trademark name, and
                    // only the first one containing the key is highlighted; e.g. key "ab" against
                    // case code "TM-AB01" marks the order number and writes client and brand name
                    // plain even if they also contain "AB".
                    String searchKeyTemp = searchKey.toUpperCase();
                    LogUtil.debug("lucky", "searchKey:" + searchKeyTemp);
                    //判断订单号是否包含搜索内容
                    if (StringUtils.valueOrDash(bean.getCaseCode()).toUpperCase().contains(searchKeyTemp)) {
                        StringUtils.highlightSearchText(orderNumber, StringUtils.valueOrDash(bean.getCaseCode()), searchKeyTemp);
                        clientName.setText(StringUtils.valueOrDash(bean.getCustName()));
                        brandCaseNameTextView.setText(StringUtils.valueOrDash(bean.getTrademarkName()));
                    } else {
                        // No match in the case code, so it is written plain and the client name is
                        // tested next.
                        orderNumber.setText(StringUtils.valueOrDash(bean.getCaseCode()));
                        //判断客户名称是否包含搜索内容
                        if (StringUtils.valueOrDash(bean.getCustName()).toUpperCase().contains(searchKeyTemp)) {
                            StringUtils.highlightSearchText(clientName, StringUtils.valueOrDash(bean.getCustName()), searchKeyTemp);
                            brandCaseNameTextView.setText(StringUtils.valueOrDash(bean.getTrademarkName()));
                        } else {
                            // Neither case code nor client name matched, leaving the trademark
                            // name as the last field that can be highlighted.
                            clientName.setText(StringUtils.valueOrDash(bean.getCustName()));
                            //判断品牌名称是否包含搜索内容
                            if (StringUtils.valueOrDash(bean.getTrademarkName()).toUpperCase().contains(searchKeyTemp)) {
                                StringUtils.highlightSearchText(brandCaseNameTextView, bean.getTrademarkName(), searchKeyTemp);
                            } else {
                                brandCaseNameTextView.setText(StringUtils.valueOrDash(bean
                                        .getTrademarkName()));
                            }
                        }

                    }
                }
            }
            // A null flow type id is passed as an empty string, and an empty classification name
            // is shown as "-".
            String classy = formatter.getTrademarkName(bean.getFlowTypeId() == null ? "" : bean.getFlowTypeId());
            // The classification and progress fields are filled the same way in every search mode.
            classyTextView.setText(classy.length() > 0 ? classy : "-");
            //进度
            progressTextView.setText(StringUtils.valueOrDash(bean.getCaseStatus()));
        }
    }

    //单击监听接口
    OnItemClickListener listener;

    /**
     * Holds the one listener that every row's click handler calls; a later call replaces the
     * earlier listener for all rows.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked view and the position the row had when it was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    //**************      专利      **************
    static class PatentViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.order_number_tv)
        TextView orderNumberTv;
        @BindView(R.id.client_name_tv)
        TextView clientNameTv;
        @BindView(R.id.case_style_tv)
        TextView caseStyleTv;
        @BindView(R.id.apply_style_tv)
        TextView applyStyleTv;
        @BindView(R.id.schedule_tv)
        TextView scheduleTv;

        @BindView(R.id.logo_tv)
        TextView logoTv;
        @BindView(R.id.item_lly)
        LinearLayout itemLly;
        private Context context;
        private TrademarkTypeMap formatter;
        private int viewType;

        /**
         * ButterKnife.bind assigns the eight annotated fields through the generated patent
         * binding.
         */
        PatentViewHolder(View v, Context context, TrademarkTypeMap formatter, int viewType) {
            super(v);
            this.context = context;
            ButterKnife.bind(this, v);
            this.formatter = formatter;
            this.viewType = viewType;
        }

        @Override
        public <T> void bind(T obj, String searchKey, int searchMode) {
            int position = Integer.parseInt(itemView.getTag().toString());
            // Type 5 gives the first row the top margin; type 6 rows, and every row after the
            // first, get 0 so recycled views lose an old margin.
            if (position == 0 && viewType == 5) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            //填充数据
            PatentCaseBean patentCaseBean = (PatentCaseBean) obj;
            // A null bean returns before the logo is touched, because in patent rows the logo is
            // set only after the text fields.
            if (patentCaseBean == null) {
                return;
            }
            //搜索高亮标记
            if (searchMode != 16 && searchMode != 18) {
                //申请日期
                dateTv.setText(StringUtils.valueOrDash(patentCaseBean.getFilingTime()));
                //客户名称
                clientNameTv.setText(StringUtils.valueOrDash(patentCaseBean.getCustName()));
                //订单号
                orderNumberTv.setText(StringUtils.valueOrDash(patentCaseBean.getCaseCode()));
            } else {
                // Mode 18 highlights the whole filing time; mode 16 tests the upper-cased case
                // code and then the client name, highlighting only the first that contains the
                // key.
                if (searchMode == 18) {//申请日期
                    //申请日期
                    StringUtils.highlightSearchText(dateTv, StringUtils.valueOrDash(patentCaseBean.getFilingTime()), StringUtils.valueOrDash(patentCaseBean.getFilingTime()));
                    clientNameTv.setText(StringUtils.valueOrDash(patentCaseBean.getCustName()));
                    orderNumberTv.setText(StringUtils.valueOrDash(patentCaseBean.getCaseCode()));
                } else {
                    dateTv.setText(StringUtils.valueOrDash(patentCaseBean.getFilingTime()));
                    // Patent rows have no trademark name, so the search stops after the client
                    // name.
                    String searchKeyTemp = searchKey.toUpperCase();
                    //判断订单号是否包含搜索内容
                    if (StringUtils.valueOrDash(patentCaseBean.getCaseCode()).toUpperCase().contains(searchKeyTemp)) {
                        StringUtils.highlightSearchText(orderNumberTv, StringUtils.valueOrDash(patentCaseBean.getCaseCode()), searchKeyTemp);
                        clientNameTv.setText(StringUtils.valueOrDash(patentCaseBean.getCustName()));
                    } else {
                        orderNumberTv.setText(StringUtils.valueOrDash(patentCaseBean.getCaseCode()));
                        //判断客户名称是否包含搜索内容
                        if (StringUtils.valueOrDash(patentCaseBean.getCustName()).toUpperCase().contains(searchKeyTemp)) {
                            StringUtils.highlightSearchText(clientNameTv, StringUtils.valueOrDash(patentCaseBean.getCustName()), searchKeyTemp);
                        } else {
                            clientNameTv.setText(StringUtils.valueOrDash(patentCaseBean.getCustName()));
                        }
                    }
                }
            }
            //设置logo
            logoTv.setBackground(CommonUtils.getCircleDrawable16(context, position));
            // Uses the first character of the valueOrDash result for the client name, as the brand
            // rows do.
            logoTv.setText(StringUtils.valueOrDash(patentCaseBean.getCustName()).substring(0, 1));
            //类别
            caseStyleTv.setText(CommonUtils.getCaseTypeName(patentCaseBean.getFlowTypeId()));
            // applyStyleTv shows the class name, while caseStyleTv above gets the case type name
            // CommonUtils derives from the flow type id.
            applyStyleTv.setText(StringUtils.valueOrDash(patentCaseBean.getClassName()));
            //进度
            scheduleTv.setText(StringUtils.valueOrDash(patentCaseBean.getCaseStatus()));
        }

    }

    //**************      订单      **************
    static class OrderViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        /**
         * Order rows bind five text views plus the logo and click layout through the generated
         * order binding.
         */
        @BindView(R.id.adapter_order_date)
        TextView orderTimeView;
        @BindView(R.id.adapter_order_code)
        TextView orderCodeView;
        @BindView(R.id.adapter_order_client_name)
        TextView clientNameView;
        @BindView(R.id.adapter_order_money)
        SubTextView orderMoneyView;
        @BindView(R.id.adapter_order_source)
        SubTextView orderSourceView;
        @BindView(R.id.order_item_logo)
        TextView caseLogoView; //首字logo
        @BindView(R.id.item_lly)
        LinearLayout itemLly;
        private Context context;
        private int viewType;

        /**
         * Argument order matches the call in onCreateViewHolder, with context first; there is no
         * formatter.
         */
        OrderViewHolder(Context context, View v, int viewType) {
            super(v);
            this.viewType = viewType;
            this.context = context;
            ButterKnife.bind(this, v);
        }

        @Override
        public <T> void bind(T obj, String searchKey, int searchMode) {
            int position = Integer.parseInt(itemView.getTag().toString());
            LogUtil.debug("lucky", "position:" + position);
            // Type 3 gives the first row the top margin; type 4 rows and all later rows get 0.
            if (position == 0 && viewType == 3) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            // The cast happens before the emptiness check, so an item of another class throws here
            // even if EmptyUtils would treat it as empty.
            OrderItemBean orderItemBean = (OrderItemBean) obj;
            //设置logo
            caseLogoView.setBackground(CommonUtils.getCircleDrawable16(context, position));

            // EmptyUtils decides emptiness here, where the other holders test only for null.
            if (EmptyUtils.isEmpty(orderItemBean)) {
                return;
            }
            // The logo text comes from the first character of the valueOrDash result for the
            // client name.
            caseLogoView.setText(StringUtils.valueOrDash(orderItemBean.getCustName()).substring(0, 1));
            //搜索高亮标记
            if (searchMode == 16) {
                //订单时间
                orderTimeView.setText(StringUtils.valueOrDash(orderItemBean.getOrderTime()));
                // Mode 16 is tested directly here: the order code is checked before the client
                // name and the order time is never highlighted in this mode.
                String searchKeyTemp = searchKey.toUpperCase();
                LogUtil.debug("lucky", "searchKey:" + searchKeyTemp);
                //判断订单号是否包含搜索内容
                if (StringUtils.valueOrDash(orderItemBean.getOrderCode()).toUpperCase().contains(searchKeyTemp)) {
                    StringUtils.highlightSearchText(orderCodeView, StringUtils.valueOrDash(orderItemBean.getOrderCode()), searchKeyTemp);
                    clientNameView.setText(StringUtils.valueOrDash(orderItemBean.getCustName()));
                } else {
                    orderCodeView.setText(StringUtils.valueOrDash(orderItemBean.getOrderCode()));
                    //判断客户名称是否包含搜索内容
                    LogUtil.debug("lucky", "custName:" + StringUtils.valueOrDash(orderItemBean.getCustName()).toUpperCase());
                    if (StringUtils.valueOrDash(orderItemBean.getCustName()).toUpperCase().contains(searchKeyTemp)) {
                        StringUtils.highlightSearchText(clientNameView, StringUtils.valueOrDash(orderItemBean.getCustName()), searchKeyTemp);
                    } else {
                        clientNameView.setText(StringUtils.valueOrDash(orderItemBean.getCustName()));
                    }
                }
            } else {
                // Mode 18 highlights the whole order time; every other mode, including the
                // starting 0, writes all three fields plain.
                if (searchMode == 18) {
                    // 订单时间
                    StringUtils.highlightSearchText(orderTimeView, StringUtils.valueOrDash(orderItemBean.getOrderTime()), StringUtils.valueOrDash(orderItemBean.getOrderTime()));
                    // Money and source below are set in every mode, after the text fields.
                    clientNameView.setText(StringUtils.valueOrDash(orderItemBean.getCustName()));
                    orderCodeView.setText(StringUtils.valueOrDash(orderItemBean.getOrderCode()));
                } else {
                    //订单时间
                    orderTimeView.setText(StringUtils.valueOrDash(orderItemBean.getOrderTime()));
                    clientNameView.setText(StringUtils.valueOrDash(orderItemBean.getCustName()));
                    orderCodeView.setText(StringUtils.valueOrDash(orderItemBean.getOrderCode()));
                }
            }
            //订单金额
            orderMoneyView.setText(String.format(context.getString(R.string.str_order_money), CommonUtils.formatPrice((double) (orderItemBean.getOrderPrice() / 100))));
            ///订单来源
            orderSourceView.setText(String.format(context.getString(R.string.str_order_source), CommonUtils.getOrderTypeName(orderItemBean.getOrderType(), orderItemBean.getParentOrderCode())));

        }
    }

    //**************      项目      **************

    static class ProjectViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        /**
         * Project rows reuse the patent rows' view ids, but the holder inflates the
         * adapter_project layout.
         */
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.order_number_tv)
        TextView orderNumberTv;
        @BindView(R.id.client_name_tv)
        TextView clientNameTv;
        @BindView(R.id.case_style_tv)
        TextView caseStyleTv;
        @BindView(R.id.apply_style_tv)
        TextView applyStyleTv;
        @BindView(R.id.schedule_tv)
        TextView scheduleTv;

        @BindView(R.id.logo_tv)
        TextView logoTv;
        @BindView(R.id.item_lly)
        LinearLayout itemLly;
        private Context context;
        private TrademarkTypeMap formatter;
        private int viewType;

        /**
         * Same setup as the patent holder: ButterKnife.bind assigns the annotated fields before
         * any bind call.
         */
        ProjectViewHolder(View v, Context context, TrademarkTypeMap formatter, int viewType) {
            super(v);
            this.context = context;
            ButterKnife.bind(this, v);
            this.formatter = formatter;
            this.viewType = viewType;
        }

        @Override
        public <T> void bind(T obj, String searchKey, int searchMode) {
            int position = Integer.parseInt(itemView.getTag().toString());
            // Type 7 gives the first row the top margin; type 8 rows and all later rows get 0.
            if (position == 0 && viewType == 7) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            //填充数据
            ProjectCaseBean projectCaseBean = (ProjectCaseBean) obj;
            // A null bean returns before any text or logo is written.
            if (projectCaseBean == null) {
                return;
            }
            //搜索高亮标记
            if (searchMode != 16 && searchMode != 18) {
                //申请日期
                dateTv.setText(StringUtils.valueOrDash(projectCaseBean.getFilingTime()));
                //客户名称
                clientNameTv.setText(StringUtils.valueOrDash(projectCaseBean.getCustName()));
                //订单号
                orderNumberTv.setText(StringUtils.valueOrDash(projectCaseBean.getCaseCode()));
            } else {
                // Mode 18 highlights the whole filing time; mode 16 checks the case code, then the
                // client name, highlighting only the first match.
                if (searchMode == 18) {//申请日期
                    //申请日期
                    StringUtils.highlightSearchText(dateTv, StringUtils.valueOrDash(projectCaseBean.getFilingTime()), StringUtils.valueOrDash(projectCaseBean.getFilingTime()));
                    clientNameTv.setText(StringUtils.valueOrDash(projectCaseBean.getCustName()));
                    orderNumberTv.setText(StringUtils.valueOrDash(projectCaseBean.getCaseCode()));
                } else {
                    dateTv.setText(StringUtils.valueOrDash(projectCaseBean.getFilingTime()));
                    // Upper-cased once here and compared against upper-cased field values, so
                    // matching ignores case.
                    String searchKeyTemp = searchKey.toUpperCase();
                    //判断订单号是否包含搜索内容
                    if (StringUtils.valueOrDash(projectCaseBean.getCaseCode()).toUpperCase().contains(searchKeyTemp)) {
                        StringUtils.highlightSearchText(orderNumberTv, StringUtils.valueOrDash(projectCaseBean.getCaseCode()), searchKeyTemp);
                        clientNameTv.setText(StringUtils.valueOrDash(projectCaseBean.getCustName()));
                    } else {
                        orderNumberTv.setText(StringUtils.valueOrDash(projectCaseBean.getCaseCode()));
                        //判断客户名称是否包含搜索内容
                        if (StringUtils.valueOrDash(projectCaseBean.getCustName()).toUpperCase().contains(searchKeyTemp)) {
                            StringUtils.highlightSearchText(clientNameTv, StringUtils.valueOrDash(projectCaseBean.getCustName()), searchKeyTemp);
                        } else {
                            clientNameTv.setText(StringUtils.valueOrDash(projectCaseBean.getCustName()));
                        }
                    }
                }
            }
            //设置logo
            logoTv.setBackground(CommonUtils.getCircleDrawable16(context, position));
            // The logo letter is the first character of the valueOrDash result for the client
            // name.
            logoTv.setText(StringUtils.valueOrDash(projectCaseBean.getCustName()).substring(0, 1));
            //业务名称
            caseStyleTv.setText(CommonUtils.nullToDash(projectCaseBean.getBusinessName()));
            // In project rows applyStyleTv holds the project leader name, and caseStyleTv above
            // shows the business name.
            applyStyleTv.setText(StringUtils.valueOrDash(projectCaseBean.getProjectLeaderName()));
            //进度
            scheduleTv.setText(StringUtils.valueOrDash(projectCaseBean.getCaseStatus()));
        }

    }

}
