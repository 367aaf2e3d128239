/*
 * Shows snapshots in a grid through ImageGridAdapter, built from the call id and screen size
 * carried by the sticky CallInfoEvent the activity posts.
 */
package com.landalia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cot_pro.R;
import com.landalia.activity.CallInfoEvent;
import com.landalia.adapter.ImageGridAdapter;
import de.greenrobot.event.EventBus;

public class ImageScreenFragment extends Fragment {
	ImageGridAdapter adapter;
	int width, height;
	String callId;
	GridView gridView;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_image_screen,
				container, false);
		context = getActivity();
		// Registering for the sticky event delivers the last CallInfoEvent into onEvent right
		// away, so callId, width and height are filled before the adapter is built below; without
		// it the adapter gets null and zeros.
		EventBus.getDefault().registerSticky(this);
		gridView = (GridView) rootView.findViewById(R.id.gv_list_grid);
		adapter = new ImageGridAdapter(context, callId, width, height, 2);
		gridView.setAdapter(adapter);
		return rootView;
	}

	public void onEvent(CallInfoEvent event) {
		callId = event.callId;
		width = event.width;
		height = event.height;
	}

	@Override
	public void onStop() {
		// Unregistering here pairs with the registration in onCreateView.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

}
