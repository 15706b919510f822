package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MS13: the OMR alert opens the test page, whose result button opens the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class OmrTest {

	@Test
	public void theOmrAlertOpensTheTestAndItsResultOpensThePdf() {
		Notification alerts = AlertsTest.alerts();
		alerts.faqListView.getChildAt(1).performClick();
		Intent start = shadowOf(alerts).getNextStartedActivity();
		assertEquals(Omr.class.getName(), start.getComponent().getClassName());
		String omrUrl = start.getStringExtra("omrUrl");
		assertTrue(omrUrl.endsWith("/index.php/omr_test"));

		Omr omr = Robolectric.buildActivity(Omr.class, start).create().get();
		WebView page = (WebView) omr.findViewById(R.id.webViewOmr);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertTrue(omr.loadingDialog.isShowing());
		shadowOf(page).getWebViewClient().onPageFinished(page, omrUrl);
		assertFalse("the page has loaded", omr.loadingDialog.isShowing());

		String pdf = "http://127.0.0.1/upload/omr/result_101.pdf";
		((WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).loadMyResult(pdf);
		Intent result = shadowOf(omr).getNextStartedActivity();
		assertEquals(PdfView.class.getName(), result.getComponent().getClassName());
		assertEquals(omrUrl, result.getStringExtra("omrUrl"));

		PdfView viewer = Robolectric.buildActivity(PdfView.class, result).create().get();
		WebView pdfPage = (WebView) viewer.findViewById(R.id.webViewPdf);
		assertEquals("http://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf(pdfPage).getLastLoadedUrl());
		assertTrue(viewer.loadingDialog.isShowing());
		shadowOf(pdfPage).getWebViewClient().onPageFinished(pdfPage, shadowOf(pdfPage).getLastLoadedUrl());
		assertFalse("the viewer has loaded", viewer.loadingDialog.isShowing());

		omr.findViewById(R.id.btn_back_photo).performClick();
		assertTrue(omr.isFinishing());
	}
}
