/*
 * Runnable that passes the four entries of the frame array, in index order, to setFrame on the
 * host's view.
 */
package com.dorvoza.app.image;

class DragFrameRunnable implements Runnable {
    final DragImageView.DragImageHost host;
    private final Integer[] frame;

    DragFrameRunnable(DragImageView.DragImageHost host, Integer[] frame) {
        this.host = host;
        this.frame = frame;
    }


    public void run() {
        host.view.setFrame(this.frame[0].intValue(), this.frame[1].intValue(), this.frame[2].intValue(), this.frame[3].intValue());
    }
}
