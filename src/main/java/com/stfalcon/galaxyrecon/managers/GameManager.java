/*
 * Creates one GameManager on the first call and returns that same object afterward.
 */
package com.stfalcon.galaxyrecon.managers;

public class GameManager {
    static GameManager self;

    public static GameManager getsInstance() {
        if (self == null)
            self = new GameManager();

        return self;
    }
}
