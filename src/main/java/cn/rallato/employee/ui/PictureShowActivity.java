/*
 * Shows a list of pictures. The urls come from the "url" string-array extra and the page title
 * from the "type" extra. PictureAdapter gives one PictureViewHolder per url, or a single
 * EmptyViewHolder row when the array is empty. Each PictureViewHolder loads its url through Glide
 * into a PhotoView together with the screen size. It shows its ProgressBar from the start of the
 * load until the image arrives or the load fails. Item clicks are accepted but do nothing, and the
 * activity uses no presenter.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.ui.adapter.EmptyViewHolder;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PictureShowActivity extends BaseActivity implements SwipeItemClickListener {
    @BindView(R.id.show_picture)
    SwipeMenuRecyclerView showRecyclerView;
    private Unbinder unbinder;
    private String[] urls;

    static class PictureAdapter extends RecyclerView.Adapter {
        /**
         * -1 marks the empty row. It must differ from the default type 0 that real rows get.
         */
        private final int emptyViewType = -1;
        private Context context;
        private LayoutInflater inflater;
        private String[] urls;

        PictureAdapter(Context context, String[] urls) {
            this.context = context;
            this.urls = urls;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == emptyViewType)
                return new EmptyViewHolder(context, inflater.inflate(R.layout.adapter_empty_message, parent, false), -1);
            return new PictureViewHolder(context, inflater.inflate(R.layout.picture_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder class, not the position, decides how a row is bound, so urls is indexed
            // only for picture rows.
            if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).showEmptyState();
            } else {
                ((PictureViewHolder) holder).loadImage(urls[position]);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // When urls is empty, every position gets the empty type, and since getItemCount then
            // returns 1, that means a single row.
            if (EmptyUtils.isEmpty(urls))
                return emptyViewType;

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // An empty url array gives exactly one row for the empty message. Otherwise there is
            // one row per url, so three urls give three PictureViewHolder rows.
            return EmptyUtils.isEmpty(urls) ? 1 : urls.length;
        }
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        private PhotoView photoView;
        private ProgressBar progressBar;
        private Context context;

        private int screenWidth, screenHeight;

        PictureViewHolder(Context context, View itemView) {
            super(itemView);
            photoView = (PhotoView) itemView.findViewById(R.id.show_picture_image);
            progressBar = (ProgressBar) itemView.findViewById(R.id.show_picture_progress);
            this.context = context;
            // The screen size is read once per holder and passed to the request options with each url.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        public void loadImage(String url) {
            LogUtil.debug("lucky", "setData:" + url + " screenWidth:" + screenWidth + " screenHeight:" + screenHeight);
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().override(screenWidth, screenHeight).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(new ImageViewTarget<Drawable>(photoView) {
                        @Override
                        protected void setResource(@Nullable Drawable resource) {
                            // On success the progress bar is hidden before the drawable is set on
                            // photoView.
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(resource);
                            LogUtil.debug("lucky", "setResource resource:" + resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure the progress bar is hidden and no image is set in this
                            // callback.
                            super.onLoadFailed(errorDrawable);
                            progressBar.setVisibility(View.GONE);
                            LogUtil.debug("lucky", "onLoadFailed");
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            // The progress bar is shown at each load start, so a reused holder
                            // shows progress again for its new url.
                            progressBar.setVisibility(View.VISIBLE);
                            LogUtil.debug("lucky", "onLoadStarted");
                        }


                    });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // urls is read before setupRecycler builds the adapter, and a missing extra reaches the
        // adapter as null.
        urls = getIntent().getStringArrayExtra("url");

        setContentView(R.layout.picture_show_layout);
        unbinder = ButterKnife.bind(this);
        initTopLayout((byte) 2);
        // A missing "type" extra passes null as the page title.
        setPageTitle(getIntent().getStringExtra("type"));
        setupRecycler();
    }

    private void setupRecycler() {
        showRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        showRecyclerView.setAdapter(new PictureAdapter(this, urls));
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresener() {
        // This screen makes no requests, so no presenter is created.
        return null;
    }
}
