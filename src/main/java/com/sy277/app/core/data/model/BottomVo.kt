/*
 * Declares an empty model type with no fields, members or supertype.
 */
package com.sy277.app.core.data.model

class BottomVo
