/*
 * Shows a mixed list of department headers and employee contacts in a RecyclerView.
 * getItemViewType picks the row kind from each item's class, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder stores the position as the row's tag, then hands the item to
 * the holder through DepartmentItemBinder. Both holders read that tag back to choose their top
 * margin, and the contact holder also uses it to report phone and message taps to the
 * DepartmentItemClickListener. The value given to setSelectedPosition is passed to every bind and
 * marks the position of the first contact row.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.views.SubTextView;

import java.util.List;

/**
 * 描述： 部门列表适配器
 */

public class DepartmentAdapter extends RecyclerView.Adapter {

    /**
     * These two fields are initialised with constants and declared final, so they can serve as
     * switch labels in onCreateViewHolder.
     */
    private final int departmentViewType = 1;
    private final int contactViewType = 2;
    /**
     * Passed to each holder's bind as departmentCounts, where the contact holder treats it as the
     * position where contacts start. It starts at 0, so until it is set, position 0 counts as the
     * first contact.
     */
    private int selectedPosition = 0;
    Context context;
    /**
     * Held as given, not copied, so changes the caller makes to the list show after the next
     * notify call.
     */
    List<Object> items;
    private LayoutInflater inflater;
    private DepartmentItemClickListener listener;

    public DepartmentAdapter(Context context, List<Object> items, DepartmentItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // -1 comes back only when the list is empty.
        int type = -1;
        if (items.size() <= 0) {
            return type;
        }
        // A CompanyPartBean becomes a department row. Any other entry, including null, becomes a
        // contact row, and a null contact is drawn with dashes.
        if (items.get(position) instanceof CompanyPartBean) {
            return departmentViewType;
        } else {
            return contactViewType;
        }
    }

    /**
     * Rebinds every row, because changing the value moves the top margin from the old first
     * contact to the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case departmentViewType:
                return new DepartmentHeaderViewHolder(context, inflater.inflate(R.layout.department_adapter_item, parent, false));
            case contactViewType:
                return new ContactViewHolder(context, inflater.inflate(R.layout.structure_contact_item_layout, parent, false), listener);
        }

        // Any other view type yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
            return;
        }
        // The tag must be set before bind, because both holders parse it back as their position to
        // pick margins, and the contact holder reads it again on clicks.
        holder.itemView.setTag(position);
        ((DepartmentItemBinder) holder).bind(items.get(position), selectedPosition);

    }

    @Override
    public int getItemCount() {
        return EmptyUtils.isEmpty(items) ? 0 : items.size();
    }

    static class DepartmentHeaderViewHolder extends RecyclerView.ViewHolder implements DepartmentItemBinder {
        private Context context;
        SubTextView departmentText;

        DepartmentHeaderViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            departmentText = (SubTextView) itemView.findViewById(R.id.item_tv);
        }

        @Override
        public <T> void bind(T t, int departmentCounts) {
            // The row at position 0 gets no top margin and every later header gets the nomal_top_1
            // spacing. Both branches set the margin because a recycled view keeps the previous
            // row's value.
            int tag = Integer.parseInt(itemView.getTag().toString());
            //第一个不加上边距，其他添加上边距
            if (0 != tag) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            CompanyPartBean data = (CompanyPartBean) t;
            // The text is the department name followed by the member count in parentheses, e.g. 12
            // members gives "name(12)"; the count goes through StringUtils.valueOrDash first.
            departmentText.setText(data.getDepartName() + "("
                    + StringUtils.valueOrDash(data.getMembers() + "") + ")");
        }
    }


    /**
     * Contact row with an avatar, name, role line and two action icons. The holder listens to both
     * icons itself and forwards taps with the row position.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder implements DepartmentItemBinder, View.OnClickListener {

        @BindView(R.id.item_head_iv)
        ImageView itemHeadIv;
        @BindView(R.id.item_head_tv)
        TextView itemHeadTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_company_tv)
        TextView itemCompanyTv;
        @BindView(R.id.item_phone_iv)
        ImageView itemPhoneIv;
        @BindView(R.id.item_message_iv)
        ImageView itemMessageIv;
        private Context context;
        private DepartmentItemClickListener listener;

        public ContactViewHolder(Context context, View itemView, DepartmentItemClickListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemPhoneIv.setOnClickListener(this);
            itemMessageIv.setOnClickListener(this);
        }

        @Override
        public <T> void bind(T t, int departmentCounts) {
            LogUtil.debug("lucky", "departmentCounts:" + departmentCounts);
            int tag = Integer.parseInt(itemView.getTag().toString());
            //第一个联系人添加上边距，其他不加
            if (departmentCounts == tag) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.nomal_top_1);
                itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
            EmployeeItemBean data = (EmployeeItemBean) t;
            // A null item shows dashes, including the role line, and hides the image avatar.
            if (data == null) {
                // CommonUtils picks the circle background from the row position, so the colour
                // follows the position rather than the person.
                itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(context,tag));
                itemHeadTv.setVisibility(View.VISIBLE);
                itemHeadIv.setVisibility(View.GONE);
                itemHeadTv.setText("-");
                itemNameTv.setText("-");
                itemCompanyTv.setText("-");
                return;
            }
            String name = data.getEmployeeName();
            itemNameTv.setText(name);
            // Each branch sets the visibility of both head views, so a recycled row never shows
            // both initials and an old image.
            if (EmptyUtils.isEmptyText(data.getHeadPortrait())) {
                itemHeadTv.setVisibility(View.VISIBLE);
                itemHeadTv.setBackground(CommonUtils.getCircleDrawable4(context,tag));
                // Without a portrait the last two characters of the name are shown, e.g. a
                // four-character name shows characters 3 and 4; a null name leaves it empty.
                if (name != null && name.length() > 2) {
                    String code = name.substring(name.length() - 2, name.length());
                    itemHeadTv.setText(code);
                } else {
                    // A name of two or fewer characters is shown whole.
                    itemHeadTv.setText(name);
                }
                itemHeadTv.setVisibility(View.VISIBLE);
                itemHeadIv.setVisibility(View.GONE);
            } else {
                itemHeadTv.setVisibility(View.GONE);
                // The launcher icon is shown while the image loads and if loading fails, and the
                // loaded image is cropped to a circle.
                RequestOptions err = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                Glide.with(context).load(data.getHeadPortrait())
                        .apply(err)
                        .apply(RequestOptions.circleCropTransform())
                        .into(itemHeadIv);
                itemHeadIv.setVisibility(View.VISIBLE);
            }

            itemCompanyTv.setVisibility(View.VISIBLE);
            // The role line shows the role name after StringUtils.valueOrDash.
            itemCompanyTv.setText(StringUtils.valueOrDash(data.getRoleName()));
        }

        @Override
        public void onClick(View view) {
            // With no listener the tap is only logged.
            if(listener == null){
               LogUtil.debug("lucky","--lisenner---null--");
               return;
            }
            // The position comes from the tag set at the last bind, so it matches the item this
            // row currently shows.
            int tag = Integer.parseInt(itemView.getTag().toString());
            switch (view.getId()) {
                case R.id.item_message_iv:
                    listener.onMessageClick(view, tag);
                    break;
                case R.id.item_phone_iv:
                    listener.onPhoneClick(view, tag);
                    break;
            }
        }
    }

    /**
     * Lets onBindViewHolder bind either holder with a single cast; a holder that did not implement
     * it would fail that cast.
     */
    interface DepartmentItemBinder {
        <T> void bind(T t, int departmentCounts);
    }

    /**
     * Callback for the contact row's icons, where position is the tapped row's adapter position.
     */
    public interface DepartmentItemClickListener {
        void onPhoneClick(View view, int position);

        void onMessageClick(View view, int position);
    }
}
