/*
 * Converts a pixel rectangle inside a view into eight clip-space floats for a four-vertex quad,
 * written into an array the caller passes in. Each corner is divided by the view size to get a
 * 0..1 fraction, then passed through the private helpers.
 */
package app.cyvaza

import com.solrino.sharedbox.quavivio.PointRect

object VertexMapper {
    // Maps a normalized coordinate in [0, 1] to clip space [-1, 1]; the y axis is flipped.
    private fun toNdcX(x: Float) = x * 2 - 1f
    /**
     * Equals 1 - 2y, so y = 0 (top edge) gives 1 and y = 1 (bottom edge) gives -1.
     */
    private fun toNdcY(y: Float) = -1f * (y * 2 - 2) - 1f

    /**
     * Writes into and returns the same array, which must hold at least eight floats; a zero view
     * width or height makes the float division give infinite or NaN coordinates.
     */
    fun fillRectVertices(viewWidth: Int, viewHeight: Int, rect: PointRect, array: FloatArray): FloatArray {
        val left = toNdcX(rect.x.toFloat() / viewWidth.toFloat())
        val top = toNdcY(rect.y.toFloat() / viewHeight.toFloat())
        val right = toNdcX(rect.x.toFloat() / viewWidth.toFloat())
        val bottom = toNdcY((rect.y.toFloat() + rect.height.toFloat()) / viewHeight.toFloat())
        val right2 = toNdcX((rect.x.toFloat() + rect.width.toFloat()) / viewWidth.toFloat())
        val bottom2 = toNdcY((rect.y.toFloat() + rect.height.toFloat()) / viewHeight.toFloat())
        val left2 = toNdcX((rect.x.toFloat() + rect.width.toFloat()) / viewWidth.toFloat())
        val top2 = toNdcY(rect.y.toFloat() / viewHeight.toFloat())
        // The order written is (x, top), (x, bottom), (x + width, top), (x + width, bottom); for
        // example, a 200x100 view with rect x = 50 and y = 25 gives x -0.5 and top 0.5.
        array[0] = left
        array[1] = top
        array[2] = right
        array[3] = bottom
        array[4] = right2
        array[5] = top2
        array[6] = left2
        array[7] = bottom2
        return array
    }
}
