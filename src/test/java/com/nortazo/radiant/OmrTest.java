/*
 * Follows the OMR alert to its test page and from there to the PDF viewer. The page source is
 * fetched from the backend, and each JavaScript bridge call it contains is replayed on the
 * WebView's "Android" interface by reflection. Every call must start PdfView with the PDF address
 * and the OMR address, and the PDF must actually be served. The last started intent is then built
 * as the viewer, whose loading dialog stays until its page-finished callback.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The OMR alert opens the test page, whose result links open the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class OmrTest {

	/**
	 * Decodes as ISO-8859-1 so each byte maps to one character; a binary PDF's "%PDF" header then
	 * survives the decoding.
	 */
	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	@Test
	public void theOmrAlertOpensTheTestAndItsResultLinksOpenThePdfs() throws Exception {
		Notification alerts = AlertsTest.alerts();
		// Row 1 of the alerts list is the OMR entry.
		alerts.faqListView.getChildAt(1).performClick();
		Intent start = shadowOf(alerts).getNextStartedActivity();
		assertEquals(Omr.class.getName(), start.getComponent().getClassName());
		String omrUrl = start.getStringExtra("omrUrl");
		assertTrue(omrUrl.endsWith("/index.php/omr_test"));

		Omr omr = Robolectric.buildActivity(Omr.class, start).create().get();
		WebView page = (WebView) omr.findViewById(R.id.webViewOmr);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertTrue(omr.loadingDialog.isShowing());
		// WebView loads nothing under Robolectric, so the page-finished callback is called by hand
		// to dismiss the dialog.
		shadowOf(page).getWebViewClient().onPageFinished(page, omrUrl);
		assertFalse("the page has loaded", omr.loadingDialog.isShowing());

		// The page's two links hand the bridge a PDF that the backend serves.
		Object bridge = shadowOf(page).getJavascriptInterface("Android");
		// Matches calls of the form Android.name(new URL('path' in the page: group 1 is the bridge
		// method, group 2 the path.
		Matcher link = Pattern.compile("Android\\.(\\w+)\\(new URL\\('([^']+)'").matcher(fetch(omrUrl));
		List<String> links = new ArrayList<String>();
		Intent result = null;
		String pdf = null;
		while (link.find()) {
			links.add(link.group(1));
			// The path is relative, so it is resolved against the OMR page address.
			pdf = URI.create(omrUrl).resolve(link.group(2)).toString();
			// Calls the bridge method of that name just as the page's script would; an unknown
			// name makes getMethod throw.
			WebAppInterface.class.getMethod(link.group(1), String.class).invoke(bridge, pdf);
			result = shadowOf(omr).getNextStartedActivity();
			assertEquals(PdfView.class.getName(), result.getComponent().getClassName());
			assertEquals(pdf, result.getStringExtra("pdfUrl"));
			assertEquals(omrUrl, result.getStringExtra("omrUrl"));
			assertTrue(fetch(pdf).startsWith("%PDF"));
		}
		// The page must hold exactly these two calls, in this order.
		assertEquals(List.of("loadMyResult", "loadBatchResult"), links);

		// result and pdf hold the last call's intent and address.
		PdfView viewer = Robolectric.buildActivity(PdfView.class, result).create().get();
		WebView pdfPage = (WebView) viewer.findViewById(R.id.webViewPdf);
		// The viewer loads the PDF through the embedding address with the PDF address URL-encoded.
		assertEquals("http://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(pdf, StandardCharsets.UTF_8), shadowOf(pdfPage).getLastLoadedUrl());
		assertTrue(viewer.loadingDialog.isShowing());
		shadowOf(pdfPage).getWebViewClient().onPageFinished(pdfPage, shadowOf(pdfPage).getLastLoadedUrl());
		assertFalse("the viewer has loaded", viewer.loadingDialog.isShowing());

		omr.findViewById(R.id.btn_back_photo).performClick();
		assertTrue(omr.isFinishing());
	}
}
