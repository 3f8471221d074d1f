/*
 * Result callback for a vessel-position fragment, with mode picking the input type. Mode 0 takes a
 * PositionResult and hides progress. By status it then shows a latest-position notice, forwards
 * the result to the fragment, or, for status 3, adjusts the ship data, redraws the map, caches the
 * position on the host activity and warns when the fix is old. Mode 1 takes a list and also hides
 * progress; any other mode takes a PortInfo array. Both refresh the map through onMapReady when a
 * map exists. Every path that returns gives Unit.INSTANCE.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.position.PosFragment;

import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;

public final class PositionCallback {
	public final int mode;
	public final PosFragment fragment;

	public PositionCallback(PosFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	public final Object handle(Object input) {
		switch (this.mode) {
			case 0:
				PositionResult positionResult = (PositionResult)input;
				this.fragment.hideProgress();
				ShipInfo shipInfo = positionResult.shipInfo;
				SnackType infoType = SnackType.SNACK_TYPE_INFO;
				SnackbarHost snackbarHost = null;
				// Status 0 shows a notice and re-shows the progress bar; 1, 2 and 100 go to
				// onPositionLoaded; any other unlisted status returns with no further work.
				if (positionResult.status != 0) {
					FragmentActivity host;
					switch (positionResult.status) {
						case 1:
						case 2:
							this.fragment.onPositionLoaded(shipInfo, positionResult.status);
							break;
						case 3:
							host = this.fragment.getHostActivity();
							VesselInfoActivity vesselActivity;
							if (host instanceof VesselInfoActivity) {
								vesselActivity = (VesselInfoActivity)host;
							} else {
								vesselActivity = null;
							}

							if (vesselActivity != null) {
								vesselActivity.dismissSnackbar();
							}

							this.fragment.vesselPosition = shipInfo;
							// A null ship leaves the fragment with no position and shows an error
							// snackbar before returning.
							if (this.fragment.vesselPosition == null) {
								host = this.fragment.getHostActivity();
								if (host instanceof SnackbarHost) {
									snackbarHost = (SnackbarHost)host;
								}

								if (snackbarHost != null) {
									snackbarHost.showSnackbar(R.string.no_position, SnackType.SNACK_TYPE_ERROR);
								}

								return Unit.INSTANCE;
							}

							boolean atAnchorOrMoored = shipInfo.isAtAnchorOrMoored();
							// Speeds above 45 are zeroed unless the ship is at anchor or moored.
							if (!atAnchorOrMoored && this.fragment.vesselPosition.speed > 45.0D) {
								this.fragment.vesselPosition.speed = 0.0D;
							}

							// The rules run in order: a near-zero speed in (-1, 0.1] can set
							// navStatus 16, a speed above 0.3 turns navStatus 1 into 0, and
							// navStatus 5 or 1 clears the course to -1. Speed 0.5 with status 1
							// ends as status 0 with its course kept.
							if ((!kotlin.text.StringsKt.equals(this.fragment.vesselPosition.positionInfo, "", false) || this.fragment.vesselPosition.navStatus != 0) && this.fragment.vesselPosition.speed <= 0.1D && this.fragment.vesselPosition.speed > -1.0D && !this.fragment.vesselPosition.isAtAnchorOrMoored()) {
								this.fragment.vesselPosition.navStatus = 16;
							}

							if (this.fragment.vesselPosition.speed > 0.3D && this.fragment.vesselPosition.navStatus == 1) {
								this.fragment.vesselPosition.navStatus = 0;
							}

							if (this.fragment.vesselPosition.navStatus == 5 || this.fragment.vesselPosition.navStatus == 1) {
								this.fragment.vesselPosition.course = -1.0D;
							}

							if (this.fragment.mapView != null) {
								this.fragment.mapView.invalidate();
							}

							this.fragment.showVesselMarker();
							Handler handler = this.fragment.getHandler();
							// Posts an AlphaEndAction on the fragment's handler one second later.
							handler.postDelayed(new AlphaEndAction(this.fragment, 13, handler), 1000L);
							host = this.fragment.getHostActivity();
							VesselInfoActivity activity = null;
							if (host instanceof VesselInfoActivity) {
								activity = (VesselInfoActivity)host;
							}

							if (activity != null) {
								// The host activity caches the position stamped with the current
								// wall-clock time.
								activity.cachedPosition = new CachedPosition(Objects.requireNonNull(this.fragment.vesselPosition), System.currentTimeMillis());
							}

							ShipInfo current = this.fragment.vesselPosition;
							current.getClass();
							long timestamp = current.timestamp;
							long now = System.currentTimeMillis();
							// Timestamps below this bound are in seconds.
							if (timestamp < 2524600800L) {
								timestamp *= 1000L;
							}

							// A fix older than 86,400,000 ms, one day, shows the out-of-range
							// snackbar; a seconds value such as 1,000,000,000 is first scaled to
							// 1,000,000,000,000 ms.
							if (now - timestamp > 86400000L) {
								FragmentActivity outdatedHost = this.fragment.getHostActivity();
								if (outdatedHost instanceof SnackbarHost) {
									snackbarHost = (SnackbarHost)outdatedHost;
								}

								if (snackbarHost != null) {
									snackbarHost.showSnackbar(R.string.out_of_range, infoType);
								}
							}
							break;
						case 100:
							this.fragment.onPositionLoaded(shipInfo, positionResult.status);
							break;
						default:
							return Unit.INSTANCE;
					}
				} else {
					FragmentActivity host = this.fragment.getHostActivity();
					VesselInfoActivity vesselActivity;
					if (host instanceof VesselInfoActivity) {
						vesselActivity = (VesselInfoActivity)host;
					} else {
						vesselActivity = null;
					}

					if (vesselActivity != null) {
						vesselActivity.showSnackbar(R.string.latest_pos, infoType);
					}

					View progressBar = this.fragment.progressBar;
					if (progressBar == null) {
						// An unset progressBar is reported through Checks.throwUninitialized, and
						// throw null ends the method if that call returns.
						Checks.throwUninitialized("progressBar");
						throw null;
					}

					progressBar.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				List list = (List)input;
				this.fragment.hideProgress();
				if (this.fragment.map != null) this.fragment.onMapReady(this.fragment.map);
				return Unit.INSTANCE;
			default:
				PortInfo[] records = (PortInfo[])input;
				if (this.fragment.map != null) this.fragment.onMapReady(this.fragment.map);
		}

		return Unit.INSTANCE;
	}
}
