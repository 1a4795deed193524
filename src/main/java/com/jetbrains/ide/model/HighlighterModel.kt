package com.jetbrains.ide.model

import com.jetbrains.rd.util.string.IPrintable

/**
 * The fields every highlighter has: the range from start to end of the document version it was
 * made for, and the attributes it is drawn with.
 */
abstract class HighlighterModel (
    val layer: Int,
    val isExactRange: Boolean,
    val documentVersion: DocumentVersion,
    val textToHighlight: String?,
    val id: Long,
    val attributeId: String,
    val start: Int,
    val end: Int
) : IPrintable
