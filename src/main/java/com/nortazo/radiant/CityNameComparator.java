/*
 * Orders Parse city objects alphabetically by city_name, so the cities callback can sort its
 * result before filling the lists.
 */
package com.nortazo.radiant;

import com.parse.ParseObject;

import java.util.Comparator;

class CityNameComparator implements Comparator {
    final CitiesLoadCallback callback;

    CityNameComparator(CitiesLoadCallback paramCitiesLoadCallback) {
        super();
        callback = paramCitiesLoadCallback;
    }

    public int compare(Object po1, Object po2) {
        return compareCities((ParseObject) po1, (ParseObject) po2);
    }

    public int compareCities(ParseObject paramParseObject1, ParseObject paramParseObject2) {
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha". A null name on
        // either side throws.
        return paramParseObject1.getString("city_name").compareTo(paramParseObject2.getString("city_name"));
    }
}
