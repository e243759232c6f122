package paging

/** How loading a page ended. */
interface Status2
