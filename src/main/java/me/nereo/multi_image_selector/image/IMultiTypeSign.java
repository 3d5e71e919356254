package me.nereo.multi_image_selector.image;

/** An entry of the picker's grid: an Image or a VideoItem. */
public interface IMultiTypeSign {
}
