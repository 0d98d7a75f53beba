package com.sy277.jp

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Colours, shapes and text styles shared by the Compose screens. A colour is named by its RGB
 * value (c3 = #333333, cff4f5b = #FF4F5B); the upper- and lower-case spellings of a name are the
 * same colour. A shape RCS<n> has corners of n dp, ...T only the top corners, ...B only the bottom
 * ones; RCS without a number is fully rounded (a pill).
 *
 * A getter name ignores the case of the first letter (white and White both give getWhite), so the
 * second spelling of a name gets the JVM name get_<name>. Java reads c3 and cff4f5b as getC3() and
 * getCff4f5b().
 */

// ---- colours ----

val white = Color(0xFFFFFFFF)
@get:JvmName("get_White")
val White = white
val black = Color(0xFF000000)
@get:JvmName("get_Black")
val Black = black
val black1 = Color(0xFF111111)
@get:JvmName("get_Black1")
val Black1 = black1
val black7 = Color(0xFF777777)

/** The app's main colour (R.color.main). */
val cMain = Color(0xFFFF7F00)
@get:JvmName("get_CMain")
val CMain = cMain

val c1 = Color(0xFF111111)
@get:JvmName("get_C1")
val C1 = c1
val c1A = Color(0xFF1A1A1A)
@get:JvmName("get_C1A")
val C1A = c1A
val c2 = Color(0xFF222222)
@get:JvmName("get_C2")
val C2 = c2

@get:JvmName("getC3")
val c3 = Color(0xFF333333)
@get:JvmName("get_C3")
val C3 = c3
val c6 = Color(0xFF666666)
@get:JvmName("get_C6")
val C6 = c6
val c8 = Color(0xFF888888)
@get:JvmName("get_C8")
val C8 = c8
val c80 = Color(0xFF808080)
@get:JvmName("get_C80")
val C80 = c80
val c9 = Color(0xFF999999)
@get:JvmName("get_C9")
val C9 = c9
val cc = Color(0xFFCCCCCC)
val CC = cc
val CE = Color(0xFFEEEEEE)
val ce7 = Color(0xFFE7E7E7)
val df = Color(0xFFDFDFDF)
val CF3 = Color(0xFFF3F3F3)
val cF6 = Color(0xFFF6F6F6)
@get:JvmName("get_CF6")
val CF6 = cF6
val cf8f9fb = Color(0xFFF8F9FB)
val cF8F9FB = cf8f9fb
@get:JvmName("get_CF8F9FB")
val CF8F9FB = cf8f9fb

val c86BFFF = Color(0xFF86BFFF)
val C949595 = Color(0xFF949595)
val CA36723 = Color(0xFFA36723)
val cc3c2c2 = Color(0xFFC3C2C2)
@get:JvmName("get_Cc3c2c2")
val Cc3c2c2 = cc3c2c2
val ce38214 = Color(0xFFE38214)
val ce3e5e7 = Color(0xFFE3E5E7)
val ce82d2d = Color(0xFFE82D2D)
@get:JvmName("get_Ce82d2d")
val Ce82d2d = ce82d2d
val ce93951 = Color(0xFFE93951)
val ce9a456 = Color(0xFFE9A456)
val cedf6f1 = Color(0xFFEDF6F1)
val cf3f9ff = Color(0xFFF3F9FF)
val cf3fcff = Color(0xFFF3FCFF)
val cf9b82d = Color(0xFFF9B82D)
val cfd8945 = Color(0xFFFD8945)
val cfee8db = Color(0xFFFEE8DB)
val ff3400 = Color(0xFFFF3400)
val cFF4828 = Color(0xFFFF4828)

@get:JvmName("getCff4f5b")
val cff4f5b = Color(0xFFFF4F5B)
val cFF5342 = Color(0xFFFF5342)
@get:JvmName("get_CFF5342")
val CFF5342 = cFF5342
val cff6831 = Color(0xFFFF6831)
val CFF9100 = Color(0xFFFF9100)
val cffd9cc = Color(0xFFFFD9CC)
val cfff7f6 = Color(0xFFFFF7F6)

// ---- shapes ----

val RCS = RoundedCornerShape(50)
@get:JvmName("get_rCS")
val rCS = RCS
val RCS2 = RoundedCornerShape(2.dp)
@get:JvmName("get_rCS2")
val rCS2 = RCS2
val RCS4 = RoundedCornerShape(4.dp)
@get:JvmName("get_rCS4")
val rCS4 = RCS4
val RCS5 = RoundedCornerShape(5.dp)
val RCS7 = RoundedCornerShape(7.dp)
val RCS10 = RoundedCornerShape(10.dp)
val rCS10B = RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)
val RCS12 = RoundedCornerShape(12.dp)
@get:JvmName("get_rCS12")
val rCS12 = RCS12
val RCS14T = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
val RCS14B = RoundedCornerShape(bottomStart = 14.dp, bottomEnd = 14.dp)
@get:JvmName("get_rCS14B")
val rCS14B = RCS14B
val RCS15 = RoundedCornerShape(15.dp)
val RCS16 = RoundedCornerShape(16.dp)
@get:JvmName("get_rCS16")
val rCS16 = RCS16
val RCS18T = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
val RCS22 = RoundedCornerShape(22.dp)
@get:JvmName("get_rCS22")
val rCS22 = RCS22
val RCS100 = RoundedCornerShape(100.dp)

// ---- text ----

/** The parts of a search result that do not match the keyword. */
val normalSpanStyle = SpanStyle(color = c3, fontSize = 15.sp)

/** The parts of a search result that match the keyword. */
val highLightSpanStyle = SpanStyle(color = cFF5342, fontSize = 15.sp)
