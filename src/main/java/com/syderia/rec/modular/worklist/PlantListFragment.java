/*
 * Lists a station's charge poles in a vertical RecyclerView, using the pole list of the bean
 * passed in through newInstance. Without a bean or pole list the list is left with no adapter.
 */
package com.syderia.rec.modular.worklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseFragment;
import com.syderia.rec.modular.worklist.adapter.TerminalListAdapter;
import com.syderia.rec.modular.worklist.model.StationDetailModel;

import java.util.List;

public class PlantListFragment extends ReverseTreasureBaseFragment implements View.OnClickListener {

    private RecyclerView terminalRecycler;
    private TerminalListAdapter terminalAdapter;
    private StationDetailModel.JsonRootBean stationDetail;

    /**
     * Builds the same "data" argument Bundle as PlantDetailsFragment, so both tabs can share one
     * bean.
     */
    public static PlantListFragment newInstance(StationDetailModel.JsonRootBean data) {
        PlantListFragment fragment = new PlantListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_terminal_list, null);
    }

    @Override
    public void initView() {
        terminalRecycler = rootView.findViewById(R.id.rv_list);
    }

    @Override
    public void initArguments() {
        // Gives null when no "data" argument was set, which initData treats as nothing to show.
        stationDetail = (StationDetailModel.JsonRootBean) getArguments().getSerializable("data");
    }

    @Override
    public void initData() {
        try{
            // A missing bean or pole list returns early, leaving the RecyclerView with no layout
            // manager or adapter.
            if(stationDetail==null)return;
            List<StationDetailModel.PoleList> poleList = stationDetail.getPoleList();
            if(poleList==null)return;
            // The adapter is given the activity and the pole list straight from the bean; any
            // exception during setup is swallowed and the list stays empty.
            terminalAdapter = new TerminalListAdapter(getActivity(),poleList);
            terminalRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            terminalRecycler.setAdapter(terminalAdapter);
        }catch (Exception e){}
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
