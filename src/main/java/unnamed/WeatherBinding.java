package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvatia.shipinfo.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.card.MaterialCardView;

import org.json.JSONObject;

import java.util.Locale;

/**
 * The map screen's weather panel (a card with air and water temperature, pressure, wind, gust,
 * waves and their direction, and the time of the report). load asks the server for the weather
 * at a point ({VpsServerV4}/extra/weather.php?lat=&lon=) and shows the answer in the card.
 */
public final class WeatherBinding {
    public final TextView airTemp;
    public final TextView pressure;
    public final TextView updated;
    public final TextView waterTemp;
    public final TextView waveDir;
    public final TextView waves;
    public final TextView wind;
    public final TextView windGust;
    public final MaterialCardView card;

    public WeatherBinding(TextView airTemp, TextView pressure, TextView updated, TextView waterTemp, TextView waveDir,
            TextView waves, TextView wind, TextView windGust, MaterialCardView card) {
        this.airTemp = airTemp;
        this.pressure = pressure;
        this.updated = updated;
        this.waterTemp = waterTemp;
        this.waveDir = waveDir;
        this.waves = waves;
        this.wind = wind;
        this.windGust = windGust;
        this.card = card;
    }

    /** Fetches the weather at the point off the main thread; the panel opens with it once it is there. */
    public void load(LatLng point) {
        String url = String.format(Locale.US, "%s/weather.php?lat=%.4f&lon=%.4f", new Accumulator().portsUrl, point.latitude, point.longitude);
        new Thread(() -> {
            String answer = BaseHandler.httpGet(url);
            card.post(() -> show(answer));
        }).start();
    }

    /** Fills the panel from the server's answer and shows it; without an answer the panel stays closed. */
    public void show(String answer) {
        JSONObject weather;
        try {
            weather = new JSONObject(answer);
        } catch (Exception e) {
            return;
        }
        Context context = card.getContext();
        airTemp.setText(context.getString(R.string.weather_air, weather.optDouble("air_t")));
        waterTemp.setText(context.getString(R.string.weather_water, weather.optDouble("water_t")));
        pressure.setText(context.getString(R.string.weather_pressure, weather.optInt("pressure")));
        wind.setText(context.getString(R.string.weather_wind, weather.optDouble("wind"), weather.optInt("wind_dir")));
        windGust.setText(context.getString(R.string.weather_gust, weather.optDouble("gust")));
        waves.setText(context.getString(R.string.weather_waves, weather.optDouble("waves")));
        waveDir.setText(context.getString(R.string.weather_wave_dir, weather.optInt("wave_dir")));
        updated.setText(context.getString(R.string.weather_updated, UriUtils.formatDate(weather.optLong("ts") * 1000L, context, true, 0)));
        card.setAlpha(1f);
        card.setTranslationY(0f);
        card.setVisibility(View.VISIBLE);
    }
}
