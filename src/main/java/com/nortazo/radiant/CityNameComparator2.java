/*
 * Orders Parse city objects by city_name using String.compareTo, which is case-sensitive, so
 * "Pune" sorts before "agra".
 */
package com.nortazo.radiant;

import com.parse.ParseObject;

import java.util.Comparator;

class CityNameComparator2 implements Comparator {

    final CitiesLoadedCallback holder;

    CityNameComparator2(CitiesLoadedCallback holder) {
        this.holder = holder;
    }

    @Override
    public int compare(Object city1, Object city2) {
        return compareCities((ParseObject)city1, (ParseObject)city2);
    }

    public int compareCities(ParseObject city1, ParseObject city2 ){
        return city1.getString("city_name").compareTo(city2.getString("city_name"));
    }
}
