/*
 * Shows the launcher layout as a plain placeholder screen, with no state or logic beyond inflating
 * its view.
 */
package com.alvatia.shipinfo.ui.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatia.shipinfo.R;

import unnamed.BaseFragment;

public final class LoadingFragment extends BaseFragment {

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_launcher, container, false);
	}
}
