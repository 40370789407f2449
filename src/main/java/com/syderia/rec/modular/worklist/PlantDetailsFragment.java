/*
 * Shows a station's fee breakdown from the bean passed in through newInstance. The valley, flat,
 * peak and service fees are formatted into their fields, then the current-price line is filled
 * from whichever tier Utils.currentTimePeriod reports, with a matching time-range label.
 */
package com.syderia.rec.modular.worklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseFragment;
import com.syderia.rec.modular.worklist.model.StationDetailModel;
import com.syderia.rec.utils.Utils;

public class PlantDetailsFragment extends ReverseTreasureBaseFragment implements View.OnClickListener {

    private TextView chargePriceText,valleyPriceText, flatPriceText,// 费用
            peakPriceText, serviceFeeText,// 服务费
            timeFlagText;

    private StationDetailModel.JsonRootBean stationDetail;

    /**
     * The bean travels as a Serializable argument, so the fragment can read it back after being
     * recreated.
     */
    public static PlantDetailsFragment newInstance(StationDetailModel.JsonRootBean data) {
        PlantDetailsFragment fragment = new PlantDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_plant_details, null);
    }

    @Override
    public void initView() {
        chargePriceText = rootView.findViewById(R.id.tv_chargePrice);
        valleyPriceText = rootView.findViewById(R.id.tv_valleyPrice);
        flatPriceText = rootView.findViewById(R.id.tv_flatPrice);
        peakPriceText = rootView.findViewById(R.id.tv_peakPrice);
        serviceFeeText = rootView.findViewById(R.id.tv_serviceFee);
        timeFlagText = rootView.findViewById(R.id.tv_time_flag);
    }

    @Override
    public void initArguments() {
        // Gives null if the fragment was built without newInstance; initData then fails in its
        // first block and returns.
        stationDetail = (StationDetailModel.JsonRootBean) getArguments().getSerializable("data");
    }

    @Override
    public void initData() {
        try{
            // The current price is blanked first, so if a later step throws it shows nothing
            // rather than stale text.
            chargePriceText.setText(StringUtils.nullToEmpty(""));
            // Any exception here, such as a null stationDetail, returns before the time-period
            // block runs.
            valleyPriceText.setText(Utils.formatTwoDecimalString(stationDetail.getValleyPrice()));
            flatPriceText.setText(Utils.formatTwoDecimalString(stationDetail.getFlatPrice()));
            peakPriceText.setText(Utils.formatTwoDecimalString(stationDetail.getPeakPrice()));
            serviceFeeText.setText(Utils.formatTwoDecimalString(stationDetail.getServiceFee()));
        }catch (Exception e){
            return;
        }
        try {
            // Period 1 maps to the valley price and 2 to the flat price; any other value falls to
            // the peak price. The method may be called twice, once per comparison.
            if(Utils.currentTimePeriod()==1)
            {
                timeFlagText.setText("(00:00~08:00)");
                chargePriceText.setText(Utils.formatTwoDecimalString( stationDetail.getValleyPrice()));
            }
            else if(Utils.currentTimePeriod()==2)
            {
                timeFlagText.setText("(12:00~17:00、21:00~24:00)");
                chargePriceText.setText(Utils.formatTwoDecimalString( stationDetail.getFlatPrice()));
            }
            else
            {
                timeFlagText.setText("(08:00~12:00、17:00~21:00)");
                chargePriceText.setText(Utils.formatTwoDecimalString( stationDetail.getPeakPrice()));
            }
        }catch (Exception e){
          // A failure here is only printed, leaving whichever texts were already set.
          e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
    }
}
