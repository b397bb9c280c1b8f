/*
 * Adjusts a six-entry spacing array in place and returns that same array. The first two entries
 * are increased and the last four overwritten, with values chosen by orientation and inversion,
 * and for vertical layouts also by whether a navigation bar shows and whether full screen is on.
 */
package com.github.barteksc.pdfviewer.scroll;

public class SpaceUtils {

    /**
     * space needs at least six entries and is changed in place, so the caller's array holds the
     * result. Horizontal layouts ignore isFull, isNavShow and navHeight.
     */
    public static int[] getSuitable(boolean isVertical, boolean isFull, boolean inverted, boolean isNavShow,int[] space,int navHeight) {
        if (!isVertical) {
            if(inverted) {
                space[0] += 5;
                space[1] += 10;
                space[2] = 0;
                space[3] = 5;
                space[4] = 5;
                space[5] = 5;
            } else {
                space[0] += 5;
                space[1] += 40;
                space[2] = 20;
                space[3] = 0;
                space[4] = 20;
                space[5] = 5;
            }
        } else {
            //导航条高度加5
            int temp = navHeight + 5;
            if (isNavShow) {
                if (isFull) {
                    if (inverted) {
                        space[0] += 5;
                        space[1] += temp * 2;
                        space[2] = 0;
                        space[3] = temp;
                        space[4] = 5;
                        space[5] = temp;
                    } else {
                        space[0] += temp * 2;
                        space[1] += 40;
                        space[2] = 20;
                        space[3] = 0;
                        space[4] = 20;
                        space[5] = temp * 2;
                    }
                } else {
                    // Outside full screen, the doubled bar height moves to the opposite leading
                    // entry compared with the full-screen case.
                    if (inverted) {
                        space[0] += temp * 2;
                        space[1] += 30;
                        space[2] = 0;
                        space[3] = 15;
                        space[4] = temp * 2;
                        space[5] = 15;
                    } else {
                        space[0] += 30;
                        space[1] += temp * 2;
                        space[2] = temp;
                        space[3] = 0;
                        space[4] = temp;
                        space[5] = 30;
                    }

                }

            } else {
                // Without a navigation bar, vertical layouts get the same values as horizontal
                // ones with the same inversion.
                if (inverted) {
                    space[0] += 5;
                    space[1] += 10;
                    space[2] = 0;
                    space[3] = 5;
                    space[4] = 5;
                    space[5] = 5;
                } else {
                    space[0] += 5;
                    space[1] += 40;
                    space[2] = 20;
                    space[3] = 0;
                    space[4] = 20;
                    space[5] = 5;
                }
            }
        }
        return space;
    }
}
