/*
 * Sorts Parse state objects alphabetically by state_name, so the states callback can fill names
 * and ids in matching order.
 */
package com.nortazo.radiant;

import com.parse.ParseObject;

import java.util.Comparator;

class StateNameComparator implements Comparator {
    final StatesLoadCallback callback;

    StateNameComparator(StatesLoadCallback paramStatesLoadCallback) {
        super();
        callback = paramStatesLoadCallback;
    }

    public int compare(Object po1, Object po2) {
        return compareStates((ParseObject) po1, (ParseObject) po2);
    }

    public int compareStates(ParseObject paramParseObject1, ParseObject paramParseObject2) {
        // The comparison is case-sensitive, so "Zeta" sorts before "alpha". A null name on either
        // side throws.
        return paramParseObject1.getString("state_name").compareTo(paramParseObject2.getString("state_name"));
    }
}
