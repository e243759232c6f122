package app.imageload

/** How the image helper com.facebook.appevents.i.H shows a loaded image; the recipe pager's pages load theirs as TRANSITION. */
enum class ImageLoadMode {
    TRANSITION,
}
