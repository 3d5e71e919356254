/*
 * Binds a Book into a work card: title, an optional author line, the introduction, and a tag line
 * formatted from the category, up to two theme titles and the serialization state. setData does
 * all the binding. Showing the author cuts the introduction to one line, and hiding it restores
 * the layout's own line limit.
 */
package com.solrino.person.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solrino.base.utils.StringResources
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.person.R
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.visible
import databinding.BookWorkViewBinding

class BookWorkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val delimiter = StringResources.getString(R.string.person_delimiter)

    private val binding = BookWorkViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once at construction so that setData can restore it after a bind with the author shown
     * has set it to one.
     */
    private val defaultIntroduceMaxLines = binding.tvIntroduce.maxLines

    private var requestPage: String? = null

    fun setData(book: Book?, needShowAuthor: Boolean) {
        // A null book returns early, so the view keeps whatever the previous call bound.
        book ?: return
        binding.tvTitle.text = book.title
        if (needShowAuthor) {
            binding.tvAuthor.visible()
            binding.tvAuthor.text = book.author_name
            binding.tvIntroduce.maxLines = 1
        } else {
            binding.tvAuthor.setGone()
            binding.tvIntroduce.maxLines = defaultIntroduceMaxLines
        }
        binding.tvIntroduce.text = book.introduce
        binding.tvTag.text = String.format(
            StringResources.getString(R.string.person_book_tag),
            book.category_title,
            joinCategoryTitles(book.category_theme_tags),
            book.is_serialized
        )
    }

    /**
     * 最多拼接前两个分类标题，每个标题后都跟分隔符
     */
    private fun joinCategoryTitles(categories: ArrayList<DataBookCategory>?): String {
        if (categories.isNullOrEmpty()) {
            return ""
        }
        var result = ""
        val size = categories.size
        for (index in 0 until size) {
            result += categories[index].title + delimiter
            // Stops after the second title or at the last title, whichever comes first. With
            // titles A, B and C the result is A, delimiter, B, delimiter, and with only A it is A
            // followed by the delimiter.
            if (index >= 1 || index >= size - 1) {
                break
            }
        }
        return result
    }

    fun setRequestPage(requestPage: String) {
        this.requestPage = requestPage
    }
}
