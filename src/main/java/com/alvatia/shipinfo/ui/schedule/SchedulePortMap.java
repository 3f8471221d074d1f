package com.alvatia.shipinfo.ui.schedule;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.nearme.NearMeFragment;

import unnamed.Coroutines;
import unnamed.LoadPortSchedule;
import unnamed.MapBinding;
import unnamed.NearMeCallback;
import unnamed.ObserverAdapter;
import unnamed.ObserverList;
import unnamed.ResourceLocals;
import unnamed.ScheduleHolder;
import unnamed.ScopeProvider;
import unnamed.Strings;
import unnamed.mw3;

public final class SchedulePortMap extends NearMeFragment {

    public final ObserverList portObservers = new ObserverList();


    @Override
    public final void Z(Bundle bundle) {
        super.Z(bundle);

        ScheduleHolder schedule = new ScheduleHolder();
        // The code comes from the arguments bundle; with no bundle or no LOCODE key it is null and
        // no schedule load starts.
        String locode = this.w != null ? this.w.getString("LOCODE") : null;

        // Blank codes are skipped as well, so the load job only ever receives a non-blank code
        // together with the holder it fills.
        if (locode != null && !Strings.isBlank(locode)) {
            Coroutines.launch(ScopeProvider.lifecycleScope(this), null, new LoadPortSchedule(locode, schedule, this, null), 3);
        }
    }

    @Override
    public final View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.a0(inflater, container, savedInstanceState);

        MapBinding view = binding;
        ConstraintLayout mapRoot = (ConstraintLayout) view.root;
        Resources resources = M();
        ThreadLocal cache = ResourceLocals.cache;

        // Runs after super.a0, which must have set binding by then.
        mapRoot.setBackground(resources.getDrawable(R.color.background_color, null));

        return root;
    }

    @Override
    public final void z(mw3 map) {
        super.z(map);

        // Port observers are registered only once the map object has been delivered.
        portObservers.observe(P(), new ObserverAdapter(new NearMeCallback(this, (byte) 16), (byte) 18));
    }
}
