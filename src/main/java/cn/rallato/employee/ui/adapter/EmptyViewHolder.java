/*
 * Shows a placeholder image and message for a list with no data. The placeholder kind is fixed
 * when the holder is built. showEmptyState, called from an adapter's onBindViewHolder, maps that
 * kind through a switch to an image and a string resource, loads the image with Glide and sets the
 * text.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.rallato.employee.R;
import cn.rallato.employee.util.LogUtil;

/**
 * 描述： 数据为空的ViewHolder
 */

public class EmptyViewHolder   extends RecyclerView.ViewHolder {

    @BindView(R.id.adapter_empty_textview)
    TextView emptyTextView;
    @BindView(R.id.adapter_empty_image)
    ImageView emptyImageView;
    private Context context;
    /**
     * Selects the placeholder in showEmptyState; EnterpriseAdapter passes 18 and 19.
     */
    private int emptyType;

    public EmptyViewHolder(Context context, View itemView,int emptyType) {
        super(itemView);
        this.context = context;
        this.emptyType = emptyType;
        ButterKnife.bind(this, itemView);
    }

    public void showEmptyState(){
        // These defaults stay for 18, which changes only the text, and for 23 and 25, which change
        // nothing.
        int imageId = R.mipmap.icon_search_empty;
        int strId = R.string.empty_search_no_data;
        switch (emptyType){
            case 16:
                imageId = R.mipmap.icon_empty_message;
                strId = R.string.empty_message_txt;
                break;
            case 17:
                imageId = R.mipmap.icon_empty_client_recoder;
                strId = R.string.empty_latent_txt;
                break;
            case 18:
                strId = R.string.empty_search_history;
                break;
            case 19:
                imageId = R.mipmap.icon_empty_company_info;
                strId = R.string.empty_enterprise_query;
                break;
            case 20:
                imageId = R.mipmap.icon_empty_brand_case;
                strId = R.string.empty_brandcase;
                break;
            case 21:
                imageId = R.mipmap.icon_empty_order;
                strId = R.string.empty_order;
                break;
            case 22:
                imageId = R.mipmap.icon_empty_flow_recoder;
                strId = R.string.empty_flow_recoder;
                break;
            case 23:
            case 25:
                break;
            case 24:
                imageId = R.mipmap.icon_empty_nomal;
                strId = R.string.enprise_nodata_message;
                break;
            // Any value without its own case, including 0, falls back to the launcher icon and the
            // empty_picture text.
            default:
                imageId = R.mipmap.ic_launcher;
                strId = R.string.empty_picture;
                break;
        }
        // Glide loads the drawable by its resource id into the image view.
        Glide.with(context).load(imageId).into(emptyImageView);
        LogUtil.debug("lucky", "-strId-->>" + strId);
        if (strId != -1) {
            emptyTextView.setText(strId);
        }
    }
}
