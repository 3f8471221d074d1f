package unnamed;

/** Receives the country (flag) picked in CountryFilterDialog. */
public interface CountrySelectListener {
    void onCountrySelected(ListItemModel country);
}
