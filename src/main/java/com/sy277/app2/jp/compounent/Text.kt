/*
 * Compose text helpers that all render through TW, which forwards to Material3 Text, converting
 * the Float size to sp and setting line height to size plus lineSpace in sp, so size 14 with
 * lineSpace 4 gives 14sp text on 18sp lines. Each named wrapper fixes one font weight from W100 to
 * W900 and forwards its other arguments unchanged. The plain wrappers default to one line with an
 * ellipsis, while the m wrappers and T9 default to 10000 lines with clipping. Only Tm forwards an
 * alignment, so every other wrapper gets TW's Justify.
 */
package com.sy277.app2.jp.compounent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sy277.jp.C2
import com.sy277.jp.C3

/**
 *  text widget
 *  txt   content
 *  size  sp text size
 *  color text color
 */

@Composable
fun TW(
  txt: String, size: Float = 12f, color: Color= C3,modifier: Modifier = Modifier,
  weight: FontWeight = FontWeight.Normal,lineSpace:Int = 0,lines: Int = 1,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  align: TextAlign = TextAlign.Justify,
) = Text(
    modifier = modifier,
    text = txt,
    color = color,
    fontSize = size.sp,
    fontWeight = weight,
    textAlign = align,
    overflow = overflow,
    maxLines = lines,  lineHeight =  (size+lineSpace).sp
)



/**
 * Defaults to color C3, one line, no extra spacing and an ellipsis, the same defaults used by T2,
 * T3, T5, T6, TB and T8.
 */
@Composable
fun T1(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,
       lines: Int = 1,
       overflow: TextOverflow = TextOverflow.Ellipsis) {
    // weight is named in its own fifth position, so the positional arguments after it still land
    // on lineSpace, lines and overflow. If TW's parameters were reordered, the two Int values
    // could swap in every wrapper without a compile error.
    TW(txt, size, color,modifier,weight = FontWeight.W100 , lineSpace,lines,overflow)
}



@Composable
fun T2(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 1,
       overflow: TextOverflow = TextOverflow.Ellipsis) {
    TW(txt, size, color,modifier,weight = FontWeight.W200 , lineSpace,lines,overflow)
}


@Composable
fun T3(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 1,
       overflow: TextOverflow = TextOverflow.Ellipsis){
    TW(txt, size, color,modifier,weight = FontWeight.W300 , lineSpace,lines,overflow)
}

/**
 * Unlike the numbered wrappers, T defaults to color C2 and takes a bold flag and a singleLine flag
 * instead of a weight and a line count.
 */
@Composable
fun T(
    text:String,size: Float = 12f,color:Color= C2,
    modifier:Modifier = Modifier,isBold:Boolean=false,singleLine:Boolean=false
) {
    // Bold is weight 700, the same weight that TB and TBm pass as W700.
    val weight = if (isBold) FontWeight.Bold else FontWeight.W400
    // Int.MAX_VALUE leaves the line count unbounded whenever singleLine is false.
    val lines=if(singleLine) 1 else Int.MAX_VALUE
    // lineSpace is fixed at 1 here, so size 12 gives 13sp lines, and overflow is always Ellipsis
    // whatever the caller wants.
    TW(text,size,color, modifier,weight = weight, 1, lines, overflow = TextOverflow.Ellipsis)
}


@Composable
fun T5(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 1,
       overflow: TextOverflow = TextOverflow.Ellipsis)  {
    TW(txt, size, color,modifier,weight = FontWeight.W500 , lineSpace,lines,overflow)
}


@Composable
fun T6(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 1,
       overflow: TextOverflow = TextOverflow.Ellipsis) {
    TW(txt, size, color,modifier,weight = FontWeight.W600 , lineSpace,lines,overflow)
}

/**
 * JvmName fixes the JVM-level name of this function, while Kotlin callers still call it TB.
 */
@Composable
@JvmName("TB_41zfG9E")
fun TB(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 1,
       overflow: TextOverflow = TextOverflow.Ellipsis) {
    TW(txt, size, color,modifier,weight = FontWeight.W700 , lineSpace,lines,overflow)
}

@Composable
fun T8(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 1,
       overflow: TextOverflow = TextOverflow.Ellipsis) {
    TW(txt, size, color,modifier,weight = FontWeight.W800 , lineSpace,lines,overflow)
}

//最粗
@Composable
fun T9(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
       overflow: TextOverflow = TextOverflow.Clip) {
    // T9 takes the multi-line defaults of 10000 lines and Clip, unlike the other un-suffixed
    // wrappers, so with defaults it renders like T9m.
    TW(txt, size, color,modifier,weight = FontWeight.W900 , lineSpace,lines,overflow)
}


//------多行超过屏幕宽度

@Composable
fun T1m(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip) {
    // 10000 is a cap on lines, not an absence of limit, and any text past it is clipped without an
    // ellipsis.
    TW(txt, size, color,modifier,weight = FontWeight.W100 , lineSpace,lines,overflow)
}



@Composable
fun T2m(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip) {
    TW(txt, size, color,modifier,weight = FontWeight.W200 , lineSpace,lines,overflow)
}


@Composable
fun T3m(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip) {
    TW(txt, size, color,modifier,weight = FontWeight.W300 , lineSpace,lines,overflow)
}

/**
 * Tm is the only wrapper that passes align, which goes to TW as its ninth positional argument.
 */
@Composable
fun Tm(txt: String, size: Float = 12f, color: Color = C3,
       modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
       overflow: TextOverflow = TextOverflow.Clip,
       align: TextAlign = TextAlign.Justify,) {
    TW(txt, size, color,modifier,weight = FontWeight.W400 , lineSpace,lines,overflow,align)
}




@Composable
fun T5m(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip)  {
    TW(txt, size, color,modifier,weight = FontWeight.W500 , lineSpace,lines,overflow)
}


@Composable
fun T6m(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip) {
    TW(txt, size, color,modifier,weight = FontWeight.W600 , lineSpace,lines,overflow)
}

@Composable
fun TBm(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip) {
    TW(txt, size, color,modifier,weight = FontWeight.W700 , lineSpace,lines,overflow)
}

@Composable
fun T8m(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip) {
    TW(txt, size, color,modifier,weight = FontWeight.W800 , lineSpace,lines,overflow)
}

//最粗
@Composable
fun T9m(txt: String, size: Float = 12f, color: Color = C3,
        modifier: Modifier = Modifier,lineSpace:Int = 0,lines: Int = 10000,
        overflow: TextOverflow = TextOverflow.Clip) {
    // T9m and T9 have identical signatures, defaults and bodies, so either name gives the same
    // result.
    TW(txt, size, color,modifier,weight = FontWeight.W900 , lineSpace,lines,overflow)
}
