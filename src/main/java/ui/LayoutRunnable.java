/*
 * Runnable that calls b on a skeleton layout, so that call can be handed to anything that runs a
 * Runnable.
 */
package ui;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

public class LayoutRunnable implements Runnable {
    public final SkeletonRelativeLayout layout;

    public LayoutRunnable(SkeletonRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.b();
    }
}
