/*
 * Shows the review agreement text, sends the agree button to a DialogClickHandler bound to this
 * dialog, and reuses the shared styling from ShipInfoDialog.
 */
package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.alvatia.shipinfo.R;

import unnamed.AgreementHandler;
import unnamed.DialogClickHandler;

public final class ReviewRulesDialog extends ShipInfoDialog {

	public AgreementHandler agreementHandler;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
		dialogBuilder.setTitle(R.string.review_agreement_h);
		dialogBuilder.setMessage(R.string.review_agreement);
		dialogBuilder.setPositiveButton(R.string.agree, new DialogClickHandler(3, this));
		// With a null listener the cancel button still closes the dialog, because AlertDialog
		// dismisses itself after any button click.
		dialogBuilder.setNeutralButton(android.R.string.cancel, null);
		AlertDialog dialog = dialogBuilder.create();
		applyDialogStyle(dialog);
		return dialog;
	}
}
