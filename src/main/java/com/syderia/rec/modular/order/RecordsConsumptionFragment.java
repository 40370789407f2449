/*
 * Hosts a RecordsConsumptionFragmentView inflated from fragment_records_consumption, in the same
 * way RechargeFragment hosts its view. newInstance stores navId in the arguments, which this class
 * does not read, and an event of type 2 calls setLoading(false) on the view.
 */
package com.syderia.rec.modular.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.easy.component.subscription.EasyBaseSubscription;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseFragment;

import org.greenrobot.eventbus.Subscribe;

public class RecordsConsumptionFragment extends ReverseTreasureBaseFragment implements View.OnClickListener {

	public RecordsConsumptionFragmentView fragmentView;


	/**
	 * Kept public and empty so the framework can recreate the fragment; the navId travels in the
	 * arguments Bundle.
	 */
	public RecordsConsumptionFragment() {
	}

	public static RecordsConsumptionFragment newInstance(String navId) {
		RecordsConsumptionFragment fragment = new RecordsConsumptionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("navId", navId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initToolbar() {
		// Looked up here, so fragmentView stays null until initToolbar has run.
		fragmentView = rootView.findViewById(R.id.rv_content);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_records_consumption, null);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {

	}

	@Subscribe
	@Override
	public void onEventMainThread(EasyBaseSubscription event) {
		// Dereferences fragmentView, so type-2 events must arrive only after initToolbar.
		if (event.type == 2) {
			fragmentView.setLoading(false);
		}
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initPresenters() {

	}


	@Override
	public void onClick(View v) {

	}
}
