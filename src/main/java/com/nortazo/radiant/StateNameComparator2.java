/*
 * Orders Parse state rows by their state_name text using String.compareTo, a case-sensitive
 * comparison by character code, so StatesLoadedCallback lists states alphabetically.
 */
package com.nortazo.radiant;

import com.parse.ParseObject;

import java.util.Comparator;

class StateNameComparator2 implements Comparator {

    final StatesLoadedCallback outer;

    StateNameComparator2(StatesLoadedCallback statesLoadedCallback)
    {
        outer = statesLoadedCallback;
    }

    public int compare(Object o1, Object o2) {
        return compareStateNames((ParseObject) o1, (ParseObject) o2);
    }

    public int compareStateNames(ParseObject o1, ParseObject o2) {
        return ((String) (o1).getString("state_name"))
                .compareTo(o2.getString("state_name"));
    }
}
