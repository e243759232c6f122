package app.callbacks

import com.valnetec.cooking.ui.home.review.ReviewFragment
import items.AdapterItem

/** What the review report dialog acts on: the dialog itself, the review screen and the reported review item. */
class ReviewReportHandler(val dialog: ReportDialogFragment, val fragment: ReviewFragment, val item: AdapterItem)

/** The report dialog's state: the handler it was opened with. */
typealias ReportDialogHolder = ReviewReportHandler
typealias ReportDialogParts = ReviewReportHandler
