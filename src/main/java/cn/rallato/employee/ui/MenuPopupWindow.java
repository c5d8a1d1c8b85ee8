/*
 * Builds one of several popups from a single class, with the menuType integer choosing layout,
 * list and behaviour: 1 is a picture chooser with three buttons, 2 a three-column tag grid, 4 a
 * company list placed under an anchor, and 8 a drop-down of icon items. initContentView builds the
 * view for that type and configurePopup wraps it. showMenu, onItemClick and dismiss then each
 * branch again on the same type. Button taps and company rows go to a MenuActionListener. Tag taps
 * toggle entries in selectedTags, which joinSelectedTags later joins. Type 8 rows report their
 * position through a MenuItemClickListener held by each row holder.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.Company;
import cn.rallato.employee.bean.MenuBean;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuPopupWindow<T> extends PopupWindow implements View.OnClickListener, SwipeItemClickListener {

    private View contentView;
    private Context context;

    private MenuActionListener menuCallback;

    /**
     * Set only in the constructors, and every later branch depends on it matching the view that
     * initContentView built.
     */
    private int menuType;
    /**
     * Id of the current company. Type 4 passes it to each company row so the matching row is
     * highlighted; it stays 0 with the constructor that does not take it.
     */
    private int companyId;
    /**
     * Fixed labels copied into tagList by the first two constructors; they become the cells of the
     * type 2 grid.
     */
    private String[] menuItems = {"商标注册", "商标设计", "商标其它", "专利申请", "专利缴费", "专利其它", "软著登记", "版权其他", "项 目"};
    private MenuItemClickListener itemClickListener;

    /**
     * Tags the user has toggled on, in tap order; showMenu and dismiss clear it.
     */
    private List<String> selectedTags = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    /**
     * Rows for types 4 and 8: Company objects for 4 and MenuBean objects for 8, as the row holders
     * cast them.
     */
    private List<Object> items;

    /**
     * Defaults that configurePopup applies unless a constructor overrides them.
     */
    private int popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    private int popupWidth = WindowManager.LayoutParams.MATCH_PARENT;

    MenuPopupWindow(Context context, int menuType) {
        this.context = context;
        this.menuType = menuType;
        tagList.addAll(Arrays.asList(menuItems));
        initContentView();
        configurePopup();
    }

    public MenuPopupWindow(Context context, List<Object> objList, int menuType, int companyId, int height){
        this.context = context;
        this.menuType = menuType;
        tagList.addAll(Arrays.asList(menuItems));
        this.items = objList;
        this.companyId = companyId;
        // Unless EmptyUtils.isEmpty reports the given height as empty, it replaces the
        // WRAP_CONTENT default.
        if(!EmptyUtils.isEmpty(height)){
            popupHeight = height;
        }
        // The fields are assigned before initContentView because it passes items and companyId
        // into the adapter.
        initContentView();
        LogUtil.debug("lucky","companyID:" + companyId);
        configurePopup();
    }

    /**
     * This constructor does not fill tagList, so a type 2 tag grid built here has no tags.
     */
    public MenuPopupWindow(Context context,List<Object> objList, int menuType,int width,MenuItemClickListener listener){
        this.context = context;
        this.menuType = menuType;
        this.popupWidth = width;
        this.items = objList;
        // Stored before initContentView, which hands it to the type 8 adapter and from there to
        // each row holder.
        this.itemClickListener = listener;
        initContentView();
        LogUtil.debug("lucky","companyID:" + companyId);
        configurePopup();
    }

    private void initContentView() {
        switch (menuType) {
            case 1: // picture selector
                contentView = LayoutInflater.from(context).inflate(R.layout.picture_selector_layout, null);
                contentView.findViewById(R.id.id_btn_take_photo).setOnClickListener(this);
                contentView.findViewById(R.id.id_btn_select).setOnClickListener(this);
                contentView.findViewById(R.id.id_btn_cancelo).setOnClickListener(this);
                break;
            case 2: // tag selector
                contentView = LayoutInflater.from(context).inflate(R.layout.tag_selector_layout, null);
                contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
                contentView.findViewById(R.id.btn_sure).setOnClickListener(this);

                SwipeMenuRecyclerView contentRv = (SwipeMenuRecyclerView) contentView.findViewById(R.id.content_recyclerview);
                contentRv.setLayoutManager(new GridLayoutManager(context, 3));

                contentRv.addItemDecoration(new cn.rallato.employee.ui.adapter.DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.recycle_divider));
                contentRv.setSwipeItemClickListener(this);
                // The grid shows tagList, so onItemClick can map an adapter position straight to a
                // tag string.
                contentRv.setAdapter(new MenuAdapter(context, tagList, 17, companyId));
                break;
            case 4: // company (work) selector
                contentView = LayoutInflater.from(context).inflate(R.layout.work_select_layout, null);
                contentView.findViewById(R.id.out_lly).setOnClickListener(this);
                SwipeMenuRecyclerView workRy = (SwipeMenuRecyclerView) contentView.findViewById(R.id.top_work_select);
                workRy.setLayoutManager(new LinearLayoutManager(context));
                workRy.addItemDecoration(new cn.rallato.employee.ui.adapter.DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
                workRy.setSwipeItemClickListener(this);
                // Each company row receives companyId when created so it can compare its own
                // company against it.
                workRy.setAdapter(new MenuAdapter(context, items, 18, companyId));
                break;
            case 8: // customer drop-down menu
                contentView = LayoutInflater.from(context).inflate(R.layout.customer_pop_menu,null,false);
                RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.customer_pop_recyclerview);
                rv.addItemDecoration(new DividerItemDecoration(context.getResources().getColor(R.color.color_white_50),-1,context.getResources().getDimensionPixelSize(R.dimen.item_seat_1),0));
                rv.setLayoutManager(new WrapContentLinearLayoutManager(context));
                // Type 8 gets no swipe item listener; its rows handle their own clicks in
                // MenuItemViewHolder.
                rv.setAdapter(new MenuAdapter(context,items,19,itemClickListener));
                break;
        }
    }

    @Override
    public void dismiss() {
        // Clears the selection and restores the unselected style on each currently attached cell,
        // because TagViewHolder binds only text and keeps no selection state.
        if (menuType == 2) {
            selectedTags.clear();
            RecyclerView tagRv = (RecyclerView) contentView.findViewById(R.id.content_recyclerview);
            for (int i = 0; i < tagRv.getChildCount(); i++) {
                TextView tagText = (TextView) tagRv.getChildAt(i).findViewById(R.id.tag_text);
                tagText.setBackgroundResource(R.drawable.text_bg);
                tagText.setTextColor(context.getResources().getColor(R.color.color_444));
            }
        }
        // Type 4 notifies the callback before the window closes; other types close without
        // notifying it.
        if(menuType == 4){
            if(menuCallback != null){
                menuCallback.onDismiss();
            }
            super.dismiss();
        }else{
            super.dismiss();
        }

    }

    private void configurePopup() {
        setContentView(contentView);
        setWidth(popupWidth);
        setHeight(popupHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_0000)));
    }

    public void showMenu(View anchor) {
        if (isShowing()) {
            return;
        }
        // The selection is reset on every fresh show, so tags chosen in an earlier showing are
        // dropped.
        selectedTags.clear();
        int[] location = new int[2];

        switch (menuType) {
            case 4:
                anchor.getLocationOnScreen(location);
                // Places the popup at the screen's left edge just below the anchor. For example,
                // an anchor whose top is at y 200 with height 96 puts the popup's top at y 296.
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
                break;
            case 8:
                // gap shifts the drop-down left. With pop_menu_width 300, an anchor 100 wide and
                // padding 20, gap is 180, so the popup starts 180 px left of the anchor; if it is
                // 300 wide, it ends 20 px past the anchor's right edge.
                int gap = context.getResources().getDimensionPixelSize(R.dimen.pop_menu_width) - anchor.getWidth() - context.getResources().getDimensionPixelSize(R.dimen.pop_menu_padding);
                showAsDropDown(anchor,-gap,0);
                break;
            default:
                // Types 1 and 2 appear at the bottom, centered horizontally.
                showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
        }


    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        LogUtil.debug("lucky","onItemClick111:" + view.getClass());
        // Only the position is logged here; tagList is read inside the type 2 branch.
        LogUtil.debug("tag", "onItemClick position:" + adapterPosition);
        switch (menuType){
            case 2:
                String currentString = tagList.get(adapterPosition);
                LogUtil.debug("tag", "onItemClick:" + currentString);

                // Toggles by string equality: a tag already in selectedTags is removed and its
                // cell restyled as unselected; otherwise it is added and highlighted.
                if (selectedTags.contains(currentString)) {
                    view.findViewById(R.id.tag_text).setBackgroundResource(R.drawable.text_bg);
                    ((TextView) view.findViewById(R.id.tag_text)).setTextColor(context.getResources().getColor(R.color.color_444));
                    selectedTags.remove(currentString);
                } else {
                    view.findViewById(R.id.tag_text).setBackgroundResource(R.drawable.text_bg_selected);
                    ((TextView) view.findViewById(R.id.tag_text)).setTextColor(context.getResources().getColor(R.color.white));
                    selectedTags.add(currentString);
                }

                break;
            case 4:
                if(menuCallback != null){
                    // The row position travels in the view's tag, so the callback can tell which
                    // company was chosen from the view alone.
                    view.setTag(adapterPosition);
                    menuCallback.setOnItemClick(view);
                }
                break;
        }
    }

    /**
     * Joins the selection in tap order with the separator character. With A, then B, then C
     * selected it returns A、B、C; with nothing selected it returns an empty string.
     */
    String joinSelectedTags() {
        Log.i("tag", "" + selectedTags.size());
        if (selectedTags != null && selectedTags.size() > 0) {
            int size = selectedTags.size();
            StringBuilder select = new StringBuilder();
            for (int index = 0; index < size; index++) {
                // The last element gets no trailing separator.
                if (index == size - 1) {
                    select.append(selectedTags.get(index));
                } else {
                    select.append(selectedTags.get(index));
                    select.append("、");
                }
            }

            LogUtil.debug("lucky","selectstr:" + select.toString());
            return select.toString();
        }
        return "";
    }

    public void setMenuCallback(MenuActionListener callback) {
        this.menuCallback = callback;
    }


    @Override
    public void onClick(View v) {
        // The picture buttons (type 1), cancel and confirm (type 2) and the outside area (type 4)
        // all arrive here; the callback distinguishes them by the view.
        if(menuCallback != null){
            LogUtil.debug("lucky","onItemClick:" + v.getId());
            menuCallback.setOnItemClick(v);
        }
    }

    public interface MenuActionListener {
        void setOnItemClick(View view);
        void onDismiss();
    }


    /**
     * Lets MenuAdapter bind any holder with one call; each implementing holder casts the item to
     * its own bean type.
     */
    interface ItemBinder {
        <T> void bindItem(T bean);
    }

    public interface MenuItemClickListener{
        void onItemClick2(int position);
    }


    /**
     * One adapter serves types 2, 4 and 8; the viewType given at construction fixes the holder for
     * every row.
     */
    static class MenuAdapter<T> extends RecyclerView.Adapter {
        private List<Object> items;
        private Context context;
        private int viewType;
        private int companyId;
        /**
         * Set only by the constructor that takes a listener; the other constructor leaves it null.
         */
        private MenuItemClickListener listener;

        MenuAdapter(Context context, List<Object> items, int viewType, int companyId) {
            this.items = items;
            this.context = context;
            this.viewType = viewType;
            this.companyId = companyId;

        }

        MenuAdapter(Context context,List<Object> items,int viewType,MenuItemClickListener listener){
            this.items = items;
            this.context = context;
            this.viewType = viewType;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // View types other than 17, 18 and 19 yield no holder.
                switch (viewType) {
                    case 18: // company item
                        return new CompanyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.work_select_item, parent, false), companyId);
                    case 17: // tag item
                        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false));
                    case 19: // customer menu item
                        return new MenuItemViewHolder(context,LayoutInflater.from(context).inflate(R.layout.menu_item_layout,parent,false),listener);
                    default:
                        return null;
                }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Stores the position so MenuItemViewHolder.onClick can read it back when the row is
            // tapped.
            holder.itemView.setTag(position);
            ((ItemBinder) holder).bindItem(items.get(position));
        }

        @Override
        public int getItemViewType(int position) {

                // Returns the constructor's viewType for every row, so all rows in one list share
                // one holder type.
                switch (viewType) {
                    case 18:
                        return 18;
                    case 17:
                        return 17;
                    case 19:
                        return 19;
                    default:
                        return super.getItemViewType(position);
                }

        }

        @Override
        public int getItemCount() {
            // A null or empty item list gives zero rows.
            return (null != items && items.size() > 0) ? items.size() : 0;
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        TextView label;

        TagViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tag_text);
        }

        @Override
        public <T> void bindItem(T bean) {
            // Items must be strings here, as tagList holds.
            label.setText((String) bean);
        }
    }

    static class CompanyViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

        ImageView icon;
        TextView title;
        ImageView stateIcon;
        private int companyId;
        private ColorStateList defaultTitleColors;
        Context context;


        CompanyViewHolder(Context context, View itemView, int currentCompanyId) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.select_item_image);
            title = (TextView) itemView.findViewById(R.id.select_item_title);
            // Keeps the layout's own text colors so that a recycled row that was highlighted can
            // be restored to them.
            defaultTitleColors = title.getTextColors();
            stateIcon = (ImageView) itemView.findViewById(R.id.select_item_state);
            companyId = currentCompanyId;
            this.context = context;

        }


        @Override
        public <T> void bindItem(T bean) {
            Company company = (Company) bean;
            LogUtil.warn("lucky","bean.getCompanyId():" + company.getCompanyId() + " companyID:" +companyId + "&" + company.getCompanyPortrait());
            // The selected state sets the highlight color; other rows get the layout's color back.
            if (company.getCompanyId() == companyId) {
                title.setTextColor(0xff457fe6);
                stateIcon.setVisibility(View.VISIBLE);
            } else if(company.getCompanyId() != companyId){
                title.setTextColor(defaultTitleColors);
                stateIcon.setVisibility(View.GONE);
            }

            title.setText(company.getCompanyName());

            // Loads the company's portrait path, appended to a fixed base address, into the icon.
            Glide.with(context).load("https://assets.example/" + company.getCompanyPortrait()).into(icon);
        }
    }

    static class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,ItemBinder{

        ImageView icon;
        TextView label;
        Context context;
        private MenuItemClickListener listener;
        View divider;
        MenuItemViewHolder(Context context,View itemView,MenuItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // The whole row is the click target, with no swipe listener involved.
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.menu_item_image);
            label = (TextView) itemView.findViewById(R.id.menu_item_text);
            divider = (View) itemView.findViewById(R.id.space_line);
            this.context = context;
        }

        @Override
        public <T> void bindItem(T bean) {
            MenuBean menutem = (MenuBean) bean;
            // getMenuResid is used as a drawable resource id.
            icon.setImageResource(menutem.getMenuResid());
            label.setText(menutem.getMenuStrId());
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // Reports the position stored at bind time. Nothing is reported when no listener
                // was supplied, which is the case unless the type 8 constructor provided one.
                listener.onItemClick2(Integer.parseInt(itemView.getTag().toString()));
            }
        }
    }

}
