/*
 * Shows a station's poles as item_terminal_list cards, each with a status label, a circular
 * progress ring in a status colour, code, power and connector label. Charge percentage and
 * remaining minutes come from the pole's order and appear only for connector type 4 in status 3. A
 * null list becomes an empty one, so getItemCount returns 0. Each row's binding sits in a try, so
 * an exception is logged under the tag trException and leaves that card partly bound instead of
 * stopping the list.
 */
package com.syderia.rec.modular.worklist.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.component.component.CircularProgressView;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.modular.worklist.model.StationDetailModel;

import java.util.ArrayList;
import java.util.List;

public class TerminalListAdapter extends RecyclerView.Adapter<TerminalListAdapter.GoodsItemHolder> {

    private List<StationDetailModel.PoleList> poles;
    private Context context;

    public TerminalListAdapter(Context mContext, List<StationDetailModel.PoleList> poles) {
        this.context = mContext;
        // A non-null list is kept as the same object the caller passed.
        this.poles = poles == null ? new ArrayList<>() : poles;
    }

    @NonNull
    @Override
    public GoodsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new GoodsItemHolder(LayoutInflater.from(context).inflate(R.layout.item_terminal_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsItemHolder holder, int position) {
        if (poles != null && !poles.isEmpty()) {
            try {
                final StationDetailModel.PoleList pole = poles.get(position);
                int poleStatus = pole.getPoleStatus();
                final StationDetailModel.Order order = pole.getOrder();
                // With no order, remainTime stays null and later shows as an empty string before
                // the minutes suffix.
                final String remainTime = order == null ? null : order.getRemainTime();
                //当前soc，当前用户充电SOC，从充电桩订单信息 中取
                int soc = 0;
                try {
                    soc = (int) Double.parseDouble(order.getSoc());
                }catch (Exception e){

                }
                // Status 1, 2 and every unmatched value draw a full ring at 100 in their own
                // colour; only status 3 sets a background colour and draws soc as the progress.
                if (poleStatus == 1) {
                    holder.poleStatusView.setText("故障");
                    holder.poleStatusView.setTextColor(ContextCompat.getColor(context, R.color.color_EB7044));
                    holder.progressView.setProgColor(R.color.color_EB7044);
                    holder.progressView.setProgress(100);
                } else if (poleStatus == 2) {
                    holder.poleStatusView.setText("空闲");
                    holder.poleStatusView.setTextColor(ContextCompat.getColor(context, R.color.color_65B37F));
                    holder.progressView.setProgColor(R.color.color_65B37F);
                    holder.progressView.setProgress(100);
                } else if (poleStatus == 3) {
                    holder.poleStatusView.setText("充电中");
                    holder.poleStatusView.setTextColor(ContextCompat.getColor(context, R.color.color_4287E4));
                    holder.progressView.setProgColor(R.color.color_4287E4);
                    holder.progressView.setBackColor(R.color.color_e5e5e5);
                    holder.progressView.setProgress(soc);
                } else {
                    holder.poleStatusView.setText("离线");
                    holder.poleStatusView.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E8E));
                    holder.progressView.setProgColor(R.color.color_8E8E8E);
                    holder.progressView.setProgress(100);
                }
                holder.codeView.setText(StringUtils.nullToEmpty(pole.getCode()));
                // KW is appended after nullToEmpty, so a missing power shows KW alone.
                holder.powerView.setText(StringUtils.nullToEmpty(pole.getPower()) + "KW");
                int connectorType = pole.getConnectorType();
                // Only connector type 4 gets the first label and icon_kuai; every other value gets
                // the second label and icon_man.
                if (connectorType == 4) {
                    holder.connectorTypeView.setText("直流快充");
                    holder.iconView.setImageResource(R.mipmap.icon_kuai);
                } else {
                    holder.connectorTypeView.setText("交流慢充");
                    holder.iconView.setImageResource(R.mipmap.icon_man);
                }
                // Both conditions must hold to show soc and minutes, e.g. connector type 4 in
                // status 2 shows dashes; the else branch also clears old values on a reused card.
                if (connectorType == 4 && poleStatus == 3) {
                    holder.socView.setText(soc + "%");
                    holder.remainTimeView.setText(StringUtils.nullToEmpty(remainTime) + "分钟");
                } else {
                    holder.socView.setText("-");
                    holder.remainTimeView.setText("-");
                }
            }catch (Exception e){
                Log.e("trException",e.toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        return poles.size();
    }


    /**
     * Holds one card's views, looked up once when the holder is created.
     */
    public class GoodsItemHolder extends RecyclerView.ViewHolder {

        // 终端状态
        private TextView poleStatusView;
        //progress
        private CircularProgressView progressView;
        //编号
        private TextView codeView;
        //功率
        private TextView powerView;
        //连接类型
        private TextView connectorTypeView;
        //图标
        private ImageView iconView;
        private TextView socView;
        private TextView remainTimeView;

        public GoodsItemHolder(@NonNull View itemView) {
            super(itemView);

            progressView = itemView.findViewById(R.id.cv_poleStatus);
            poleStatusView = itemView.findViewById(R.id.tv_poleStatus);
            codeView = itemView.findViewById(R.id.tv_code);
            powerView = itemView.findViewById(R.id.tv_power);
            connectorTypeView = itemView.findViewById(R.id.tv_ConnectorType);
            iconView = itemView.findViewById(R.id.iv_icon);
            socView = itemView.findViewById(R.id.tv_soc);
            remainTimeView = itemView.findViewById(R.id.tv_remainTime);
        }
    }
}
