/*
 * Opens a province, city and district picker dialog with fixed styling and a chosen starting
 * position, and hands the user's pick to the caller's listener. One lazily created helper instance
 * holds no other state, so every call builds a fresh config and a fresh dialog.
 */
package cn.rallato.employee.util;

import android.content.Context;

import cn.rallato.employee.citypicker.Interface.OnCityItemClickListener;
import cn.rallato.employee.citypicker.widget.CityPickerConfig;
import cn.rallato.employee.citypicker.widget.CityPickerDialog;

public class CityPickerHelper {

    private static CityPickerHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CityPickerHelper getInstance(){
        if(instance == null){
            instance = new CityPickerHelper();
        }
        return instance;
    }

    private CityPickerHelper(){}

    /**
     * province为空时，省市区都使用默认值：广东省、深圳市、南山区
     */
    public void showCityPicker(Context context, OnCityItemClickListener listener,
                               String province, String city, String county){
        // Only province decides whether the defaults apply. With a non-empty province, city and
        // county pass through as given, even if they are empty. With an empty province, all three
        // values are replaced.
        String selectedProvince = EmptyUtils.isEmpty(province) ? "广东省" : province;
        String selectedCity = EmptyUtils.isEmpty(province) ? "深圳市" : city;
        String selectedCounty = EmptyUtils.isEmpty(province) ?  "南山区" : county;
        final CityPickerConfig cityPickerConfig = new CityPickerConfig
                .Builder(context)
                .setTitle("")
                .setTitleColor("#457FE6")
                .setTextColor("#444444")
                .setTextSize(20)
                .setProvince(selectedProvince)
                .setCity(selectedCity)
                .setDistrict(selectedCounty)
                .setVisibleItemCount(7)
                .setCyclic(false)
                .setShowTitle(false)
                .setShowLocation(true)
                .setShowSearch(false)
                .setItemHeight(10)
                .setDisplayMode(CityPickerConfig.DisplayMode.DETAIL)
                .setCityLevel(CityPickerConfig.CityLevel.PRO_CITY_DIS)
                .build();

        CityPickerDialog cityPickerDialog = new CityPickerDialog(cityPickerConfig);
        cityPickerDialog.show();
        cityPickerDialog.setOnCityItemClickListener(listener);
    }
}
