/*
 * Shows a full-width popup at the bottom of the screen where the user toggles labels in a
 * three-column grid, then confirms or cancels. The popup, its adapter and the item-click handler
 * all share one selectedLabels list. onItemClick adds or removes labels and restyles the tapped
 * cell, and onBindViewHolder reads the same list so rebound cells show the right state. showMenu
 * and dismiss both clear that list, so the caller must read getSelectedLabels before dismissing.
 * Cancel and confirm taps go to the OnLabelClickListener set through setItemClickListener.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.LabelBean;
import cn.rallato.employee.util.LogUtil;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LabelPopupWindow extends PopupWindow implements View.OnClickListener, SwipeItemClickListener {

    private View contentView;
    /**
     * The constructor replaces this with the caller's list. The adapter is built on the same list,
     * so a position from onItemClick indexes it directly.
     */
    private List<LabelBean> labels = new ArrayList<>();
    private Context context;
    /**
     * Shared by reference with the adapter's selected field, so clearing or changing it here
     * changes what the next bind shows.
     */
    private List<LabelBean> selectedLabels = new ArrayList<>();
    private OnLabelClickListener listener;
    private LabelAdapter adapter;

    LabelPopupWindow(Context context, List<LabelBean> labels) {
        this.context = context;
        this.labels = labels;
        // initContentView must run first, because configurePopup passes contentView to
        // setContentView and showMenu uses the adapter it creates.
        initContentView();
        configurePopup();
    }

    private void initContentView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.tag_selector_layout, null);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_sure).setOnClickListener(this);

        SwipeMenuRecyclerView contentRv = (SwipeMenuRecyclerView) contentView.findViewById(R.id.content_recyclerview);
        contentRv.setLayoutManager(new GridLayoutManager(context, 3));

        contentRv.addItemDecoration(new cn.rallato.employee.ui.adapter.DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.recycle_divider));
        contentRv.setSwipeItemClickListener(this);
        adapter = new LabelAdapter(context, labels);
        // Hands over the list itself rather than a copy, so toggles in onItemClick and clears in
        // showMenu are seen by onBindViewHolder.
        adapter.selected = selectedLabels;
        contentRv.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        // Cleared before the window closes, so any list obtained from getSelectedLabels is empty
        // afterwards.
        selectedLabels.clear();
        super.dismiss();
    }

    private void configurePopup() {
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    void showMenu(View anchor) {
        // A second call while the popup is visible is ignored, so the selection is not reset under
        // the user.
        if (isShowing()) {
            return;
        }
        selectedLabels.clear();
        // Rebinds every cell against the now-empty list, so cells highlighted in an earlier
        // showing return to the unselected look.
        adapter.notifyDataSetChanged();
        showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        LogUtil.debug("lucky", "onItemClick111:" + view.getClass());
        LabelBean currentLabel = labels.get(adapterPosition);
        // contains relies on LabelBean equality. Tapping a selected label unselects it, and the
        // cell is restyled directly without waiting for a rebind.
        if (selectedLabels.contains(currentLabel)) {
            view.findViewById(R.id.tag_text).setBackgroundResource(R.drawable.text_bg);
            ((TextView) view.findViewById(R.id.tag_text)).setTextColor(context.getResources().getColor(R.color.color_444));
            selectedLabels.remove(currentLabel);
        } else {
            view.findViewById(R.id.tag_text).setBackgroundResource(R.drawable.text_bg_selected);
            ((TextView) view.findViewById(R.id.tag_text)).setTextColor(context.getResources().getColor(R.color.white));
            selectedLabels.add(currentLabel);
        }

    }


    List<LabelBean> getSelectedLabels() {
        // Returns the live list in tap order; read it before dismiss, which clears it.
        return selectedLabels;
    }

    void setItemClickListener(OnLabelClickListener callback) {
        this.listener = callback;
    }


    @Override
    public void onClick(View v) {
        // Both cancel and confirm arrive here, and the listener tells them apart by the view, for
        // example its id.
        if (listener != null) {
            LogUtil.debug("lucky", "onItemClick:" + v.getId());
            listener.setOnItemClick(v);
        }
    }

    public interface OnLabelClickListener {
        void setOnItemClick(View view);
    }

    static class LabelAdapter extends RecyclerView.Adapter {
        private List<LabelBean> labels;
        private Context context;
        List<LabelBean> selected;

        public LabelAdapter(Context context, List<LabelBean> labels) {
            this.labels = labels;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LabelViewHolder labelHolder = (LabelViewHolder) holder;
            labelHolder.bindLabel(labels.get(position));
            // A null selected list shows every cell as unselected.
            boolean isSelected = selected != null && selected.contains(labels.get(position));
            labelHolder.label.setBackgroundResource(isSelected ? R.drawable.text_bg_selected : R.drawable.text_bg);
            labelHolder.label.setTextColor(context.getResources().getColor(isSelected ? R.color.white : R.color.color_444));
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // A null or empty label list gives zero rows.
            return (null != labels && labels.size() > 0) ? labels.size() : 0;
        }
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        LabelViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tag_text);
        }

        public void bindLabel(LabelBean bean) {
            label.setText(bean.getLabelName());
        }
    }
}
