/*
 * Shows a bottom-anchored dialog with cascading NumberPicker wheels over a province, city and
 * district tree. show inflates the layout and applies the title and level settings. It loads the
 * tree once into a static cache, then fills the wheels top-down, each picking its start index by
 * name. Moving the province wheel refills cities and districts, and moving the city wheel refills
 * districts. Confirm marks the pick as selected before dismissing and passes the beans to the
 * listener; every other dismissal makes the dismiss listener report onCancel.
 */
package cn.rallato.employee.citypicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.rallato.employee.R;
import cn.rallato.employee.citypicker.Interface.OnCityItemClickListener;
import cn.rallato.employee.citypicker.bean.CityBean;
import cn.rallato.employee.citypicker.bean.DistrictBean;
import cn.rallato.employee.citypicker.bean.ProvinceBean;

/**
 * 省市区三级滚轮选择对话框；数据读自 res/raw/city_data.json，
 * 初始选中配置中的省、市、区（按名称匹配，找不到则选第一项）
 */
public class CityPickerDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    /**
     * The static cache shared by all instances, set by loadProvinces; currentProvince reads it, so
     * show must run before any wheel is read.
     */
    private static List<ProvinceBean> provinces;

    private final CityPickerConfig config;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    /**
     * Set only on confirm and reset by each show, so one instance can be shown again and still
     * report a cancel.
     */
    private boolean selected;

    public CityPickerDialog(CityPickerConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = config.getContext();
        selected = false;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.city_picker_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView titleTv = (TextView) dialog.findViewById(R.id.city_picker_title);
        // INVISIBLE rather than GONE hides the title but keeps its space in the layout.
        titleTv.setVisibility(config.isShowTitle() ? View.VISIBLE : View.INVISIBLE);
        titleTv.setText(config.getTitle());
        titleTv.setTextColor(Color.parseColor(config.getTitleColor()));
        dialog.findViewById(R.id.city_picker_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.city_picker_confirm).setOnClickListener(this);
        provincePicker = (NumberPicker) dialog.findViewById(R.id.city_picker_province);
        cityPicker = (NumberPicker) dialog.findViewById(R.id.city_picker_city);
        districtPicker = (NumberPicker) dialog.findViewById(R.id.city_picker_district);
        CityPickerConfig.CityLevel level = config.getCityLevel();
        cityPicker.setVisibility(level == CityPickerConfig.CityLevel.PRO ? View.GONE : View.VISIBLE);
        districtPicker.setVisibility(level == CityPickerConfig.CityLevel.PRO_CITY_DIS ? View.VISIBLE : View.GONE);

        List<ProvinceBean> data = loadProvinces(context);
        // The province wheel must hold its value before fillCities, which reads that value through
        // currentProvince to find the city list.
        setValues(provincePicker, data, indexOf(data, config.getProvince()));
        fillCities(config.getCity(), config.getDistrict());
        // The district wheel gets no listener, because no other wheel depends on it.
        provincePicker.setOnValueChangedListener(this);
        cityPicker.setOnValueChangedListener(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // onCancel fires for the cancel button, the back key or a touch outside; only
                // confirm sets selected first.
                if (!selected && listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == provincePicker) {
            // Passing null names makes indexOf return 0, so after the user scrolls, the lower
            // wheels restart at their first entry.
            fillCities(null, null);
        } else {
            fillDistricts(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.city_picker_confirm) {
            selected = true;
            if (listener != null) {
                ProvinceBean province = currentProvince();
                CityBean city = currentCity();
                // With no districts the district wheel only holds the blank placeholder, so null
                // is passed instead of indexing an empty list.
                DistrictBean district = city == null || city.getCityList().isEmpty()
                        ? null : city.getCityList().get(districtPicker.getValue());
                listener.onSelected(province, city, district);
            }
        }
        // Dismissing after onSelected means selected is already true when the dismiss listener
        // runs, so a confirm is never also reported as a cancel.
        dialog.dismiss();
    }

    private ProvinceBean currentProvince() {
        return provinces.get(provincePicker.getValue());
    }

    private CityBean currentCity() {
        List<CityBean> cities = currentProvince().getCityList();
        // The city wheel sits on the blank placeholder at 0 when the list is empty, so null is
        // returned instead of reading the list.
        return cities.isEmpty() ? null : cities.get(cityPicker.getValue());
    }

    private void fillCities(String cityName, String districtName) {
        List<CityBean> cities = currentProvince().getCityList();
        // Example: for the name "B" and cities [A, B, C], indexOf gives 1, the wheel shows A, B
        // and C with B selected, and that city's districts are filled next.
        setValues(cityPicker, cities, indexOf(cities, cityName));
        fillDistricts(districtName);
    }

    private void fillDistricts(String districtName) {
        CityBean city = currentCity();
        List<DistrictBean> districts = city == null ? new ArrayList<DistrictBean>() : city.getCityList();
        setValues(districtPicker, districts, indexOf(districts, districtName));
    }

    /**
     * Replaces the displayed values; the range is reset first, because a longer display array than
     * the old max value throws.
     */
    private static void setValues(NumberPicker picker, List<?> items, int index) {
        // At least one slot, so an empty list shows one blank entry: [] gives [""] with max 0,
        // while [A, B, C] overwrites slot 0 and gives max 2.
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
        // index comes from indexOf, which returns an index within the list or 0, so it always
        // falls in 0..max.
        picker.setValue(index);
    }

    /**
     * Matches on toString, which is the bean's name; a null or unknown name matches nothing and
     * gives 0, so the first entry is chosen.
     */
    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Loads the tree once per process; later calls return the cache whatever context they pass. If
     * Gson throws, the cache stays null and the next call tries again.
     */
    private static synchronized List<ProvinceBean> loadProvinces(Context context) {
        if (provinces == null) {
            // The charset is set to UTF-8 so the names are decoded the same on every device.
            InputStreamReader reader = new InputStreamReader(
                    context.getResources().openRawResource(R.raw.city_data), StandardCharsets.UTF_8);
            try {
                provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
                }.getType());
            } finally {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return provinces;
    }
}
