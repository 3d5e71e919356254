/*
 * Debug view that draws axis lines along the top and left padding edges. It adds red ticks with
 * blue labels every 100 px across and 50 px down. Each label gives the tick's distance in pixels
 * from that corner.
 */
package com.solrino.read.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 自定义坐标轴View，x、y轴分别是两条线，坐标轴上有蓝色数字刻度对应的是实际坐标
 */
  class CoordinateAxisView(
  context: Context,
  attrs: AttributeSet? = null
  ) : View(context, attrs) {

  private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
  color = Color.BLACK
  strokeWidth = 5f
  }

  private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
  color = Color.RED
  strokeWidth = 3f
  }

  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
  color = Color.BLUE
  textSize = 30f
  }

  private val xStep = 100f  // x轴刻度间隔
  private val yStep = 50f   // y轴刻度间隔
  private val tickLength = 20f // 刻度线长度

  override fun onDraw(canvas: Canvas) {
  super.onDraw(canvas)

  val startX = paddingLeft.toFloat()
  val startY = paddingTop.toFloat()

  // X轴
  canvas.drawLine(startX, startY, width + startX, startY, axisPaint)
  // Y轴
  canvas.drawLine(startX, startY, startX, height + startY, axisPaint)

  // X轴刻度及数字
  var x = startX + xStep
  // Ticks stop before the view width. With zero left padding and width 350, they fall at 100, 200
  // and 300, labelled the same.
  while (x < width) {
  canvas.drawLine(x, startY, x, startY + tickLength, tickPaint)
  val realX = (x - startX).toInt()
  // The label is centred on its tick by subtracting half its measured width, and sits one text
  // size below the tick's end.
  canvas.drawText(realX.toString(), x - textPaint.measureText(realX.toString())/2, startY + tickLength + textPaint.textSize, textPaint)
  x += xStep
  }

  // Y轴刻度及数字
  var y = startY + yStep
  while (y < height) {
  canvas.drawLine(startX, y, startX + tickLength, y, tickPaint)
  val realY = (y - startY).toInt()
  // Shifting the baseline down by a third of the text size roughly centres the digits on the tick.
  canvas.drawText(realY.toString(), startX , y + textPaint.textSize/3, textPaint)
  y += yStep
  }
  }
  }
