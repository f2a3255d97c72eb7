package com.torrino.sjmsdk.ad;

/**
 * The size an app asks for an express ad, in dp; 0 leaves a side to the adapter.
 */
public class SjmSize {
    private final int width;
    private final int height;

    /**
     * For example, new SjmSize(300, 0) fixes the width at 300 dp and leaves the height to the
     * adapter.
     */
    public SjmSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
