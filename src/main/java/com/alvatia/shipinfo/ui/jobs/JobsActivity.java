/*
 * Builds the job vacancies screen: it inflates the layout, checks that each required child view
 * exists, and then wires up the toolbar, the banner, the action button and the two filter labels.
 * The rank and ship type filters and their display names are read from shared preferences under
 * "RANK", "VT", "RANK_NAME" and "VT_NAME". Absent values fall back to -1 and the localized "any"
 * strings. Tapping the action button opens FilterDialogFragment, a list dialog offering ranks,
 * fleet types or a filter reset. setLoading extends the base behaviour by blocking nested
 * scrolling while loading.
 */
package com.alvatia.shipinfo.ui.jobs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import unnamed.BannerHost;
import unnamed.BaseDialogFragment;
import unnamed.DialogClickHandler;
import unnamed.Logger2;
import unnamed.PrefsNameProvider;
import unnamed.ViewBinder;

/**
 * jobs ui class
 */

public final class JobsActivity extends BannerHost implements View.OnClickListener {

	/**
	 * Handed to the base class through the getInterstitialResId override.
	 */
	public final int interstitialResId = R.string.job_interstitial;

	@Override
	public final int getInterstitialResId() {
		return interstitialResId;
	}

	/**
	 * -1 means no saved filter; onCreate overwrites a value only when its preference key exists.
	 */
	public int rankFilter = -1, shipTypeFilter = -1;
	/**
	 * Labels for the current rank and ship type filters, assigned in onCreate after every view
	 * lookup succeeds.
	 */
	public TextView rankSel, shipSel;

	static public final class FilterDialogFragment extends BaseDialogFragment {

		@NonNull
		@Override
		public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
			final var builder = new AlertDialogBuilder(requireActivity());

			// Item order fixes the list positions: 0 ranks, 1 fleet types, 2 reset filter.
			final CharSequence[] items = new String[]{getString(R.string.ranks), getString(R.string.fleet_types), getString(R.string.reset_filter)};

			// Fill the list items and their click handler directly into the builder's parameters
			final var clickHandler = new DialogClickHandler(1, this);
			// The list is set on the builder's params object rather than through a setter, so the
			// cast requires params to be an AlertDialogParams.
			final var params = (AlertDialogParams) builder.params;
			params.items = items;
			params.itemClickListener = clickHandler;

			builder.setNegativeButton(android.R.string.cancel, null);

			final Dialog dlg = builder.create();

			setDialog(dlg);

			return dlg;
		}
	}

	/**
	 * Kept disabled as a pull-to-refresh control; setLoading uses it only to turn nested scrolling
	 * on and off.
	 */
	public SwipeRefreshLayout nestedScroll;

	public ProgressBar progressBar;

	/**
	 * JobsFragment calls this when its view is created, before job data arrives.
	 */
	public final void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void setLoading(boolean isLoading) {
		super.setLoading(isLoading);
		// Scrolling is blocked while isLoading is true and restored when it is false; nestedScroll
		// is only set near the end of onCreate, so a call before then finds it null.
		nestedScroll.setNestedScrollingEnabled(!isLoading);
	}

	private static void reportMissingView(View root, int id) {
		// getResourceName turns the numeric id into a readable resource name for the log.
		Logger2.error("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated without a parent so the root can go straight to setContentView once every check
		// passes.
		final View root = getLayoutInflater().inflate(R.layout.jobs_activity, null, false);

		// Each lookup returns early on failure, and setContentView runs only after all of them, so
		// one missing view leaves the activity with no content view.
		final var fab = (FloatingActionButton) ViewBinder.findChildViewById(root, R.id.action_btn);
		if (fab == null) {
			reportMissingView(root, R.id.action_btn);
			return;
		}
		final var adContainerView = (LinearLayout) ViewBinder.findChildViewById(root, R.id.ad_container);
		if (adContainerView == null) {
			reportMissingView(root, R.id.ad_container);
			return;
		}
		final var appBarView = (AppBarLayout) ViewBinder.findChildViewById(root, R.id.app_bar);
		if (appBarView == null) {
			reportMissingView(root, R.id.app_bar);
			return;
		}
		// frag_place, ship_image and toolbar_layout are only checked for presence and are not
		// kept.
		if ((FragmentContainerView) ViewBinder.findChildViewById(root, R.id.frag_place) == null) {
			reportMissingView(root, R.id.frag_place);
			return;
		}
		final var jobProgress = (ProgressBar) ViewBinder.findChildViewById(root, R.id.job_progress);
		if (jobProgress == null) {
			reportMissingView(root, R.id.job_progress);
			return;
		}
		final var toolbar = (Toolbar) ViewBinder.findChildViewById(root, R.id.job_toolbar);
		if (toolbar == null) {
			reportMissingView(root, R.id.job_toolbar);
			return;
		}
		final var nestedScrollView = (SwipeRefreshLayout) ViewBinder.findChildViewById(root, R.id.nested_scroll);
		if (nestedScrollView == null) {
			reportMissingView(root, R.id.nested_scroll);
			return;
		}
		final var rankSelView = (TextView) ViewBinder.findChildViewById(root, R.id.rank_sel);
		if (rankSelView == null) {
			reportMissingView(root, R.id.rank_sel);
			return;
		}
		if ((ImageView) ViewBinder.findChildViewById(root, R.id.ship_image) == null) {
			reportMissingView(root, R.id.ship_image);
			return;
		}
		final var shipSelView = (TextView) ViewBinder.findChildViewById(root, R.id.ship_sel);
		if (shipSelView == null) {
			reportMissingView(root, R.id.ship_sel);
			return;
		}
		if ((CollapsingToolbarLayout) ViewBinder.findChildViewById(root, R.id.toolbar_layout) == null) {
			reportMissingView(root, R.id.toolbar_layout);
			return;
		}

		// Ads are initialised before the content view is set and before showBanner runs.
		initAds();
		setContentView((LinearLayout) root);

		rankSel = rankSelView;
		shipSel = shipSelView;
		// adContainer and appBar are inherited fields that are not declared in this class.
		adContainer = adContainerView;
		appBar = appBarView;

		progressBar = jobProgress;

		setSupportActionBar(toolbar);
		var actionBar = getSupportActionBar();
		if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

		nestedScroll = nestedScrollView;
		// Disabled so the swipe gesture never starts a refresh.
		nestedScroll.setEnabled(false);

		setTitle(getString(R.string.vacancy));

		showBanner(R.string.admob_job_banner);

		actionBar = getSupportActionBar();
		if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

		fab.setOnClickListener(this);

		final var prefs = getSharedPreferences(PrefsNameProvider.getPrefsName(this), Context.MODE_PRIVATE);

		// Absent keys keep the -1 defaults.
		if (prefs.contains("RANK")) rankFilter = prefs.getInt("RANK", -1);
		if (prefs.contains("VT")) shipTypeFilter = prefs.getInt("VT", -1);

		String s1 = getString(R.string.any1);
		String s2 = getString(R.string.any2);
		// A stored null name is ignored, so the label keeps the localized "any" text.
		if (prefs.contains("RANK_NAME")) {
			final String savedRank = prefs.getString("RANK_NAME", s1);
			if (savedRank != null) s1 = savedRank;
		}
		if (prefs.contains("VT_NAME")) {
			final String savedType = prefs.getString("VT_NAME", s2);
			if (savedType != null) s2 = savedType;
		}

		// Each label substitutes its name into a one-argument format string; with no saved name it
		// shows the "any" text.
		rankSel.setText(String.format(getString(R.string.filter1), s1));
		shipSel.setText(String.format(getString(R.string.filter2), s2));
	}

	@Override
	public void onClick(View v) {
		// A new dialog fragment is created on each tap, shown without a tag.
		final var fragment = new FilterDialogFragment();
		fragment.show(getSupportFragmentManager(), null);
	}
}
