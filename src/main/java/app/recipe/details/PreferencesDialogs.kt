package app.recipe.details

import android.os.Bundle
import app.lanrelia.QtyPickerDialogFragment
import logging.DebugLogger

/**
 * The bottom picker of a recipe's preferences: [title], the [data] choices, an optional emoji and
 * the preselected choice's index as text ([selected]; unreadable gives the first). [mask] is the
 * leftover default-argument mask of the original call form.
 */
fun DebugLogger.newDialog(title: String, data: List<String>, emoji: Int?, selected: String?, mask: Int = 0): QtyPickerDialogFragment =
    QtyPickerDialogFragment().apply {
        arguments = Bundle().apply {
            putString("title", title)
            if (emoji != null) putInt("emoji", emoji)
            putStringArrayList("data", ArrayList(data))
            putInt("defaultIndex", selected?.toIntOrNull() ?: 0)
        }
    }
