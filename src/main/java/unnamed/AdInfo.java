/*
 * Reads one JSON object from the stream and keeps it whole, along with its ad_html, ad_base_url
 * and ad_json entries; absent keys leave those fields null.
 */
package unnamed;

import android.util.JsonReader;

import org.json.JSONObject;

public final class AdInfo {
   public final JSONObject response;
   public final String adHtml;
   public final String adBaseUrl;
   public final JSONObject adJson;

   public AdInfo(JsonReader reader) {
      this.response = JsonUtils.readObject(reader);
      this.adHtml = this.response.optString("ad_html", null);
      this.adBaseUrl = this.response.optString("ad_base_url", null);
      this.adJson = this.response.optJSONObject("ad_json");
   }
}
