/*
 * Entry whose natural ordering compares only order; level and label play no part, so entries with
 * equal order compare as 0.
 */
package com.stfalcon.galaxyrecon.model;

public final class SortedEntry implements Comparable {
    public int level;
    public String label;
    public int order;

    /**
     * Arguments come as order, level, label, unlike the field order.
     */
    public SortedEntry(int order, int level, String label) {
        this.level = level;
        this.label = label;
        this.order = order;
    }

    @Override
    public final int compareTo(Object ent) {
        int result;

        SortedEntry entry = (SortedEntry) ent;
        // Comparing with < and > keeps extreme values, such as Integer.MIN_VALUE against 1, free
        // of int overflow.
        if (this.order > entry.order) {
            result = 1;
        } else {
            if (this.order < entry.order) {
                result = -1;
            } else {
                result = 0;
            }
        }
        return result;
    }

}
