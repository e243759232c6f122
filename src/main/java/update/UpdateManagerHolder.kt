package update

import component.UpdateComponent

/** Process-wide holder of the in-app update component; MainActivity creates it once under this class's lock. */
object UpdateManagerHolder {
    var instance: UpdateComponent? = null
}
