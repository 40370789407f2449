/*
 * Binds a list of station rows into cards inflated from item_home, filling text, picture, flag
 * icon and block visibility from each row, and opens PlantDetailsActivity when a card is tapped.
 * Binding reads static fields of WorkListFragment for the coordinates and two station ids, so
 * those fields decide whether the distance block shows, which flag icon appears and what the click
 * bundle carries. The row list is kept as the same object that was passed in. The context is
 * replaced with the parent's context each time a holder is created, and the click handler casts
 * that context to ReverseTreasureBaseActivity to navigate.
 */
package com.syderia.rec.modular.worklist.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.component.utils.ImageLoader;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.modular.worklist.PlantDetailsActivity;
import com.syderia.rec.modular.worklist.WorkListFragment;
import com.syderia.rec.modular.worklist.model.ListOrdinaryStationModel;
import com.syderia.rec.utils.Utils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.GoodsItemHolder> {

    /**
     * Backing rows, stored as the reference passed in; a position from the RecyclerView indexes
     * straight into it.
     */
    private List<ListOrdinaryStationModel.Rows> stationList;
    /**
     * Used for image loading and as the navigation host in the click handler; onCreateViewHolder
     * overwrites the constructor value.
     */
    private Context context;

    public HomeAdapter(Context mContext, List<ListOrdinaryStationModel.Rows> stationList) {
        this.context = mContext;
        this.stationList=stationList;
    }

    @NonNull
    @Override
    public GoodsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation, image loading and the later cast in the click handler all use this parent
        // context rather than the one given to the constructor.
        context = parent.getContext();
        return new GoodsItemHolder(LayoutInflater.from(context).inflate(R.layout.item_home,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsItemHolder holder, int position) {
        // A null or empty list makes binding do nothing, leaving the holder's views untouched.
        if (stationList != null && !stationList.isEmpty()) {
            final ListOrdinaryStationModel.Rows station = stationList.get(position);
            ImageLoader.getInstance().load(context, holder.picView, station.getPic1(), 0);
            holder.nameView.setText(StringUtils.nullToEmpty(station.getName()));
            holder.addressView.setText(StringUtils.nullToEmpty(station.getAddress()));
            holder.businessHoursView.setText(StringUtils.nullToEmpty(station.getBusinessHours()));
            holder.chargePriceView.setText(Utils.formatTwoDecimalString(station.getChargePrice()));
            holder.idleDcCountView.setText(StringUtils.nullToEmpty(station.getIdleDCCount()));
            // Pole counts are joined to an empty string, so the text is never null; a count of 3
            // shows as 3 and a count of 0 as 0.
            holder.dcPoleCountView.setText(StringUtils.nullToEmpty(""+station.getDcPoleCount()));
            holder.acPoleCountView.setText(StringUtils.nullToEmpty(""+ station.getAcPoleCount()));
            holder.idleAcCountView.setText(StringUtils.nullToEmpty(station.getIdleACCount() ));
            holder.feeDescribeView.setText(StringUtils.nullToEmpty(station.getFeeDescribe()));
            // The km suffix is added after nullToEmpty, so a missing distance shows just km.
            holder.distanceView.setText(StringUtils.nullToEmpty(station.getDistance()) + "km");
            // The distance block shows only when both shared coordinates are above zero; longitude
            // 0 with latitude 30 hides it, as does any negative value.
            if (WorkListFragment.longitude <= 0 || WorkListFragment.latitude <= 0){
                holder.distanceLayout.setVisibility(View.GONE);
            }else {
                holder.distanceLayout.setVisibility(View.VISIBLE);
            }
            // boutiqueIdTwo is checked first, so a station matching both ids gets icon_home_di;
            // resource 0 clears the icon so a reused holder drops the previous row's flag.
            if (station.getId().equals(WorkListFragment.boutiqueIdTwo)){
                holder.flagView.setImageResource(R.mipmap.icon_home_di);
            }else if (station.getId().equals(WorkListFragment.boutiqueIdOne)){
                holder.flagView.setImageResource(R.mipmap.icon_home_near);
            }else {
                holder.flagView.setImageResource(0);
            }

            // Each charge block shows only for a positive pole count, and both branches set
            // visibility so a reused holder never keeps the last row's state.
            if (station.getDcPoleCount() <= 0){
                holder.fastChargeLayout.setVisibility(View.GONE);
            }else {
                holder.fastChargeLayout.setVisibility(View.VISIBLE);
            }

            if (station.getAcPoleCount() <=0){
                holder.slowChargeLayout.setVisibility(View.GONE);
            }else {
                holder.slowChargeLayout.setVisibility(View.VISIBLE);
            }
            // The listener captures the row bound here, but reads the static coordinates at tap
            // time, so the bundle carries the location current when the card is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("stationId",station.getId());
                    bundle.putDouble("longitude",WorkListFragment.longitude);
                    bundle.putDouble("latitude",WorkListFragment.latitude);
                    ((ReverseTreasureBaseActivity)context).navigateToWithBundle(PlantDetailsActivity.class,bundle);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return stationList.size();
    }


    /**
     * Holds one item_home card's views, looked up once when the holder is created so binding does
     * no lookups.
     */
    public class GoodsItemHolder extends RecyclerView.ViewHolder {

        private TextView distanceView;
        private TextView nameView;
        private TextView addressView;
        //图标
        private ImageView flagView;
        //图片
        private ImageView picView;
        private TextView businessHoursView;
        private TextView chargePriceView;
        private TextView idleDcCountView;
        private TextView dcPoleCountView;
        private TextView acPoleCountView;
        private TextView idleAcCountView;
        private TextView feeDescribeView;
        private LinearLayout distanceLayout;

        private LinearLayout slowChargeLayout;

        private LinearLayout fastChargeLayout;

        public GoodsItemHolder(@NonNull View itemView) {
            super(itemView);

            flagView = itemView.findViewById(R.id.iv_flag);
            picView = itemView.findViewById(R.id.iv_pic);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            businessHoursView = itemView.findViewById(R.id.tv_businessHours);
            chargePriceView = itemView.findViewById(R.id.tv_chargePrice);
            idleDcCountView = itemView.findViewById(R.id.tv_idleDCCount);
            dcPoleCountView = itemView.findViewById(R.id.tv_dcPoleCount);
            acPoleCountView = itemView.findViewById(R.id.tv_acPoleCount);
            idleAcCountView = itemView.findViewById(R.id.tv_idleACCount);
            feeDescribeView = itemView.findViewById(R.id.tv_feeDescribe);
            distanceView = itemView.findViewById(R.id.tv_distance);
            // ll_rigth wraps the distance text; ll_man and ll_kuai are the blocks shown or hidden
            // by the AC and DC pole counts.
            distanceLayout = itemView.findViewById(R.id.ll_rigth);
            slowChargeLayout =itemView.findViewById(R.id.ll_man);
            fastChargeLayout = itemView.findViewById(R.id.ll_kuai);
        }

    }
}
