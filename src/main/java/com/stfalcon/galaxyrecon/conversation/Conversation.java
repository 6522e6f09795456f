/*
 * An ordered list of replicas plus two flags: hasBeenShowed and isIronManChat.
 */
package com.stfalcon.galaxyrecon.conversation;

import java.util.ArrayList;

public class Conversation {
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    public ArrayList<Replica> replicas = new ArrayList<Replica>();
    public boolean hasBeenShowed = false;
    public boolean isIronManChat = false;
}
