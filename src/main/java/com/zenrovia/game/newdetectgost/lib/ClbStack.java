/*
 * Fixed-capacity array stack of objects, with topIndex -1 when empty and pointing at the top item
 * otherwise.
 */
package com.zenrovia.game.newdetectgost.lib;

public class ClbStack {
    public int topIndex;
    public int itemMaxNum;

    public Object[] items;

    public ClbStack(int i_itemMaxNum) {
        itemMaxNum = i_itemMaxNum;
        topIndex = -1;
        items = new Object[i_itemMaxNum];
    }

    /**
     * A push onto a full stack is silently dropped; with capacity 3 a fourth push leaves the stack
     * unchanged.
     */
    public void Push(Object pData) {
        if (topIndex + 1 == itemMaxNum)
            return;

        items[++topIndex] = pData;
    }

    /**
     * Returns null when empty; the popped slot keeps its reference.
     */
    public Object Pop() {
        if (topIndex < 0)
            return null;

        return items[topIndex--];
    }

    public Object Peek() {
        if (topIndex < 0)
            return null;

        return items[topIndex];
    }

    /**
     * Counts from the bottom at 0; an index above the top returns null, and a negative index
     * throws.
     */
    public Object PeekIndex(int nIndex) {
        if (nIndex <= topIndex)
            return items[nIndex];

        return null;
    }

    public int GetCount() {
        return topIndex + 1;
    }

    public boolean Empty() {
        return topIndex < 0;
    }

    public boolean Full() {
        return (topIndex + 1 == itemMaxNum);
    }

}
