package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.os.Bundle;

import com.alvatia.shipinfo.R;

import unnamed.AgreeClickListener;
import unnamed.AgreementHandler;
import unnamed.AppDialog;
import unnamed.DialogBuilder;

/**
 * Agreement goes through the positive button. The neutral cancel button has no listener, so no
 * code here runs for it.
 */
public final class ReviewRulesDialog extends ShipInfoDialog {

	/**
	 * This class never assigns this field.
	 */
	public AgreementHandler agreementHandler;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		DialogBuilder dialogBuilder = new DialogBuilder(t0());
		dialogBuilder.setTitle(R.string.review_agreement_h);
		dialogBuilder.setMessage(R.string.review_agreement);
		dialogBuilder.setPositiveButton(R.string.agree, new AgreeClickListener(this, (byte) 3));
		dialogBuilder.setNeutralButton(android.R.string.cancel, null);
		AppDialog dialog = dialogBuilder.create();
		// Uses the shared background and accent styling from ShipInfoDialog.
		applyDialogStyle(dialog);
		return dialog;
	}
}
