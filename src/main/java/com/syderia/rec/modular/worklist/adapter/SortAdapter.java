/*
 * Lists sorting options from item_sorting, showing a flag icon and a highlight colour on options
 * whose isChoice is true, and passes each tapped option to a listener. The adapter itself never
 * changes isChoice, so a tap changes the display only after the models are updated and the adapter
 * is notified to rebind.
 */
package com.syderia.rec.modular.worklist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.modular.worklist.model.HomeSortingModel;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.GoodsItemHolder> {

    private List<HomeSortingModel> items;
    private Context context;


    /**
     * The listener is stored for every holder's click handler and is called directly on each tap,
     * so it must not be null.
     */
    public SortAdapter(Context mContext, onClickItemLister listener, List<HomeSortingModel> items) {
        this.context = mContext;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GoodsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, replacing the one given to the constructor.
        context = parent.getContext();
        return new GoodsItemHolder(LayoutInflater.from(context).inflate(R.layout.item_sorting,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsItemHolder holder, int position) {
        if (items != null && !items.isEmpty()) {
            final HomeSortingModel item = items.get(position);
            holder.nameView.setText(StringUtils.nullToEmpty(item.getName()));
            // Both branches set flag visibility and text colour, so a reused holder never keeps
            // the previous row's highlight; #579FCF marks a chosen option, #323232 the others.
            if (item.isChoice()){
                holder.flagView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(Color.parseColor("#579FCF"));
            }else {
                holder.flagView.setVisibility(View.GONE);
                holder.nameView.setTextColor(Color.parseColor("#323232"));
            }

            // The tap hands over the bound model itself, not its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class GoodsItemHolder extends RecyclerView.ViewHolder {

        //图标
        private ImageView flagView;
        //名字
        private TextView nameView;

        public GoodsItemHolder(@NonNull View itemView) {
            super(itemView);

            flagView = itemView.findViewById(R.id.iv_flag);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Callback through which the adapter reports the tapped option.
     */
    public interface onClickItemLister {
        void onItemClick(HomeSortingModel item);
    }

    private onClickItemLister listener;
}
