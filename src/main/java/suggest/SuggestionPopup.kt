package suggest

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import app.bridge2.MultiTypeHandler
import suggestions.MentionCallback

/** The popup window and the presenter view it shows while open. */
class PopupHolder(val popupWindow: PopupWindow, var content: android.view.View?)

/**
 * Suggestions under a text field (the comment screen's @mentions): as the text changes, the policy
 * decides whether the popup opens or closes and which query the presenter shows; [mentionListener]
 * hears when it opens or closes.
 */
class SuggestionPopup(options: SuggestionOptions) : TextWatcher {
    val editText: EditText = options.source ?: throw RuntimeException("Autocomplete needs a source!")
    private val presenter: SuggestionPresenter = options.presenter as? SuggestionPresenter
        ?: throw RuntimeException("Autocomplete needs a presenter!")
    private val policy: SuggestionPolicy = options.policy as? SuggestionPolicy ?: CharPolicy('@')
    private val anchor = options.anchor ?: editText
    val mentionListener: MultiTypeHandler? = options.callback as? MultiTypeHandler

    /** Set while the text is changed by a picked suggestion, so that change opens nothing. */
    var ignoreTextChanges = false
    val popup = PopupHolder(PopupWindow(editText.context).apply {
        elevation = options.elevation
        setBackgroundDrawable(options.background)
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }, null)
    private var lastQuery: CharSequence? = null

    init {
        popup.popupWindow.setOnDismissListener {
            popup.popupWindow.contentView = null
            popup.content = null
            mentionListener?.setCommentShadowVisible(false)
            lastQuery = null
            policy.onDismiss(editText.text)
        }
        editText.addTextChangedListener(this)
        presenter.registerClickProvider(MentionCallback(this))
    }

    fun isPopupShowing(): Boolean = popup.popupWindow.isShowing

    private fun showPopup(query: CharSequence) {
        if (!isPopupShowing()) {
            val content = presenter.getView()
            popup.content = content
            popup.popupWindow.contentView = content
            popup.popupWindow.showAsDropDown(anchor)
            mentionListener?.setCommentShadowVisible(true)
        }
        if (query.toString() != lastQuery?.toString()) {
            lastQuery = query
            presenter.onQuery(query)
        }
    }

    fun dismissPopup() {
        if (isPopupShowing()) {
            popup.popupWindow.dismiss()
        } else {
            lastQuery = null
            policy.onDismiss(editText.text)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (ignoreTextChanges) return
        val cursor = editText.selectionEnd
        if (isPopupShowing() && policy.shouldDismissPopup(s, cursor)) {
            dismissPopup()
        } else if (isPopupShowing() || policy.shouldShowPopup(s, cursor)) {
            showPopup(policy.getQuery(s))
        }
    }
}
