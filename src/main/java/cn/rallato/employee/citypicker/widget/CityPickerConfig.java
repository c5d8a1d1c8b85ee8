/*
 * Holds the picker settings as immutable values; only Builder.build can create one, through the
 * private constructor. The Builder starts with defaults: an empty title, black title and text
 * colours, text size 18, five visible items, the title shown, DETAIL mode and all three levels.
 * Each setter returns the builder so calls can be chained. build copies the builder's current
 * values into a new config, so later changes to the builder do not affect configs already built.
 */
package cn.rallato.employee.citypicker.widget;

import android.content.Context;

/**
 * 地区选择器的配置，由 Builder 生成
 */
public class CityPickerConfig {

    /**
     * DETAIL is the only mode and the default, so every config carries it.
     */
    public enum DisplayMode {
        DETAIL
    }

    /**
     * 选择到哪一级：省、省市、省市区
     */
    public enum CityLevel {
        /**
         * The dialog hides the city wheel for PRO and shows the district wheel only for
         * PRO_CITY_DIS; PRO_CITY therefore shows two wheels.
         */
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final Context context;
    private final String title;
    private final String titleColor;
    private final String textColor;
    private final int textSize;
    /**
     * These are names matched against the beans' toString; null or an unmatched name leaves that
     * wheel on its first entry.
     */
    private final String province;
    private final String city;
    private final String district;
    private final int visibleItemCount;
    private final boolean cyclic;
    private final boolean showTitle;
    private final DisplayMode displayMode;
    private final CityLevel cityLevel;

    /**
     * Copies the builder's fields one by one; a field not copied here cannot be read from the
     * config.
     */
    private CityPickerConfig(Builder builder) {
        context = builder.context;
        title = builder.title;
        titleColor = builder.titleColor;
        textColor = builder.textColor;
        textSize = builder.textSize;
        province = builder.province;
        city = builder.city;
        district = builder.district;
        visibleItemCount = builder.visibleItemCount;
        cyclic = builder.cyclic;
        showTitle = builder.showTitle;
        displayMode = builder.displayMode;
        cityLevel = builder.cityLevel;
    }

    /**
     * The dialog is created with this context, and the raw city data is also read through it.
     */
    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The dialog passes this string to Color.parseColor, so it must be a form that method accepts,
     * such as "#000000"; otherwise show throws.
     */
    public String getTitleColor() {
        return titleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public CityLevel getCityLevel() {
        return cityLevel;
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        /**
         * Both colours default to "#000000", which Color.parseColor reads as opaque black.
         */
        private String titleColor = "#000000";
        private String textColor = "#000000";
        private int textSize = 18;
        private String province;
        private String city;
        private String district;
        private int visibleItemCount = 5;
        private boolean cyclic;
        private boolean showTitle = true;
        private boolean showLocation;
        private boolean showSearch;
        private int itemHeight;
        private DisplayMode displayMode = DisplayMode.DETAIL;
        /**
         * The default of three levels makes the dialog show the province, city and district
         * wheels.
         */
        private CityLevel cityLevel = CityLevel.PRO_CITY_DIS;

        /**
         * The context is the only required value; everything else falls back to the defaults
         * above.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setProvince(String province) {
            this.province = province;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setDistrict(String district) {
            this.district = district;
            return this;
        }

        public Builder setVisibleItemCount(int visibleItemCount) {
            this.visibleItemCount = visibleItemCount;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowLocation(boolean showLocation) {
            this.showLocation = showLocation;
            return this;
        }

        public Builder setShowSearch(boolean showSearch) {
            this.showSearch = showSearch;
            return this;
        }

        public Builder setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        public Builder setDisplayMode(DisplayMode displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setCityLevel(CityLevel cityLevel) {
            this.cityLevel = cityLevel;
            return this;
        }

        /**
         * Each call returns a new config, so one builder can produce several configs with
         * different settings.
         */
        public CityPickerConfig build() {
            return new CityPickerConfig(this);
        }
    }
}
