/*
 * Binds charging records from a shared list to item_records_consumption rows in a RecyclerView.
 * GoodsItemHolder looks up the row's views once, when the row is created. onBindViewHolder copies
 * the record's serial, cost, three degree values, and start and end times into those views. It
 * also fills in the pole code and station name, reading them through nested objects that may be
 * null.
 */
package com.syderia.rec.modular.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.modular.order.model.ListUserChargingRecordModel;

import java.util.List;

public class RecordsConsumptionAdapter extends RecyclerView.Adapter<RecordsConsumptionAdapter.GoodsItemHolder> {

    public Context context;
    public List<ListUserChargingRecordModel.Rows> data;

    public RecordsConsumptionAdapter(Context context, List<ListUserChargingRecordModel.Rows> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public GoodsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView adds it itself, and
        // the parent's context replaces the one passed to the constructor.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_records_consumption, parent, false);
        return new GoodsItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsItemHolder holder, int position) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Every text view is set on each bind, so a recycled holder shows only the current
        // record's values.
        ListUserChargingRecordModel.Rows row = data.get(position);
        holder.number.setText(StringUtils.nullToEmpty(row.getChargingSerial()));
        holder.cost.setText(StringUtils.nullToEmpty(row.getCost()));

        holder.peakDegree.setText(StringUtils.nullToEmpty(row.getPeakDegree()));
        holder.flatDegree.setText(StringUtils.nullToEmpty(row.getFlatDegree()));

        holder.valleyDegree.setText(StringUtils.nullToEmpty(row.getValleyDegree()));
        holder.startWhen.setText(StringUtils.nullToEmpty(row.getStartWhen()));
        holder.endWhen.setText(StringUtils.nullToEmpty(row.getEndWhen()));

        // When pole is null, the code view is cleared, so a recycled holder does not keep the
        // text from the row it showed before. The same holds for station and the name view.
        ListUserChargingRecordModel.Pole pole = row.getPole();
        if (pole != null) {
            holder.code.setText(StringUtils.nullToEmpty(pole.getCode()));
        } else {
            holder.code.setText("");
        }

        ListUserChargingRecordModel.Station station = row.getStation();
        if (station != null) {
            holder.name.setText(StringUtils.nullToEmpty(station.getName()));
        } else {
            holder.name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so rows the owning view adds are counted
        // once it notifies the adapter.
        return data.size();
    }

    public class GoodsItemHolder extends RecyclerView.ViewHolder {

        public TextView number;
        public TextView cost;
        public TextView peakDegree;
        public TextView flatDegree;
        public TextView valleyDegree;
        public TextView startWhen;
        public TextView endWhen;
        public TextView code;

        public TextView name;
        public ImageView tag;

        public GoodsItemHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_number);
            tag = itemView.findViewById(R.id.iv_tag);
            cost = itemView.findViewById(R.id.tv_cost);
            // Field names and view IDs differ here: peakDegree fills tv_peakPrice, flatDegree
            // fills tv_feeDescribe and valleyDegree fills tv_valleyPrice. A change to the layout
            // must follow the IDs, not the field names.
            peakDegree = itemView.findViewById(R.id.tv_peakPrice);
            flatDegree = itemView.findViewById(R.id.tv_feeDescribe);
            valleyDegree = itemView.findViewById(R.id.tv_valleyPrice);
            name = itemView.findViewById(R.id.tv_name);
            startWhen = itemView.findViewById(R.id.tv_startWhen);
            endWhen = itemView.findViewById(R.id.tv_endWhen);
            code = itemView.findViewById(R.id.tv_code);
        }
    }
}
