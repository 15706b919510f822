/*
 * Opens ForeignEducationTabHost for whichever country container was clicked on the
 * ForeignEducation screen. Each handled id builds an Intent that carries a category (usa, uk,
 * canada or others), ForeignEducation.TAG as the calling activity and an empty subcategory. It
 * keeps that Intent in the shared education.intent field, starts it, and then applies the
 * slide-forward animation. Clicks on unhandled ids do nothing.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

class CountryClickListener implements View.OnClickListener{

    final ForeignEducation education;

    CountryClickListener(ForeignEducation foreignEducation){
        this.education = foreignEducation;
    }

    @Override
    public void onClick(View clickedView) {

        switch (clickedView.getId()) {
            case R.id.llUsa:
                // The Intent goes into the field on education rather than a local variable, so
                // after each click that field holds the Intent just launched and replaces the
                // previous one.
                education.intent = new Intent(education.getActivity(),
                        ForeignEducationTabHost.class);
                education.intent.putExtra("category", "usa");
                education.intent.putExtra("activity", ForeignEducation.TAG);
                education.intent.putExtra("subcategory", "");
                education.startActivity(education.intent);
                // The transition is set on education.getActivity() after startActivity, so the
                // forward slide replaces the default opening transition.
                education.getActivity().overridePendingTransition(
                        R.anim.slide_for_in, R.anim.slide_for_out);
                break;

            case R.id.llUk:

                education.intent = new Intent(education.getActivity(),
                        ForeignEducationTabHost.class);
                education.intent.putExtra("category", "uk");
                education.intent.putExtra("subcategory", "");
                education.intent.putExtra("activity", ForeignEducation.TAG);
                education.startActivity(education.intent);
                education.getActivity().overridePendingTransition(
                        R.anim.slide_for_in, R.anim.slide_for_out);

                break;

            case R.id.llCanada:

                education.intent = new Intent(education.getActivity(),
                        ForeignEducationTabHost.class);
                education.intent.putExtra("category", "canada");
                education.intent.putExtra("activity", ForeignEducation.TAG);
                education.intent.putExtra("subcategory", "");
                education.startActivity(education.intent);
                education.getActivity().overridePendingTransition(
                        R.anim.slide_for_in, R.anim.slide_for_out);
                break;

                // The others case sends the same three extras as the named countries, so the
                // category value is the only difference between the four branches.
                case R.id.llOthers:

                education.intent = new Intent(education.getActivity(),
                        ForeignEducationTabHost.class);
                education.intent.putExtra("category", "others");
                education.intent.putExtra("activity", ForeignEducation.TAG);
                education.intent.putExtra("subcategory", "");
                education.startActivity(education.intent);
                education.getActivity().overridePendingTransition(
                        R.anim.slide_for_in, R.anim.slide_for_out);
                break;

            default:
                break;
        }
    }
}
