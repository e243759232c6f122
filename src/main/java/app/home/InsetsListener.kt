/*
 * Insets callback that changes only a view's bottom padding and keeps its left, top and right
 * padding. The new bottom padding is the first Insets argument's bottom plus the system bars'
 * bottom inset. Kinds 1 to 4 also add 86.dpToPx() converted to Int. Kinds 0 and 5 and any other
 * value add nothing extra.
 */
package app.home

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.util2.dpToPx

class InsetsListener(val kind: Int) : Function4<View, WindowInsetsCompat, Insets, Insets, Unit> {

    override fun invoke(p1: View, p2: WindowInsetsCompat, p3: Insets, p4: Insets) {
        when (kind) {
            0 -> {
                // Example: p3.bottom 16 and a 48 px system bar give bottom padding 64.
                val m11 = p2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val b2 = p3.bottom + m11
                p1.setPadding(p1.paddingLeft, p1.paddingTop, p1.paddingRight, b2)
            }
            1 -> {
                // Example: if dpToPx returns 172.5, toInt truncates it to 172, and with p3.bottom
                // 16 and a 48 px bar the bottom padding is 236.
                val z = 86.dpToPx().toInt()
                val b5 = p3.bottom + z + p2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                p1.setPadding(p1.paddingLeft, p1.paddingTop, p1.paddingRight, b5)
            }
            2 -> {
                val z1 = 86.dpToPx().toInt()
                val b11 = p3.bottom + z1 + p2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                p1.setPadding(p1.paddingLeft, p1.paddingTop, p1.paddingRight, b11)
            }
            3 -> {
                val z2 = 86.dpToPx().toInt()
                val b14 = p3.bottom + z2 + p2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                p1.setPadding(p1.paddingLeft, p1.paddingTop, p1.paddingRight, b14)
            }
            4 -> {
                val z3 = 86.dpToPx().toInt()
                val b17 = p3.bottom + z3 + p2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                p1.setPadding(p1.paddingLeft, p1.paddingTop, p1.paddingRight, b17)
            }
            5 -> {
                val m16 = p2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val b19 = p3.bottom + m16
                p1.setPadding(p1.paddingLeft, p1.paddingTop, p1.paddingRight, b19)
            }
            else -> {
                // Any kind outside 0 to 5 lands here, with the same result as kinds 0 and 5.
                val m17 = p2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val b21 = p3.bottom + m17
                p1.setPadding(p1.paddingLeft, p1.paddingTop, p1.paddingRight, b21)
            }
        }
    }
}
