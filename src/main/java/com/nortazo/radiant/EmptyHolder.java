/*
 * Final class with no fields or methods; it holds no state and has no behaviour.
 */
package com.nortazo.radiant;

public final class EmptyHolder {
}
