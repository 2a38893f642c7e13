/*
 * Holds a sound's ID, pool clip handle, load flag and parameter.
 */
package com.zenrovia.game.newdetectgost.lib;

public class ClbSoundClip {
    public short index;
    public short param;
    public int clip;
    public short bLoad;
}
