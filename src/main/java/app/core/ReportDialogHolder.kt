package app.core

/** A module the consent component may keep once built; nothing builds or reads one yet. */
class ReportDialogHolder
