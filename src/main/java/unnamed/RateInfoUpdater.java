/*
 * Kotlin callback bound to a RateAndInfoFragment that updates its views from one kind of observed
 * value, picked by mode. A RiskInfo colours and fills the risk bar, and a RatingInfo fills the
 * rating card. A true error flag shows an error snack, and a UserRecord either opens the edit
 * screen or asks for a nickname. Every view field is checked before use, so an unbound view ends
 * the call with an exception instead of being skipped. invoke always returns Unit.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;
import com.alvatia.shipinfo.ui.settings.EditNickFragment;
import com.google.android.material.card.MaterialCardView;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RateInfoUpdater implements Function1<Object, Object> {
   // 0: risk info, 1: rating info, 2: error flag, otherwise: user account
   public final int mode;
   public final RateAndInfoFragment fragment;

   public RateInfoUpdater(RateAndInfoFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object item) {
      Unit result = Unit.INSTANCE;
      VesselInfoActivity hostActivity = null;
      RiskInfo risk;
      RatingInfo rating;
      switch(this.mode) {
         case 0:
            risk = (RiskInfo)item;
            int rate = risk.rate;
            long ts = risk.timestamp;
            String url = risk.url;
            // A rate of zero or below leaves the bar untouched, including its visibility and the
            // stored URL.
            if (rate > 0) {
               View bar = this.fragment.riskBarLayout;
               if (bar == null) {
                  Checks.throwUninitialized("riskBar");
                  throw null;
               }

               bar.setVisibility(View.VISIBLE);
               this.fragment.reviewUrl = url;
               // Three bands pick the colours and label: 0 < rate <= 35 is low, 36 to 50 is
               // medium, and above 50 is high. For example, rate 42 fails the first test, passes
               // the second and fails the third, so it gets the medium colours.
               if (rate <= 35) {
                  bar.setBackgroundColor(bar.getContext().getColor(R.color.bg_risk_low));
                  ImageView img = this.fragment.riskIcon;
                  if (img == null) {
                     Checks.throwUninitialized("riskIcon");
                     throw null;
                  }

                  img.setColorFilter(bar.getContext().getColor(R.color.tint_risk_low));
                  TextView txt = this.fragment.riskDate;
                  if (txt == null) {
                     Checks.throwUninitialized("riskRateText");
                     throw null;
                  }

                  txt.setTextColor(bar.getContext().getColor(R.color.tint_risk_low));
                  txt.setText(R.string.risk_low);
                  TextView text = this.fragment.riskText;
                  if (text == null) {
                     Checks.throwUninitialized("riskDateText");
                     throw null;
                  }

                  text.setTextColor(bar.getContext().getColor(R.color.tint_risk_low));
               }

               if (36 <= rate && rate < 51) {
                  bar.setBackgroundColor(bar.getContext().getColor(R.color.bg_risk_med));
                  ImageView img = this.fragment.riskIcon;
                  if (img == null) {
                     Checks.throwUninitialized("riskIcon");
                     throw null;
                  }

                  img.setColorFilter(bar.getContext().getColor(R.color.tint_risk_med));
                  TextView txt = this.fragment.riskDate;
                  if (txt == null) {
                     Checks.throwUninitialized("riskRateText");
                     throw null;
                  }

                  txt.setTextColor(bar.getContext().getColor(R.color.tint_risk_med));
                  txt.setText(R.string.risk_med);
                  TextView text = this.fragment.riskText;
                  if (text == null) {
                     Checks.throwUninitialized("riskDateText");
                     throw null;
                  }

                  text.setTextColor(bar.getContext().getColor(R.color.tint_risk_med));
               }

               if (rate > 50) {
                  bar.setBackgroundColor(bar.getContext().getColor(R.color.bg_risk_high));
                  ImageView img = this.fragment.riskIcon;
                  if (img == null) {
                     Checks.throwUninitialized("riskIcon");
                     throw null;
                  }

                  img.setColorFilter(bar.getContext().getColor(R.color.tint_risk_high));
                  TextView txt = this.fragment.riskDate;
                  if (txt == null) {
                     Checks.throwUninitialized("riskRateText");
                     throw null;
                  }

                  txt.setTextColor(bar.getContext().getColor(R.color.tint_risk_high));
                  txt.setText(R.string.risk_high);
                  TextView text = this.fragment.riskText;
                  if (text == null) {
                     Checks.throwUninitialized("riskDateText");
                     throw null;
                  }

                  text.setTextColor(bar.getContext().getColor(R.color.tint_risk_high));
               }

               // The timestamp is taken as seconds and multiplied by 1000 for Date. Style 3 is
               // DateFormat.SHORT in the default locale, and the one-element array is the single
               // format argument.
               String riskStr = String.format(
                  this.fragment.getString(R.string.risk_date),
                  Arrays.copyOf(
                     new Object[]{DateFormat.getDateInstance(3, Locale.getDefault()).format(new Date(ts * 1000L))}, 1
                  )
               );
               // Only this view gets the formatted date; the band blocks only recoloured it.
               TextView textx = this.fragment.riskText;
               if (textx == null) {
                  Checks.throwUninitialized("riskDateText");
                  throw null;
               }

               textx.setText(riskStr);
            }
            break;
         case 1:
            rating = (RatingInfo)item;
            // A null rating is ignored and leaves the card as it was.
            if (rating != null) {
               int votesCount = rating.votes;
               ((MaterialCardView)((FleetAdsHelper)this.fragment.binding.rateBar).contextOrHolder).setVisibility(View.VISIBLE);
               RatingBar bar = this.fragment.ratingBar;
               if (bar == null) {
                  Checks.throwUninitialized("rateBar");
                  throw null;
               }

               bar.setRating((float)rating.rating);
               String text;
               // Vote counts are shown only above five: 12 votes gives the rating label followed
               // by " (12 ", the votes label and ")", while 5 votes gives the label alone.
               if (votesCount > 5) {
                  text = this.fragment.getString(R.string.seafarer_rating) + " (" + votesCount + " " + this.fragment.getString(R.string.votes) + ")";
               } else {
                  text = this.fragment.getString(R.string.seafarer_rating);
               }

               TextView seafarerCount = this.fragment.seafarerCount;
               if (seafarerCount == null) {
                  Checks.throwUninitialized("userCount");
                  throw null;
               }

               seafarerCount.setText(text);
            }
            break;
         case 2:
            // Any value that Checks.areEqual does not match to Boolean.TRUE is ignored.
            if (Checks.areEqual((Boolean)item, Boolean.TRUE)) {
               FragmentActivity ahost = this.fragment.getActivity();
               if (ahost instanceof VesselInfoActivity) {
                  hostActivity = (VesselInfoActivity)ahost;
               } else {
                  hostActivity = null;
               }

               // The snack needs the host to be a VesselInfoActivity; in any other host the error
               // is dropped silently.
               if (hostActivity != null) {
                  hostActivity.showSnack(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
               }
            }
            break;
         default:
            UserRecord account = (UserRecord)item;
            String name = account.accountName;
            // The account name is logged at error level on every call of this branch, before the
            // id check.
            Log.e("Ship Info Users", name);
            long id = account.userId;
            // A positive id takes the edit path; zero or negative falls to the nickname dialog
            // below.
            if (id > 0L) {
               FragmentActivity ahost = this.fragment.getActivity();
               BillingActivity hb;
               if (ahost instanceof BillingActivity) {
                  hb = (BillingActivity)ahost;
               } else {
                  hb = null;
               }

               if (hb != null) {
                  // The id is stored as "AUSER_ID" in the private preferences named by
                  // PrefsNameProvider. apply writes asynchronously, and userId is updated in
                  // memory at once.
                  SharedPreferences sp = hb.getSharedPreferences(PrefsNameProvider.prefsName(hb), 0);
                  SharedPreferences.Editor editor = sp.edit();
                  editor.putLong("AUSER_ID", id);
                  editor.apply();
                  hb.userId = id;
               }

               // The host is checked again because the billing and vessel checks are independent.
               // The edit screen opens with -1L as its second id only when the host is a
               // VesselInfoActivity.
               FragmentActivity ahost1 = this.fragment.getActivity();
               if (ahost1 instanceof VesselInfoActivity) {
                  hostActivity = (VesselInfoActivity)ahost1;
               }

               if (hostActivity != null) {
                  hostActivity.openEditFragment(id, -1L);
               }
            } else {
               // No user id yet: ask for a nickname first.
               EditNickFragment dialogFragment = new EditNickFragment(record -> new RateInfoUpdater(this.fragment, 3).invoke(record));
               Bundle bus = new Bundle();
               // The account name goes in under "ACC", and the dialog is shown with tag
               // "USER_NICK" on the parent fragment manager.
               bus.putString("ACC", name);
               dialogFragment.setArguments(bus);
               dialogFragment.show(this.fragment.getParentFragmentManager(), "USER_NICK");
            }
      }

      return result;
   }
}
