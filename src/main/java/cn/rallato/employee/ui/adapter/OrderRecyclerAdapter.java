/*
 * Shows one kind of order detail list, chosen once by the viewType passed to the constructor and
 * shared by every row. getItemViewType turns that mode into the row type. onCreateViewHolder maps
 * it to a holder: a key/value row for 1, 3, 4, 5, 7 and 8, an online service row for 2 and 16, an
 * offline service row for 6, and an offline sub-service row for 9. onBindViewHolder hands each
 * item to the holder through ItemBinder. So T must match the holder: String for key/value rows,
 * OrderServiceInfoBean for the rest.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.OrderServiceInfoBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;

import java.util.List;

/**
 * @className：OrderRecyclerAdapter
 * @packageName：cn.rallato.employee.ui.adapter
 */
public class OrderRecyclerAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    /**
     * The mode for the whole list, fixed at construction.
     */
    private int viewType;

    public OrderRecyclerAdapter(Context context, List<T> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }


    /**
     * The binding contract every holder here implements. Each holder casts t to the item type it
     * expects.
     */
    interface ItemBinder {
        <T> void bind(T t, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
            case 4:
            case 7:
            case 8:
                // These modes share the key/value layout; the mode decides which label array the
                // holder loads.
                View orderOnlineView = LayoutInflater.from(context).inflate(R.layout.brand_case_detail_item, parent, false);
                return new KeyValueViewHolder(context, orderOnlineView, viewType);
            case 2:
                View onlineSuiteView = LayoutInflater.from(context).inflate(R.layout.order_online_service_item, parent, false);
                // Passing 2 makes bind show the unit price.
                return new OnlineServiceViewHolder(onlineSuiteView, 2);
            case 3:
            case 5:
                View onlineSingleView = LayoutInflater.from(context).inflate(R.layout.brand_case_detail_item, parent, false);
                return new KeyValueViewHolder(context, onlineSingleView, viewType);
            case 16:
                View onlineSingleSpecView = LayoutInflater.from(context).inflate(R.layout.order_online_service_item, parent, false);
                // Passing 16 makes bind show the cost price instead.
                return new OnlineServiceViewHolder(onlineSingleSpecView, 16);
            case 6:
                View offlineView = LayoutInflater.from(context).inflate(R.layout.order_offline_service_item, parent, false);
                return new OfflineServiceViewHolder(offlineView);
            case 9:
                View offlineSubView = LayoutInflater.from(context).inflate(R.layout.order_offline_sub_service_item, parent, false);
                return new OfflineSubServiceViewHolder(offlineSubView);

        }
        return null;
    }

    /**
     * The cast relies on every holder built in onCreateViewHolder implementing ItemBinder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemBinder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one list never mixes holder kinds.
        switch (viewType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 16:
                return 16;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;

        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        return (null != items && items.size() > 0) ? items.size() : 0;
    }

    /**
     * One label/value pair: the label is taken by position from a string array chosen by mode, and
     * the value is the item string.
     */
    static class KeyValueViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private TextView contentView;
        /**
         * The labels for this mode. The i-th label belongs to the i-th item.
         */
        String[] keys;
        private int mode;

        KeyValueViewHolder(Context context, View view, int mode) {
            super(view);
            titleView = view.findViewById(R.id.detail_item_title);
            contentView = view.findViewById(R.id.detail_item_content);
            this.mode = mode;
            // Each key/value mode loads its own label array from resources, once per holder.
            switch (mode) {
                case 1:
                    keys = context.getResources().getStringArray(R.array.order_onlineKeys);
                    break;
                case 3:
                    keys = context.getResources().getStringArray(R.array.order_subOnlineKeys);
                    break;
                case 4:
                    keys = context.getResources().getStringArray(R.array.order_offlineKeys);
                    break;
                case 5:
                    keys = context.getResources().getStringArray(R.array.order_subOfflineKeys);
                    break;
                case 7:
                    keys = context.getResources().getStringArray(R.array.order_offlineVocherKeys);
                    break;
                case 8:
                    keys = context.getResources().getStringArray(R.array.order_offlineWechatKeys);
                    break;
            }

        }

        @Override
        public <T> void bind(T t, int position) {
            String content = (String) t;
            // Null or empty content shows as "-". Example: "" is displayed as "-".
            if (null == content || content.length() <= 0) {
                content = "-";
            }

            // keys[position] requires the label array to be at least as long as the item list; a
            // position past its end throws. With no labels, the title is left unchanged.
            if (null != keys && keys.length > 0) {
                titleView.setText(keys[position]);
            }
            contentView.setText(content);
        }
    }

    static class OnlineServiceViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        @BindView(R.id.online_sku_tv)
        TextView onlineSkuTv;
        @BindView(R.id.online_service_tv)
        TextView onlineServiceTv;
        @BindView(R.id.online_discount_price_tv)
        TextView onlineDiscountPriceTv;
        @BindView(R.id.online_count_tv)
        TextView onlineCountTv;

        /**
         * 2 or 16, set by onCreateViewHolder; it picks which price field is shown.
         */
        int type;

        OnlineServiceViewHolder(View view, int type) {
            super(view);
            ButterKnife.bind(this, view);
            this.type = type;
        }

        @Override
        public <T> void bind(T t, int position) {
            OrderServiceInfoBean serviceInfoBean = (OrderServiceInfoBean) t;
            if (!EmptyUtils.isEmpty(serviceInfoBean)) { //空值检查
                onlineSkuTv.setText(CommonUtils.nullToDash(serviceInfoBean.getSkuName()));
                // The classification name, or a dash, followed by a fixed label and the series
                // number.
                onlineServiceTv.setText(CommonUtils.nullToDash(serviceInfoBean.getClassificationName()) + ",系列" + serviceInfoBean.getSeriesNum());
                switch (type) {
                    case 2:
                        // The stored price is divided by 100 before formatting. Type 2 uses the
                        // unit price; type 16 uses the cost price.
                        onlineDiscountPriceTv.setText("¥ " + CommonUtils.formatPrice((double) (serviceInfoBean.getUnitPrice() / 100)));
                        break;
                    case 16:
                        onlineDiscountPriceTv.setText("¥ " + CommonUtils.formatPrice((double) (serviceInfoBean.getCostPrice() / 100)));
                        break;
                }

                // Example: a number of 3 shows as "x3".
                onlineCountTv.setText("x" + serviceInfoBean.getNumber());

            }
        }
    }

    /**
     * An offline service row: SKU, series with filing count, down payment, late-fee note, remark,
     * unit price and quantity.
     */
    static class OfflineServiceViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        @BindView(R.id.offline_sku_tv)
        TextView offlineSkuTv;
        @BindView(R.id.offline_service_tv)
        TextView offlineServiceTv;
        @BindView(R.id.offline_first_pay_tv)
        TextView offlineFirstPayTv;
        @BindView(R.id.offline_after_pay_tv)
        TextView offlineAfterPayTv;
        @BindView(R.id.offline_marks_tv)
        TextView offlineMarksTv;
        @BindView(R.id.offline_price_tv)
        TextView offlinePriceTv;
        @BindView(R.id.offline_num_tv)
        TextView offlineNumTv;

        public OfflineServiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void bind(T t, int position) {
            OrderServiceInfoBean serviceInfoBean = (OrderServiceInfoBean) t;
            if (!EmptyUtils.isEmpty(serviceInfoBean)) { //空值检查
                offlineSkuTv.setText(CommonUtils.nullToDash(serviceInfoBean.getSkuName()));
                offlineServiceTv.setText("系列" + serviceInfoBean.getSeriesNum() + ",已立案数：" + serviceInfoBean.getFilingNum());
                // As with the other prices, the down payment is divided by 100 before formatting.
                offlineFirstPayTv.setText("首期费用¥ " + CommonUtils.formatPrice((double) (serviceInfoBean.getDownPayment() / 100)));
                offlineAfterPayTv.setText("后期费用说明:" + CommonUtils.nullToDash(serviceInfoBean.getLateFees()));
                offlineMarksTv.setText("备注 : " + CommonUtils.nullToDash(serviceInfoBean.getRemark()));
                offlinePriceTv.setText("¥ " + CommonUtils.formatPrice((double) (serviceInfoBean.getUnitPrice() / 100)));
                // The number is turned into a string before the null check. Example: 2 shows as
                // "x2".
                offlineNumTv.setText("x" + CommonUtils.nullToDash(serviceInfoBean.getNumber() + ""));

            }
        }
    }

    /**
     * Like the offline service row, but without the payment lines, and the price shown is the cost
     * price rather than the unit price.
     */
    static class OfflineSubServiceViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        @BindView(R.id.offline_sku_tv)
        TextView offlineSkuTv;
        @BindView(R.id.offline_service_tv)
        TextView offlineServiceTv;
        @BindView(R.id.offline_marks_tv)
        TextView offlineMarksTv;
        @BindView(R.id.offline_price_tv)
        TextView offlinePriceTv;
        @BindView(R.id.offline_num_tv)
        TextView offlineNumTv;

        public OfflineSubServiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void bind(T t, int position) {
            OrderServiceInfoBean serviceInfoBean = (OrderServiceInfoBean) t;
            if (!EmptyUtils.isEmpty(serviceInfoBean)) { //空值检查
                offlineSkuTv.setText(CommonUtils.nullToDash(serviceInfoBean.getSkuName()));
                offlineServiceTv.setText("系列" + serviceInfoBean.getSeriesNum());
                offlineMarksTv.setText("备注 : " + CommonUtils.nullToDash(serviceInfoBean.getRemark()));
                // Cost price divided by 100, then formatted.
                offlinePriceTv.setText("¥ " + CommonUtils.formatPrice((double) (serviceInfoBean.getCostPrice() / 100)));
                offlineNumTv.setText("x" + CommonUtils.nullToDash(serviceInfoBean.getNumber() + ""));

            }
        }
    }


}
