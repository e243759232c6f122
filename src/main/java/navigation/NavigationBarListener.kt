package navigation

import com.google.android.material.navigation.NavigationBarView

/** The listener given to setOnItemSelectedListener (the bar keeps it private; R8 names it g). */
val NavigationBarView.g: NavigationBarView.OnItemSelectedListener?
    get() = NavigationBarView::class.java.getDeclaredField("selectedListener")
        .apply { isAccessible = true }.get(this) as NavigationBarView.OnItemSelectedListener?
