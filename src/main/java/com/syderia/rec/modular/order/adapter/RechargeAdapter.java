/*
 * Binds recharge records from a shared list to item_recharge rows in a RecyclerView.
 * GoodsItemHolder looks up the six views once per inflated row. onBindViewHolder then fills them
 * from the record at the given position and turns the status and type codes into fixed text.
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
import com.syderia.rec.modular.order.model.ListUserRechargeRecordModel;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.GoodsItemHolder> {

    public Context context;
    public List<ListUserRechargeRecordModel.Rows> data;

    public RechargeAdapter(Context context, List<ListUserRechargeRecordModel.Rows> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public GoodsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context replaces the one passed to the constructor, and the row is inflated
        // with attachToRoot false because the RecyclerView attaches it itself.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false);
        return new GoodsItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsItemHolder holder, int position) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Every view is set on each bind, so a recycled holder does not keep text or drawables
        // from a row it showed before.
        ListUserRechargeRecordModel.Rows row = data.get(position);
        holder.number.setText(StringUtils.nullToEmpty(row.getNumber()));
        holder.amount.setText(StringUtils.nullToEmpty(row.getAmount()));
        holder.createdWhen.setText(StringUtils.nullToEmpty(row.getCreatedWhen()));
        String status = row.getStatus();
        // Because the literal is on the left, a null status takes the else branch. Only "1" counts
        // as success and puts shape_order_list_lv behind the status text and in the tag image; any
        // other value shows "失败" with shape_order_list_red.
        if ("1".equals(status)) {
            holder.status.setText("成功");
            holder.status.setBackgroundResource(R.drawable.shape_order_list_lv);
            holder.tag.setImageResource(R.drawable.shape_order_list_lv);
        } else {
            holder.status.setText("失败");
            holder.status.setBackgroundResource(R.drawable.shape_order_list_red);
            holder.tag.setImageResource(R.drawable.shape_order_list_red);
        }
        String type = row.getType();
        // Type "1" shows "支付宝" and "4" shows "微信"; any other code, null included, shows "充值成功".
        if ("1".equals(type)) {
            holder.type.setText("支付宝");
        } else if ("4".equals(type)) {
            holder.type.setText("微信");
        } else {
            holder.type.setText("充值成功");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list held by reference, so rows added to it are counted once the
        // owner notifies the adapter.
        return data.size();
    }

    public class GoodsItemHolder extends RecyclerView.ViewHolder {

        public TextView number;
        public TextView type;
        public TextView amount;
        public TextView createdWhen;
        public TextView status;
        public ImageView tag;

        public GoodsItemHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_number);
            type = itemView.findViewById(R.id.tv_type);
            amount = itemView.findViewById(R.id.tv_amount);
            createdWhen = itemView.findViewById(R.id.tv_createdWhen);
            status = itemView.findViewById(R.id.tv_status);
            tag = itemView.findViewById(R.id.iv_tag);
        }
    }
}
