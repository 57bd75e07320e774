/*
 * Holds no fields, so its class is the whole of its meaning.
 */
package com.ks.kaishustory.event;

public class PhotoPreviewDeleteEvent {
}
