/*
 * Fills the text side of a book card from a Book: the title, an optional author line, the
 * description and a formatted tag line. The adapter's book rows place it in the slot of a
 * ReaderBookItemView and call setData on every bind. Because of that, each call must undo any
 * state an earlier call changed. The description's line limit is restored from the value read when
 * the layout was inflated.
 */
package com.solrino.person.personal.homepage.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import person.binding.PersonBookWorkRightBinding
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.person.R
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import java.util.ArrayList

/**
 * 小说详情内容控件
 */
class BookWorkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding =
        PersonBookWorkRightBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is read once, straight after inflation and before any setData, so it keeps the layout's
     * own limit after a call with showAuthor set has forced the limit to 1.
     */
    private val defaultDescMaxLines = binding.tvDesc.maxLines

    private var requestPage: String? = null
    private val delimiter = ResourceUtils2.getString(R.string.person_delimiter)

    /**
     * Each title is followed by the delimiter, and at most two titles are taken. For three titles
     * A, B and C the loop breaks at i = 1 and returns "A" + delimiter + "B" + delimiter. A null or
     * empty list returns "".
     */
    private fun joinCategoryTitles(list: ArrayList<DataBookCategory>?): String {

        var wordStr = ""

        if (!list.isNullOrEmpty()) {
            val size = list.size
            for (i in 0 until list.size) {
                val title = list[i].title

                wordStr = wordStr + title + delimiter

                //只显示前2项
                if (i >= 1 && i < size - 1) {
                    break
                }
            }

        }

        return wordStr
    }

    fun setData(book: Book?, showAuthor: Boolean) {
        // A null book leaves every field showing what the previous call set.
        if (book != null) {
            binding.tvTitle.text = book.title
            // When showAuthor is true, the author line is shown and the description is limited to
            // one line. False hides the author line and restores the description's line limit.
            if (showAuthor) {
                binding.tvAuthorName.apply {
                    show()
                    text = book.author_name
                }
                binding.tvDesc.maxLines = 1
            } else {
                binding.tvAuthorName.setGone()
                binding.tvDesc.maxLines = defaultDescMaxLines
            }
            binding.tvDesc.text = book.introduce
            // Fills the three arguments of person_book_tag in this order: the category title, the
            // joined theme tags and is_serialized.
            binding.tvSerialize.text = String.format(
                ResourceUtils2.getString(R.string.person_book_tag),
                book.category_title,
                joinCategoryTitles(book.category_theme_tags),
                book.is_serialized
            )
        }

    }

    fun setRequestPage(requestPage: String) {
        this.requestPage = requestPage
    }
}
