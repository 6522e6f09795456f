/*
 * One line of a conversation: an author id, its text and an index that fixes its order.
 */
package com.stfalcon.galaxyrecon.conversation;

public class Replica implements Comparable<Object>{

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    public int authorID;
    public String text;
    public int index;

    //---------------------------------------------
    // METHODS
    //---------------------------------------------



    public Replica(int index, int id, String text) {
        this.authorID = id;
        this.text = text;
        this.index = index;
    }


    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for anything that is not a Replica. Ordering is by
        // index alone, so a sorted list runs from the lowest index up.
        int compareIndex = ((Replica)o).index;

        return (this.index > compareIndex) ? 1 :
                ( (this.index < compareIndex) ? -1 : 0);
    }
}
