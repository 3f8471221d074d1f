package unnamed;

import android.view.View;

/**
 * Button listeners of the map screen (MapManagerFragment): 0 back to the map and 8 the vessel
 * list (the panes swap), 1 the radar (action) button, 2 and 3 the filter bar's flag and name chips
 * (the filter is cleared), 4 the help's close button (help is off for good), 5 share the map,
 * 6 the vessel button, 7 the track button.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MapManagerFragment fragment = (MapManagerFragment) target;
        switch (kind) {
            case 1:
                fragment.showInfoDialog();
                return;
            case 2:
            case 3:
                if (kind == 2) fragment.country = null;
                else fragment.searchQuery = "";
                fragment.updateVesselList();
                fragment.animateFilterBar();
                return;
            case 4:
                fragment.showHelp = false;
                fragment.helpView.setVisibility(View.GONE);
                fragment.requireContext().getSharedPreferences(PrefsNameProvider.getName(fragment.requireContext()), 0)
                        .edit().putBoolean(fragment.getPrefKey(), false).apply();
                fragment.resetButtonTimer();
                return;
            case 5:
                fragment.map.snapshot(new TaggedCallback(0, fragment)::shareImageWithLogo);
                return;
            case 6:
                fragment.onVesselSelected(fragment.selectedId);
                return;
            case 7:
                fragment.reloadData();
                return;
            default:
                fragment.toggleListView();
        }
    }
}
