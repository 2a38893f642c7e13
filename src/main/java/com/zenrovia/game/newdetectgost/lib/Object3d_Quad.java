package com.zenrovia.game.newdetectgost.lib;

/** A card quad shared by the big-card animation parts; it holds nothing the callers read yet. */
public class Object3d_Quad {
}
