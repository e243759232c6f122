package com.google.android.material.behavior

import androidx.customview.widget.ViewDragHelper

/** The behavior's drag helper (package-private in the library); null until the first touch. */
val SwipeDismissBehavior<*>.dragHelper: ViewDragHelper? get() = viewDragHelper
