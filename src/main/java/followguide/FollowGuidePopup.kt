package followguide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.solrino.person.R
import com.solrino.sharedbox.attention.AttentionButton
import person.binding.FollowGuidePopBinding

/**
 * The bubble that points at a profile's follow button. locationType 1 is the button on the info
 * card, shown above it; 2 is the button in the title bar, shown below it.
 */
class FollowGuidePopup(
    context: Context,
    private val locationType: Int
) : PopupWindow() {

    private val binding = FollowGuidePopBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        binding.content.setText(R.string.person_follow_guide_tip)
        binding.root.setOnClickListener { dismiss() }
    }

    fun show(anchor: AttentionButton) {
        if (isShowing) {
            return
        }
        if (locationType == 2) {
            showAsDropDown(anchor)
        } else {
            binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            showAsDropDown(anchor, 0, -(anchor.height + binding.root.measuredHeight))
        }
    }
}
