package base

import app.adapter.FamilyListAdapter

/** Builds a screen's list adapter on first use (`by lazy(FamilyAdapterFactory(kind))`); [kind] names the screen's list. */
class FamilyAdapterFactory(val kind: Int) : () -> FamilyListAdapter {
    override fun invoke(): FamilyListAdapter = FamilyListAdapter()
}
