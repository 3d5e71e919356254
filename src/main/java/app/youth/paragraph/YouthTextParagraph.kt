/*
 * Groups the laid-out lines of one paragraph and derives its text and its chapter character
 * positions from the first and last line.
 */
package app.youth.paragraph

import com.solrino.read.youth.page.entities.YouthTextLine

data class YouthTextParagraph(
    var num: Int,
    val textLines: ArrayList<YouthTextLine> = ArrayList(),
) {
    /** 获取这一段的字符范围 */
    fun getTextRange() =
        getFirstLine().chapterPosition..getLastLine().chapterPosition + getLastLine().charSize

    /** 获取这一段在章节中的开始位置 */
    fun getChapterStart() = getFirstLine().chapterPosition

    /**
     * first() and last() throw on an empty textLines, so every range and position getter needs at
     * least one line.
     */
    fun getFirstLine() = textLines.first()

    fun getLastLine() = textLines.last()

    /** 这一段文字占多少字符 */
    fun getTextLength() = getText().length

    fun getFirstLineParagraphNum() = getFirstLine().paragraphNum

    /** 获取这一段的所有文字 */
    fun getText() =
        textLines.joinToString("") { it.getText() }

    fun isLastLineParagraphEnd() = getLastLine().isParagraphEnd
}
