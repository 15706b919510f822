/*
 * Closes the PdfView screen when its back button is clicked, using the slide-down transition for
 * the exit.
 */
package com.nortazo.radiant;

import android.view.View;

class PdfViewBackClickListener implements View.OnClickListener {
	final PdfView pdfView;

	PdfViewBackClickListener(PdfView pdfView) {
		this.pdfView = pdfView;
	}

	@Override
	public void onClick(View v) {
		pdfView.finish();
		pdfView.overridePendingTransition(R.anim.slide_down_in,
				R.anim.slide_down_out);
	}
}
