package unnamed;

import android.view.View;

import com.alvatia.shipinfo.R;

/** View binding holder; kind 2 is MainActivity's: root, toolbar holder, drawer, navigation view. */
public final class FilterBarBinding {
    public final Object root;
    public final Object toolbarHolder;
    public final Object drawer;
    public final Object navView;
    public final int kind;

    public FilterBarBinding(Object root, Object toolbarHolder, Object drawer, Object navView, int kind) {
        this.root = root;
        this.toolbarHolder = toolbarHolder;
        this.drawer = drawer;
        this.navView = navView;
        this.kind = kind;
    }

    /** The vessel list's filter bar: its root and the country and region chips. */
    public Object filterBar;
    public Object countryButton;
    public Object regionButton;

    public static FilterBarBinding bind(View view) {
        FilterBarBinding binding = new FilterBarBinding(view, null, null, null, 12);
        binding.filterBar = view;
        binding.countryButton = view.findViewById(R.id.expand_search_country);
        binding.regionButton = view.findViewById(R.id.expand_search_region);
        return binding;
    }
}
