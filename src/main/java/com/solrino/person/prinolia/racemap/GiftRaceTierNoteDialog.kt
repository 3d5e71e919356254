/*
 * Shows a centred modal note about a race tier, filled from a serializable tier object passed in
 * the fragment arguments. Callers create it with newInstance, which stores the object in the
 * arguments, and then call show. In onViewCreated the views are looked up first and then bound to
 * the tier data. The window is styled in onActivityCreated, once the dialog exists. The confirm
 * button simply dismisses the dialog.
 */
package com.solrino.person.prinolia.racemap

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.mvp.DialogPresenter
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo
import com.solrino.person.R
import listener.ViewClickListener

class GiftRaceTierNoteDialog : BaseMVPDialogFragment<DialogPresenter>() {

    private var tvContent: TextView? = null
    private var exchangeNumView: TextView? = null
    private var closeButton: TextView? = null
    private var iconView: ImageView? = null

    private var tierInfo: DataGlobalRaceTierInfo? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.layout_gift_race_tier_notes, container, false)

    /**
     * initViews must run before bindTierInfo, because binding writes into the fields that
     * initViews assigns. In the reverse order, the safe calls would silently skip every value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindTierInfo()
    }

    override fun createPresenter(): DialogPresenter = DialogPresenter()

    /**
     * By this callback a DialogFragment has created its dialog, so the dialog window can be styled
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureWindow()
    }

    override fun createViewCallback(): BaseView = this

    private fun bindTierInfo() {
        // The value is null when the dialog was created without arguments or with a null model. In
        // that case the views keep their layout text.
        tierInfo = arguments?.getSerializable(ARG_TIER_INFO) as DataGlobalRaceTierInfo?
        tierInfo?.let {
            // The exchange count is passed as the format argument of the string resource.
            exchangeNumView?.text = getString(R.string.person_gift_race_rigin_prop_num, it.exchangeNum)
            tvContent?.text = it.raceTierRule
        }
    }

    private fun initViews() {
        tvContent = contentView.findViewById(R.id.tv_content)
        iconView = contentView.findViewById(R.id.iv_icon)
        exchangeNumView = contentView.findViewById(R.id.iv_number)
        closeButton = contentView.findViewById(R.id.tv_i_know)
        closeButton?.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }

    private fun configureWindow() {
        // When there is no dialog or window, the window keeps its default styling.
        if (dialog == null) return
        val window = dialog?.window ?: return
        window.setBackgroundDrawableResource(R.color.transparent)
        val attrs = window.attributes
        attrs.windowAnimations = R.style.dialog_style
        attrs.gravity = Gravity.CENTER
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Dims the content behind the dialog to 80% opacity.
        window.setDimAmount(0.8f)
        window.setAttributes(attrs)
    }

    /**
     * With a null manager, nothing is shown. Any fragment already holding TAG is removed in the
     * same transaction that adds this one, so only one dialog with this tag remains.
     */
    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            val prevFragment = fragmentManager.findFragmentByTag(TAG)
            if (prevFragment != null) transaction.remove(prevFragment)
            transaction.add(this, TAG)
            transaction.commit()
        }
    }

    companion object {
        const val TAG = "GiftRaceTierNoteDialog"
        const val ARG_TIER_INFO = "race_tier_info_data"
        const val TIER_ICON_SIZE = 90

        /**
         * The model is stored under ARG_TIER_INFO, the key that bindTierInfo later reads, so the
         * data survives fragment recreation along with the arguments.
         */
        fun newInstance(model: DataGlobalRaceTierInfo?): GiftRaceTierNoteDialog {
            val dialog = GiftRaceTierNoteDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_TIER_INFO, model)
            dialog.arguments = bundle
            return dialog
        }
    }
}
