package paging

/** One loaded page. */
interface Page
