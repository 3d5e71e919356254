/*
 * Provides thirteen shortcut functions over GradientDrawables.createDrawable, each exposing a
 * subset of its stroke, fill, corner and gradient arguments and forwarding them unchanged. The
 * first seven take a color argument and pass it as the first value. The six Plain ones take no
 * color, so createDrawable's own default applies to it. Any argument a wrapper does not expose is
 * not passed, so createDrawable's default applies to it as well. Defaults here are 0 for color,
 * null for the stroke and fill colors, -1 for width, radii and gradient center and radius, and a
 * left-to-right orientation.
 */
package com.solrino.basemodule.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.solrino.common.utils.GradientDrawables

/**
 * Forwards only color, stroke color, stroke width and fill color, all positionally. It therefore
 * depends on these being createDrawable's first four parameters in this order. Radii and gradient
 * settings keep createDrawable's defaults.
 */
fun createSolidDrawable(color: Int=0,strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null): Drawable {
    return GradientDrawables.createDrawable(color,strokeColor,strokeWidth,fillColor)
}
/**
 * Takes the same four values plus one radius for all corners, passed as the fifth positional
 * argument. For example, createCornerDrawable(color = c, cornerRadius = 8f) forwards (c, null, -1,
 * null, 8f).
 */
fun createCornerDrawable(color: Int=0,strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,cornerRadius:Float=-1f): Drawable {
    return GradientDrawables.createDrawable(color,strokeColor,strokeWidth,fillColor,cornerRadius)
}
/**
 * Takes a separate radius for each corner instead of one shared radius. The corners are passed by
 * name, so cornerRadius is not passed and keeps createDrawable's default.
 */
fun createCornerRadiiDrawable(color: Int=0,strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,topLeftRadius: Float=-1f,
                              topRightRadius: Float=-1f,
                              bottomRightRadius: Float=-1f,
                              bottomLeftRadius: Float=-1f): Drawable {
    return GradientDrawables.createDrawable(color,strokeColor,strokeWidth,fillColor,topLeftRadius = topLeftRadius, topRightRadius = topRightRadius,bottomRightRadius = bottomRightRadius , bottomLeftRadius= bottomLeftRadius)
}
/**
 * This is the only wrapper that exposes every argument, including gradientType and the gradient
 * center and radius. All fifteen values are passed positionally, so their order here must match
 * createDrawable's parameter order exactly.
 */
fun createGradientDrawable(color: Int=0,strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null, cornerRadius:Float=-1f,topLeftRadius: Float=-1f,
                           topRightRadius: Float=-1f,
                           bottomRightRadius: Float=-1f,
                           bottomLeftRadius: Float=-1f,
                           gradientColors:IntArray?=null,
                           gradientType:Int=GradientDrawable.LINEAR_GRADIENT,
                           gradientOrientation:GradientDrawable.Orientation=GradientDrawable.Orientation.LEFT_RIGHT,
                           gradientX: Float=-1f,gradientY: Float=-1f,gradientRadius: Float=-1f): GradientDrawable {
    return GradientDrawables.createDrawable(color,strokeColor,strokeWidth,fillColor,cornerRadius,topLeftRadius,
        topRightRadius,
        bottomRightRadius,
        bottomLeftRadius,
        gradientColors,gradientType,gradientOrientation,gradientX, gradientY,gradientRadius)
}
/**
 * Takes per-corner radii with gradient colors and orientation. The gradient type, center and
 * radius are not passed, so createDrawable's defaults decide them.
 */
fun createRoundedGradientDrawable(color: Int=0,strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,topLeftRadius: Float=-1f,
                                  topRightRadius: Float=-1f,
                                  bottomRightRadius: Float=-1f,
                                  bottomLeftRadius: Float=-1f,
                                  gradientColors:IntArray?=null,
                                  gradientOrientation:GradientDrawable.Orientation=GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
    return GradientDrawables.createDrawable(color,strokeColor,strokeWidth,fillColor,topLeftRadius = topLeftRadius, topRightRadius = topRightRadius, bottomRightRadius= bottomRightRadius, bottomLeftRadius= bottomLeftRadius, gradientColors =  gradientColors,gradientOrientation = gradientOrientation)
}
/**
 * Takes one shared corner radius with gradient colors and orientation. The gradient type,
 * per-corner radii and gradient center are not passed.
 */
fun createLinearGradientDrawable(color: Int=0,strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,
                                 cornerRadius:Float=-1f,
                                 gradientColors:IntArray?=null,
                                 gradientOrientation:GradientDrawable.Orientation=GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
    return GradientDrawables.createDrawable(color,strokeColor,strokeWidth,fillColor,cornerRadius=cornerRadius, gradientColors =  gradientColors,gradientOrientation = gradientOrientation)
}

/**
 * Passes no radius at all. After the first three positional values, fillColor, the colors and the
 * orientation are passed by name, so every radius keeps createDrawable's default.
 */
fun createSimpleGradientDrawable(color: Int=0,strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,
                                 gradientColors:IntArray?=null,
                                 gradientOrientation:GradientDrawable.Orientation=GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
    return GradientDrawables.createDrawable(color,strokeColor,strokeWidth, fillColor= fillColor,  gradientColors =  gradientColors,gradientOrientation = gradientOrientation)
}


/**
 * The Plain wrappers pass every value by name and never pass a color. This one sets only stroke
 * and fill.
 */
fun createPlainDrawable(strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null): Drawable {
    return GradientDrawables.createDrawable(strokeColor = strokeColor,strokeWidth =  strokeWidth, fillColor = fillColor)
}
/**
 * Sets stroke and fill with a single radius for all four corners.
 */
fun createPlainCornerDrawable(strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,cornerRadius:Float=-1f): Drawable {
    return GradientDrawables.createDrawable(strokeColor = strokeColor, strokeWidth= strokeWidth,fillColor =  fillColor,cornerRadius= cornerRadius)
}
/**
 * Sets stroke and fill with a radius for each corner. Any corner left unspecified is forwarded as
 * -1.
 */
fun createPlainCornerRadiiDrawable(strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,topLeftRadius: Float=-1f,
                              topRightRadius: Float=-1f,
                              bottomRightRadius: Float=-1f,
                              bottomLeftRadius: Float=-1f): Drawable {
    return GradientDrawables.createDrawable(strokeColor = strokeColor, strokeWidth = strokeWidth,fillColor =  fillColor,topLeftRadius = topLeftRadius, topRightRadius = topRightRadius,bottomRightRadius = bottomRightRadius , bottomLeftRadius= bottomLeftRadius)
}
/**
 * Takes per-corner radii with gradient colors and orientation and returns a GradientDrawable.
 * Unlike createGradientDrawable, it exposes no shared radius, gradient type or gradient center.
 */
fun createPlainGradientDrawable(strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null, topLeftRadius: Float=-1f,
                           topRightRadius: Float=-1f,
                           bottomRightRadius: Float=-1f,
                           bottomLeftRadius: Float=-1f,
                           gradientColors:IntArray?=null,
                           gradientOrientation:GradientDrawable.Orientation=GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
    return GradientDrawables.createDrawable(strokeColor = strokeColor, strokeWidth = strokeWidth,fillColor = fillColor,topLeftRadius = topLeftRadius, topRightRadius = topRightRadius, bottomRightRadius= bottomRightRadius, bottomLeftRadius= bottomLeftRadius, gradientColors =  gradientColors,gradientOrientation = gradientOrientation)
}
/**
 * Sets stroke and fill with one shared radius, plus gradient colors and orientation.
 */
fun createPlainLinearGradientDrawable(strokeColor: Int?=null,strokeWidth:Int=-1,fillColor:Int?=null,
                                 cornerRadius:Float=-1f,
                                 gradientColors:IntArray?=null,
                                 gradientOrientation:GradientDrawable.Orientation=GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
    return GradientDrawables.createDrawable(strokeColor = strokeColor, strokeWidth = strokeWidth, fillColor = fillColor,cornerRadius=cornerRadius, gradientColors =  gradientColors,gradientOrientation = gradientOrientation)
}


/**
 * Sets stroke and fill with gradient colors and orientation, and takes no radius arguments.
 */
fun createPlainSimpleGradientDrawable(strokeColor: Int?=null, strokeWidth:Int=-1, fillColor:Int?=null,
                                 gradientColors:IntArray?=null,
                                 gradientOrientation:GradientDrawable.Orientation=GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
    return GradientDrawables.createDrawable(strokeColor = strokeColor,strokeWidth =  strokeWidth,fillColor =  fillColor,  gradientColors =  gradientColors,gradientOrientation = gradientOrientation)
}
