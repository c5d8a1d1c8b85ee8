/*
 * Shows a list of ShowPoiInfo places, each with the name and address of a Baidu map PoiInfo, and
 * tracks one selected entry whose row shows a check icon. Rows report taps through
 * ItemClickLisener, using the position stored in the row's tag. poiItemClickView moves the
 * selection by rewriting each item's show flag and refreshing the list, and getCurrentPoi returns
 * the selected place. The icon's visibility is decided by the show flag stored on each
 * ShowPoiInfo, not by the holder.
 */
package cn.rallato.employee.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ShowPoiInfo;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiInfoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private  ItemClickLisener lisener;
    private  List<ShowPoiInfo>  poiInfoList  =  new ArrayList<ShowPoiInfo>();
    /**
     * Holds at most one entry, because poiItemClickView clears it before adding and addPoiInfoList
     * empties it.
     */
    private  List<ShowPoiInfo>  selectedList  =  new ArrayList<ShowPoiInfo>();

    public PoiInfoAdapter(Context context,ItemClickLisener lisener){
        this.mContext  =  context;
        this.lisener = lisener;
        selectedList.clear();
    }


    /**
     * Replaces all rows and drops the selection, whereas updatePoiInfoList appends rows and keeps
     * the current selection.
     */
    public  void  addPoiInfoList(List<ShowPoiInfo> poiLists){
        poiInfoList.clear();
        selectedList.clear();
        poiInfoList.addAll(poiLists);
        notifyDataSetChanged();
    }

    public  void  updatePoiInfoList(List<ShowPoiInfo>  poiInfoList){
        this.poiInfoList.addAll(poiInfoList);
        notifyDataSetChanged();
    }

    public void poiItemClickView(View view, int postion){
        ShowPoiInfo currentPoi = poiInfoList.get(postion);
        // Tapping the entry that is already selected leaves the selection unchanged, and any other
        // tap replaces it; for example, tapping row 4 after row 1 leaves only row 4 in
        // selectedList.
        if (!selectedList.contains(currentPoi)){
            selectedList.clear();
            currentPoi.setShow(true);
            selectedList.add(currentPoi);
        }

        /**
         * 只有选中项显示打勾，其余项清除打勾
         */
        for (ShowPoiInfo showPoiInfo : poiInfoList){
            // Every item's flag is rewritten, so the previously checked item is cleared. The
            // contains check relies on ShowPoiInfo.equals.
            if (selectedList.contains(showPoiInfo)){
                showPoiInfo.setShow(true);
            } else{
                showPoiInfo.setShow(false);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier poiItemClickView call; with an empty selection, get(0) throws
     * IndexOutOfBoundsException.
     */
    public PoiInfo  getCurrentPoi(){
        return  selectedList.get(0).getPoiInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view  =   LayoutInflater.from(mContext).inflate(R.layout.adapter_poi_item , parent , false);
        PoiHolderView  holderView  =   new PoiHolderView(view , lisener);
        return  holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag carries the position that PoiHolderView.onClick reports.
        holder.itemView.setTag(position);
        PoiHolderView  holderView  =  (PoiHolderView) holder;
        holderView.setData(poiInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return poiInfoList.size();
    }

    public  static class  PoiHolderView  extends RecyclerView.ViewHolder implements View.OnClickListener {
        private  TextView titleTextView;
        private  TextView addressTextView;
        //是否选中
        private ImageView stateImageView;
        private  ItemClickLisener   lisener;

        public PoiHolderView(View itemView , ItemClickLisener lisener) {
            super(itemView);
            initView();
            itemView.setOnClickListener(this);
            this.lisener  =  lisener;
        }

        private void initView() {
            titleTextView  =  (TextView) itemView.findViewById(R.id.poi_title);
            addressTextView =  (TextView) itemView.findViewById(R.id.poi_address);
            stateImageView  =   (ImageView) itemView.findViewById(R.id.poi_state);
        }

        public  void setData(ShowPoiInfo  showPoiInfo){
            // A null entry returns early, leaving the recycled row showing whatever it held
            // before.
            if (showPoiInfo == null){
                return;
            }
            if (showPoiInfo.isShow()){
                stateImageView.setVisibility(View.VISIBLE);
            } else{
                stateImageView.setVisibility(View.GONE);
            }
            PoiInfo  poiInfo  =    showPoiInfo.getPoiInfo();
            titleTextView.setText(poiInfo.name);
            addressTextView.setText(poiInfo.address);

        }

        @Override
        public void onClick(View v) {
            if (lisener != null){
                // Reads the position from the tag set in onBindViewHolder; if no listener was
                // given, the tap is ignored.
                lisener.itemClickView(v , Integer.parseInt(itemView.getTag().toString()));
            }

        }
    }
}
