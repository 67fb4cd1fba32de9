/*
 * Replacement for StfalconImageViewer's image loader interface
 * (com.stfalcon.imageviewer.loader.ImageLoader), which no registry serves: the caller loads one
 * image into the view the viewer gives it. Only the members the app calls.
 */
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
