/*
 * Checks that the verification screen fills its code field from an incoming SMS. pdu() builds a
 * GSM SMS-DELIVER PDU whose text is packed seven bits per character, and receive() broadcasts it
 * as SMS_RECEIVED and runs the looper. The test reads from the backend log the SMS text that
 * carried the PIN. It then sends a decoy message first, which must leave the field empty, and
 * sends the real one second.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The SMS the backend sends with the PIN fills the code field of the verification screen. */
@RunWith(RobolectricTestRunner.class)
public class SmsPinTest {

	/** A GSM SMS-DELIVER PDU from +1234567890 with this text (GSM 7-bit; plain letters and digits). */
	private static byte[] pdu(String text) {
		// The header is fixed. Its last byte is the text length in characters, not in bytes.
		byte[] head = { 0x00, 0x04, 0x0A, (byte) 0x91, 0x21, 0x43, 0x65, (byte) 0x87, 0x09, 0x00, 0x00,
				0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) text.length() };
		// The packed body takes ceil(7n/8) bytes. For example, 10 characters need (70 + 7) / 8 = 9
		// bytes.
		byte[] pdu = new byte[head.length + (text.length() * 7 + 7) / 8];
		System.arraycopy(head, 0, pdu, 0, head.length);
		for (int i = 0; i < text.length(); i++) {
			// Character i starts at bit 7i. For i = 3 that is bit 21, so it goes into body byte 2
			// with a shift of 5.
			int bit = i * 7, at = head.length + bit / 8, shift = bit % 8;
			pdu[at] |= (byte) (text.charAt(i) << shift);
			// With a shift of 0 or 1, all seven bits fit in one byte. Otherwise the high bits that
			// did not fit spill into the low bits of the next byte.
			if (shift > 1)
				pdu[at + 1] |= (byte) (text.charAt(i) >> (8 - shift));
		}
		return pdu;
	}

	private static void receive(NumVarification screen, String text) {
		// The "pdus" extra is an array with a single PDU, in 3gpp format. Running the looper
		// afterwards delivers the broadcast to the screen's receiver.
		screen.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu(text) }).putExtra("format", "3gpp"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theSmsWithThisPinFillsTheCodeAndVerificationGoesOn() throws Exception {
		String number = OnboardingTest.freshNumber();
		NumVarification screen = OnboardingTest.verify(number);
		// The log is read only after the wait dialog has closed, which the test takes as the PIN
		// having been sent.
		Await.until("the PIN sent", () -> !screen.waitDialog.isShowing());
		Matcher sent = Pattern.compile("SMS to \\+91" + number + ": (.*)")
				.matcher(new String(Files.readAllBytes(AdOfferTest.BACKEND_LOG)));
		assertTrue(sent.find());

		// The decoy carries a four-digit number that is not the PIN, so it can never match.
		receive(screen, "Your code for Example Academy is " + (screen.pin.equals("1111") ? "2222" : "1111"));
		assertEquals("", NumVarification.codeEditText.getText().toString());
		receive(screen, sent.group(1));
		assertEquals(screen.pin, NumVarification.codeEditText.getText().toString());
		assertTrue(screen.verifyDialog.isShowing());
	}
}
