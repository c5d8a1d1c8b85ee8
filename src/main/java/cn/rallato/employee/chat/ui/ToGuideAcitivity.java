/*
 * Offers a menu of map apps for a destination given as latitude and longitude in the launching
 * intent. Menu entries come from a string array and get ids 1, 2, … in array order. A tap is
 * matched by that id: 1 opens Baidu Maps with the coordinates as received, and 2 opens AMap after
 * converting them with `bdToGaoDe`. Each branch first checks that the app is installed. If it is,
 * the app is launched and this screen closes; if not, a toast is shown.
 */
package cn.rallato.employee.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.MenuBean;
import cn.rallato.employee.chat.adapter.ItemClickLisener;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ToGuideAcitivity extends BaseActivity implements ItemClickLisener {
    //目标纬度
    private double tagetLatitude;
    //目标经度
    private double tagetLongitude;
    private String tagetName;
    //我当前的经纬度
    private double myLatitude;
    private double myLongitude;
    @BindView(R.id.menu_recyclerview)
    RecyclerView menuRecyclerView;

    List<MenuBean> meunLists = new ArrayList<>();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toguidle_layout);
        // On API 19 and later the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must happen before `initView`, which uses `menuRecyclerView`.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData () {
        Intent intent = getIntent();
        // A missing extra leaves −1 in the coordinate, which is then passed on as is.
        tagetLatitude = intent.getDoubleExtra("tagetLatitude", -1);
        tagetLongitude = intent.getDoubleExtra("tagetLongitude", -1);
        tagetName = intent.getStringExtra("tagetName");
    }

    private void initView () {
        createMenuItem();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(layoutManager);
        MenuRecyclerViewAdapter adapter = new MenuRecyclerViewAdapter(meunLists, this, this);
        menuRecyclerView.setAdapter(adapter);

    }

    private void createMenuItem () {
        String[] strtemp = getResources().getStringArray(R.array.map_guide_array);
        for (int i = 0; i < strtemp.length; i++) {
            // Ids start at 1, so with a two-entry array the entries get ids 1 and 2, matching the
            // cases in `itemClickView`.
            MenuBean bean = new MenuBean(i + 1, strtemp[i]);
            meunLists.add(bean);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancelBtn () {
        finish();
    }


    @Override
    public void itemClickView (View view, int postion) {
        LogUtil.debug("map", "itemClickView:" + postion);

        // The switch is on the entry's id, not its position; any id other than 1 or 2 does
        // nothing.
        switch (meunLists.get(postion).getMenuResid()) {
            case 1://百度地图
                if (checkApkExist(this, "com.baidu.BaiduMap")) {
                    startBaiduActivity(tagetLatitude, tagetLongitude);
                    // The screen closes only after the map app has been launched; when the app is
                    // missing it stays open.
                    finish();
                } else {
                    CommonUtils.showToast(this, "您没有安装百度地图，请安装后在试。");
                }
                break;
            case 2://高德地图
                if (checkApkExist(this, "com.autonavi.minimap")) {
                    goToGaode(tagetLatitude, tagetLongitude);
                    finish();
                } else {
                    CommonUtils.showToast(this, "您没有安装高德地图，请安装后在试。");
                }
                break;
        }
    }

    /**
     * 跳转到高德地图
     *
     * @param latitude  目标坐标
     * @param longitude 目标坐标
     */
    private void goToGaode (
            double latitude,
            double longitude) {
        // `doubles[0]` is the converted latitude and `doubles[1]` the longitude; they fill `dlat`
        // and `dlon` below.
        double [] doubles = bdToGaoDe(latitude,longitude);
        StringBuffer stringBuffer = new StringBuffer()
                .append("amapuri://route/plan/?sourceApplication=ExampleApp")
                .append("&dlat=" + doubles[0])
                .append("&dlon=" + doubles[1])
                .append("&dev=0")
                .append("&t=0");

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.addCategory("android.intent.category.DEFAULT");
        // Limiting the intent to the AMap package stops other apps from handling this route link.
        intent.setPackage("com.autonavi.minimap");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startBaiduActivity (
            double latitude,
            double longitude) {
        // The destination is written as "latitude,longitude" with driving mode, using the
        // unconverted input coordinates.
        StringBuffer stringBuffer = new StringBuffer()
                .append("baidumap://map/direction?destination=")
                .append(latitude)
                .append(",")
                .append(longitude)
                .append("&mode=driving");
        Intent intent = new Intent();
        intent.setData(android.net.Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    /**
     * 百度定位坐标转高德地图
     *
     * @param bd_lat 百度纬度
     * @param bd_lon 百度经度
     * @return 高德坐标，[0] 为纬度，[1] 为经度
     */
    private double [] bdToGaoDe (
            double bd_lat,
            double bd_lon) {
        double [] gd_lat_lon = new double [2];
        // Scales π by 3000/180 for the angle corrections below. The method removes fixed offsets
        // from the input, then adjusts radius and angle with small sine and cosine terms. Example:
        // an input of latitude 0.006 and longitude 0.0065 gives x = y = 0, so z = 0 and the result
        // is (0, 0).
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon [0] = z * Math.sin(theta);
        gd_lat_lon [1] = z * Math.cos(theta);
        return gd_lat_lon;
    }

    /**
     * 检测是否安装某应用程序
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 已安装返回 true
     */
    private boolean checkApkExist (
            Context context,
            String packageName) {
        // A null or empty package name counts as not installed, without asking the package
        // manager.
        if (packageName != null && !"".equals(packageName)) {
            try {
                // Reaching the next line means the package was found. `GET_UNINSTALLED_PACKAGES`
                // also matches packages removed while keeping their data.
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows one text row per menu entry and hands row taps to the listener, which here is the
     * activity.
     */
    public static class MenuRecyclerViewAdapter extends RecyclerView.Adapter {
        private List<MenuBean> menuList;
        private Context mContext;
        private ItemClickLisener lisener;

        public MenuRecyclerViewAdapter (
                List<MenuBean> meunLists,
                Context mContext,
                ItemClickLisener lisener) {
            this.menuList = meunLists;
            this.mContext = mContext;
            this.lisener = lisener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder (
                @NonNull ViewGroup parent,
                int viewType) {
            return new GuideMenuHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_guide_menu_item, parent, false), lisener);
        }

        @Override
        public void onBindViewHolder (
                @NonNull RecyclerView.ViewHolder viewHolder,
                int positon) {
            // The position tag is what the holder later reports on click.
            viewHolder.itemView.setTag(positon);
            ((GuideMenuHolder) viewHolder).setData(menuList.get(positon));
        }

        @Override
        public int getItemCount () {
            // Returns 0 for a null or empty list.
            return menuList != null && menuList.size() > 0 ? menuList.size() : 0;
        }
    }

    public static class GuideMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickLisener lisener;
        private TextView meunItemView;

        public GuideMenuHolder (
                @NonNull View itemView,
                ItemClickLisener lisener) {
            super(itemView);
            this.lisener = lisener;
            // The whole row is clickable, unlike rows that only respond on a sub-view.
            itemView.setOnClickListener(this);
            meunItemView = itemView.findViewById(R.id.guide_item_title);
        }

        private void setData (MenuBean bean) {
            meunItemView.setText(bean.getMenuStr());
        }

        @Override
        public void onClick (View view) {
            if (lisener != null) {
                // Reports the tagged position, which `itemClickView` uses as an index into the
                // menu list.
                lisener.itemClickView(view, Integer.parseInt(itemView.getTag().toString()));
            }
        }
    }

}
