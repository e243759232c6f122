package insets

/** A view's padding (start/top/end/bottom), as first laid out. */
class Padding {
    var start = 0
    var top = 0
    var end = 0
    var bottom = 0
}
