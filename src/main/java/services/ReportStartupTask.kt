package services

import reports.ReportController

/** The crash reporter's startup step that sends the reports cached before. */
class ReportStartupTask(@JvmField val controller: ReportController)
