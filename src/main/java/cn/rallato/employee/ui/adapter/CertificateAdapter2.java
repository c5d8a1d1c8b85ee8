/*
 * Feeds a RecyclerView with one kind of certificate record per adapter, chosen by the type code
 * passed to the constructor, plus a footer row wherever the list holds null. getItemViewType maps
 * a null entry to footer code 5 and every other entry to the constructor's type.
 * onCreateViewHolder inflates the shared trademark_item layout for codes 17 to 20 and footer_view
 * for 5. onBindViewHolder stores the row position as the item view's tag before calling bind, and
 * both the first-row top margin in bind and the position passed to the click listener are read
 * back from that tag. The adapter keeps the caller's list itself rather than a copy.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CopyRightItemBean;
import cn.rallato.employee.bean.PatentItemBean;
import cn.rallato.employee.bean.SoftCopyRightItemBean;
import cn.rallato.employee.bean.TrademarkItemBean;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

/**
 * 证书
 */
public class CertificateAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Rows to show; a null entry stands for the load-more footer, and every other entry must be
     * the bean class matching type, because each holder casts the item without checking.
     */
    private List<Object> items;

    /**
     * Applies to all non-null rows alike, so one adapter shows a single record kind; codes 17 to
     * 20 are the ones the switches handle.
     */
    private int type;

    public CertificateAdapter2(Context context, List<Object> items, int type, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 17 to 20 all inflate trademark_item and differ only in which holder fills its four
        // text views. Each holder gets the context and listener so it can read dimensions and
        // report clicks itself.
        switch (viewType) {
            case 17:
                View viewTrademark = inflater.inflate(R.layout.trademark_item, parent, false);
                return new TrademarkHolder(context, viewTrademark, listener);
            case 18:
                View viewCoryRight = inflater.inflate(R.layout.trademark_item, parent, false);
                return new CopyRightHolder(context, viewCoryRight, listener);
            case 19:
                View viewSoftCoryRight = inflater.inflate(R.layout.trademark_item, parent, false);
                return new SoftCopyRightHolder(context, viewSoftCoryRight, listener);
            case 20:
                View viewPatent = inflater.inflate(R.layout.trademark_item, parent, false);
                return new PatentHolder(context, viewPatent, listener);
            case 5:
                View footer = inflater.inflate(R.layout.footer_view, parent, false);
                return new FooterHolder(footer);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // a null item marks the load-more footer
        if (items.get(position) == null) {
            LogUtil.debug("dev", "getItemViewType:" + position);
            return 5;
        }

        switch (type) {
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag must be set before bind, because bind parses it to choose the top margin and
        // onClick later parses it to report the position; it is stored as an Integer and read back
        // through toString.
        holder.itemView.setTag(position);
        // Every holder onCreateViewHolder builds implements BindableHolder, so the cast holds for
        // codes 17 to 20 and 5.
        BindableHolder bindableHolder = (BindableHolder) holder;
        bindableHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return items != null && items.size() >= 0 ? items.size() : 0;
    }

    /**
     * Lets onBindViewHolder hand any item to any holder without knowing its class; each
     * implementation casts the item to the bean it expects.
     */
    interface BindableHolder {
        <T> void bind(T item);
    }

    static class TrademarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener, BindableHolder {
        private OnItemClickListener listener;
        private ImageView logo;
        private TextView name;
        private TextView registerCode;
        private TextView time;
        private TextView classify;
        private Context context;
        /**
         * Prefixes placed before the values of getRegNo, getApplicationDate and getIntCls, in that
         * order.
         */
        private String[] labels = new String[]{"注册号：", "申请时间：", "商标类型："};

        TrademarkHolder(Context c, View v, OnItemClickListener l) {
            super(v);
            listener = l;
            context = c;
            // The whole row is clickable; the position reported comes from the tag, not from the
            // holder's adapter position.
            v.setOnClickListener(this);
            logo = (ImageView) v.findViewById(R.id.trademark_item_logo);
            // Only this holder makes the logo visible and loads an image into it; the other
            // holders leave that view as the layout defines it.
            logo.setVisibility(View.VISIBLE);
            name = (TextView) v.findViewById(R.id.trademark_item_name);
            registerCode = (TextView) v.findViewById(R.id.trademark_item_regiser_code);
            time = (TextView) v.findViewById(R.id.trademark_item_time);
            classify = (TextView) v.findViewById(R.id.trademark_item_classify);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Integer.valueOf of the tag text gives the position set by the most recent
                // onBindViewHolder for this view.
                listener.onItemClick(v, Integer.valueOf(itemView.getTag().toString()));
            }
        }

        @Override
        public <T> void bind(T item) {
            // Position 0 gets the nomal_top_1 dimension as its top margin and every other position
            // gets 0. The else branch matters because holders are recycled: a view first bound at
            // position 0 would otherwise keep the extra margin when reused lower down.
            if (Integer.parseInt(itemView.getTag().toString()) == 0) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(p);
            } else {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = 0;
                itemView.setLayoutParams(p);
            }

            TrademarkItemBean bean = (TrademarkItemBean) item;
            // A null item fills every line with a dash while keeping the labels, so the
            // registration line reads 注册号：-.
            if (bean == null) {
                String name_ = "-";
                name.setText(name_);

                String regCode = labels[0] + "-";
                registerCode.setText(regCode);
                String timeStr = labels[1] + "-";
                time.setText(timeStr);
                String classifyStr = labels[2] + "-";
                classify.setText(classifyStr);
            } else {
                // Each value passes through StringUtils.valueOrDash before display, and each
                // detail line joins a label to its value, e.g. labels[1] followed by the
                // application date.
                String name_ = StringUtils.valueOrDash(((TrademarkItemBean) item).getName());
                name.setText(name_);

                String regCode = labels[0] + StringUtils.valueOrDash(((TrademarkItemBean) item).getRegNo());
                registerCode.setText(regCode);
                String timeStr = labels[1] + StringUtils.valueOrDash(((TrademarkItemBean) item).getApplicationDate());
                time.setText(timeStr);
                String classifyStr = labels[2] + StringUtils.valueOrDash(((TrademarkItemBean) item).getIntCls());
                classify.setText(classifyStr);

                // Glide.with(itemView) scopes the request to the row view, and into(logo) replaces
                // any request still pending on the logo from an earlier bind of this recycled
                // holder.
                Glide.with(itemView)
                        .load(((TrademarkItemBean) item).getImageUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.icon_no_title_image)//图片加载出来前，显示的图片
                                .error(R.mipmap.icon_load_error))//图片加载失败后，显示的图片
                        .into(logo);
            }
        }
    }

    static class CopyRightHolder extends RecyclerView.ViewHolder implements View.OnClickListener, BindableHolder {
        private OnItemClickListener listener;
        private TextView name;
        private TextView category;
        private TextView registerNo;
        private TextView registerDate;
        private Context context;
        /**
         * Prefixes for category, registration number and registration date. They go into the views
         * whose ids name code, time and classify, so the layout ids do not describe the content
         * shown here.
         */
        private String[] labels = new String[]{"类型：", "登记号：", "登记日期："};

        CopyRightHolder(Context c, View v, OnItemClickListener l) {
            super(v);
            listener = l;
            context = c;
            v.setOnClickListener(this);
            name = (TextView) v.findViewById(R.id.trademark_item_name);
            category = (TextView) v.findViewById(R.id.trademark_item_regiser_code);
            registerNo = (TextView) v.findViewById(R.id.trademark_item_time);
            registerDate = (TextView) v.findViewById(R.id.trademark_item_classify);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, Integer.valueOf(itemView.getTag().toString()));
            }
        }

        @Override
        public <T> void bind(T item) {
            // Same first-row rule as TrademarkHolder: margin only at tag 0, reset to 0 elsewhere
            // so recycled views do not carry it.
            if (Integer.parseInt(itemView.getTag().toString()) == 0) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(p);
            } else {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = 0;
                itemView.setLayoutParams(p);
            }

            CopyRightItemBean bean = (CopyRightItemBean) item;
            // A null item gives a dash after each label, e.g. 登记号：-.
            if (bean == null) {
                String name = "-";
                this.name.setText(name);

                String categoryStr = labels[0] + "-";
                category.setText(categoryStr);
                String registerStr = labels[1] + "-";
                registerNo.setText(registerStr);
                String registerDateStr = labels[2] + "-";
                registerDate.setText(registerDateStr);
            } else {
                // The title line takes getName; category, register number and register date fill
                // the three labelled lines in that order.
                String name = StringUtils.valueOrDash(((CopyRightItemBean) item).getName());
                this.name.setText(name);

                String categoryStr = labels[0] + StringUtils.valueOrDash(((CopyRightItemBean) item).getCategory());
                category.setText(categoryStr);
                String registerStr = labels[1] + StringUtils.valueOrDash(((CopyRightItemBean) item).getRegisterNo());
                registerNo.setText(registerStr);
                String registerDateStr = labels[2] + StringUtils.valueOrDash(((CopyRightItemBean) item).getRegisterDate());
                registerDate.setText(registerDateStr);
            }
        }
    }

    static class SoftCopyRightHolder extends RecyclerView.ViewHolder implements View.OnClickListener, BindableHolder {
        private OnItemClickListener listener;
        private TextView name;
        private TextView registerCode;
        private TextView time;
        private TextView classify;
        private Context context;
        /**
         * Prefixes for short name, registration number and approval date, written respectively
         * into the registerCode, time and classify views; those field names follow the layout, not
         * the content.
         */
        private String[] labels = new String[]{"软件简称：", "登记号：", "登记批准日期："};

        SoftCopyRightHolder(Context c, View v, OnItemClickListener l) {
            super(v);
            context = c;
            v.setOnClickListener(this);
            // Storing the listener after registering the click handler is fine, because no click
            // can arrive while the constructor runs.
            listener = l;
            name = (TextView) v.findViewById(R.id.trademark_item_name);
            registerCode = (TextView) v.findViewById(R.id.trademark_item_regiser_code);
            time = (TextView) v.findViewById(R.id.trademark_item_time);
            classify = (TextView) v.findViewById(R.id.trademark_item_classify);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, Integer.valueOf(itemView.getTag().toString()));
            }
        }

        @Override
        public <T> void bind(T item) {
            if (Integer.parseInt(itemView.getTag().toString()) == 0) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(p);
            } else {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = 0;
                itemView.setLayoutParams(p);
            }

            SoftCopyRightItemBean bean = (SoftCopyRightItemBean) item;
            // A null item gives a dash after each label, e.g. 软件简称：-.
            if (bean == null) {
                String name = "-";
                this.name.setText(name);

                String registerCodeStr = labels[0] + "-";
                registerCode.setText(registerCodeStr);
                String registerTimeStr = labels[1] + "-";
                time.setText(registerTimeStr);
                String registerClassifyStr = labels[2] + "-";
                classify.setText(registerClassifyStr);
            } else {
                String name = StringUtils.valueOrDash(((SoftCopyRightItemBean) item).getName());
                this.name.setText(name);

                // The short name, not a code, goes into registerCode, and the registration number
                // into time.
                String registerCodeStr = labels[0] + StringUtils.valueOrDash(((SoftCopyRightItemBean) item).getShortName());
                registerCode.setText(registerCodeStr);
                String registerTimeStr = labels[1] + StringUtils.valueOrDash(((SoftCopyRightItemBean) item).getRegisterNo());
                time.setText(registerTimeStr);
                String registerClassifyStr = labels[2] + StringUtils.valueOrDash(((SoftCopyRightItemBean) item).getRegisterApprovalDate());
                classify.setText(registerClassifyStr);
            }
        }
    }

    static class PatentHolder extends RecyclerView.ViewHolder implements View.OnClickListener, BindableHolder {

        private OnItemClickListener listener;
        private TextView title;
        private TextView patentType;
        private TextView publicationDate;
        private TextView publicationNumber;
        private Context context;
        /**
         * Prefixes for patent type, publication date and publication number, shown in the three
         * views below the title.
         */
        private String[] labels = new String[]{"专利类型：", "公布日期：", "授权公布号："};

        PatentHolder(Context c, View v, OnItemClickListener l) {
            super(v);
            listener = l;
            context = c;
            v.setOnClickListener(this);
            title = (TextView) v.findViewById(R.id.trademark_item_name);
            patentType = (TextView) v.findViewById(R.id.trademark_item_regiser_code);
            publicationDate = (TextView) v.findViewById(R.id.trademark_item_time);
            publicationNumber = (TextView) v.findViewById(R.id.trademark_item_classify);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, Integer.valueOf(itemView.getTag().toString()));
            }
        }

        @Override
        public <T> void bind(T item) {
            // First row gets the nomal_top_1 top margin, all others are reset to 0 so a recycled
            // view does not keep it.
            if (Integer.parseInt(itemView.getTag().toString()) == 0) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(p);
            } else {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                p.topMargin = 0;
                itemView.setLayoutParams(p);
            }

            PatentItemBean bean = (PatentItemBean) item;
            // A null item shows a dash as title and after each label, e.g. 公布日期：-.
            if (bean == null) {
                String titleStr = "-";
                title.setText(titleStr);

                String patentTypeStr = labels[0] + "-";
                patentType.setText(patentTypeStr);
                String date = labels[1] + "-";
                publicationDate.setText(date);
                String num = labels[2] + "-";
                publicationNumber.setText(num);
            } else {
                // The patent title fills the name view that the other holders use for their record
                // name.
                String titleStr = StringUtils.valueOrDash(((PatentItemBean) item).getTitle());
                title.setText(titleStr);

                String patentTypeStr = labels[0] + StringUtils.valueOrDash(((PatentItemBean) item).getPatentType());
                patentType.setText(patentTypeStr);
                String date = labels[1] + StringUtils.valueOrDash(((PatentItemBean) item).getPublicationDate());
                publicationDate.setText(date);
                String num = labels[2] + StringUtils.valueOrDash(((PatentItemBean) item).getPublicationNumber());
                publicationNumber.setText(num);
            }
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder implements BindableHolder {
        /**
         * Looked up but not driven by this adapter; the footer keeps whatever state footer_view
         * gives it.
         */
        ProgressBar progressBar;

        FooterHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.rcv_load_more);
        }

        /**
         * Nothing to fill: the footer row's item is always null, since a null entry is what
         * selects code 5.
         */
        @Override
        public <T> void bind(T item) {

        }
    }

    /**
     * Receives the clicked row view and its position as recorded in the tag at bind time; holders
     * call it only when a non-null listener was given.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
