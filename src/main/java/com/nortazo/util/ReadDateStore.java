/*
 * Records and looks up, in the private shared-preferences file named "user", the moment a kind of
 * content was last marked read for a numbered exam code. setReadDate formats the current device
 * time as a "yyyy-MM-dd HH:mm:ss" string and stores it. getReadDate returns that string later, or
 * an empty string when nothing matches. Both methods parse the exam code string to an int and pick
 * a key prefix in a switch. The key is that prefix plus "_", the type ("faq", "article" or
 * "notification") and "_read_date", so the two switches must spell every key identically for a
 * stored time to be found again. Codes 0, 11 to 14, negatives and anything above 30 reach the
 * default branch and touch no key.
 */
package com.nortazo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReadDateStore {
    /**
     * Used only by the constructor to open the preferences file; neither method reads it
     * afterwards.
     */
    private Context context = null;
    /**
     * The one preferences handle both methods share. Every key read or written here lives in the
     * "user" file, so other code that opens that file by the same name sees, and can overwrite,
     * these keys.
     */
    private SharedPreferences preferences = null;

    /**
     * Opens the preferences once so both methods reuse the same handle. A null context throws
     * NullPointerException here, at construction, rather than on the first get or set.
     */
    public ReadDateStore(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app. Asking for the same name again returns the
        // same preferences data, so several ReadDateStore objects see one another's committed
        // writes.
        this.preferences = this.context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Looks up the stored read time for an exam code and a type. It returns "" when the code is
     * empty or unhandled, when the type is none of the three words, or when no value was ever
     * stored, and the caller cannot tell these cases apart from the result. examCode must be
     * non-null and a plain decimal int such as "7" or "+7": "7 " or "abc" throws
     * NumberFormatException, and null throws NullPointerException. type is compared
     * case-sensitively, so "FAQ" gives "". A null type throws only when the code matches a case,
     * because type is first used inside the cases.
     */
    public String getReadDate(String examCode, String type){
        Log.d("ReadDate", "getReadDate");
        // 0 is the value kept for an empty examCode. No case handles 0, so "" goes straight to the
        // default branch and an empty result.
        int eCode = 0;
        // Starts empty so every path that reads no key returns "" rather than null.
        String strDate = "";
        // Guards the parse only against the empty string. A leading zero is harmless: "07" parses
        // to 7 and selects the same keys as "7". Digits beyond the int range throw
        // NumberFormatException.
        if(examCode.length() > 0)
            eCode = Integer.parseInt(examCode);

        // the exam code selects the preference key prefix
        switch (eCode){
            // Code 1 uses prefix psa9. Each getString passes "" as the default, so a key that
            // setReadDate never wrote also yields "". Example: ("1","faq") reads
            // psa9_faq_read_date.
            case 1:
                Log.d("ReadDate", "get PSA9 Read Date");
                // Only the three exact words are handled. A type such as "video" matches no
                // branch, strDate stays "", and the break still ends the case normally.
                if(type.equals("faq")) {
                    strDate = preferences.getString("psa9_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("psa9_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("psa9_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 2 uses prefix psa11. For example, ("2","article") reads psa11_article_read_date
            // and returns what setReadDate last stored there for code 2.
            case 2:
                Log.d("ReadDate", "get PSA11 Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("psa11_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("psa11_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("psa11_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 3 uses prefix ntse, with the same three types and the same "" fallback for an
            // unset key.
            case 3:
                Log.d("ReadDate", "get NTSE Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("ntse_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("ntse_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("ntse_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 4 uses prefix ca_cpt. Its keys stay distinct from code 30's ca keys because
            // whole keys are compared: ca_cpt_faq_read_date versus ca_faq_read_date.
            case 4:
                Log.d("ReadDate", "get CA-CPT Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("ca_cpt_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("ca_cpt_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("ca_cpt_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 5 uses prefix cs_foundation. For example, ("5","notification") reads
            // cs_foundation_notification_read_date.
            case 5:
                Log.d("ReadDate", "get Cs Foundation Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("cs_foundation_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("cs_foundation_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("cs_foundation_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 6 uses prefix bank. Codes 17 to 20 use longer bank_ prefixes, and because whole
            // keys are matched, bank_faq_read_date never overlaps bank_po_eng_faq_read_date.
            case 6:
                Log.d("ReadDate", "get bank Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("bank_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("bank_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("bank_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 7 uses prefix bba. Apart from the prefix, the three type branches are the same
            // as in every other case.
            case 7:
                Log.d("ReadDate", "get bba Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("bba_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("bba_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("bba_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 8 uses prefix cmat_mat. The slash in the log text plays no part in the key.
            case 8:
                Log.d("ReadDate", "get CMAT/MAT Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("cmat_mat_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("cmat_mat_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("cmat_mat_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 9 uses prefix gre. For example, ("9","faq") reads gre_faq_read_date.
            case 9:
                Log.d("ReadDate", "get GRE Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("gre_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("gre_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("gre_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 10 uses prefix toefl. It is the last case before the numbering jumps to 15, so
            // "11" to "14" parse without error yet return "" through the default branch.
            case 10:
                Log.d("ReadDate", "get Toefl Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("toefl_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("toefl_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("toefl_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 15 uses prefix ssc_eng. It and code 16 differ only in the eng or hin part of
            // the prefix, so each keeps its own three times.
            case 15:
                Log.d("ReadDate", "get SSC Eng Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("ssc_eng_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("ssc_eng_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("ssc_eng_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 16 uses prefix ssc_hin. For example, ("16","article") reads
            // ssc_hin_article_read_date.
            case 16:
                Log.d("ReadDate", "get SSC HIndi Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("ssc_hin_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("ssc_hin_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("ssc_hin_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 17 uses prefix bank_po_eng, separate from the plain bank keys of code 6.
            case 17:
                Log.d("ReadDate", "get Bank Po Eng Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("bank_po_eng_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("bank_po_eng_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("bank_po_eng_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 18 uses prefix bank_po_hin, the counterpart of code 17 with its own keys.
            case 18:
                Log.d("ReadDate", "get Bank PO Hindi Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("bank_po_hin_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("bank_po_hin_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("bank_po_hin_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 19 uses prefix bank_clerk_eng. For example, ("19","notification") reads
            // bank_clerk_eng_notification_read_date.
            case 19:
                Log.d("ReadDate", "get Bank Clerk Eng Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("bank_clerk_eng_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("bank_clerk_eng_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("bank_clerk_eng_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 20 uses prefix bank_clerk_hin, the counterpart of code 19.
            case 20:
                Log.d("ReadDate", "get Bank Clerk Hindi Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("bank_clerk_hin_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("bank_clerk_hin_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("bank_clerk_hin_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 21 uses prefix clat, with the same three branches and "" fallback.
            case 21:
                Log.d("ReadDate", "get Clat Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("clat_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("clat_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("clat_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 22 uses prefix Commerce_11th, one of only two prefixes starting with a capital
            // letter. Preference keys are case-sensitive, so commerce_11th_faq_read_date would be
            // a different, unset key that returns "".
            case 22:
                Log.d("ReadDate", "get Commerce_11th Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("Commerce_11th_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("Commerce_11th_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("Commerce_11th_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 23 uses prefix Commerce_12th, capitalised like code 22, and must be spelled the
            // same way in setReadDate.
            case 23:
                Log.d("ReadDate", "get Commerce_12th Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("Commerce_12th_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("Commerce_12th_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("Commerce_12th_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 24 uses prefix sat. For example, ("24","faq") reads sat_faq_read_date.
            case 24:
                Log.d("ReadDate", "get SAT Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("sat_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("sat_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("sat_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 25 uses prefix gate, with the same three branches and "" fallback.
            case 25:
                Log.d("ReadDate", "get GATE Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("gate_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("gate_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("gate_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 26 uses prefix crtp. For example, ("26","article") reads
            // crtp_article_read_date.
            case 26:
                Log.d("ReadDate", "get CRTP Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("crtp_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("crtp_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("crtp_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 27 uses prefix mppsc, written without the space that appears in the log text.
            case 27:
                Log.d("ReadDate", "get MP PSC Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("mppsc_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("mppsc_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("mppsc_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 28 uses prefix cbse_9th. Its keys are separate from code 29's cbse_10th keys.
            case 28:
                Log.d("ReadDate", "get CBSE 9th Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("cbse_9th_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("cbse_9th_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("cbse_9th_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 29 uses prefix cbse_10th. For example, ("29","notification") reads
            // cbse_10th_notification_read_date.
            case 29:
                Log.d("ReadDate", "get CBSE 10th Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("cbse_10th_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("cbse_10th_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("cbse_10th_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Code 30 uses prefix ca and is the highest code handled; "31" or more goes to
            // default.
            case 30:
                Log.d("ReadDate", "get Current Affairs Read Date");
                if(type.equals("faq")) {
                    strDate = preferences.getString("ca_faq_read_date", "");
                    Log.d("ReadDate", "faq seen date : "+strDate);
                }
                else if(type.equals("article")) {
                    strDate = preferences.getString("ca_article_read_date", "");
                    Log.d("ReadDate", "article seen date : "+strDate);
                }
                else if(type.equals("notification")) {
                    strDate = preferences.getString("ca_notification_read_date", "");
                    Log.d("ReadDate", "notification  seen date : " + strDate);
                }
                break;
            // Reached for 0 (an empty examCode), 11 to 14, negatives and anything above 30. It
            // logs at error level and leaves strDate as "", so the caller still gets a non-null
            // string.
            default:
                Log.e("ReadDate", "In default of getReadDate: Somethimg wrong happened");
                break;
        }
        // The single return point, giving either the stored string or the initial "".
        return strDate;
    }

    /**
     * Stamps the current device time under the key chosen by examCode and type and writes it at
     * once with commit, so a getReadDate call right after returns the new value. Input rules match
     * getReadDate: a null or non-numeric examCode throws, and an empty one only logs. An existing
     * value for the key is overwritten, so only the latest time survives. Adding a new exam code
     * means adding a case here and in getReadDate with identical key strings.
     */
    public void setReadDate(String examCode, String type)
    {
        Log.d("ReadDate", "setReadDate");
        // The pattern yields a fixed 19-character string on a 24-hour clock in the device's
        // default time zone; for example, five past three in the afternoon gives 15:05 in the
        // HH:mm part. Every field is zero-padded and ordered from year to second, so two strings
        // made in the same zone compare in time order with String.compareTo. A new formatter is
        // built on each call, so no formatter instance is shared across threads.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is taken before examCode is parsed, so it marks when the call began. A code
        // that then fails to parse throws with nothing stored.
        String timestamp = sdf.format(new Date());
        Log.d("ReadDate", "seen date in setReadDate : " +timestamp);
        // As in getReadDate, 0 stands for an empty examCode and leads to the default branch.
        int eCode = 0;
        if(examCode.length() > 0)
            eCode = Integer.parseInt(examCode);

        // One editor per call. Its puts stay pending until commit, and if no case matches, the
        // editor is dropped uncommitted, leaving stored data unchanged.
        SharedPreferences.Editor editor = preferences.edit();
        // the exam code selects the preference key prefix
        switch (eCode){
            // Code 1 uses prefix psa9, and its keys must match the ones getReadDate reads for code
            // 1 or the stored time is never found.
            case 1:
                Log.v("ReadDate", "set PSA 9th seen date");
                // At most one put happens per call. An unknown type skips all three branches, and
                // the commit that follows writes nothing new.
                if(type.equals("faq")) {
                    editor.putString("psa9_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("psa9_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("psa9_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                // commit writes synchronously on the calling thread. That is why a later
                // getReadDate, even through another ReadDateStore, sees the value. Each case
                // commits on its own before its break.
                editor.commit();
                break;
            // Code 2 uses prefix psa11. For example, ("2","faq") overwrites psa11_faq_read_date
            // with the new timestamp.
            case 2:
                Log.v("ReadDate", "set psa11 seen date");
                if(type.equals("faq")) {
                    editor.putString("psa11_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("psa11_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("psa11_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 3 uses prefix ntse, paired with getReadDate's code 3.
            case 3:
                Log.v("ReadDate", "set NTSE seen date");
                if(type.equals("faq")) {
                    editor.putString("ntse_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("ntse_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("ntse_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 4 uses prefix ca_cpt. Writing here leaves code 30's ca keys untouched.
            case 4:
                Log.v("ReadDate", "set CA-CPT seen date");
                if(type.equals("faq")) {
                    editor.putString("ca_cpt_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("ca_cpt_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("ca_cpt_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 5 uses prefix cs_foundation. For example, ("5","article") writes
            // cs_foundation_article_read_date.
            case 5:
                Log.v("ReadDate", "set CS Foundation seen date");
                if(type.equals("faq")) {
                    editor.putString("cs_foundation_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("cs_foundation_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("cs_foundation_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 6 uses prefix bank. Writing here does not change the bank_po_ or bank_clerk_
            // keys of codes 17 to 20.
            case 6:
                Log.v("ReadDate", "set bank seen date");
                if(type.equals("faq")) {
                    editor.putString("bank_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("bank_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("bank_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 7 uses prefix bba, paired with getReadDate's code 7.
            case 7:
                Log.v("ReadDate", "set BBA seen date");
                if(type.equals("faq")) {
                    editor.putString("bba_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("bba_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("bba_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 8 uses prefix cmat_mat. The slash in the log text is not part of the key.
            case 8:
                Log.v("ReadDate", "set CMAT/MAT seen date");
                if(type.equals("faq")) {
                    editor.putString("cmat_mat_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("cmat_mat_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("cmat_mat_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 9 uses prefix gre. For example, ("9","notification") writes
            // gre_notification_read_date.
            case 9:
                Log.v("ReadDate", "set GRE seen date");
                if(type.equals("faq")) {
                    editor.putString("gre_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("gre_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("gre_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 10 uses prefix toefl. The handled codes then jump to 15, so setting "12" stores
            // nothing.
            case 10:
                Log.v("ReadDate", "set Toefl seen date");
                if(type.equals("faq")) {
                    editor.putString("toefl_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("toefl_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("toefl_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 15 uses prefix ssc_eng, paired with getReadDate's code 15.
            case 15:
                Log.v("ReadDate", "set SSC Eng seen date");
                if(type.equals("faq")) {
                    editor.putString("ssc_eng_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("ssc_eng_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("ssc_eng_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 16 uses prefix ssc_hin, kept apart from code 15's keys.
            case 16:
                Log.v("ReadDate", "set SSC Hin seen date");
                if(type.equals("faq")) {
                    editor.putString("ssc_hin_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("ssc_hin_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("ssc_hin_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 17 uses prefix bank_po_eng. For example, ("17","faq") writes
            // bank_po_eng_faq_read_date.
            case 17:
                Log.v("ReadDate", "set Bank Po Eng seen date");
                if(type.equals("faq")) {
                    editor.putString("bank_po_eng_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("bank_po_eng_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("bank_po_eng_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 18 uses prefix bank_po_hin, paired with getReadDate's code 18.
            case 18:
                Log.v("ReadDate", "set Bank PO Hin seen date");
                if(type.equals("faq")) {
                    editor.putString("bank_po_hin_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("bank_po_hin_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("bank_po_hin_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 19 uses prefix bank_clerk_eng, paired with getReadDate's code 19.
            case 19:
                Log.v("ReadDate", "set Bank Clerk Eng seen date");
                if(type.equals("faq")) {
                    editor.putString("bank_clerk_eng_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("bank_clerk_eng_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("bank_clerk_eng_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 20 uses prefix bank_clerk_hin, paired with getReadDate's code 20.
            case 20:
                Log.v("ReadDate", "set Bank Clerk Hin seen date");
                if(type.equals("faq")) {
                    editor.putString("bank_clerk_hin_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("bank_clerk_hin_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("bank_clerk_hin_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 21 uses prefix clat. For example, ("21","article") writes
            // clat_article_read_date.
            case 21:
                Log.v("ReadDate", "set Clat seen date");
                if(type.equals("faq")) {
                    editor.putString("clat_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("clat_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("clat_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 22 uses prefix Commerce_11th with a capital C, as in the getter. Changing the
            // case on one side only would split the pair, and reads would then return "".
            case 22:
                Log.v("ReadDate", "set Commerce_11th seen date");
                if(type.equals("faq")) {
                    editor.putString("Commerce_11th_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("Commerce_11th_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("Commerce_11th_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 23 uses prefix Commerce_12th, under the same capitalisation rule as code 22.
            case 23:
                Log.v("ReadDate", "set Commerce_12th seen date");
                if(type.equals("faq")) {
                    editor.putString("Commerce_12th_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("Commerce_12th_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("Commerce_12th_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 24 uses prefix sat, paired with getReadDate's code 24.
            case 24:
                Log.v("ReadDate", "set SAT seen date");
                if(type.equals("faq")) {
                    editor.putString("sat_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("sat_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("sat_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 25 uses prefix gate. For example, ("25","faq") writes gate_faq_read_date.
            case 25:
                Log.v("ReadDate", "set GATE seen date");
                if(type.equals("faq")) {
                    editor.putString("gate_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("gate_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("gate_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 26 uses prefix crtp, paired with getReadDate's code 26.
            case 26:
                Log.v("ReadDate", "set CRTP seen date");
                if(type.equals("faq")) {
                    editor.putString("crtp_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("crtp_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("crtp_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 27 uses prefix mppsc. Only its notification branch logs a differently worded
            // message, and that has no effect on the key written.
            case 27:
                Log.v("ReadDate", "set MP PSC seen date");
                if(type.equals("faq")) {
                    editor.putString("mppsc_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("mppsc_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("mppsc_notification_read_date", timestamp);
                    Log.d("ReadDate", "mppsc notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 28 uses prefix cbse_9th, paired with getReadDate's code 28.
            case 28:
                Log.v("ReadDate", "set CBSE 9th seen date");
                if(type.equals("faq")) {
                    editor.putString("cbse_9th_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("cbse_9th_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("cbse_9th_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 29 uses prefix cbse_10th. For example, ("29","notification") writes
            // cbse_10th_notification_read_date.
            case 29:
                Log.v("ReadDate", "set CBSE 10th seen date");
                if(type.equals("faq")) {
                    editor.putString("cbse_10th_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("cbse_10th_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("cbse_10th_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // Code 30 uses prefix ca, the highest code handled, paired with getReadDate's code 30.
            case 30:
                Log.v("ReadDate", "set Current Affairs seen date");
                if(type.equals("faq")) {
                    editor.putString("ca_faq_read_date", timestamp);
                    Log.d("ReadDate", "set faq  seen date : " + timestamp);
                }
                else if(type.equals("article")) {
                    editor.putString("ca_article_read_date", timestamp);
                    Log.d("ReadDate", "set article  seen date : " + timestamp);
                }
                else if(type.equals("notification")) {
                    editor.putString("ca_notification_read_date", timestamp);
                    Log.d("ReadDate", "set notification  seen date : " + timestamp);
                }
                editor.commit();
                break;
            // No put and no commit happen here, so nothing stored changes. This branch logs at
            // debug level, while the getter's default logs at error level.
            default:
                Log.d("ReadDate", "default of setReadDAte: Something wrong happened");
                break;
        }

    }
}
