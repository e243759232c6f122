/*
 * Delivers a freshly loaded list of Families to the search screen, reading and writing the owning
 * SearchRequireFragment's binding and ecoAdapter. With kind 0 it replaces what is shown: it
 * toggles the empty-state layout, clears the adapter's results, installs the families as
 * FamiliesItem entries and sets the results to a row holding the trimmed search text. With any
 * other kind it hands updateFamilies the mapped families followed by that same text row. Every
 * branch dereferences binding with !!, so it must run only while the fragment's view exists.
 */
package app.lanrelia

import adapters.updateFamilies
import com.valnetec.cooking.models.recipe.Families
import items.AdapterItem
import app.util2.setGone
import app.util2.setVisible
import recipe.ecofriendly.FamiliesItem
import recipe.ecofriendly.TextRowItem

class FamilyListUpdater(
    val owner: SearchRequireFragment,
    val kind: Int
) : Function1<List<Families>, Unit> {

    override fun invoke(p: List<Families>) {
        val f = owner
        when (kind) {
            0 -> {
                if (p.isEmpty()) {
                    val b = f.binding!!
                    // Only an empty result stores the trimmed field text in searchQuery; a
                    // non-empty result leaves searchQuery unchanged.
                    f.searchQuery = b.searchFieldEt.text.toString().trim()
                    val b2 = f.binding!!
                    val fl2 = b2.ecoFriendlyIngredientsEmpty
                    fl2.setVisible()
                } else {
                    val b = f.binding!!
                    val fl2 = b.ecoFriendlyIngredientsEmpty
                    // 0 is View.VISIBLE, so the placeholder is hidden only when it is currently
                    // shown; an INVISIBLE placeholder is left as it is.
                    if (fl2.visibility == 0) {
                        val b2 = f.binding!!
                        val fl2 = b2.ecoFriendlyIngredientsEmpty
                        fl2.setGone()
                    }
                }
                f.ecoAdapter.clearResults()
                val list1 = p.map<Families, FamiliesItem>(
                    transform = { FamiliesItem(it, true) }
                )
                val k = f.ecoAdapter
                k.setFamilies(list1)
                val s = f.binding!!.searchFieldEt.text.toString().trim()
                k.results.setItems(TextRowItem(s))
                return
            }
            else -> {
                val results1 = f.ecoAdapter.results
                val list1 = p.map<Families, AdapterItem>(
                    transform = { FamiliesItem(it, true) })
                // A mutable copy is needed so the text row can go after the families; two families
                // give three items, with the text row last.
                val toArrayList1 = list1.toMutableList()
                val b = f.binding!!
                val s = b.searchFieldEt.text.toString().trim()
                toArrayList1.add(TextRowItem(s))
                updateFamilies(results1, toArrayList1)
                return
            }
        }
    }
}
