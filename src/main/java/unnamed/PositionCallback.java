package unnamed;

import android.os.Handler;
import android.view.View;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.position.PosFragment;

import java.util.List;
import java.util.Objects;

public final class PositionCallback implements SuspendFunction1 {
	public final int mode;
	public final PosFragment fragment;

	public PositionCallback(PosFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final Object handle(Object input) {
		switch (this.mode) {
			case 0:
				PositionResult positionResult = (PositionResult)input;
				this.fragment.hideLoading();
				ShipInfo shipInfo = positionResult.shipInfo;
				SnackType infoType = SnackType.SNACK_TYPE_INFO;
				SnackbarHost snackbarHost = null;
				if (positionResult.status != 0) {
					HostActivity2 host;
					switch (positionResult.status) {
						case 1:
						case 2:
							this.fragment.updatePosition(shipInfo, positionResult.status);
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

							this.fragment.position = shipInfo;
							if (this.fragment.position == null) {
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
							if (!atAnchorOrMoored && this.fragment.position.speed > 45.0D) {
								this.fragment.position.speed = 0.0D;
							}

							if ((!StringUtils.equals(this.fragment.position.positionInfo, "", false) || this.fragment.position.navStatus != 0) && this.fragment.position.speed <= 0.1D && this.fragment.position.speed > -1.0D && !this.fragment.position.isAtAnchorOrMoored()) {
								this.fragment.position.navStatus = 16;
							}

							if (this.fragment.position.speed > 0.3D && this.fragment.position.navStatus == 1) {
								this.fragment.position.navStatus = 0;
							}

							if (this.fragment.position.navStatus == 5 || this.fragment.position.navStatus == 1) {
								this.fragment.position.course = -1.0D;
							}

							if (this.fragment.mapView != null) {
								MapWidget mapView = this.fragment.mapView;
								mapView.refresh();
							}

							this.fragment.showVesselMarker();
							Handler handler = this.fragment.getHandler();
							handler.postDelayed(new AlphaEndAction(this.fragment, 13, handler), 1000L);
							host = this.fragment.getHostActivity();
							VesselInfoActivity activity = null;
							if (host instanceof VesselInfoActivity) {
								activity = (VesselInfoActivity)host;
							}

							if (activity != null) {
								activity.listener = new PositionSnapshot(Objects.requireNonNull(this.fragment.position), System.currentTimeMillis());
							}

							ShipInfo current = this.fragment.position;
							current.getClass();
							long timestamp = current.timestamp;
							long now = System.currentTimeMillis();
							// Timestamps below this bound are in seconds.
							if (timestamp < 2524600800L) {
								timestamp *= 1000L;
							}

							if (now - timestamp > 86400000L) {
								HostActivity2 outdatedHost = this.fragment.getHostActivity();
								if (outdatedHost instanceof SnackbarHost) {
									snackbarHost = (SnackbarHost)outdatedHost;
								}

								if (snackbarHost != null) {
									snackbarHost.showSnackbar(R.string.out_of_range, infoType);
								}
							}
							break;
						case 100:
							this.fragment.updatePosition(shipInfo, positionResult.status);
							break;
						default:
							return Unit.INSTANCE;
					}
				} else {
					HostActivity2 host = this.fragment.getHostActivity();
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
						Checks.throwUninitialized("progressBar");
						throw null;
					}

					progressBar.setVisibility(0);
				}
				break;
			case 1:
				List list = (List)input;
				this.fragment.hideLoading();
				this.fragment.getUpdater().update(fragment);
				return Unit.INSTANCE;
			default:
				PositionRecord[] records = (PositionRecord[])input;
				this.fragment.getUpdater().update(fragment);
		}

		return Unit.INSTANCE;
	}
}
