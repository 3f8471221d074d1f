/*
 * Holds one vessel's position and voyage data. Position, activity, timestamp and rank are fixed at
 * construction. Speed, draught, destination, ETA values, report time and navigation status can be
 * overwritten from a JSON string by updateFromJson. Helpers format a coordinate as degrees and
 * decimal minutes, tell whether the timestamp is more than three hours old, and test whether
 * navStatus is 1, 5 or 16.
 */
package unnamed;

import java.util.Arrays;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class ShipInfo {
   public final double latitude;
   public final double longitude;
   public double speed;
   public double course;
   public int navStatus;
   public final boolean active;
   public final long timestamp;
   public String positionInfo;
   public double draught;
   public String destination;
   public long eta;
   public long etaLt;
   public long reported;
   public final int rank;

   // mask has a bit set for each trailing parameter left at its default value
   public ShipInfo(double latitude, double longitude, String positionInfo, double speed, double course, int navStatus, boolean active, long timestamp, String positionInfo2, double draught, String destination, long eta, long etaLt, int rank, int mask) {
      // Bits 512, 1024, 2048, 4096 and 16384 reset draught, destination, eta, etaLt and rank to 0,
      // empty, 0, 0 and -1. No other mask bit changes anything here.
      if ((mask & 512) != 0) {
         draught = 0.0D;
      }

      if ((mask & 1024) != 0) {
         destination = "";
      }

      if ((mask & 2048) != 0) {
         eta = 0L;
      }

      if ((mask & 4096) != 0) {
         etaLt = 0L;
      }

      if ((mask & 16384) != 0) {
         rank = -1;
      }

      this.latitude = latitude;
      this.longitude = longitude;
      this.speed = speed;
      this.course = course;
      this.navStatus = navStatus;
      this.active = active;
      this.timestamp = timestamp;
      this.positionInfo = positionInfo2;
      this.draught = draught;
      this.destination = destination;
      this.eta = eta;
      this.etaLt = etaLt;
      // reported starts at 0 whatever the arguments are, and updateFromJson sets it from the rep
      // key.
      this.reported = 0L;
      this.rank = rank;
   }

   public static String formatCoordinate(int coord, double value) {
      String format;
      // coord 0 picks N or S, and coord 1 picks E or W, by the sign of value; any other coord
      // gives no suffix. A negative zero counts as N or E, because its signum is not -1.
      if (coord != 0) {
         if (coord != 1) {
            format = "";
         } else if (Math.signum(value) == -1.0D) {
            format = "W";
         } else {
            format = "E";
         }
      } else if (Math.signum(value) == -1.0D) {
         format = "S";
      } else {
         format = "N";
      }

      Object[] args = new Object[1];
      double abs = Math.abs(value);
      // Example: -12.5 with coord 0 gives 12 degrees and 0.5 × 60 = 30.00 minutes, so the result
      // is 12°30.00S.
      int degrees = (int)Math.floor(abs);
      args[0] = (abs - (double)degrees) * 60.0D;
      // The minutes are formatted with two decimals in the default locale's number format.
      String minutes = String.format("%1.2f", Arrays.copyOf(args, 1));
      StringBuilder builder = new StringBuilder();
      builder.append(degrees);
      builder.append((char)176);
      builder.append(minutes);
      builder.append(format);
      return builder.toString();
   }

   public final void updateFromJson(String json) {
      // Null or blank input leaves every field unchanged.
      if (json != null && !StringUtils.isBlank(json)) {
         try {
            JSONObject eta = new JSONObject(json);
            // A missing key or a wrong type throws a JSONException, which is caught below. Fields
            // assigned before the throw keep their new values, so the object can end up partly
            // updated.
            this.speed = eta.getDouble("speed");
            this.draught = eta.getDouble("draught");
            this.eta = eta.getLong("eta");
            this.etaLt = eta.getLong("eta_lt");
            String dest = eta.getString("dest");
            this.destination = dest;
            this.reported = eta.getLong("rep");
            if (eta.has("status")) {
               int status = eta.getInt("status");
               // A new status is taken only if it falls in the same group as the current one.
               // While the status is 1, 5 or 16, only another of those is accepted; otherwise only
               // 0, 2 to 4 or 6 to 15 are accepted. For example, a current 0 with a received 5
               // keeps 0, and any other value is ignored.
               if (this.navStatus != status) {
                  if (this.isAtAnchorOrMoored()) {
                     switch (status) {
                        case 1:
                        case 5:
                        case 16:
                           this.navStatus = status;
                        default:
                     }
                  } else {
                     switch (status) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                           this.navStatus = status;
                        case 1:
                        case 5:
                        case 16:
                     }
                  }
               }
            }

            // The pos: prefix marks that the source was already appended, so later updates do not
            // append it again.
            if (!StringsKt.startsWith(this.positionInfo, "pos:", false)) {
               this.positionInfo = "pos:" + this.positionInfo + ", eta:" + eta.getString("src");
            }
         } catch (Exception e) {
            Logger3.logMessage("eta object error: ", e.getLocalizedMessage(), "Ship Info");
         }

      }
   }

   public final boolean isStale() {
      long now = System.currentTimeMillis();
      long time = this.timestamp;
      // values below this bound are in seconds rather than milliseconds
      if (time < 2524600800L) {
         time *= 1000L;
      }

      // 10,800,000 ms is three hours. For example, a timestamp of 1,000,000,000 is below the
      // bound, so it is read as seconds and becomes 1,000,000,000,000 ms before the comparison.
      return now - time > 10800000;
   }

   public final boolean isAtAnchorOrMoored() {
      boolean result;
      if (this.navStatus != 5 && this.navStatus != 1 && this.navStatus != 16) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }
}
