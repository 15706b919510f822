/*
 * Orders Parse country rows by their country_name text using String.compareTo, so the order is by
 * character code and case-sensitive. For example, "Zambia" sorts before "algeria".
 */
package com.nortazo.radiant;

import com.parse.ParseObject;

import java.util.Comparator;

class CountryNameComparator2 implements Comparator {

    final CountriesLoadedCallback outer;

    CountryNameComparator2(CountriesLoadedCallback countriesLoadedCallback)
    {
        outer = countriesLoadedCallback;
    }

    public int compare(Object o1, Object o2) {
        return compareCountryNames((ParseObject) o1,
                (ParseObject) o2);
    }

    public int compareCountryNames(ParseObject o1, ParseObject o2)
    {
        return ((String) (o1).getString("country_name")).compareTo(o2
                .getString("country_name"));
    }
}
