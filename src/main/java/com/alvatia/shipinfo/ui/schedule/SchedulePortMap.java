/*
 * Shows a port's schedule on the near-me map screen. In onCreate a non-blank LOCODE argument
 * starts LoadPortSchedule in a coroutine tied to the fragment's lifecycle, with a fresh
 * ResultHolder. The map observes portObservers only once onMapReady runs, so any value posted
 * earlier is delivered to the NearMeCallback when that observer attaches. The view is also given
 * its background colour.
 */
package com.alvatia.shipinfo.ui.schedule;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.nearme.NearMeFragment;
import com.google.android.gms.maps.GoogleMap;

import kotlin.text.StringsKt;
import unnamed.CoroutineBuilders;
import unnamed.LoadPortSchedule;
import unnamed.MapManagerBinding;
import unnamed.NearMeCallback;
import unnamed.ObserverAdapter;
import unnamed.ResultHolder;

public final class SchedulePortMap extends NearMeFragment {

    /**
     * LiveData the map listens to from onMapReady onward, observed with the view lifecycle owner
     * so delivery stops when the view is destroyed.
     */
    public final MutableLiveData portObservers = new MutableLiveData();


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ResultHolder schedule = new ResultHolder();
        // Missing arguments or a missing key both give null, and then no schedule is loaded.
        String locode = this.getArguments() != null ? this.getArguments().getString("LOCODE") : null;

        // A blank code such as "  " is treated like a missing one and skips the load.
        if (locode != null && !StringsKt.isBlank(locode)) {
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new LoadPortSchedule(locode, schedule, this, null), 3);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Read after the super call because that call is what creates the binding.
        MapManagerBinding view = rootBinding;
        ConstraintLayout mapRoot = (ConstraintLayout) view.root;
        Resources resources = getResources();

        // Runs after super.onCreateView, which must have set binding by then.
        mapRoot.setBackground(resources.getDrawable(R.color.background_color, null));

        return root;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        portObservers.observe(getViewLifecycleOwner(), new ObserverAdapter(new NearMeCallback(this, (byte) 16), (byte) 18));
    }
}
