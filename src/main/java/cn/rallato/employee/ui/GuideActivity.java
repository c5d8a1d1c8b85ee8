/*
 * Three-page introductory pager shown as a plain Activity. Each page is a full-size image from a
 * list of drawable ids, and the adapter pools ImageViews and reuses them as pages leave and enter.
 * The button container is shown only while the last page, index 2, is selected. Its first
 * visibility comes from the layout, because onPageSelected does not fire for the starting page.
 * Tapping it hands off to CommonUtils.startActivityAndFinish with LoginActivity.
 */
package cn.rallato.employee.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.util.CommonUtils;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends Activity {

    @BindView(R.id.guide_activity_adv_pager)
    ViewPager mAdvPager;
    @BindView(R.id.btn_lly)
    LinearLayout btnLly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initPager();

    }

    private void initPager() {

        // Page order follows insertion order, and each id is also set as the tag of its page view.
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(R.drawable.guide_1);
        integers.add(R.drawable.guide_2);
        integers.add(R.drawable.guide_3);
        GuidePagerAdapter adv = new GuidePagerAdapter(this, integers);
        mAdvPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last of the three pages; adding or removing images means changing
                // this index.
                switch (position) {
                    case 2:
                        btnLly.setVisibility(View.VISIBLE);
                        break;
                    default:
                        btnLly.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is added before the adapter is set.
        mAdvPager.setAdapter(adv);
    }

    private class GuidePagerAdapter extends PagerAdapter {

        private ArrayList<Integer> images = new ArrayList<>();
        private Context context;
        /**
         * Pool of detached page views: destroyItem adds to it and instantiateItem takes from its
         * front.
         */
        private ArrayList<ImageView> recycledViews;

        GuidePagerAdapter(Context context, ArrayList<Integer> images) {
            this.context = context;
            // Replaces the empty list from the field initializer with the caller's list, which is
            // not copied.
            this.images = images;
            recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Integer imagePath = images.get(position);
            ImageView view;

            // A new view is built only when the pool is empty; reused views keep the layout and
            // scale settings they were given when first built.
            if (recycledViews.isEmpty()) {
                view = new ImageView(context);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                view = recycledViews.remove(0);
            }

            view.setTag(imagePath);
            container.addView(view);

            // imagePath already holds a drawable id, and the string round-trip gives back the same
            // int.
            view.setImageResource(Integer.parseInt(imagePath.toString()));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the view from the container and keep it for reuse
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity is enough to match a key
            // to its view.
            return view == o;
        }

    }

    @OnClick(R.id.btn_lly)
    public void onViewClicked() {
        //登录
        CommonUtils.startActivityAndFinish(this, LoginActivity.class);
    }
}
