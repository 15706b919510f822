/*
 * Sorts Parse country objects alphabetically by country_name for the countries callback, before it
 * fills the selection lists.
 */
package com.nortazo.radiant;

import com.parse.ParseObject;

import java.util.Comparator;

class CountryNameComparator implements Comparator {
    final CountriesLoadCallback callback;

    CountryNameComparator(CountriesLoadCallback paramCountriesLoadCallback) {
        super();
        callback = paramCountriesLoadCallback;
    }

    public int compare(Object po1, Object po2) {
        return compareCountries((ParseObject) po1, (ParseObject) po2);
    }

    public int compareCountries(ParseObject paramParseObject1, ParseObject paramParseObject2) {
        // The comparison is case-sensitive, so every uppercase initial sorts before any lowercase
        // one. A null name on either side throws.
        return paramParseObject1.getString("country_name").compareTo(paramParseObject2.getString("country_name"));
    }
}
