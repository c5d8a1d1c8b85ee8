/*
 * Lists uploaded certificates, one row per SignCustomerPictureBean, or a single empty-state row
 * when the list is null or empty. Each row shows the document type, uploader and upload time. Its
 * picture and PDF links report the row position to the listeners the caller registers with the two
 * setters. getItemCount, getItemViewType and onCreateViewHolder all key off the same empty check
 * and the -1 view type, so empty mode and data mode never mix for one list state.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.SignCustomerPictureBean;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.StringUtils;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter{

    Context context;
    /**
     * Held by reference. The adapter reads it on every count and bind, so any change needs a
     * notify call.
     */
    List<Object> items;
    OnPictureClickListener pictureListener;
    OnPdfClickListener pdfListener;

    /**
     * Both listeners must be set before a link is tapped, because the click handlers call them
     * directly.
     */
    public void setPictureListener(OnPictureClickListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setPdfListener(OnPdfClickListener pdfListener) {
        this.pdfListener = pdfListener;
    }

    /**
     * -1 cannot collide with view type 0, which data rows get from the superclass.
     */
    private int emptyViewType = -1;

    public CertificateAdapter(Context context, List<Object> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list shows exactly one empty-state row, matching getItemCount returning 1;
        // a null list is treated as empty.
        if(EmptyUtils.isEmpty(items)){
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == emptyViewType){
            View emptyView = LayoutInflater.from(context).inflate(R.layout.adapter_empty_message, parent, false);
            return new EmptyViewHolder(context, emptyView, 24);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.certificate_adapter_item, parent, false);
            return new ViewHolder(context, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyState();
        }else{
            ViewHolder viewHolder = (ViewHolder) holder;
            // The cast assumes every entry is a SignCustomerPictureBean.
            viewHolder.fillData((SignCustomerPictureBean) items.get(position));
            holder.itemView.setTag(position);
            ((ViewHolder) holder).checkPictureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pictureListener.onClick3(v, position);
                }
            });
            ((ViewHolder) holder).checkPdfTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdfListener.onClick2(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return EmptyUtils.isEmpty(items) ? 1 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;

        @BindView(R.id.certificate_name_tv)
        TextView certificateNameTv;     //证件名称

        @BindView(R.id.up_name_tv)
        TextView upNameTv;    //上传人

        @BindView(R.id.up_time_tv)
        TextView upTimeTv;   //上传时间

        @BindView(R.id.check_picture_tv)
        TextView checkPictureTv;   //查看图片

        @BindView(R.id.check_pdf_tv)
        TextView checkPdfTv;   //查看pdf

        ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each value falls back to a dash through valueOrDash. The uploader and upload time get
         * fixed label prefixes.
         */
        public void fillData(SignCustomerPictureBean bean){
            certificateNameTv.setText(StringUtils.valueOrDash(bean.getDocTypeName()));
            upNameTv.setText("上传人："+StringUtils.valueOrDash(bean.getCreateUserName()));
            upTimeTv.setText("上传时间："+StringUtils.valueOrDash(bean.getCreateTime()));
        }
    }


    public interface OnPictureClickListener{
        void onClick3(View view, int i);
    }

    public interface OnPdfClickListener{

        void onClick2(View view, int i);
    }


}
