/*
 * Shows one patent's details. onCreate binds patent_info_layout, reads the login token, sets up
 * two lists and asks ReportPresenter to load the id from the "busynessId" extra. refreshData fills
 * the title, summary and optional image directly. It then starts a DetailLoader thread that writes
 * four values into glideList and six into linearList and sends message 16 through the WeakHandler.
 * notifyAdapters refreshes both InfoAdapters, whose holders pair each row with a fixed label by
 * position. A null result, or an error message shaped like code:text, replaces the content with an
 * empty-state panel.
 */
package cn.rallato.employee.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.PatentDetailBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ReportPresenter;
import cn.rallato.employee.ui.views.RefreshView;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.ui.views.WrapContentGridLayoutManager;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PatentInfoActivity extends BaseActivity implements BaseView, RefreshView {
    @BindView(R.id.patent_info_title)
    TextView patentTitleView;
    @BindView(R.id.patent_info_glide)
    RecyclerView patentGlideView;
    @BindView(R.id.patent_info_linear)
    RecyclerView patentLinearView;
    @BindView(R.id.patent_info_detail)
    TextView patentDetailTextView;
    @BindView(R.id.parent_info_additional_image)
    ImageView additionalImageView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.patent_info_layout)
    ScrollView enterpriseMainlayout;
    /**
     * This is the Handler given to DetailLoader for its completion message.
     */
    WeakHandler progressDialog;
    /**
     * glideList feeds the two-column grid and linearList feeds the single column. DetailLoader
     * fills both.
     */
    private List<String> glideList = new ArrayList<>();
    private List<String> linearList = new ArrayList<>();
    private InfoAdapter glideAdapter;
    private InfoAdapter linearAdapter;
    private Unbinder unbinder;

    private String token;

    @Override
    public <T> void refreshData(T result, int which) {
        PatentDetailBean bean = (PatentDetailBean) result;
        // A null bean means there is no patent data, so the content is swapped for the empty-state
        // panel.
        if (bean != null) {
            patentTitleView.setText(StringUtils.valueOrDash(bean.getTitle()));
            patentDetailTextView.setText(StringUtils.valueOrDash(bean.getSummary()));
            String url = bean.getPatentImage();
            // An image is requested only for a non-empty url, with R.mipmap.icon_load_error passed
            // through the request options.
            if (url != null && url.length() > 0) {
                com.bumptech.glide.Glide.with(this).load(url)
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.mipmap.icon_load_error))
                        .into(additionalImageView);
            }
            // The row strings are built on a background thread. The lists show them only after
            // notifyAdapters runs.
            new DetailLoader(glideList, linearList, bean, progressDialog).start();
        } else {
            showEmptyState(R.mipmap.icon_empty_brand_case, R.string.enprise_nodata_message);
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        // A message without a colon becomes a toast. With a colon, the part before the first colon
        // must parse as an integer, or Integer.valueOf throws NumberFormatException. For example,
        // "500:fail" logs 500 and fail, then shows the interface-error panel instead of a toast.
        if (message.indexOf(":") < 0) {
            CommonUtils.showToast(this, message);
        } else {
            String[] items = message.split(":");
            LogUtil.debug("lucky", "code:" + Integer.valueOf(items[0]));
            LogUtil.debug("lucky", "code:" + items[1]);
            showEmptyState(R.mipmap.icon_data_update, R.string.enprise_interface_error);
        }
    }

    /**
     * Hides the scroll content and shows emptyLayout. Its first child must be an ImageView and its
     * second a TextView. The visibility checks only skip set calls that would change nothing.
     */
    private void showEmptyState(int image, int text) {
        if (enterpriseMainlayout.getVisibility() == View.VISIBLE)
            enterpriseMainlayout.setVisibility(View.GONE);
        if (emptyLayout.getVisibility() == View.GONE)
            emptyLayout.setVisibility(View.VISIBLE);
        ((ImageView) emptyLayout.getChildAt(0)).setImageResource(image);
        ((TextView) emptyLayout.getChildAt(1)).setText(text);
    }

    @Override
    public void notifyAdapters() {
        // Both adapters re-read glideList and linearList, which DetailLoader has filled.
        glideAdapter.notifyDataSetChanged();
        linearAdapter.notifyDataSetChanged();
    }

    /**
     * Lets InfoAdapter bind either holder type through one call without knowing which type it has.
     */
    interface BindableHolder {
        void bind(String data, int position);
    }

    /**
     * The class is static, so it keeps no reference to the activity. It receives the lists, the
     * bean and the handler explicitly.
     */
    static class DetailLoader extends Thread {
        private List<String> titleList;
        private List<String> detailList;
        private PatentDetailBean bean;
        private Handler handler;

        DetailLoader(List<String> titleList, List<String> detailList, PatentDetailBean bean, Handler handler) {
            this.titleList = titleList;
            this.detailList = detailList;
            this.bean = bean;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Built here and added to the shown lists on the handler's thread, before the message.
            List<String> titleList = new ArrayList<>();
            List<String> detailList = new ArrayList<>();
            // The four adds here must follow the order of DetailItemViewHolder.labels, and the six
            // below must follow InfoItemViewHolder.labels, because the holders pick each label by
            // position. An extra add would index past the label array.
            titleList.add(StringUtils.valueOrDash(bean.getApplicationNumber()));
            titleList.add(StringUtils.valueOrDash(bean.getApplicationDate()));
            titleList.add(StringUtils.valueOrDash(bean.getPublicationNumber()));
            titleList.add(StringUtils.valueOrDash(bean.getPublicationDate()));

            detailList.add(StringUtils.valueOrDash(bean.getApplicant()));
            detailList.add(StringUtils.valueOrDash(bean.getIpcList()));
            detailList.add(StringUtils.valueOrDash(bean.getAgency()));
            detailList.add(StringUtils.valueOrDash(bean.getAgent()));
            detailList.add(StringUtils.valueOrDash(bean.getTitle()));
            detailList.add(StringUtils.valueOrDash(bean.getInventor()));

            handler.post(() -> {
                this.titleList.addAll(titleList);
                this.detailList.addAll(detailList);
            });
            // Signals completion with what set to 16 and no payload.
            handler.sendEmptyMessage(16);
        }
    }

    /**
     * One adapter class serves both lists. The viewType passed to the constructor, 17 or 18, fixes
     * which holder every row gets.
     */
    static class InfoAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<String> items;
        private LayoutInflater inflater;
        private int viewType;

        InfoAdapter(Context context, List<String> items, int viewType) {
            this.context = context;
            this.items = items;
            this.viewType = viewType;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only 17 and 18 produce a holder. Any other type returns null.
            switch (viewType) {
                case 17:
                    return new DetailItemViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
                case 18:
                    return new InfoItemViewHolder(inflater.inflate(R.layout.busyness_item, parent, false));
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder this adapter creates implements BindableHolder, so the cast holds for
            // types 17 and 18.
            BindableHolder bindableHolder = (BindableHolder) holder;
            bindableHolder.bind(items.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the constructor's viewType for every position, so all rows of one list share
            // one holder type. Any other value falls back to the default type 0.
            switch (viewType) {
                case 17:
                    return 17;
                case 18:
                    return 18;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            LogUtil.debug("lucky", "getItemCount:" + items.size());
            return items != null && items.size() > 0 ? items.size() : 0;
        }
    }

    /**
     * Holder for the grid. Labels are taken by position, so only positions 0 to 3 are valid.
     */
    static class DetailItemViewHolder extends RecyclerView.ViewHolder implements BindableHolder {
        private TextView titleView, contentView;
        private View leftLine;

        private String[] labels = {"申请号", "申请日期", "申请公布号", "申请公布日"};

        @SuppressLint("NewApi")
        DetailItemViewHolder(View itemView) {
            super(itemView);
            // The NewApi suppression covers setBackground, which removes the item background from
            // the grid cells.
            itemView.setBackground(null);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
            leftLine = (View) itemView.findViewById(R.id.left_line);
        }

        @Override
        public void bind(String data, int position) {
            // Odd positions are the right-hand cells of the two-column grid and show the left
            // divider. For example, position 1 shows it, while positions 0 and 2 hide it.
            if (position % 2 != 0) {
                leftLine.setVisibility(View.VISIBLE);
            } else {
                leftLine.setVisibility(View.GONE);
            }
            titleView.setText(labels[position]);
            contentView.setText(data == null || data.length() <= 0 ? "-" : data);
        }
    }

    /**
     * Holder for the single column. Positions 0 to 5 map to the six labels, so a seventh row would
     * index past them.
     */
    static class InfoItemViewHolder extends RecyclerView.ViewHolder implements BindableHolder {
        private TextView titleView, contentView;

        private String[] labels = {"申请人", "分类号", "代理机构", "代理人", "发明名称", "发明人"};

        InfoItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.busyniess_info_title);
            contentView = (TextView) itemView.findViewById(R.id.busyniess_info_content);
        }

        @Override
        public void bind(String data, int position) {
            titleView.setText(labels[position]);
            contentView.setText(data == null || data.length() <= 0 ? "-" : data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patent_info_layout);
        // Binding happens right after setContentView, so initRecyclerViews can use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        initTopLayout((byte) 2);

        setPageTitle("专利详情");

        progressDialog = new WeakHandler(this);

        loadToken();
        initRecyclerViews();
        // Gives -1 when the extra is missing. loadPatent requests only ids above 0, so both 0 and
        // -1 load nothing.
        loadPatent(getIntent().getIntExtra("busynessId", -1));
    }

    private void loadToken() {
        SharedPreferences preferences = getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
    }

    private void initRecyclerViews() {
        // A two-column grid with horizontal scrolling switched off, so its four values fill two
        // rows.
        WrapContentGridLayoutManager glideLayoutManager = new WrapContentGridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        glideAdapter = new InfoAdapter(this, glideList, 17);
        patentGlideView.setLayoutManager(glideLayoutManager);
        patentGlideView.setAdapter(glideAdapter);

        // Vertical scrolling is switched off, so the list lays out all six rows without scrolling
        // itself.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearAdapter = new InfoAdapter(this, linearList, 18);
        patentLinearView.setLayoutManager(linearLayoutManager);
        patentLinearView.setAdapter(linearAdapter);

    }

    @Override
    public BasePresenter createPresener() {
        return new ReportPresenter(this, this);
    }

    private void loadPatent(int applicationId) {
        LogUtil.debug("lucky", "patentId:" + applicationId);
        // The cast of mPresenter to ReportPresenter holds as long as mPresenter is the object that
        // createPresener returned.
        if (applicationId > 0) {
            ((ReportPresenter) mPresenter).loadReport(applicationId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
